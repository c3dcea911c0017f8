package com.calsazo.education.activity;

import android.os.Bundle;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.R;
import com.calsazo.education.fragment.VideoFragment;

/**
 * The videos of one chapter (extras chapter_id, chapter_name), in a VideoFragment under the chapter's
 * name.
 */
public class VideoListActivity extends BaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_frame);
        // On a restore the fragment manager brings back the VideoFragment by itself, so it is
        // added only on first creation. A missing chapter_id extra reaches the fragment as -1.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, VideoFragment.newInstance(getIntent().getIntExtra("chapter_id", -1)))
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public String title() {
        return getIntent().getStringExtra("chapter_name");
    }
}
