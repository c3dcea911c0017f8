/*
 * Calls the activity's showControls when the video finishes playing, and does nothing else.
 */
package com.calsazo.education;

import android.media.MediaPlayer;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final SpotQuestionDetailActivity activity;

    PlaybackCompletionListener(SpotQuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaplayer) {
        activity.showControls();
    }
}
