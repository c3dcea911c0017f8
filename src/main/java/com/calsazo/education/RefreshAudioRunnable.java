package com.calsazo.education;


/**
 * The result page shows the explanations' new state.
 */
final class RefreshAudioRunnable implements Runnable {
    final ResultActivity activity;

    RefreshAudioRunnable(ResultActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void run() {
        // The page must define refreshAudio(); it is called as a script string.
        activity.sendJavascript("refreshAudio()");
    }
}
