/*
 * Runs on the Timer thread and asks the handler for a refresh only while playing and while the
 * seek bar is not pressed.
 */
package com.calsazo.education.audio;

import java.util.TimerTask;

final class ProgressTimerTask extends TimerTask {
    final AudioPlayerController controller;

    ProgressTimerTask(AudioPlayerController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (controller.mediaPlayer != null && controller.isPlaying() && !controller.seekBar.isPressed()) {
            controller.progressHandler.sendEmptyMessage(0);
        }
    }
}
