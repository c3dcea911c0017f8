package com.calsazo.education.widget;

import android.view.View;

// cancel button notifies the listener and closes dialog.
final class CancelClickListener2 implements View.OnClickListener {
	final ConfirmDialog dialog;

	CancelClickListener2(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// listener is used without a null check, so a ConfirmDialog must not be built with a null
		// listener.
		dialog.listener.onCancel();
		dialog.dismiss();
	}
}
