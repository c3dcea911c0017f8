package com.calsazo.education;

import android.media.MediaPlayer;

/**
 * On a player error, retries playback from position 0.
 */
final class ExerciseBookErrorListener implements MediaPlayer.OnErrorListener {

    final ExerciseBookDetailActivity activity;

    ExerciseBookErrorListener(ExerciseBookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        activity.playVideo(0);
        // Returning false lets the player also report completion after the error.
        return false;
    }
}
