/*
 * Turns the player's position into seek bar progress and an "mm : ss" label on the handler's
 * thread, skipping the update until the duration is positive.
 */
package com.calsazo.education.audio;

import android.os.Handler;
import android.os.Message;

final class ProgressHandler extends Handler {
    final AudioPlayerController controller;

    ProgressHandler(AudioPlayerController controller) {
        this.controller = controller;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (controller.mediaPlayer != null) {
            int position = controller.mediaPlayer.getCurrentPosition();
            int duration = controller.mediaPlayer.getDuration();
            if (duration > 0) {
                // E.g. max 1000, position 45000 ms and duration 180000 ms give 250.
                long pos = controller.seekBar.getMax() * position / duration;
                controller.seekBar.setProgress((int) pos);
                // E.g. 75000 ms gives 15 s and 1 min, shown as "01 : 15"; minutes are not capped
                // at 59.
                int second = position / 1000 % 60;
                int minutes = position / 1000 / 60;
                String s;
                String m;
                if (second >= 10) {
                    s = String.valueOf(second);
                } else {
                    s = "0" + second;
                }
                if (minutes >= 10) {
                    m = String.valueOf(minutes);
                } else {
                    m = "0" + minutes;
                }
                controller.timeText.setText(m + " : " + s);
            }
        }
    }
}
