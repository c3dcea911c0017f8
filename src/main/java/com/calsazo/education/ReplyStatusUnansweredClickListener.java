/*
 * Selects "unanswered" as the reply status and sets answerState to "2", which
 * FilterConfirmClickListener later saves. answerLayout gets the grade1 background, and its two
 * labels, gradeText and subjectText, turn white. Both buttons get grey text and grade3.
 */
package com.calsazo.education;

import android.graphics.Color;
import android.view.View;

final class ReplyStatusUnansweredClickListener implements View.OnClickListener {
    final GradeSubjectActivity activity;

    ReplyStatusUnansweredClickListener(GradeSubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.gradeButton.setTextColor(Color.rgb(119, 119, 119));
        activity.subjectButton.setTextColor(Color.rgb(119, 119, 119));
        // These labels are recoloured because they sit in answerLayout. The other two status
        // listeners set them back to grey and the accent colour.
        activity.gradeText.setTextColor(-1);
        activity.subjectText.setTextColor(-1);
        activity.answerLayout.setBackgroundResource(R.drawable.grade1);
        activity.gradeButton.setBackgroundResource(R.drawable.grade3);
        activity.subjectButton.setBackgroundResource(R.drawable.grade3);
        activity.answerState = "2";
    }
}
