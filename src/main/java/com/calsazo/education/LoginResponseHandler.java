/*
 * Handles the login reply for the registration screen that has a mobile number. Status 0 stores
 * result.salt_code as sessionToken; any other status shows the server's msg as a toast. A
 * transport failure shows a fixed toast.
 */
package com.calsazo.education;

import android.app.Activity;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginResponseHandler implements ApiListener {
    final Register_HaveMobile owner;

    LoginResponseHandler(Register_HaveMobile activity) {
        this.owner = activity;
    }

    @Override
    public final void onSuccess(Object response) {
        // Assumes the result is a JSONObject; the catch below covers only JSONException.
        JSONObject jsonObject = (JSONObject) response;

        try {
            int status = jsonObject.getInt("status");
            if (status == 0) {
                JSONObject jsonObj = jsonObject.getJSONObject("result");
                this.owner.sessionToken = jsonObj.getString("salt_code");
            } else {
                String msg = jsonObject.getString("msg");
                CommonUtils.showToast((Activity) this.owner.context, msg);
            }
        } catch (JSONException e) {
            // A missing key or a wrong type only prints a stack trace, and sessionToken keeps its
            // earlier value.
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Object error) {
        CommonUtils.showToast((Activity) this.owner.context, "登录失败");
    }
}
