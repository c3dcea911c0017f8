/*
 * Handles the right button: it calls onPositive on the dialog's listener, then dismisses the
 * dialog.
 */
package com.evmera.util;

import android.view.View;

final class RightClickListener implements android.view.View.OnClickListener {
	
	/**
	 * @param dialog
	 */
	RightClickListener(ConfirmDialog dialog) {
		super();
		this.dialog = dialog;
	}

	final ConfirmDialog dialog;

	@Override
	public final void onClick(View v) {
		dialog.listener.onPositive();
		dialog.dismiss();
	}
}
