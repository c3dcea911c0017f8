/*
 * Handles the server reply to the phone-number check and routes the user. A registered number goes
 * to password entry or to password recovery, an invalid number gets a toast, and any other status
 * goes to registration. Every route starts the next screen for a result and sets this screen's
 * result to 888. Success makes the next button clickable again, and a network failure makes it
 * unclickable.
 */
package com.calsazo.education;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.UserLoginModel;
import com.calsazo.util.UiUtils;

import org.json.JSONObject;

final class MobileLoginCallback implements ApiListener {

    final LoginActivity_InputMobile activity;

    MobileLoginCallback(LoginActivity_InputMobile activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        // The cast assumes the API layer delivers a JSONObject. It sits outside the try, so a
        // ClassCastException here is not caught.
        JSONObject dataobj = (JSONObject) data;
        activity.nextButton.setClickable(true);

        try {
            int status = dataobj.getInt("status");
            String json = dataobj.toString();
            Gson gson = new Gson();

            // Only status 0 is parsed into UserLoginModel; is_init_passwd then chooses between
            // LoginActivity_InputPwd and ForgotPwdActivity_v4.
            if (status == 0) { // 已经注册
                UserLoginModel loginModel = gson.fromJson(json,
                        UserLoginModel.class);

                if (loginModel.result.is_init_passwd) {
                    Intent intent = new Intent(activity,
                            LoginActivity_InputPwd.class);
                    intent.putExtra("mobile", activity.mobile);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivityForResult(intent, 0);
                    activity.setResult(888);
                } else { // 走找回密码流程
                    Intent intent = new Intent(activity,
                            ForgotPwdActivity_v4.class);
                    intent.putExtra("mobile", activity.mobile);
                    intent.putExtra("oldUserSetPasswd", true);
                    activity.startActivityForResult(intent, 0);
                    activity.setResult(888);
                }
            } else if (status == -7) { // 手机号不合法
                UiUtils.showToast(activity, "手机号不合法，请重新输入。");
            } else { // 未注册
                // Every status other than 0 and -7 counts as unregistered and carries simpleMode
                // along with the number.
                Intent intent = new Intent(activity, Register_HaveMobile.class);
                intent.putExtra("mobile", activity.mobile);
                intent.putExtra("issimple", activity.simpleMode);
                activity.startActivityForResult(intent, 0);
                activity.setResult(888);
            }
        } catch (Exception e) {
            // Any parsing or navigation failure is only logged, so the user stays on this screen.
            Log.e("error", e.getMessage());
        }
    }

    @Override
    public final void onFailure(Object data) {
        activity.nextButton.setClickable(false);
        UiUtils.showToast(activity, "网络连接失败");
    }
}
