/*
 * Purchase callback from the dialog opened by MediaItemClickListener. On success it sets
 * MoreMediasActivity.requestCode as the result code, shows a toast and finishes the activity.
 */
package com.calsazo.education;

import android.content.Context;

import com.calsazo.education.adapter.PurchaseCallback;
import com.calsazo.util.UiUtils;

final class PurchaseSuccessAction2 implements PurchaseCallback {
    final MediaItemClickListener owner;

    PurchaseSuccessAction2(MediaItemClickListener mediaItemClickListener) {
        this.owner = mediaItemClickListener;
    }

    @Override
    public void onSuccess() {
        this.owner.activity.setResult(MoreMediasActivity.requestCode);
        UiUtils.showToast((Context) this.owner.activity, "购买成功");
        this.owner.activity.finish();
    }
}
