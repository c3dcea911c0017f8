/*
 * Runs on the UI thread when the countdown reaches zero: it shows the time-up dialog, then cancels
 * the timer so no further ticks run.
 */
package com.teldalor.whiteboard;

final class TimeUpTask implements Runnable {
	
	final WhiteBoardActivity activity;
	
	TimeUpTask(WhiteBoardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		((DrawFragment) activity.currentFragment).showTimeUpDialog();
		activity.timer.cancel();
	}
}
