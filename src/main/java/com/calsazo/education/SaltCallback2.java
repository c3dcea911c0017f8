/*
 * Handles the salt reply for LoginActivity_InputPwd. Status 0 stores result.salt_code as the
 * activity's verifyCode, any other status shows the server's msg, and a transport failure shows a
 * fixed no-network toast.
 */
package com.calsazo.education;

import android.app.Activity;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class SaltCallback2 implements ApiListener {
    final LoginActivity_InputPwd activity;

    SaltCallback2(LoginActivity_InputPwd sourceActivity) {
        this.activity = sourceActivity;
    }

    @Override
    public void onSuccess(Object response) {
        JSONObject jo = (JSONObject) response;
        try {
            int status = jo.getInt("status");
            if (status == 0) {
                // A missing result or salt_code throws JSONException, which leaves verifyCode
                // unchanged and only prints the trace.
                this.activity.verifyCode = jo.getJSONObject("result").getString("salt_code");
            } else {
                String msg = jo.getString("msg");
                CommonUtils.showToast((Activity) this.activity.context, msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Object response) {
        CommonUtils.showToast((Activity) this.activity.context, "没有网络了，检查一下吧！");
    }
}
