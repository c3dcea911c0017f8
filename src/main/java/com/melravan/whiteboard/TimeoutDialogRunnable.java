/*
 * Shows the timeout dialog that tells the user the time ran out. Its only button finishes the
 * activity with result 999.
 */
package com.melravan.whiteboard;

import android.app.AlertDialog;

/**
 * 倒计时超时提示
 */
final class TimeoutDialogRunnable implements Runnable {

	final WhiteBoardActivity20 activity;

	TimeoutDialogRunnable(WhiteBoardActivity20 a) {
		activity = a;
	}

	@Override
	public void run() {
		// The builder is made only once and kept in activity.warningBuilder; later runs call show
		// on the same builder.
		if (activity.warningBuilder == null) {
			if (activity == null || activity.isFinishing())
				return;

			activity.warningBuilder = new AlertDialog.Builder(
					activity);
			activity.warningBuilder.setMessage("抱歉，您未能在规定的时间内提交，请重新录制.")
					.setPositiveButton("我知道了", new TimeoutDialogClickListener(this));

			// Not cancelable, so the back key cannot dismiss it and the user has to press the
			// button.
			activity.warningBuilder.setCancelable(false);
		}
		activity.warningBuilder.show();
	}
}
