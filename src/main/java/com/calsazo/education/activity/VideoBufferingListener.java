/*
 * Installed by VideoPreparedListener. On each buffering update it sets the seek bar's secondary
 * progress to the buffered share of the duration. While the video is playing it also moves the
 * primary progress and the time text to the current position.
 */
package com.calsazo.education.activity;

import android.media.MediaPlayer;

import com.calsazo.education.util.TimeFormatUtils;

final class VideoBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    int duration;
    int position;
    final VideoPreparedListener parent;

    VideoBufferingListener(VideoPreparedListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mp, int percent) {
        duration = parent.activity.videoView.getDuration();
        // The seek bar's max is the duration in ms, so a 200000 ms video that is 40% buffered
        // gives 200000 * 40 / 100 = 80000.
        parent.activity.seekBar.setSecondaryProgress((duration * percent) / 100);
        position = parent.activity.videoView.getCurrentPosition();
        if (parent.activity.videoView.isPlaying()) {
            parent.activity.seekBar.setProgress(position);
            String durationStr = TimeFormatUtils.formatDuration(position / 1000);
            parent.activity.timeText.setText(durationStr);
        }
    }
}
