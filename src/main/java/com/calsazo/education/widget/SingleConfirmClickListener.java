/*
 * Handles the single-button layout's button: calls the dialog listener's onConfirm, then dismisses
 * the dialog.
 */
package com.calsazo.education.widget;

import android.view.View;

final class SingleConfirmClickListener implements View.OnClickListener {
	final ConfirmDialog dialog;

	SingleConfirmClickListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.listener.onConfirm();
		dialog.dismiss();
	}
}
