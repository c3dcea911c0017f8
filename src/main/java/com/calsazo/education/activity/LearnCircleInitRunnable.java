/*
 * Schedules creation of LearnCircleActivity's three pager fragments on mHandler, each only if it
 * is still null. The 0, 100 and 200 ms delays make the pages append in a fixed order: recommend
 * first, then the type-1 dynamic page, then the type-2 dynamic page.
 */
package com.calsazo.education.activity;

final class LearnCircleInitRunnable implements Runnable {
    final LearnCircleActivity activity;

    LearnCircleInitRunnable(LearnCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.recommendFragment == null) {
            this.activity.mHandler.postDelayed(new LearnCircleRecommendInit(this), 0);
        }
        if (this.activity.myTeacherFragment == null) {
            this.activity.mHandler.postDelayed(new LearnCircleDynamicInit(this), 100);
        }
        if (this.activity.friendFragment == null) {
            this.activity.mHandler.postDelayed(new LearnCircleSecondDynamicInit(this), 200);
        }
    }
}
