/*
 * Handles the reply to a lesson purchase. Success, when the activity is non-null, closes the
 * loading dialog, logs the purchase event, records the lesson as bought for the current HTTP
 * token, notifies the PurchaseCallback and refreshes gold. Any failure closes the dialog and shows
 * a confirm dialog saying the lesson has gone offline, whose confirmation is handled by
 * OfflineLessonConfirmListener.
 */
package com.calsazo.education.util;

import android.app.Activity;
import android.text.TextUtils;

import com.calsazo.education.R;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.adapter.PurchaseCallback;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.data.AudioBuyData;
import com.calsazo.education.widget.AnimatedLoadingDialog;
import com.calsazo.education.widget.ConfirmDialog;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

final class BuyLessonCallback implements ApiListener {

    final Activity activity;
    final boolean dismissLoading;
    final AnimatedLoadingDialog loadingDialog;
    final String lessonId;
    final PurchaseCallback callback;

    BuyLessonCallback(Activity a, AnimatedLoadingDialog dialog, String lessonId, PurchaseCallback cb) {
        this.activity = a;
        this.dismissLoading = true;
        this.loadingDialog = dialog;
        this.lessonId = lessonId;
        this.callback = cb;
    }

    @Override
    public void onSuccess(Object obj) {

        if (activity != null) {

            if (dismissLoading) {
                AnimatedLoadingDialog.dismissSafely(loadingDialog);
            }

            MobclickAgent.onEvent(activity, "Sub_BuyAudio_Done");
            TCAgent.onEvent(activity, "Sub_BuyAudio_Done");

            String token = AppPreferences.getHttpToken(activity);
            // An empty or null lessonId skips the local record, but the purchase is still reported
            // as successful.
            if (!TextUtils.isEmpty(lessonId)) {
                // 记录已购买的课程
                AudioBuyData.addAudioBuyIfAbsent(activity, token, lessonId);
            }

            callback.onSuccess();
            CommonUtils.refreshGold(activity);
        }
    }

    @Override
    public void onFailure(Object obj) {
        if (dismissLoading) {
            AnimatedLoadingDialog.dismissSafely(loadingDialog);
        }
        // The failure object is not inspected, so every failure, whatever its cause, is shown as
        // the offline message.
        OfflineLessonConfirmListener olcl = new OfflineLessonConfirmListener(this);
        ConfirmDialog dialog = new ConfirmDialog(activity, R.string.confirm_dialog_title, "该讲解己被下线", "我知道了", olcl);
        dialog.show();
    }
}
