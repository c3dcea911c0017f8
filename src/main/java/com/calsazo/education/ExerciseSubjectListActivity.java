/*
 * Shows the exercise books for one grade and subject inside an ExerciseBookFragment. The grade and
 * subject names and ids come from intent extras. The combined name becomes the title and is saved
 * through AppPreferences, and the ids are handed to the fragment as strings before it is placed in
 * the container.
 */
package com.calsazo.education;

import android.os.Bundle;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.fragment.ExerciseBookFragment;
import com.umeng.analytics.MobclickAgent;

public class ExerciseSubjectListActivity extends BaseFragmentActivity {
    private ExerciseBookFragment bookFragment;

    private String subject = "";
    private int subjectId;
    private int gradeId;
    private String grade = "";

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All four extras are expected. getExtras is used without a null check; an absent int
        // reads as 0, and an absent string shows as "null" in the title.
        Bundle bundle = getIntent().getExtras();
        subject = bundle.getString("subject");
        subjectId = bundle.getInt("subjectId");
        grade = bundle.getString("grade");
        gradeId = bundle.getInt("gradeId");

        mTitleTv.setText(grade + " " + subject);
        AppPreferences.setExerciseGradeSubject(ExerciseSubjectListActivity.this, grade + " " + subject);

        setContentView(R.layout.layout_exercise_subject_list);
        bookFragment = new ExerciseBookFragment();
        // The ids are set before the transaction, so the fragment holds them when it is attached.
        bookFragment.setSubjectGrade(String.valueOf(subjectId), String.valueOf(gradeId));
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, bookFragment)
                .commitAllowingStateLoss();
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
