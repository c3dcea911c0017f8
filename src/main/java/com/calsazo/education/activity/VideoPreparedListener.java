/*
 * Runs once the video is prepared. It turns the cover black, attaches VideoBufferingListener and
 * seeks to the start position given at construction, then hides the loading bar. It also makes the
 * play button and playback match the activity's playing flag, shows the start time, and sets the
 * seek bar's max to the video duration in ms.
 */
package com.calsazo.education.activity;

import android.media.MediaPlayer;
import android.view.View;

import com.calsazo.education.R;
import com.calsazo.education.util.Logger;
import com.calsazo.education.util.TimeFormatUtils;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoViewActivity activity;
    /**
     * Start position in milliseconds. VideoViewActivity passes its currentTime seconds times 1000,
     * so 12.5 s becomes 12500.
     */
    final int seekPosition;

    VideoPreparedListener(VideoViewActivity activity, int i) {
        this.activity = activity;
        seekPosition = i;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        activity.coverView.setBackgroundResource(R.color.video_black_bg);
        activity.timeText.setVisibility(View.VISIBLE);
        mp.setOnBufferingUpdateListener(new VideoBufferingListener(this));
        activity.videoView.seekTo(seekPosition);
        Logger.logInfo("mVideoView", "seek to : " + seekPosition / 1000);
        activity.loadingBar.setVisibility(View.GONE);
        if (activity.playing) {
            activity.playButton.setBackgroundResource(R.drawable.selector_pause_video_full);
        } else {
            activity.playButton.setBackgroundResource(R.drawable.play);
            activity.videoView.pause();
        }
        String durationStr = TimeFormatUtils.formatDuration(seekPosition / 1000);
        activity.timeText.setText(durationStr);

        activity.seekBar.setMax(activity.videoView.getDuration());
        String maxDuration = TimeFormatUtils.formatDuration(activity.videoView.getDuration() / 1000);
        Logger.logInfo("setMax", "seekTo : " + seekPosition + " duration : " + (((double) activity.videoView.getDuration()) / 1000d) + " durationStr : "+maxDuration);
    }
}
