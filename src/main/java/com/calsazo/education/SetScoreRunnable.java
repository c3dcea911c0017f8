package com.calsazo.education;


/**
 * The result page shows the answer's new score.
 */
final class SetScoreRunnable implements Runnable {
    final ResultActivity activity;
    final Integer score;
    SetScoreRunnable(ResultActivity activity, Integer score) {
        this.activity = activity;
        this.score = score;
    }

    @Override
    public final void run() {
        // A null score concatenates as the text null, so the script receives null.
        activity.sendJavascript("setScore(" + score + ")");
    }
}
