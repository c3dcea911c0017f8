/*
 * Selects "all" as the reply status in GradeSubjectActivity and sets answerState to "0", the value
 * FilterConfirmClickListener saves. gradeButton, subjectButton and answerLayout act as the three
 * status choices. The tapped choice gets white text (-1 is opaque white) and the grade1
 * background, and the other two get grade3.
 */
package com.calsazo.education;

import android.graphics.Color;
import android.view.View;

final class ReplyStatusAllClickListener implements View.OnClickListener {
    final GradeSubjectActivity activity;

    ReplyStatusAllClickListener(GradeSubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.gradeButton.setTextColor(-1);
        activity.subjectButton.setTextColor(Color.rgb(119, 119, 119));
        activity.gradeText.setTextColor(Color.rgb(119, 119, 119));
        activity.subjectText.setTextColor(Color.rgb(248, 97, 97));
        activity.gradeButton.setBackgroundResource(R.drawable.grade1);
        activity.subjectButton.setBackgroundResource(R.drawable.grade3);
        activity.answerLayout.setBackgroundResource(R.drawable.grade3);
        // answerState changes only here in memory; nothing is stored until the filter is
        // confirmed.
        activity.answerState = "0";
    }
}
