/*
 * Opens the detail screen for a tapped exercise book row: type 2 items go to the spot question
 * detail, and all others go to the exercise book detail. The boolean passed is false when the
 * adapter's list type is 2, and true for every other list type.
 */
package com.calsazo.education.adapter;

import android.app.Activity;
import android.view.View;

import com.calsazo.education.ExerciseBookDetailActivity;
import com.calsazo.education.SpotQuestionDetailActivity;
import com.calsazo.education.model.BdExerciseBookItem;

final class ItemClickListener implements View.OnClickListener {
    final BdExerciseBookItem item;
    final ExerciseBookAdapter adapter;

    ItemClickListener(ExerciseBookAdapter adap, BdExerciseBookItem bdEbi) {
        adapter = adap;
        item = bdEbi;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listType == 2) {
            if (item.type == 2) {
                SpotQuestionDetailActivity.start((Activity) adapter.context, item.id, false);
            } else {
                ExerciseBookDetailActivity.launch((Activity) adapter.context, item.id, false);
            }
        } else {
            if (item.type == 2) {
                SpotQuestionDetailActivity.start((Activity) adapter.context, item.id, true);
            } else {
                ExerciseBookDetailActivity.launch((Activity) adapter.context, item.id, true);
            }
        }
    }
}
