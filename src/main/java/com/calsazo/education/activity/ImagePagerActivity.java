/*
 * Shows a set of image URLs full screen in a swipeable pager and keeps a page label updated
 * through an ImagePageChangeListener. It opens on the index passed in the Intent. The current page
 * is saved when the activity's state is saved. On recreation, onCreate restores that page, and the
 * saved value takes priority over the Intent's index.
 */
package com.calsazo.education.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.R;
import com.calsazo.education.adapter.HackyViewPager;
import com.umeng.analytics.MobclickAgent;

public class ImagePagerActivity extends BaseFragmentActivity {

    private int currentPosition;

    HackyViewPager viewPager;
    TextView pageIndicator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        // Defaults to the first image when image_index is absent.
        currentPosition = getIntent().getIntExtra("image_index", 0);
        String[] urls = getIntent().getStringArrayExtra("image_urls");
        viewPager = (HackyViewPager) findViewById(R.id.fullscreen_image_pager);
        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(this, getSupportFragmentManager(), urls);
        viewPager.setAdapter(pagerAdapter);
        pageIndicator = (TextView) findViewById(R.id.image_index);
        // Formats the label with page 1 and the adapter's count, so five URLs give page 1 of 5.
        String text = getString(R.string.viewpager_indicator, 1, viewPager.getAdapter().getCount());
        pageIndicator.setText(text);
        viewPager.setOnPageChangeListener(new ImagePageChangeListener(this));
        // A saved position from a recreated activity replaces the index taken from the Intent.
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt("STATE_POSITION");
        }
        viewPager.setCurrentItem(currentPosition);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the pager's live page under the same key onCreate reads, so a recreated activity
        // reopens on the same image.
        outState.putInt("STATE_POSITION", viewPager.getCurrentItem());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
