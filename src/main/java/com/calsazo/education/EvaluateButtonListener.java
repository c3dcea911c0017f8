/*
 * Acts on the review button according to its current label. ExerciseBookDetailCallback and
 * PurchaseSuccessCallback3 set that label: one value opens the screen for writing an evaluation,
 * and the other opens the detail of the evaluation already written.
 */
package com.calsazo.education;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calsazo.util.UiUtils;

final class EvaluateButtonListener implements View.OnClickListener {
    final SpotQuestionDetailActivity activity;

    EvaluateButtonListener(SpotQuestionDetailActivity detailactivity) {
        activity = detailactivity;
    }

    @Override
    public final void onClick(View v) {
        // The label text is the state; a label that matches neither string makes the click do
        // nothing.
        String text = activity.reviewButton.getText().toString();
        Intent intent;
        if("\u6211\u8981\u8BC4\u4EF7".equals(text)) {
            // Writing needs the teacher id from the loaded exercise, so a toast is shown instead
            // until the detail has loaded.
            if(activity.exerciseAndComment != null && activity.exerciseAndComment.exercises != null) {
                intent = new Intent(activity.activity, EvaluateAudioActivity.class);
                intent.putExtra("exercises_id", activity.itemId);
                intent.putExtra("teacher_id", activity.exerciseAndComment.exercises.teacher_id);
                intent.putExtra("from_type", "ExercisesListActivity");
                // Started for a result with request code 2, and the slide animation is applied
                // right after the start.
                activity.startActivityForResult(intent, 2);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            } else {
                UiUtils.showToast((Context) activity.activity, "\u672A\u80FD\u83B7\u53D6\u5230\u8BE5\u4E60\u9898\u96C6\u7684\u4FE1\u606F");
            }
        } else if("\u67E5\u770B\u8BC4\u4EF7".equals(text)) {
            // Paid users and members are both passed true, so the evaluation screen sees a single
            // access flag.
            ExerciseEvaluateDetailActivity.start(activity.activity, activity.itemId, Boolean.valueOf(activity.hasPaid || activity.isMember));
        }
    }
}
