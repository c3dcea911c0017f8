/*
 * Drives VideoViewActivity's seek bar. Touching the bar pauses the video. Releasing it seeks to
 * the chosen position in ms, restarts playback only when the activity's playing flag is set, and
 * shows the new time.
 */
package com.calsazo.education.activity;

import android.widget.SeekBar;

import com.calsazo.education.util.Logger;
import com.calsazo.education.util.TimeFormatUtils;

final class VideoSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final VideoViewActivity activity;

    VideoSeekBarListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is in milliseconds because the bar's max is the video duration. A value of
        // 95000 is formatted as 95 seconds.
        int seekPos = seekBar.getProgress();
        if (activity.videoView != null) {
            try {
                if (activity.playing) {
                    activity.videoView.seekTo(seekPos);
                    activity.videoView.start();
                } else {
                    activity.videoView.seekTo(seekPos);
                }
            } catch (Exception e) {
                Logger.logError("zt", "onSeekBarTrackingStopped");
            }
            activity.timeText.setText(TimeFormatUtils.formatDuration(seekPos / 1000));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        if (activity.videoView != null) {
            try {
                activity.videoView.pause();
            } catch (Exception e) {
                Logger.logError("VideoView Activity", "onSeekBarTrackingStart");
            }
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }
}
