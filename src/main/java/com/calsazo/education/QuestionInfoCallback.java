/*
 * Keeps the question info reply in the activity's resultJson. Status 0 calls access$6100 and then
 * access$6200. Any other status shows the reply's msg in a toast. A missing key is caught and only
 * printed. On failure the reply is still stored, cast to JSONObject.
 */
package com.calsazo.education;

import com.calsazo.education.api.ApiListener;
import com.calsazo.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class QuestionInfoCallback implements ApiListener {
	final QuestionDetailActivity activity;

	QuestionInfoCallback(QuestionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object obj) {
		activity.resultJson = (JSONObject) obj;
		try {
			if (activity.resultJson.getInt("status") == 0) {
				QuestionDetailActivity.access$6100(activity);
				QuestionDetailActivity.access$6200(activity);
			} else {
				String msg = activity.resultJson.getString("msg");
				UiUtils.showToast(activity.hostActivity, msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onFailure(Object obj) {
		activity.resultJson = (JSONObject) obj;
	}
}
