/*
 * Copies the unread count from the response's "result" object into EnterCircleActivityNew and
 * AppPreferences, then refreshes the badges; onFailure does nothing.
 */
package com.calsazo.education;

import org.json.JSONException;
import org.json.JSONObject;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.api.ApiListener;

final class EnterCircleCountCallback implements ApiListener{
	
	final EnterCircleActivityNew activity;
	
	EnterCircleCountCallback(EnterCircleActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object object) {
		JSONObject json = (JSONObject) object;
		try {
		    json = json.getJSONObject("result");
			activity.unreadCount = json.getInt("count");
			AppPreferences.setGgCount(activity.context, activity.unreadCount);
			activity.updateBadges();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onFailure(Object object) { }
}
