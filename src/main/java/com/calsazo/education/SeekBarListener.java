/*
 * Lets the user scrub the video with the seek bar. Playback pauses when a drag starts; when it
 * ends, the video jumps to the chosen point and resumes only if the activity's isPlaying flag is
 * set. Progress is in milliseconds, matching the max set in MediaPreparedListener2.
 */
package com.calsazo.education;

import android.widget.SeekBar;

import com.calsazo.education.util.Logger;
import com.calsazo.education.util.TimeFormatUtils;

final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final SpotQuestionDetailActivity activity;

    SeekBarListener(SpotQuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekbar) {
        if(activity.videoView != null) {
            try {
                // Any exception from pausing is only logged, and the drag goes on.
                activity.videoView.pause();
            } catch(Exception exception) {
                Logger.logError("zt", "onSeekBarTrackingStart");
            }
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekbar) {
        // The time text shows whole seconds: a progress of 65400 becomes formatDuration(65).
        int progress = seekbar.getProgress();
        if (activity.videoView != null) {
            try {
                if (activity.isPlaying) {
                    activity.videoView.seekTo(progress);
                    activity.videoView.start();
                } else {
                    activity.videoView.seekTo(progress);
                }
            } catch (Exception e) {
                Logger.logError("zt", "onSeekBarTrackingStopped");
            }
            activity.videoTitleText.setText(TimeFormatUtils
                    .formatDuration(progress / 1000));
        }
    }
}
