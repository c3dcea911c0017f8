/*
 * Runs after a top-up purchase succeeds: it marks the choice activity's result as
 * RESULT_PURCHASED, shows a success toast and closes the activity.
 */
package com.calsazo.education;

import android.content.Context;

import com.calsazo.education.adapter.PurchaseCallback;
import com.calsazo.util.UiUtils;

/**
 *完成购买
 */
final class PurchaseCompleteCallback implements PurchaseCallback {

    final MediaItemClickListener2 listener;

    PurchaseCompleteCallback(MediaItemClickListener2 mediaItemClickListener2) {
        this.listener = mediaItemClickListener2;
    }

    @Override
    public final void onSuccess() {
        // The result is set before finish() so the calling screen receives it.
        listener.activity.setResult(RequestTeacherChoiceActivity.RESULT_PURCHASED);
        UiUtils.showToast((Context) listener.activity, "购买成功");
        listener.activity.finish();
    }
}
