/*
 * Opens the detail screen for one audio exercise set when its row is tapped, choosing the screen
 * by the exercise's type.
 */
package com.calsazo.education.adapter;

import android.app.Activity;
import android.view.View;

import com.calsazo.education.ExerciseBookDetailActivity;
import com.calsazo.education.SpotQuestionDetailActivity;
import com.calsazo.education.model.AudioExerciseModel;

final class ExerciseClickListener implements View.OnClickListener {
    final AudioExerciseAdapter adapter;
    final AudioExerciseModel.AudioExercise exercise;

    ExerciseClickListener(AudioExerciseAdapter adapter, AudioExerciseModel.AudioExercise exercise) {
        this.adapter = adapter;
        this.exercise = exercise;
    }

    @Override
    public final void onClick(View v) {
        int type = exercise.type;
        // Type 2 goes to SpotQuestionDetailActivity, and every other value goes to
        // ExerciseBookDetailActivity. Both receive exercise.setId and false, and both require
        // adapter.context to be an Activity for the cast.
        if (type == 2) {
            SpotQuestionDetailActivity.start((Activity) adapter.context,
                    exercise.setId, false);
        } else {
            ExerciseBookDetailActivity.launch((Activity) adapter.context,
                    exercise.setId, false);
        }
    }
}
