/*
 * Keeps the detail screen's seek bar and time text in step with the video whenever the player
 * reports buffering progress. MediaPreparedListener2 attaches it once the video is prepared, and
 * it reaches the screen through that listener's activity.
 */
package com.calsazo.education;

import android.media.MediaPlayer;

import com.calsazo.education.util.TimeFormatUtils;

final class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {
    final MediaPreparedListener2 parent;

    BufferingUpdateListener(MediaPreparedListener2 mediapreparedlistener2) {
        parent = mediapreparedlistener2;
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mediaplayer, int i) {
        // The duration is read again on every update and kept in boardType, so the buffered
        // percentage becomes milliseconds: 40% of a 200000 ms video sets the secondary progress to
        // 80000.
        parent.activity.boardType = parent.activity.videoView.getDuration();
        // i is the buffered percentage
        parent.activity.progressSeekBar.setSecondaryProgress((i * parent.activity.boardType) / 100);
        parent.activity.boardIndex = parent.activity.videoView.getCurrentPosition();
        // While paused, only the buffered mark moves; the playhead and time text change only
        // during playback.
        if(!parent.activity.videoView.isPlaying()) {
            return;
        } else {
            parent.activity.progressSeekBar.setProgress(parent.activity.boardIndex);
            String s = TimeFormatUtils.formatDuration(parent.activity.boardIndex / 1000);
            parent.activity.videoTitleText.setText(s);
            return;
        }
    }
}
