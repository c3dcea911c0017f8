/*
 * On each buffering update, refreshes the seek bar's buffered mark and, while playing, the
 * progress and elapsed-time text. MediaPreparedListener attaches it, and it reaches the activity
 * through that listener.
 */
package com.calsazo.education;

import android.media.MediaPlayer;

import com.calsazo.education.util.TimeFormatUtils;

final class MediaBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
	final MediaPreparedListener parent;

	MediaBufferingListener(MediaPreparedListener preparedListener) {
		this.parent = preparedListener;
	}

	@Override
    public final void onBufferingUpdate(MediaPlayer mp, int percent) {
		parent.activity.duration = parent.activity.videoView.getDuration();
		// percent scales the duration in ms, so 40 percent of 300000 puts the secondary mark at
		// 120000; multiplying before dividing keeps integer precision.
		parent.activity.progressSeekBar.setSecondaryProgress(parent.activity.duration * percent / 100);
		parent.activity.currentTime = parent.activity.videoView.getCurrentPosition();
		if (parent.activity.videoView.isPlaying()) {
			parent.activity.progressSeekBar.setProgress(parent.activity.currentTime);
			// Milliseconds are divided by 1000 before formatting.
			String currentTimeStr = TimeFormatUtils.formatDuration(parent.activity.currentTime / 1000);
			parent.activity.videoTimeText.setText(currentTimeStr);
		}
	}

}
