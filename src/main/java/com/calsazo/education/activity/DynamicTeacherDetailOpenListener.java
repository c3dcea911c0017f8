/*
 * Opens the set linked to a teacher-detail item. An audioSet of type 2 goes to
 * SpotQuestionDetailActivity and any other type goes to ExerciseBookDetailActivity, both with the
 * detail's setId and a true flag.
 */
package com.calsazo.education.activity;

import android.view.View;

import com.calsazo.education.ExerciseBookDetailActivity;
import com.calsazo.education.SpotQuestionDetailActivity;
import com.calsazo.education.model.DynamicTeacherDetailMo;

final class DynamicTeacherDetailOpenListener implements View.OnClickListener {
    final DynamicTeacherDetailActivity activity;
    final DynamicTeacherDetailMo detail;

    DynamicTeacherDetailOpenListener(DynamicTeacherDetailActivity activity, DynamicTeacherDetailMo dynamicTeacherDetailMo) {
        this.activity = activity;
        detail = dynamicTeacherDetailMo;
    }

    @Override
    public final void onClick(View view) {
        // audioSet is read without a null check, so it must be set before the view can be clicked.
        if (detail.audioSet.type == 2) {
            SpotQuestionDetailActivity.start(activity, detail.setId, true);
        } else {
            ExerciseBookDetailActivity.launch(activity, detail.setId, true);
        }
    }
}
