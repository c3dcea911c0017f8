package com.calsazo.education.widget;

import android.view.View;

// confirm button notifies the listener and closes dialog.
final class ConfirmClickListener2 implements View.OnClickListener {
	final ConfirmDialog dialog;

	ConfirmClickListener2(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The listener runs before dismiss, so it sees the dialog still showing.
		dialog.listener.onConfirm();
		dialog.dismiss();
	}
}
