/*
 * Opens the detail screen for the item, choosing spot question detail for type 2 and exercise book
 * detail otherwise. It always passes false as the flag, whatever the adapter's list type.
 */
package com.calsazo.education.adapter;

import android.app.Activity;
import android.view.View;

import com.calsazo.education.ExerciseBookDetailActivity;
import com.calsazo.education.SpotQuestionDetailActivity;
import com.calsazo.education.model.BdExerciseBookItem;

final class ItemDetailClickListener implements View.OnClickListener {
    final BdExerciseBookItem item;
    final ExerciseBookAdapter adapter;

    ItemDetailClickListener(ExerciseBookAdapter adap, BdExerciseBookItem bdEbi) {
        adapter = adap;
        item = bdEbi;
    }

    @Override
    public void onClick(View v) {

        if (item.type == 2) {
            SpotQuestionDetailActivity.start((Activity) adapter.context, item.id, false);
        } else {
            ExerciseBookDetailActivity.launch((Activity) adapter.context, item.id, false);
        }
    }
}
