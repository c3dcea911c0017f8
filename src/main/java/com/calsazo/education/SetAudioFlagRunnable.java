package com.calsazo.education;


/**
 * The result page shows whether the current answer has an explanation.
 */
final class SetAudioFlagRunnable implements Runnable {
    final ResultActivity activity;
    final boolean hasAudio;
    SetAudioFlagRunnable(ResultActivity activity, boolean hasAudio) {
        this.activity = activity;
        this.hasAudio = hasAudio;
    }

    @Override
    public final void run() {
        // A boolean prints as true or false, which is valid JavaScript as it stands.
        activity.sendJavascript("setAudioFlag(" + hasAudio + ")");
    }
}
