/*
 * Submits the typed captcha only when it trims to exactly four characters, sending it with the
 * captcha model's ciphered code, the verify type and the phone number. The answer goes to
 * VerifyCodeSubmitCallback.
 */
package com.calsazo.education.widget;

import android.view.View;

import com.calsazo.education.api.AccountApi;
import com.calsazo.util.UiUtils;

// confirm button will submit captcha input for verification.
final class SubmitCodeClickListener implements View.OnClickListener {
	final VerifyCodeDialog dialog;

	SubmitCodeClickListener(VerifyCodeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String code = dialog.codeInput.getText().toString().trim();
		if (code != null && code.length() == 4) {
			// With no captcha model yet, for example after a failed image load, it shows a toast
			// and sends nothing.
			if (dialog.captchaModel == null) {
				UiUtils.showToast(dialog.context, "请重新获取识别码图片");
				return;
			}
			dialog.errorView.setVisibility(View.INVISIBLE);
			String verifyCode = dialog.codeInput.getText().toString().trim();
			AccountApi accountApi = new AccountApi(dialog.context);
			accountApi.setListener(new VerifyCodeSubmitCallback(dialog));
			accountApi.verifyImageCode(dialog.captchaModel.ciphered_code, verifyCode, dialog.verifyType,
					dialog.phoneNumber);
		} else {
			UiUtils.showToast(dialog.context, "输入四位验证码才可以发送o~~");
		}
	}
}
