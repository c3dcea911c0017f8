package com.calsazo.education;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.RegisterModel;
import com.calsazo.util.UiUtils;

/**
 * Set-password reply: status 0 closes the screen with RESULT_OK; otherwise an expired code
 * (state 0) is named as such, else the server message is shown.
 */
final class SetPasswdSubmitListener implements ApiListener {
	final SetPasswd activity;

	SetPasswdSubmitListener(SetPasswd activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object object) {
		// The reply is parsed with Gson from its text form, and status and msg are read from
		// RegisterModel.
		RegisterModel model = new Gson().fromJson(object.toString(), RegisterModel.class);
		if (model.status == 0) {
			UiUtils.showToast((Context) activity, "设置密码成功");
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else if (activity.state == 0) {
			UiUtils.showToast((Context) activity, "验证码已过期");
		} else {
			UiUtils.showToast((Context) activity, model.msg);
		}
	}

	@Override
	public final void onFailure(Object object) {
		UiUtils.showToast((Context) activity, "设置密码失败");
	}
}
