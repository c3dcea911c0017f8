package com.calsazo.education;


/**
 * The result page shows its loading state.
 */
final class ShowLoadingRunnable implements Runnable {
    final ResultActivity activity;

    ShowLoadingRunnable(ResultActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void run() {
        // This is a fixed script call with no arguments, so nothing needs escaping.
        activity.sendJavascript("showLoading()");
    }
}
