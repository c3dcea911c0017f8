/*
 * On a successful reply it reloads the user info, sets AppConstants.isLoginPending to true and
 * keeps the raw JSON reply in accountJson; failures are ignored.
 */
package com.calsazo.education.fragment;

import org.json.JSONException;
import org.json.JSONObject;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.util.AppConstants;
import com.calsazo.education.util.Logger;

final class InitDataCallback implements ApiListener {
    final PersonalDetailFragment fragment;

    InitDataCallback(PersonalDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        this.fragment.reloadUserInfo();
        AppConstants.isLoginPending = true;
        this.fragment.accountJson = (JSONObject)result;

        try {
            if (this.fragment.accountJson.getInt("status") == 0) {
                this.fragment.accountJson.getJSONObject("result");
            }
        } catch (JSONException e) {
            // A missing or non-integer status is only logged, and accountJson keeps the reply
            // already stored.
            Logger.logDebug(PersonalDetailFragment.TAG, String.valueOf(e));
        }

    }

    @Override
    public final void onFailure(Object error) {
    }


}
