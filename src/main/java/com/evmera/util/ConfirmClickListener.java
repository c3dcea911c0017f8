/*
 * Handles the single confirm button: it reports onNegative to the dialog's listener, then
 * dismisses the dialog.
 */
package com.evmera.util;

import android.view.View;

final class ConfirmClickListener implements android.view.View.OnClickListener {
	
	/**
	 * @param dialog
	 */
	ConfirmClickListener(ConfirmDialog dialog) {
		super();
		this.dialog = dialog;
	}

	final ConfirmDialog dialog;

	@Override
	public final void onClick(View v) {
		dialog.listener.onNegative();
		dialog.dismiss();
	}
}
