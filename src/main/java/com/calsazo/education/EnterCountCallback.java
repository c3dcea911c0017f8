/*
 * Reads the message count from the response's "result" object into EnterActivity and
 * AppPreferences, and posts EnterBadgeUpdater to the UI thread only when the count is positive.
 */
package com.calsazo.education;

import org.json.JSONException;
import org.json.JSONObject;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.api.ApiListener;

final class EnterCountCallback implements ApiListener {
	final EnterActivity activity;

	EnterCountCallback(EnterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object object) {
		JSONObject json = (JSONObject) object;
		try {
			json = json.getJSONObject("result");
			activity.messageCount = json.getInt("count");

			AppPreferences.setGgCount(activity.context, activity.messageCount);
			// A count of 0 posts nothing, so a badge already on screen keeps its previous text.
			if (activity.messageCount > 0) {
				activity.runOnUiThread(new EnterBadgeUpdater(this));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onFailure(Object object) {
	}
}
