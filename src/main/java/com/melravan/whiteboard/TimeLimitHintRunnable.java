/*
 * Shows a dialog telling the user how many minutes are left to submit, with the minute count given
 * at construction.
 */
package com.melravan.whiteboard;

import android.app.AlertDialog;

/**
 * 剩余X分钟提示
 */
final class TimeLimitHintRunnable implements Runnable {
	final WhiteBoardActivity20 activity;
	private final int minutes;
	TimeLimitHintRunnable(WhiteBoardActivity20 a, int minutes) {
		this.activity = a;
		this.minutes = minutes;
	}

	@Override
	public void run() {
		// Nothing is shown once the activity is finishing.
		if (activity == null || activity.isFinishing())
			return;

		// Each run builds a new builder and stores it in activity.hintBuilder, replacing any
		// earlier one.
		activity.hintBuilder = new AlertDialog.Builder(activity);
		activity.hintBuilder.setMessage("请在" + minutes + "分钟内提交讲解").setPositiveButton(
				"我知道了", new ReminderDismissListener(this));
		activity.hintBuilder.show();
	}
}
