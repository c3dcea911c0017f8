/*
 * Handles the server's answer to the post-registration settings request. Status 0, any other
 * status apart from -6, and a failed call all let the activity continue through onSettingHandled.
 */
package com.calsazo.education;

import com.calsazo.education.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class SettingAfterRegCallback implements com.calsazo.education.api.ApiListener {
    final SettingAfterRegActivity activity;

    SettingAfterRegCallback(SettingAfterRegActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        JSONObject data = (JSONObject) result;

        try {
            if (data.getInt("status") == 0) {
                activity.onSettingHandled();
            } else if (data.getInt("status") == -6) {
                String msg = data.getString("msg");
                CommonUtils.showToast(activity, msg);
            } else {
                activity.onSettingHandled();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Object result) {
        activity.onSettingHandled();
    }
}
