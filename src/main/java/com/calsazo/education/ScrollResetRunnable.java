/*
 * Stores the current header height as playPosition, passes it to the touch layout and scrolls the
 * web container back by that amount.
 */
package com.calsazo.education;

final class ScrollResetRunnable implements Runnable {
    final SpotQuestionDetailActivity activity;

    ScrollResetRunnable(SpotQuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if(activity.webContainer != null) {
            activity.playPosition = activity.headerLayout.getHeight();
            if(activity.touchLayout != null) {
                activity.touchLayout.setCurrentTopHeight(activity.playPosition);
            }
            int i = activity.playPosition;
            // No scroll happens at zero height; with a 250-pixel header the container scrolls by
            // -250.
            if(i != 0) {
                activity.webContainer.scrollBy(0, -activity.playPosition);
            }
        }
    }
}
