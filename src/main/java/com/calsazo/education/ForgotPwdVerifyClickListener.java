/*
 * Handles the verify step of the reset form. It reads code and password the same way the submit
 * listener does, then calls requestCode if no ticket is held, or resets the password. When
 * ForgotPwdActivity_v4.checkInput rejects the input, the first empty field among mobile, password
 * and code gets a toast.
 */
package com.calsazo.education;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.calsazo.util.UiUtils;

final class ForgotPwdVerifyClickListener implements View.OnClickListener {

	final ForgotPwdActivity_v4 activity;

	ForgotPwdVerifyClickListener(ForgotPwdActivity_v4 activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View view) {
        activity.code = activity.passwordInput.getText().toString();
        activity.password = activity.codeInput.getText().toString().trim();

        if (ForgotPwdActivity_v4.checkInput(activity.mobile, activity.password, activity.code)) {
            // Only a password of 6 to 16 characters goes on; 5 or 17 characters get the 6-16
            // toast.
            if ((activity.password.length() < 6) || (activity.password.length() > 16)) {
                UiUtils.showToast((Context) activity, "密码请输入6-16位");
                return;
            }
            // Without a ticket, requestCode is called and the reset waits for a later click;
            // SaltCallback is what stores a ticket from salt_code.
            if (TextUtils.isEmpty(activity.ticket)) {
                activity.requestCode();
                return;
            }
            activity.resetPassword(activity.mobile, activity.password, activity.code);
        } else {
            // If checkInput fails while all three fields are non-empty, no toast is shown.
            if (TextUtils.isEmpty(activity.mobile)) {
                UiUtils.showToast((Context) activity, "请输入手机号码");
                return;
            }
            if (TextUtils.isEmpty(activity.password)) {
                UiUtils.showToast((Context) activity, "请输入密码");
                return;
            }
            if (TextUtils.isEmpty(activity.code)) {
                UiUtils.showToast((Context) activity, "请输入验证码");
                return;
            }
        }
	}
}
