/*
 * Stores the salt_code from a status-0 response as the activity's ticket, which
 * ForgotPwdVerifyClickListener checks before resetting the password. A nonzero status shows the
 * server's msg, and a failed request shows a 登录失败 (login failed) toast.
 */
package com.calsazo.education;

import android.app.Activity;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class SaltCallback implements ApiListener {

	final ForgotPwdActivity_v4 activity;

	SaltCallback(ForgotPwdActivity_v4 activity) {
		this.activity = activity;
	}

	@Override
    public final void onFailure(Object error) {
        CommonUtils.showToast((Activity) activity.context, "登录失败");
	}

	@Override
	public final void onSuccess(Object object) {
		JSONObject jsonObject = (JSONObject) object;
		try {
			int status = jsonObject.getInt("status");
			if (status == 0) {
                JSONObject resultObject = jsonObject.getJSONObject("result");
                activity.ticket = resultObject.getString("salt_code");
			} else {
				String msg = jsonObject.getString("msg");
                CommonUtils.showToast((Activity) activity.context, msg);
			}
		} catch (JSONException e) {
			// A missing field only prints the trace and leaves the ticket unchanged.
			e.printStackTrace();
		}
	}
}
