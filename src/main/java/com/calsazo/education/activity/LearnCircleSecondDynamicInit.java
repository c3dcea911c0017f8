/*
 * Last deferred step from LearnCircleInitRunnable, posted at 200 ms. When friendFragment is still
 * null it creates a LearnCircleDynamicFragment with type 2, appends it to the fragments list and
 * refreshes the pager adapter.
 */
package com.calsazo.education.activity;

import com.calsazo.education.fragment.LearnCircleDynamicFragment;

final class LearnCircleSecondDynamicInit implements Runnable {
    final LearnCircleInitRunnable parent;

    LearnCircleSecondDynamicInit(LearnCircleInitRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        if (this.parent.activity.friendFragment == null) {
            this.parent.activity.friendFragment = new LearnCircleDynamicFragment();
            this.parent.activity.friendFragment.setType(2);
            this.parent.activity.fragments.add(this.parent.activity.friendFragment);
            this.parent.activity.pagerAdapter.notifyDataSetChanged();
        }
    }
}
