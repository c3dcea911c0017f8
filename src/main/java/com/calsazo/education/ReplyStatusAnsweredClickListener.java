/*
 * Selects "answered" as the reply status and sets answerState to "1", which
 * FilterConfirmClickListener later saves. subjectButton is highlighted with white text and the
 * grade1 background, while gradeButton and answerLayout get grade3. ReplyStatusAllClickListener
 * and ReplyStatusUnansweredClickListener use the same three views.
 */
package com.calsazo.education;

import android.graphics.Color;
import android.view.View;

final class ReplyStatusAnsweredClickListener implements View.OnClickListener {
    final GradeSubjectActivity activity;

    ReplyStatusAnsweredClickListener(GradeSubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.gradeText.setTextColor(Color.rgb(119, 119, 119));
        activity.subjectText.setTextColor(Color.rgb(248, 97, 97));
        activity.gradeButton.setTextColor(Color.rgb(119, 119, 119));
        activity.subjectButton.setTextColor(-1);
        activity.subjectButton.setBackgroundResource(R.drawable.grade1);
        activity.gradeButton.setBackgroundResource(R.drawable.grade3);
        activity.answerLayout.setBackgroundResource(R.drawable.grade3);
        // Tapping the same choice again only rewrites the same colours and value, so repeat taps
        // are harmless.
        activity.answerState = "1";
    }
}
