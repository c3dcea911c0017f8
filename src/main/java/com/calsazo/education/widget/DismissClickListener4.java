/*
 * Click handler that closes the given ConfirmDialog2 without calling its confirm listener; it is
 * attached to the first button.
 */
package com.calsazo.education.widget;

import android.view.View;

final class DismissClickListener4 implements View.OnClickListener {
	final ConfirmDialog2 dialog;

	DismissClickListener4(ConfirmDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View file) {
		dialog.dismiss();
	}
}
