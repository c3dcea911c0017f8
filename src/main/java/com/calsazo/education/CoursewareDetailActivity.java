package com.calsazo.education;

import android.os.Bundle;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.fragment.EvaluateFragment;

/**
 * A courseware's page: its rating button (EvaluateFragment) above its comments
 * (EvaluateListFragment).
 */
public class CoursewareDetailActivity extends BaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courseware_detail);
        // Both fragments go in one transaction; replace keeps a recreated screen from stacking
        // second copies in a container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.courseware_evaluate_container, new EvaluateFragment())
                .replace(R.id.courseware_comment_container, new EvaluateListFragment())
                .commitAllowingStateLoss();
    }
}
