/*
 * Validates the new password on submit and, if it passes, opens a VerifyCodeDialog for the
 * activity's mobile number. Text from passwordInput is stored in activity.code and trimmed text
 * from codeInput in activity.password, and the password checks apply to the latter. The dialog
 * gets a ForgotPwdConfirmCallback wrapping this listener, so a verified code starts the countdown.
 */
package com.calsazo.education;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.calsazo.network.NetworkUtils;
import com.calsazo.util.UiUtils;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.widget.VerifyCodeDialog;

final class ForgotPwdSubmitClickListener implements View.OnClickListener {

	final ForgotPwdActivity_v4 activity;

	ForgotPwdSubmitClickListener(ForgotPwdActivity_v4 activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View view) {
        // Without network nothing is read or stored.
        if (!NetworkUtils.isNetworkConnected(activity.context)) {
            UiUtils.showToast(activity.context, "没有网络了，检查一下吧！");
            return;
        }
        activity.code = activity.passwordInput.getText().toString();
        activity.password = activity.codeInput.getText().toString().trim();
        // The length must be 6 to 16; the toast for a failing value depends on which inner test
        // matches first, so a 3-character value shows the under-6 message.
        if (activity.password == null || (activity.password.length() < 6) || (activity.password.length() > 16)) {
            if (TextUtils.isEmpty(activity.password)) {
                UiUtils.showToast((Context) activity, "密码不能为空");
            } else if (activity.password.length() < 6) {
                UiUtils.showToast((Context) activity, "密码少于6位");
            } else if (activity.password.length() > 11) {
                UiUtils.showToast((Context) activity, "密码大于16位");
            }
            return;
        }
        // Any Chinese character, as judged by CommonUtils.containsChinese, stops the submit with a
        // toast.
        if (CommonUtils.containsChinese(activity.password)) {
            UiUtils.showToast(activity.context, "密码中不能包含中文字符哦~");
            return;
        }
        ForgotPwdConfirmCallback callback = new ForgotPwdConfirmCallback(ForgotPwdSubmitClickListener.this);

        VerifyCodeDialog dialog = new VerifyCodeDialog(ForgotPwdSubmitClickListener.this.activity, callback, ForgotPwdSubmitClickListener.this.activity.mobile, 3);
        dialog.show();
    }
}
