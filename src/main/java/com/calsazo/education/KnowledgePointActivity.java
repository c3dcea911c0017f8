package com.calsazo.education;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.adapter.ExercisePagerAdapter;
import com.calsazo.education.widget.TabPageViewLearnCircle;

/**
 * Exercise screen with two tabs: the subjects of the user's grade and the user's collections.
 * The tabs are built after the first layout pass (KnowledgePointRunnable, then TabSetupRunnable),
 * while the loading circle is shown.
 */
public class KnowledgePointActivity extends BaseFragmentActivity {

    RelativeLayout container;
    ExercisePagerAdapter pagerAdapter;
    TabPageViewLearnCircle tabView;
    String[] tabTitles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_point);
        container = (RelativeLayout) findViewById(R.id.knowledge_point_container);
        tabTitles = getResources().getStringArray(R.array.knowledge_point_tabs);
        // Posted to the decor view so it runs after the first layout pass, when the container has
        // its size; the tab setup continues from KnowledgePointRunnable.
        getWindow().getDecorView().post(new KnowledgePointRunnable(this));
    }

    @Override
    public int titleRes() {
        return R.string.knowledge_point_title;
    }
}
