/*
 * Handles the answer of a pay status query for BasePayResultActivity: a String result of "9000"
 * calls showPayFailure and logs, any other String calls retryPayResult with the same context,
 * order id and result code, and every failure calls retryPayResult too. A non-String success
 * result does nothing.
 */
package com.calsazo.education;

import android.content.Context;
import android.util.Log;

import com.calsazo.education.api.ApiListener;

final class PayResultCallback implements ApiListener {
    final BasePayResultActivity activity;
    final Context context;
    final String orderId;
    final int resultCode;

    PayResultCallback(BasePayResultActivity activity, Context context, String orderId, int resultCode) {
        this.activity = activity;
        this.context = context;
        this.orderId = orderId;
        this.resultCode = resultCode;
    }

    @Override
    public final void onSuccess(Object result) {
        if (result instanceof String) {
            String module = (String) result;
            if ("9000".equals(module)) {
                this.activity.showPayFailure(this.context);
                Log.e("this", "onsuccess");
            } else {
                this.activity.retryPayResult(this.context, this.orderId, this.resultCode);
            }
        }
    }

    @Override
    public final void onFailure(Object result) {
        this.activity.retryPayResult(this.context, this.orderId, this.resultCode);
    }
}
