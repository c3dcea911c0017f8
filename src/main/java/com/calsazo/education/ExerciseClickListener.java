/*
 * Starts buying the exercise set when a user who has neither paid nor become a member presses the
 * view; for anyone else the click does nothing. The exercises come from the model captured at
 * construction, not from the activity's current detail.
 */
package com.calsazo.education;

import android.view.View;

import com.calsazo.education.model.ExerciseBookDetailModel;
import com.calsazo.education.model.ExerciseBookDetailModel.ExerciseDetail;

final class ExerciseClickListener implements View.OnClickListener {
    final SpotQuestionDetailActivity activity;
    final ExerciseBookDetailModel.ExerciseAndCommentModel model;

    ExerciseClickListener(SpotQuestionDetailActivity activity, ExerciseBookDetailModel.ExerciseAndCommentModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public final void onClick(View v) {
        ExerciseDetail exercises = model.exercises;
        if(!activity.hasPaid && !activity.isMember) {
            SpotQuestionDetailActivity.buyExercise(activity, exercises);
        }
    }
}
