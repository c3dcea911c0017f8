package com.calsazo.education;

import android.content.Intent;
import android.view.View;

/**
 * SendPostActivity's grade and subject row: opens the choice screen, whose result (request 0) the
 * screen reads back from the "grade_subject" preferences.
 */
final class SendPostGradeClickListener implements View.OnClickListener {
    final SendPostActivity activity;

    SendPostGradeClickListener(SendPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Request code 0 marks this result when it comes back. The ids themselves come from the
        // preferences, not the Intent.
        activity.startActivityForResult(new Intent(activity, SelectGradeSubjectActivity.class), 0);
    }
}
