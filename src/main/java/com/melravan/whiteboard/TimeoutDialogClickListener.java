/*
 * Handles the timeout dialog's button by setting result code 999 and finishing the activity, so a
 * caller that started it for a result receives 999.
 */
package com.melravan.whiteboard;

import android.content.DialogInterface;

/**
 * 倒计时的监听接口
 */
final class TimeoutDialogClickListener implements
		DialogInterface.OnClickListener {
	final TimeoutDialogRunnable owner;

	TimeoutDialogClickListener(TimeoutDialogRunnable a) {
		owner = a;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.setResult(999);
		owner.activity.finish();
	};

}
