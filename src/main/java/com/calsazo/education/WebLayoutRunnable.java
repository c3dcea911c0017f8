package com.calsazo.education;

/**
 * Lays the web area out below the header after the header changed height. The web container is
 * scrolled so that its content starts where the header ends, keeping the part of the header that
 * is already scrolled away, and the touch layout may collapse the header by its new height.
 */
final class WebLayoutRunnable implements Runnable {
    final SpotQuestionDetailActivity activity;

    WebLayoutRunnable(SpotQuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        int headerHeight = activity.headerLayout.getHeight();
        activity.webContainer.scrollTo(0, activity.headerLayout.getScrollY() - headerHeight);
        if (activity.touchLayout != null) {
            activity.touchLayout.setCurrentTopHeight(headerHeight);
        }
    }
}
