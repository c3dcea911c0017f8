/*
 * Click handler for the single-button row: like the two-button confirm handler, it calls onConfirm
 * before dismissing the dialog.
 */
package com.calsazo.education.widget;

import android.view.View;

final class SingleButtonListener implements View.OnClickListener {
	final ConfirmDialog2 dialog;

	SingleButtonListener(ConfirmDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View file) {
		this.dialog.listener.onConfirm();
		this.dialog.dismiss();
	}
}
