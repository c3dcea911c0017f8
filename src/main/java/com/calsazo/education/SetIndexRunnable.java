package com.calsazo.education;


/**
 * The result page shows the answer at this index.
 */
final class SetIndexRunnable implements Runnable {
    final ResultActivity activity;
    final int index;
    SetIndexRunnable(ResultActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void run() {
        // The index goes in as a number. For example, 2 gives setStatus(2).
        activity.sendJavascript("setStatus(" + index + ")");
    }
}
