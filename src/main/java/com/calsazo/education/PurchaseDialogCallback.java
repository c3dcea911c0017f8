/*
 * Turns an API reply into an AreaSelectListener outcome for MoreMediasActivity: success calls
 * onConfirm, failure calls onCancel, and with no listener both are skipped.
 */
package com.calsazo.education;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.fragment.AreaSelectListener;

final class PurchaseDialogCallback implements ApiListener {
    final MoreMediasActivity activity;
    final AreaSelectListener callback;

    PurchaseDialogCallback(MoreMediasActivity sourceActivity, AreaSelectListener areaSelectListener) {
        this.activity = sourceActivity;
        this.callback = areaSelectListener;
    }

    @Override
    public void onSuccess(Object response) {
        if (this.callback != null) {
            this.callback.onConfirm();
        }
    }

    @Override
    public void onFailure(Object response) {
        if (this.callback != null) {
            this.callback.onCancel();
        }
    }
}
