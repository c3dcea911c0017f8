package com.calsazo.education.activity;

import android.os.Bundle;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.R;
import com.calsazo.education.fragment.SelectKnowledgePointFragment;

/**
 * The lecture videos' entry: picks a book's chapter in SelectKnowledgePointFragment, whose sections
 * open their videos.
 */
public class SelectKnowledgePointActivity extends BaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_frame);
        // This only runs on a fresh start. After recreation the fragment manager restores the
        // fragment, and replacing it again would drop that fragment's state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, new SelectKnowledgePointFragment()).commitAllowingStateLoss();
        }
    }

    @Override
    public int titleRes() {
        return R.string.select_knowledge_title;
    }
}
