/*
 * Payment status listener: the start notice shows a payment-succeeded toast and refreshes the gold
 * balance, and the result notice hands the order number and price to PaymentManager to schedule an
 * order query.
 */
package com.calsazo.education.util;

import android.content.Context;

import com.calsazo.education.PaymentManager;
import com.calsazo.education.StatusCallback;
import com.calsazo.util.UiUtils;

final class PayResultCallback implements StatusCallback {

    final PaymentManager paymentManager;

    PayResultCallback(PaymentManager pm) {
        paymentManager = pm;
    }

    @Override
    public void notifyStart(Context context) {
        UiUtils.showToast(context, "支付成功");
        CommonUtils.refreshGold(context);
    }

    @Override
    public void notifyResult(Context context, String orderNo, int price) {
        paymentManager.scheduleOrderQuery(context, orderNo, price);
    }
}
