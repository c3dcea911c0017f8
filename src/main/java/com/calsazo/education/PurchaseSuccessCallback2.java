/*
 * Callback that MediaItemClickListener hands to loadMediaDetail. Confirm sets
 * MoreMediasActivity.requestCode as the result, shows a toast through the activity's context and
 * finishes the activity; cancel does nothing, so the list stays open.
 */
package com.calsazo.education;

import android.content.Context;

import com.calsazo.education.fragment.AreaSelectListener;
import com.calsazo.education.fragment.MediaResultHandler;
import com.calsazo.util.UiUtils;

final class PurchaseSuccessCallback2 implements AreaSelectListener, MediaResultHandler {
    final MediaItemClickListener owner;

    PurchaseSuccessCallback2(MediaItemClickListener mediaItemClickListener) {
        this.owner = mediaItemClickListener;
    }

    @Override
    public void onConfirm() {
        this.owner.activity.setResult(MoreMediasActivity.requestCode);
        UiUtils.showToast((Context) this.owner.activity.context, "购买成功");
        this.owner.activity.finish();
    }

    @Override
    public void onCancel() {
    }
}
