package com.calsazo.education;


/**
 * The result page shows its list of answers.
 */
final class ShowAnswerListRunnable implements Runnable {
    final ResultActivity activity;

    ShowAnswerListRunnable(ResultActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void run() {
        // This is a fixed script call with no arguments, so nothing needs escaping.
        activity.sendJavascript("showAnswerList()");
    }
}
