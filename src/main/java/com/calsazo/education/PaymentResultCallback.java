/*
 * Handles PaymentManager's order-status reply for one order. A String reply of "9000" resets the
 * manager's retry count and calls notifyStart. Any other String reply, and any failure, calls
 * notifyResult with the order id and pay type. A reply that is not a String is ignored.
 */
package com.calsazo.education;

import android.content.Context;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.util.Logger;

final class PaymentResultCallback implements ApiListener {
    final PaymentManager manager;
    final Context context;
    final String orderId;
    final int payType;

    PaymentResultCallback(PaymentManager manager, Context context, String orderId, int payType) {
        this.manager = manager;
        this.context = context;
        this.orderId = orderId;
        this.payType = payType;
    }

    @Override
    public void onSuccess(Object response) {
        if ((response instanceof String)) {
            if ("9000".equals(response)) {
                // The reset lets a later scheduleOrderQuery cycle start from zero.
                this.manager.retryCount = 0;
                if (this.manager.listener != null) this.manager.listener.notifyStart(this.context);
                Logger.logError("PayResultService", "getOrderStatus onsuccess");
            } else {
                if (this.manager.listener != null) {
                    this.manager.listener.notifyResult(this.context, this.orderId, this.payType);
                }
            }
        }
    }

    @Override
    public void onFailure(Object response) {
        if (this.manager.listener != null) this.manager.listener.notifyResult(this.context, this.orderId, this.payType);
    }
}
