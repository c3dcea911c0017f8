/*
 * Handles the left button: it calls onNegative on the dialog's listener, then dismisses the
 * dialog.
 */
package com.evmera.util;

import android.view.View;

final class LeftClickListener implements android.view.View.OnClickListener {
	
	/**
	 * @param dialog
	 */
	LeftClickListener(ConfirmDialog dialog) {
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
