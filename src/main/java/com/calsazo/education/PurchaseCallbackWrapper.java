/*
 * Adapts an API result to a payment listener: success calls onConfirm and failure calls onCancel.
 * Either call happens only when a listener was supplied and the host activity exists and is not
 * finishing.
 */
package com.calsazo.education;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.fragment.AreaSelectListener;

final class PurchaseCallbackWrapper implements ApiListener {

    final JsBridgeActivity activity;
    final AreaSelectListener payListener;

    PurchaseCallbackWrapper(JsBridgeActivity activity, AreaSelectListener payListener) {
        this.activity = activity;
        this.payListener = payListener;
    }

    @Override
    public final void onSuccess(Object data) {
        if (payListener != null) {
            // The finishing check keeps a late network reply from opening screens or dialogs over
            // an activity that is closing.
            if(activity.activity != null && !activity.activity.isFinishing()) {
                payListener.onConfirm();
            }
        }
    }

    @Override
    public final void onFailure(Object data) {
        if (payListener != null) {
            if(activity.activity != null && !activity.activity.isFinishing()) {
                payListener.onCancel();
            }
        }
    }
}
