/*
 * Handles the reply to saving personal settings. It always sets AppConstants.isLoginPending first.
 * Status 0 then calls submitInfo and closes the activity. Status -6 shows the reply's msg. Any
 * other status or a JSONException does nothing more.
 */
package com.calsazo.education;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.util.AppConstants;
import com.calsazo.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class SaveSettingCallback implements ApiListener {

	final PersonSetMsgActivity activity;

	SaveSettingCallback(PersonSetMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object obj) {
		AppConstants.isLoginPending = true;

		JSONObject response = (JSONObject) obj;
		try {
			if (response.getInt("status") == 0) {
				activity.submitInfo();
				activity.finish();
			}
			else if (response.getInt("status") == -6)
				UiUtils.showToast(activity, response.getString("msg"));
		} catch (JSONException e) {

		}
	}

	@Override
	public final void onFailure(Object obj) {

	}
}
