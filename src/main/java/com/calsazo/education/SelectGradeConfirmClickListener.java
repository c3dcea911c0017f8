package com.calsazo.education;

import android.app.Activity;
import android.view.View;

/**
 * Saves the chosen grade and subject in the "grade_subject" preferences (ids under "grade" and
 * "subject", grid positions under "gradePosition" and "subjectPosition", which the screen restores
 * next time) and returns RESULT_OK; the caller reads the ids back from there.
 */
final class SelectGradeConfirmClickListener implements View.OnClickListener {
    final SelectGradeSubjectActivity activity;

    SelectGradeConfirmClickListener(SelectGradeSubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Nothing is saved until a grade is picked. The subject may still be unset.
        if (activity.gradeId == null) {
            return;
        }
        activity.prefsEditor.putString("grade", activity.gradeId);
        // No subject is saved as an empty string, so the key is always written.
        activity.prefsEditor.putString("subject", activity.subjectId == null ? "" : activity.subjectId);
        activity.prefsEditor.putInt("gradePosition", activity.gradeAdapter.getSelectedPosition());
        activity.prefsEditor.putInt("subjectPosition", activity.subjectAdapter.getSelectedPosition());
        // commit writes synchronously, so the caller finds the new ids once RESULT_OK arrives.
        activity.prefsEditor.commit();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
