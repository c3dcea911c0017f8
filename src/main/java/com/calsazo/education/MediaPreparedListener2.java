/*
 * Readies the detail screen's video once the player is prepared. It attaches the buffering
 * listener, seeks to the position given at construction and hides the loading indicator. It then
 * sets the play or pause icon, the time text and the seek bar range.
 */
package com.calsazo.education;

import android.media.MediaPlayer;
import android.view.View;

import com.calsazo.education.util.Logger;
import com.calsazo.education.util.TimeFormatUtils;

final class MediaPreparedListener2 implements MediaPlayer.OnPreparedListener {
    /**
     * Milliseconds to resume from; divided by 1000 to get the seconds shown.
     */
    final int seekPosition;
    final SpotQuestionDetailActivity activity;

    MediaPreparedListener2(SpotQuestionDetailActivity activity, int i) {
        this.activity = activity;
        seekPosition = i;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaplayer) {
        activity.videoOverlay.setBackgroundResource(R.color.video_black_bg);
        activity.videoTitleText.setVisibility(View.VISIBLE);
        // The buffering listener is attached here, so buffering updates reach the seek bar only
        // after preparation.
        mediaplayer.setOnBufferingUpdateListener(new BufferingUpdateListener(this));
        activity.videoView.seekTo(seekPosition);
        Logger.logInfo("zt", (new StringBuilder("seek to : ")).append(seekPosition / 1000).toString());
        activity.loadingProgress.setVisibility(View.GONE);
        // When the activity's isPlaying flag is false, the view is paused right after the seek and
        // the play icon is shown; otherwise the pause icon is shown.
        if(activity.isPlaying) {
            activity.playPauseButton.setBackgroundResource(R.drawable.pause);
        } else {
            activity.playPauseButton.setBackgroundResource(R.drawable.play);
            activity.videoView.pause();
        }
        String s = TimeFormatUtils.formatDuration(seekPosition / 1000);
        activity.videoTitleText.setText(s);
        // The seek bar's range is the duration in milliseconds, the same unit the buffering and
        // timer updates use for its progress.
        activity.progressSeekBar.setMax(activity.videoView.getDuration());
        // This duration text only goes into the log line below.
        s = TimeFormatUtils.formatDuration(activity.videoView.getDuration() / 1000);
        Logger.logInfo("zt", (new StringBuilder("seekTo : ")).append(seekPosition).append(" duration : ").append((double)activity.videoView.getDuration() / 1000D).append(" durationStr : ").append(s).toString());
    }
}
