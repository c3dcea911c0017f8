/*
 * Closes the captcha verification dialog on click without calling its verified listener.
 */
package com.calsazo.education.widget;

import android.view.View;

// cancel button closes dialog.
final class DismissClickListener3 implements View.OnClickListener {
	final VerifyCodeDialog dialog;

	DismissClickListener3(VerifyCodeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
