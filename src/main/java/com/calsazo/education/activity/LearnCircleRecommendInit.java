/*
 * First deferred step from LearnCircleInitRunnable. It hides the main refresh progress view, then
 * creates LearnCircleRecommemndFragment if it is missing, appends it to the fragments list and
 * notifies the pager adapter.
 */
package com.calsazo.education.activity;

import android.view.View;
import com.calsazo.education.R;
import com.calsazo.education.fragment.LearnCircleRecommemndFragment;

final class LearnCircleRecommendInit implements Runnable {
    final LearnCircleInitRunnable parent;

    LearnCircleRecommendInit(LearnCircleInitRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // The progress view is hidden even when the fragment already exists.
        this.parent.activity.findViewById(R.id.main_refresh_progress).setVisibility(View.GONE);
        if (this.parent.activity.recommendFragment == null) {
            this.parent.activity.recommendFragment = new LearnCircleRecommemndFragment();
            this.parent.activity.fragments.add(this.parent.activity.recommendFragment);
            this.parent.activity.pagerAdapter.notifyDataSetChanged();
        }
    }
}
