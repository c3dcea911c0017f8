/*
 * On a playback error, restarts the video from position 0 through startPlayback, which also
 * installs fresh listeners. The error is then returned as unhandled.
 */
package com.calsazo.education.activity;

import android.media.MediaPlayer;

final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final VideoViewActivity activity;

    VideoErrorListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        activity.startPlayback(0);
        return false;
    }
}
