/*
 * Counts the activity's remaining seconds down by one on each timer tick. It raises a minutes-left
 * hint at exactly 300, 120 and 60 seconds and ends with a timeout dialog.
 */
package com.melravan.whiteboard;

import java.util.TimerTask;

/**
 * 用于检查剩余时间
 */
final class CountdownTask extends TimerTask {
	final WhiteBoardActivity20 activity;

	CountdownTask(WhiteBoardActivity20 a) {
		activity = a;
	}

	@Override
	public void run() {
		// The hints use ==, so each one fires only on the tick that lands on its value.
		activity.remainingSeconds--;

		if (activity.remainingSeconds == 5 * 60) {
			activity.showTimeLimitHint(5);
		} else if (activity.remainingSeconds == 2 * 60) {
			activity.showTimeLimitHint(2);
		} else if (activity.remainingSeconds == 1 * 60) {
			activity.showTimeLimitHint(1);
		} else if (activity.remainingSeconds <= 0) {
			// At zero or below the timer is cancelled so no further ticks run. The dialog is
			// posted with runOnUiThread because a TimerTask runs on the timer's own thread.
			activity.timer.cancel();
			activity.runOnUiThread(new TimeoutDialogRunnable(activity));
		}
	}
}
