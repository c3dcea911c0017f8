/*
 * Keeps the web container's scroll in step when the header height changes and passes the new top
 * height to the touch layout.
 */
package com.calsazo.education;

final class LayoutHeightRunnable implements Runnable {
    final SpotQuestionDetailActivity activity;

    LayoutHeightRunnable(SpotQuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if(activity.activity != null && !activity.activity.isFinishing()) {
            // playPosition holds the header height applied last time, and the container scrolls by
            // the difference: if it was 300 and the header is now 200, it scrolls by 100.
            int i = activity.playPosition - activity.headerLayout.getHeight();
            activity.webContainer.scrollBy(0, i);
            activity.playPosition = activity.headerLayout.getHeight();
            if(activity.touchLayout != null) {
                activity.touchLayout.setCurrentTopHeight(activity.playPosition);
            }
        }
    }
}
