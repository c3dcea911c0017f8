package com.calsazo.education;

import android.media.MediaPlayer;

/**
 * On a player error, retries playback once from position 0.
 */
final class ExerciseBookErrorListener implements MediaPlayer.OnErrorListener {

    final ExerciseBookDetailActivity activity;

    private boolean retried;

    ExerciseBookErrorListener(ExerciseBookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        if (!retried) {
            retried = true;
            activity.playVideo(0);
        }
        // Returning true keeps the player from also reporting completion after the error.
        return true;
    }
}
