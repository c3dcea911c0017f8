/*
 * Parses the reset-password response with Gson into a RegisterModel. On status 0 it marks the user
 * as logged in, saves the returned token and fetches personal info, and
 * ResetPasswordFinishCallback then closes the screen. Otherwise the toast depends on the
 * activity's countdown field, which SendCodeCountDownTimer sets to 0 and ForgotPwdConfirmCallback
 * sets to 1.
 */
package com.calsazo.education;

import android.content.Context;

import com.google.gson.Gson;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.api.AccountApi;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.RegisterModel;
import com.calsazo.util.UiUtils;
import com.calsazo.education.util.CommonUtils;

final class ResetPasswordCallback implements ApiListener {

	final ForgotPwdActivity_v4 activity;

	ResetPasswordCallback(ForgotPwdActivity_v4 activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(Object error) {
	}

	@Override
    public final void onSuccess(Object object) {
		try {
            Gson gson = new Gson();
            RegisterModel translatorState = gson.fromJson(object.toString(), RegisterModel.class);
            if (translatorState.status == 0) {
                //修改密码成功的时候，返回http的token
                CommonUtils.showToast(activity, "修改密码成功");
                // The logged-in flag and token are saved before getPersonalInfo runs.
                AppPreferences.setLoggedIn(activity, true);
                AppPreferences.setHttpToken(activity, translatorState.result.token);
                AccountApi accountApi = new AccountApi(activity);
                accountApi.setListener(new ResetPasswordFinishCallback(activity));
                accountApi.getPersonalInfo();
            } else {
                // countdown 0 (the timer has finished) shows code expired, 1 shows wrong code, and
                // any other value shows the server's msg.
                if (activity.countdown == 0) {
                    UiUtils.showToast((Context) activity, "验证码已过期");
                } else if (activity.countdown == 1) {
                    UiUtils.showToast((Context) activity, "验证码错误");
                } else {
                    UiUtils.showToast((Context) activity, translatorState.msg);
                }
            }
		} catch (Exception e) {
			// A parse error or a missing result is only printed, so no toast appears.
			e.printStackTrace();
		}
	}
}
