package com.calsazo.education;


/**
 * The result page switches its view: -1 the question alone, 2 the answers.
 */
final class SetIndexViewRunnable implements Runnable {
    final ResultActivity activity;
    final int index;
    SetIndexViewRunnable(ResultActivity activity, int index) {
        this.activity = activity;
        // The int goes into the script as a bare number; index 2 sends showIndexView(2).
        this.index = index;
    }

    @Override
    public final void run() {
        activity.sendJavascript("showIndexView(" + index + ")");
    }
}
