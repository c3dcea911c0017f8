/*
 * When playback reaches the end, it finishes VideoViewActivity with RESULT_OK. resultSet is
 * cleared first, so onDestroy posts no IntentHolder event.
 */
package com.calsazo.education.activity;

import android.app.Activity;
import android.media.MediaPlayer;

final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoViewActivity activity;

    VideoCompletionListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        activity.setResult(Activity.RESULT_OK);
        activity.resultSet = false;
        activity.finish();
    }
}
