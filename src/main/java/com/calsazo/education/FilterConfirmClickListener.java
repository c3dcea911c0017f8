/*
 * Confirms the grade, subject and reply-status filter picked in GradeSubjectActivity. It saves the
 * picks, with the list positions, into the activity's preferences, marks whether they differ from
 * what was saved before, and finishes the activity. The caller receives RESULT_OK and a "filter"
 * extra set to "true". The ids and answerState it reads are set beforehand by the grade, subject
 * and reply-status listeners.
 */
package com.calsazo.education;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calsazo.education.util.CommonUtils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

final class FilterConfirmClickListener implements View.OnClickListener {
    final GradeSubjectActivity activity;

    FilterConfirmClickListener(GradeSubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A fast repeat tap does nothing, so the filter is saved and the activity finished at most
        // once per burst of taps.
        if (!CommonUtils.isFastClick()) {
            String grade = activity.prefs.getString("grade", "0");
            String subject = activity.prefs.getString("subject", "0");
            String status = activity.prefs.getString("replystatus", "0");
            // The new picks are compared with the stored ones before they are overwritten, because
            // the stored values are replaced just below. Unsaved keys default to "0". For example,
            // stored grade "0" and a new pick of "3" gives "change". A null selected id never
            // equals the stored string, so it also gives "change".
            if (grade.equals(activity.selectedGradeId) && subject.equals(activity.selectedSubjectId) && status.equals(activity.answerState)) {
                activity.prefsEditor.putString("filterchange", "notchange");
            } else {
                activity.prefsEditor.putString("filterchange", "change");
            }
            activity.prefsEditor.putString("grade", activity.selectedGradeId);
            activity.prefsEditor.putString("subject", activity.selectedSubjectId);
            activity.prefsEditor.putString("replystatus", activity.answerState);
            activity.prefsEditor.putString("filter", "true");
            // The reply status is written under two keys, "replystatus" and "answerState", with
            // the same value.
            activity.prefsEditor.putString("answerState", activity.answerState);
            activity.prefsEditor.putInt("gradePosition2", activity.gradeAdapter.getSelectedPosition());
            activity.prefsEditor.putInt("subjectPosition2", activity.subjectAdapter.getSelectedPosition());
            // commit writes synchronously, so the values are already stored when the caller
            // handles the result.
            activity.prefsEditor.commit();
            Intent intent = activity.getIntent();
            // The analytics event fires only when the launching intent carries this extra. The
            // extra is removed after logging, so a second confirm from the same intent does not
            // log again.
            if (intent != null && intent.hasExtra("answer_earn_filter")) {
                MobclickAgent.onEvent(activity, "Pre_Filter_Done");
                TCAgent.onEvent(activity, "Pre_Filter_Done");
                intent.removeExtra("answer_earn_filter");
            }

            Intent intent2 = new Intent();
            intent2.putExtra("filter", "true");
            activity.setResult(Activity.RESULT_OK, intent2);
            activity.finish();
        }
    }
}
