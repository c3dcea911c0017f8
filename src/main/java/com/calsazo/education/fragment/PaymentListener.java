/*
 * Payment status callback for a course purchase. A result is passed, with its pay type and result
 * code, to the payment helper to schedule an order query.
 */
package com.calsazo.education.fragment;

import android.content.Context;

import com.calsazo.education.StatusCallback;
import com.calsazo.util.UiUtils;

final class PaymentListener implements StatusCallback {
    final CoursePurchaseFragment fragment;

    PaymentListener(CoursePurchaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void notifyResult(Context context, String payType, int resultCode) {
        this.fragment.paymentHelper.scheduleOrderQuery(context, payType, resultCode);
    }

    @Override
    public final void notifyStart(Context context) {
        // The start notification only shows a payment-success toast.
        UiUtils.showToast(context, "支付成功");
    }
}
