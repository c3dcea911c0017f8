/*
 * Requests a new captcha image for the dialog and clears the typed code and error text, ignoring
 * clicks that CommonUtils reports as too fast.
 */
package com.calsazo.education.widget;

import android.view.View;

import com.calsazo.education.util.CommonUtils;

final class RefreshCodeClickListener implements View.OnClickListener {
	final VerifyCodeDialog dialog;

	RefreshCodeClickListener(VerifyCodeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (CommonUtils.isFastClick()) {
			return;
		}

		dialog.loadCaptcha();
		dialog.codeInput.setText("");
		dialog.errorView.setText("");
	}
}
