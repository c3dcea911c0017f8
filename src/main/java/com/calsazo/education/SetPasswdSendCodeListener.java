package com.calsazo.education;

import android.content.Context;

import com.calsazo.education.api.ApiListener;
import com.calsazo.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to the send-code button: status 0 means the SMS code went out, so the ticket is kept and
 * the resend countdown starts; any other status shows the server message.
 */
final class SetPasswdSendCodeListener implements ApiListener {
	final SetPasswd activity;

	SetPasswdSendCodeListener(SetPasswd activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object object) {
		JSONObject json = (JSONObject) object;
		// A malformed reply ends in the catch, which only logs. Then ticket, state and countdown
		// stay as they were and nothing is shown.
		try {
			if (json.getInt("status") == 0) {
				// This is the same key the salt-code reply reads, so either reply can supply the
				// ticket.
				activity.ticket = json.getJSONObject("result").getString("salt_code");
				// state 1 marks a live code until the countdown ends.
				activity.state = 1;
				// The countdown starts only on status 0.
				SetPasswd.startCountdown(activity);
			} else {
				UiUtils.showToast((Context) activity, json.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onFailure(Object object) {
		UiUtils.showToast((Context) activity, "发送验证码失败");
	}
}
