package com.calsazo.education;

import android.content.Context;

import com.calsazo.education.api.ApiListener;
import com.calsazo.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Salt-code reply: status 0 keeps the salt_code as the ticket the submit needs; any other status
 * shows the server message.
 */
final class SetPasswdCodeListener implements ApiListener {
	final SetPasswd activity;

	SetPasswdCodeListener(SetPasswd activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object object) {
		JSONObject json = (JSONObject) object;
		try {
			// getInt and getJSONObject throw JSONException on a missing or mistyped key. The catch
			// below only logs, so the ticket stays unchanged and nothing is shown.
			if (json.getInt("status") == 0) {
				activity.ticket = json.getJSONObject("result").getString("salt_code");
			} else {
				UiUtils.showToast((Context) activity, json.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onFailure(Object object) {
		UiUtils.showToast((Context) activity, "获取验证码失败");
	}
}
