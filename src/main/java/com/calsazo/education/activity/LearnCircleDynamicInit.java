/*
 * Deferred step posted by LearnCircleInitRunnable after 100 ms. It creates a
 * LearnCircleDynamicFragment of type 1 as myTeacherFragment, appends it to the activity's
 * fragments list and notifies the pager adapter.
 */
package com.calsazo.education.activity;

import com.calsazo.education.fragment.LearnCircleDynamicFragment;

final class LearnCircleDynamicInit implements Runnable {
    final LearnCircleInitRunnable parent;

    LearnCircleDynamicInit(LearnCircleInitRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // Checked again at run time, because the fragment may already exist by the time the
        // delayed message runs; without the check a second page would be appended.
        if (this.parent.activity.myTeacherFragment == null) {
            this.parent.activity.myTeacherFragment = new LearnCircleDynamicFragment();
            this.parent.activity.myTeacherFragment.setType(1);
            this.parent.activity.fragments.add(this.parent.activity.myTeacherFragment);
            this.parent.activity.pagerAdapter.notifyDataSetChanged();
        }
    }
}
