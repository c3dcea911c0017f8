/*
 * Handles the registration reply: it parses the response text with Gson into a RegisterModel and
 * shows any bonus-gold message. On status 0 it stores the login flag and token, then requests the
 * personal info with RegisterSuccessCallback handling that reply; other statuses show the server
 * message, and failures are ignored.
 */
package com.calsazo.education;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.api.AccountApi;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.RegisterModel;
import com.calsazo.util.UiUtils;

/**
 * 注册请求返回回调
 */
final class RegisterCallback implements ApiListener {

	final Register_NoMobile activity;

	RegisterCallback(Register_NoMobile activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(Object response) {
	}

	@Override
	public final void onSuccess(Object response) {

		// Any exception, including a reply that does not parse, is printed and the screen stays as
		// it is.
		try {
			Gson mGson = new Gson();
			RegisterModel mRegisterModel = mGson.fromJson(response.toString(),
					RegisterModel.class);
			// The bonus message is shown for every status as long as it is non-empty.
			if (mRegisterModel.result != null&&!TextUtils.isEmpty(mRegisterModel.result.add_gold_msg)){
				UiUtils.showToast(activity.context, mRegisterModel.result.add_gold_msg
						+ "");
			}
			if (mRegisterModel.status == 0) {
				// The login flag and token are stored before the info request is made.
				AppPreferences.setLoggedIn(activity, true);
				AppPreferences.setHttpToken(activity, mRegisterModel.result.token);
				// 注册成功后获取用户信息
				Register_NoMobile registerActivity = activity;
				AccountApi accountApi = new AccountApi(registerActivity);
				accountApi.setListener(new RegisterSuccessCallback(registerActivity));
				accountApi.getPersonalInfo();
			}else if (mRegisterModel.status == -8) {
				UiUtils.showToast(activity.context, mRegisterModel.msg + "");
			} else {
				UiUtils.showToast(activity.context, mRegisterModel.msg + "");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
