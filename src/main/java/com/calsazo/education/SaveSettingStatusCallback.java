/*
 * Unlike SaveSettingCallback, this calls submitInfo and sets isLoginPending before the reply is
 * read, so both happen whatever the status, and the activity stays open. Only status -6 shows the
 * reply's msg, and a JSONException is swallowed.
 */
package com.calsazo.education;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.util.AppConstants;
import com.calsazo.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class SaveSettingStatusCallback implements ApiListener
{
	final PersonSetMsgActivity activity;

	SaveSettingStatusCallback(PersonSetMsgActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object obj)
	{
		activity.submitInfo();
		AppConstants.isLoginPending = true;

		JSONObject response = (JSONObject) obj;
		try {
			if (response.getInt("status") != 0 && response.getInt("status") == -6)
				UiUtils.showToast(activity, response.getString("msg"));
		} catch (JSONException e) {
		}
	}

	@Override
	public final void onFailure(Object obj) {

	}
}
