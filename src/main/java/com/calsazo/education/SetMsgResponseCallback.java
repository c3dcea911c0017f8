/*
 * Keeps the update reply in accountJson. When its status is 0, the personal info is fetched again
 * through a new AccountApi, and FinishResultCallback marks the activity's result OK. Other
 * statuses and failures do nothing.
 */
package com.calsazo.education;

import org.json.JSONException;
import org.json.JSONObject;

import com.calsazo.education.api.AccountApi;
import com.calsazo.education.api.ApiListener;

final class SetMsgResponseCallback implements ApiListener {
	final PersonSetMsgActivity activity;

	SetMsgResponseCallback(PersonSetMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object obj) {
		activity.accountJson = (JSONObject) obj;
		try {
			int status = activity.accountJson.getInt("status");
			if (status == 0) {
				AccountApi accountApi = new AccountApi(activity);
				accountApi.setListener(new FinishResultCallback(activity));
				Boolean.valueOf(true);
				accountApi.getPersonalInfo();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onFailure(Object obj) {
		
	}
}
