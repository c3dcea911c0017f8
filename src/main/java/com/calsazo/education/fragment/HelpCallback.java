/*
 * Callback for the login check started by the answer screen's help action. Success and failure
 * both dismiss the loading indicator first. On success, if the host activity is still alive and
 * has an image, it records a help event with two analytics services. It then either sends the user
 * to log in or opens SendHelpActivity with the image's url and id, using request code 2 for the
 * result.
 */
package com.calsazo.education.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calsazo.education.SendHelpActivity;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.IsUserLoginModel;
import com.calsazo.util.UiUtils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

final class HelpCallback implements ApiListener {
    final AnswerFragment fragment;

    HelpCallback(AnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Object response) {
        AnswerFragment.dismissLoading(this.fragment);
    }

    @Override
    public final void onSuccess(Object result) {
        AnswerFragment.dismissLoading(this.fragment);
        // A missing or finishing activity gets nothing further, so no toast or launch reaches a
        // closing screen.
        if(this.fragment.activity != null && !this.fragment.activity.isFinishing()) {
            // Without an image url, a toast asks the user to take the photo again and nothing is
            // launched.
            if(TextUtils.isEmpty(this.fragment.activity.getImageUrl())) {
                UiUtils.showToast((Context)this.fragment.activity, "图片不存在,请重拍");
            }
            else {
                MobclickAgent.onEvent(this.fragment.context, "Sub_Help");
                TCAgent.onEvent(this.fragment.context, "Sub_Help");
                // Any other result type only records the help event.
                if(result instanceof IsUserLoginModel.IsLoginResult) {
                    if(!((IsUserLoginModel.IsLoginResult)result).is_login) {
                        MobclickAgent.onEvent(this.fragment.context, "Sub_Help_Needlogin");
                        TCAgent.onEvent(this.fragment.context, "Sub_Help_Needlogin");
                        UiUtils.gotoLogin(this.fragment.activity);
                    }
                    else {
                        Intent intent = new Intent(this.fragment.activity, SendHelpActivity.class);
                        intent.putExtra("image_url", this.fragment.activity.getImageUrl());
                        intent.putExtra("image_id", this.fragment.activity.imageId);
                        this.fragment.activity.startActivityForResult(intent, 2);
                    }
                }
            }
        }
    }
}
