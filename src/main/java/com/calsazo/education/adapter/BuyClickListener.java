/*
 * Handles a tap on an exercise book's buy button. Members go straight to the detail screen: spot
 * question detail for type 2, exercise book detail otherwise. Everyone else starts a purchase, and
 * BuyCallback handles its success by reaching back through this listener's item, adapter and
 * holder.
 */
package com.calsazo.education.adapter;

import android.app.Activity;
import android.view.View;

import com.calsazo.education.ExerciseBookDetailActivity;
import com.calsazo.education.SpotQuestionDetailActivity;
import com.calsazo.education.model.BdExerciseBookItem;
import com.calsazo.education.util.CommonUtils;

final class BuyClickListener implements View.OnClickListener {
    final BdExerciseBookItem item;
    final ExerciseBookAdapter adapter;
    final ExerciseBookViewHolder holder;

    BuyClickListener(ExerciseBookAdapter adap, BdExerciseBookItem bdEbi, ExerciseBookViewHolder holder) {
        adapter = adap;
        item = bdEbi;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.isMember) {
            if (item.type == 2) {
                SpotQuestionDetailActivity.start((Activity) adapter.context, item.id, false);
            } else {
                ExerciseBookDetailActivity.launch((Activity) adapter.context, item.id, false);
            }
        } else {
            // Free items (isFree == 1) cost 0. Otherwise the price is divided by 100 using integer
            // division, so 1999 becomes 19.
            int price = item.isFree ==1?0:item.price/100;
            CommonUtils.startPurchase((Activity) adapter.context, price, 3, new BuyCallback(this), item.id);
        }
    }
}
