package com.calsazo.education.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calsazo.education.activity.TeacherDetailNewActivity;

/**
 * Opens the detail screen of the teacher whose avatar was tapped.
 */
final class TeacherClickListener
        implements View.OnClickListener {
    TeacherClickListener(
            InteractionStudyListAdapter outerAdapter, String teacherId) {
        this.outerAdapter = outerAdapter;
        this.teacherId = teacherId;
    }

    @Override
    public final void onClick(View v) {

        Intent intent = new Intent(outerAdapter.context,
                TeacherDetailNewActivity.class);
        intent.putExtra("teacher_id", teacherId);
        ((Activity) outerAdapter.context).startActivity(intent);
    }

    final InteractionStudyListAdapter outerAdapter;
    final String teacherId;
}
