/*
 * Pushes the question data into SpotQuestionDetailActivity's web view once everything it needs is
 * ready. It stops if the whiteboard is already loaded or the activity is gone or finishing.
 */
package com.calsazo.education;

final class PageReadyRunnable implements Runnable {
    final SpotQuestionDetailActivity activity;

    PageReadyRunnable(SpotQuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.whiteboardLoaded)
            return;
        if (activity.activity == null || activity.activity.isFinishing())
            return;
        // While the list, the detail or the web view is still missing, it posts
        // activity.progressRunnable again after 200 ms instead of sending data.
        if (!activity.listLoaded || !activity.detailLoaded || activity.webView == null) {
            activity.handler.postDelayed(activity.progressRunnable, 200);
            return;
        }

        // This must run first so that questionJson holds the data before it is serialized.
        SpotQuestionDetailActivity.buildPageData(activity);
        String data = activity.questionJson.toString();
        activity.webView.callHandler("pageDataReady", data, new PageReadyCallback(this));
    }
}
