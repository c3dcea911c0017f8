/*
 * Handles the unread-count response for EnterCircleActivityNew: the "count" inside "result"
 * becomes unreadCount, is saved through AppPreferences.setGgCount and drives updateBadges.
 */
package com.calsazo.education;

import org.json.JSONException;
import org.json.JSONObject;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.api.ApiListener;

final class EnterCircleNewCountCallback implements ApiListener {
    final EnterCircleActivityNew activity;

    EnterCircleNewCountCallback(EnterCircleActivityNew activity) {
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
