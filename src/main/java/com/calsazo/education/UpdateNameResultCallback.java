/*
 * Handles the reply to the name update: it sets the global isLoginPending flag, then reads the
 * JSON status. Status 0 asks AccountApi for the personal info with SetResultCallback, which passes
 * the name back and closes the screen; status -6 shows the server's msg as a toast. Other
 * statuses, JSON errors and failures do nothing more.
 */
package com.calsazo.education;

import android.content.Context;

import com.calsazo.education.api.AccountApi;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.util.AppConstants;
import com.calsazo.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class UpdateNameResultCallback implements ApiListener {
    final UpdateNameAndSchoolActivity activity;

    UpdateNameResultCallback(UpdateNameAndSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // Set for every success reply, before the status is read.
        AppConstants.isLoginPending = true;
        JSONObject data = (JSONObject) result;
        try {
            int status = data.getInt("status");
            if (status == 0) {
                final UpdateNameAndSchoolActivity activity = this.activity;
                final AccountApi accountApi = new AccountApi(activity);
                accountApi.setListener(new SetResultCallback(activity));
                final Boolean bool = Boolean.valueOf(false);
                accountApi.getPersonalInfo();
            } else if (data.getInt("status") == -6) {
                String msg = data.getString("msg");
                UiUtils.showToast((Context) this.activity, msg);
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public final void onFailure(Object result) {
    }
}
