/*
 * Payment outcome listener for one exercise set. Confirming opens SpotQuestionDetailActivity for
 * that id, and cancelling reports the failure to the activity with the free flag, price and id
 * kept from construction.
 */
package com.calsazo.education;

import com.calsazo.education.fragment.AreaSelectListener;

final class PayResultAdapter implements AreaSelectListener {

    final JsBridgeActivity activity;
    final String exercisesId;
    final boolean isFree;
    final int price;

    PayResultAdapter(JsBridgeActivity activity, String exercisesId, boolean isFree, int price) {
        this.activity = activity;
        this.exercisesId = exercisesId;
        this.isFree = isFree;
        this.price = price;
    }

    @Override
    public final void onConfirm() {
        SpotQuestionDetailActivity.start(activity.activity, exercisesId, false);
    }

    @Override
    public final void onCancel() {
        activity.onPurchaseFailed(isFree, price, exercisesId);
    }
}
