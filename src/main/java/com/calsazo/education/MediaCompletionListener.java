/*
 * When playback reaches the end, calls the activity's showCover; the MediaPlayer passed in is not
 * used.
 */
package com.calsazo.education;

import android.media.MediaPlayer;

final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
	final ExerciseBookDetailActivity activity;

	MediaCompletionListener(ExerciseBookDetailActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onCompletion(final MediaPlayer mp) {
		activity.showCover();
	}
}
