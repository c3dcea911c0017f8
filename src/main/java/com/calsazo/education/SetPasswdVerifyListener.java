package com.calsazo.education;

import android.content.Context;

import com.calsazo.education.api.ApiListener;
import com.calsazo.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mobile check reply: status 0 (registered) needs nothing more; any other status shows the server
 * message.
 */
final class SetPasswdVerifyListener implements ApiListener {
	final SetPasswd activity;

	SetPasswdVerifyListener(SetPasswd activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object object) {
		JSONObject json = (JSONObject) object;
		try {
			// Only a non-zero status is shown, and success is silent. A malformed reply ends in
			// the catch, which only logs.
			if (json.getInt("status") != 0) {
				UiUtils.showToast((Context) activity, json.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onFailure(Object object) {
		UiUtils.showToast((Context) activity, "手机号验证失败");
	}
}
