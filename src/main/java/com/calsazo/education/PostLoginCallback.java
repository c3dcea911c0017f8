/*
 * Finishes the login flow once the follow-up request returns. It clears stored user messages,
 * informs AudioPlayerHelper, refreshes HomeActivity when an instance exists, runs the post-login
 * sync, shows a toast, posts LoginSuccessEvent on the default EventBus and closes the screen with
 * RESULT_OK.
 */
package com.calsazo.education;

import android.app.Activity;
import android.content.Context;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.AudioPlayerHelper;
import com.calsazo.education.event.LoginSuccessEvent;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.userinfo.UserMessageCleaner;
import com.calsazo.util.UiUtils;

import de.greenrobot.event.EventBus;

final class PostLoginCallback implements ApiListener {
    final LoginActivity_InputPwd activity;

    PostLoginCallback(LoginActivity_InputPwd sourceActivity) {
        this.activity = sourceActivity;
    }

    @Override
    public void onSuccess(Object response) {
        UserMessageCleaner.deleteAll(this.activity.context);
        AudioPlayerHelper.onLogin(this.activity.context);
        if (HomeActivity.getInstance() != null) {
            HomeActivity.getInstance();
            HomeActivity.refreshLoginState();
        }

        CommonUtils.syncAfterLogin(this.activity.context);

        UiUtils.showToast((Context) this.activity, "登录成功");
        AudioPlayerHelper.onLoginComplete(this.activity.context);
        EventBus.getDefault().post(new LoginSuccessEvent());

        // Closing with RESULT_OK returns the caller to its own screen after login.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }

    @Override
    public void onFailure(Object response) {
        // The failure reply is cast to String for the toast; this path also sets RESULT_OK and
        // finishes, so the result code is the same on both paths.
        UiUtils.showToast((Context) this.activity, (String) response);
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
