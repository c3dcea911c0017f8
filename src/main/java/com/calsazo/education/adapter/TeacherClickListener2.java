/*
 * Opens TeacherDetailNewActivity for the teacher of one audio exercise, passing exercise.teacherId
 * under the extra key "teacher_id".
 */
package com.calsazo.education.adapter;

import android.content.Intent;
import android.view.View;

import com.calsazo.education.activity.TeacherDetailNewActivity;
import com.calsazo.education.model.AudioExerciseModel;

final class TeacherClickListener2 implements View.OnClickListener {
    final AudioExerciseAdapter adapter;
    final AudioExerciseModel.AudioExercise exercise;

    TeacherClickListener2(AudioExerciseAdapter adapter, AudioExerciseModel.AudioExercise exercise) {
        this.adapter = adapter;
        this.exercise = exercise;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(adapter.context, TeacherDetailNewActivity.class);
        // The id is read at tap time from the held exercise object, so it reflects that object's
        // state when the click happens.
        intent.putExtra("teacher_id", exercise.teacherId);
        adapter.context.startActivity(intent);
    }
}
