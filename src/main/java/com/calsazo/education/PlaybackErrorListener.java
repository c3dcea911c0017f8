/*
 * Restarts playback with the activity's playVideoAt(0) on any player error.
 */
package com.calsazo.education;

import android.media.MediaPlayer;

final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    final SpotQuestionDetailActivity activity;

    PlaybackErrorListener(SpotQuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onError(MediaPlayer player, int what,
                                 int extra) {
        activity.playVideoAt(0);
        // Returning false tells MediaPlayer the error was not handled, so its completion listener
        // is also called.
        return false;
    }
}
