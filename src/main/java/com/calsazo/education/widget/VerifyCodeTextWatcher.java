/*
 * Clears the captcha dialog's error text whenever the input is non-empty after trimming; only
 * afterTextChanged acts. Emptying the field leaves any shown error in place.
 */
package com.calsazo.education.widget;

import android.text.Editable;
import android.text.TextWatcher;

final class VerifyCodeTextWatcher implements TextWatcher {
	private final VerifyCodeDialog dialog;

	VerifyCodeTextWatcher(VerifyCodeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String code = dialog.codeInput.getText().toString().trim();
		if (code != null && code.length() > 0) {
			dialog.errorView.setText("");
		}
	}
}
