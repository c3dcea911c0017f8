/*
 * Reports an unread count of type 3 back to the fragment. It reads result.count from the JSON
 * reply and passes it to updateCount, using 0 when parsing or the request fails.
 * ShowCountDialogTask sends its request with the same 3.
 */
package com.calsazo.education.fragment;

import org.json.JSONException;
import org.json.JSONObject;

import com.calsazo.education.api.ApiListener;

final class CountResultCallback implements ApiListener {
    final PersonalSettingFragment fragment;
    final int type;

    CountResultCallback(PersonalSettingFragment fragment) {
        this.fragment = fragment;
        // Fixed at 3 to match the loadUnreadCount(3) request made in ShowCountDialogTask.
        this.type = 3;
    }

    @Override
    public final void onSuccess(Object result) {
        JSONObject json = (JSONObject)result;

        try {
            // Example: {"result":{"count":5}} leads to updateCount(fragment, 3, 5).
            int count = json.getJSONObject("result").getInt("count");
            PersonalSettingFragment.updateCount(this.fragment, this.type, count);
        } catch (JSONException e) {
            e.printStackTrace();
            PersonalSettingFragment.updateCount(this.fragment, this.type, 0);
        }

    }

    @Override
    public final void onFailure(Object error) {
        PersonalSettingFragment.updateCount(this.fragment, this.type, 0);
    }
}
