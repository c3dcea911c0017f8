/*
 * Minimal purchase listener: a successful reply notifies the PurchaseCallback and then refreshes
 * the gold balance for the activity.
 */
package com.calsazo.education.util;

import android.app.Activity;

import com.calsazo.education.adapter.PurchaseCallback;
import com.calsazo.education.api.ApiListener;

final class BuyCallback implements ApiListener {

    final PurchaseCallback callback;
    final Activity activity;

    BuyCallback(PurchaseCallback cb, Activity a) {
        this.callback = cb;
        this.activity = a;
    }

    @Override
    public void onSuccess(Object obj) {
        callback.onSuccess();
        CommonUtils.refreshGold(activity);
    }

    /**
     * Failures are dropped: neither the callback nor the balance is touched.
     */
    @Override
    public void onFailure(Object obj) {
    }
}
