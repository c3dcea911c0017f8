/*
 * Handles a tap on an exercise row's buy button. If the adapter's isVip flag is set, the tap opens
 * a detail screen chosen by item type. Otherwise it starts the purchase flow, and success is
 * reported back through a BuySuccessCallback that holds this listener.
 */
package com.calsazo.education.adapter;

import android.app.Activity;
import android.view.View;

import com.calsazo.education.ExerciseBookDetailActivity;
import com.calsazo.education.SpotQuestionDetailActivity;
import com.calsazo.education.model.ExerciseItem;
import com.calsazo.education.util.CommonUtils;

final class BuyClickListener2 implements View.OnClickListener {
    final ExerciseAdapter owner;
    final int type;
    final String itemId;
    final int isFreeFlag;
    final int price;
    final ExerciseItem item;
    final ExerciseViewHolder holder;
    final String sourceId;

    BuyClickListener2(ExerciseAdapter owner, int type, String itemId, int isFreeFlag, int price, ExerciseItem item, ExerciseViewHolder holder, String sourceId) {
        this.owner = owner;
        this.type = type;
        this.itemId = itemId;
        this.isFreeFlag = isFreeFlag;
        this.price = price;
        this.item = item;
        this.holder = holder;
        this.sourceId = sourceId;
    }

    @Override
    public final void onClick(View view) {
        if (owner.isVip) {
            // Type 2 opens SpotQuestionDetailActivity and every other type opens
            // ExerciseBookDetailActivity, both with false as the last argument.
            if (type == 2) {
                SpotQuestionDetailActivity.start((Activity) owner.context, itemId, false);
                return;
            } else {
                ExerciseBookDetailActivity.launch((Activity) owner.context, itemId, false);
                return;
            }
        }
        // The amount is zero when isFreeFlag is 1; otherwise it is the price divided by 100 with
        // integer division, so a price of 1999 gives 19.
        int i = isFreeFlag != 1 ? price / 100 : 0;
        // The callback keeps this listener so that on success it can reach the item, the row
        // holder and the adapter.
        CommonUtils.startPurchase((Activity) owner.context, i, 3, new BuySuccessCallback(this), sourceId);
    }
}
