/*
 * Handles the server reply to an audio purchase request. Success closes the loading dialog, logs a
 * Sub_BuyAudio_Done event to both analytics agents, notifies the PurchaseCallback and refreshes
 * the gold balance; failure closes the dialog and shows the server's message in a toast.
 */
package com.calsazo.education.util;

import android.app.Activity;

import com.calsazo.education.adapter.PurchaseCallback;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.BuyModel;
import com.calsazo.education.widget.AnimatedLoadingDialog;
import com.calsazo.util.UiUtils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

final class BuyAudioCallback implements ApiListener {

    final Activity activity;
    /**
     * Always true from the constructor, so both outcomes dismiss the dialog.
     */
    final boolean dismissLoading;
    final AnimatedLoadingDialog loadingDialog;
    final PurchaseCallback callback;

    BuyAudioCallback(Activity a, AnimatedLoadingDialog dialog, PurchaseCallback cb) {
        this.activity = a;
        this.dismissLoading = true;
        this.loadingDialog = dialog;
        this.callback = cb;
    }

    @Override
    public void onSuccess(Object obj) {

        // With a null activity nothing runs, including the dialog dismissal and the purchase
        // callback.
        if (activity != null) {

            if (dismissLoading) {
                AnimatedLoadingDialog.dismissSafely(loadingDialog);
            }

            MobclickAgent.onEvent(activity, "Sub_BuyAudio_Done");
            TCAgent.onEvent(activity, "Sub_BuyAudio_Done");

            callback.onSuccess();
            CommonUtils.refreshGold(activity);
        }
    }

    @Override
    public void onFailure(Object obj) {
        if (dismissLoading) {
            AnimatedLoadingDialog.dismissSafely(loadingDialog);
        }
        // Only a BuyModel (its msg) or a String yields a toast; any other failure object just
        // closes the dialog.
        if (obj instanceof BuyModel) {
            BuyModel model = (BuyModel) obj ;
            UiUtils.showToast(activity, "购买失败\n" + model.msg);
        } else if (obj instanceof String) {
            String msg = (String) obj ;
            UiUtils.showToast(activity, "购买失败\n" + msg);
        }

    }
}
