/*
 * Runs once the video is prepared. It switches the container to the black video background,
 * attaches the buffering listener, seeks to the saved position and sets up the play button, time
 * text and seek bar range. seekPosition is fixed at construction and is in milliseconds. The
 * activity's playing flag decides whether playback is paused after the seek.
 */
package com.calsazo.education;

import android.media.MediaPlayer;
import android.view.View;

import com.calsazo.education.util.Logger;
import com.calsazo.education.util.TimeFormatUtils;

final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
	final ExerciseBookDetailActivity activity;
	final int seekPosition;

	MediaPreparedListener(ExerciseBookDetailActivity activity, int seek) {
		this.activity = activity;
		this.seekPosition = seek;
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		activity.videoContainer.setBackgroundResource(R.color.video_black_bg);
		activity.videoTimeText.setVisibility(View.VISIBLE);
		// The buffering listener is built on this object so it can reach the activity through it.
		mp.setOnBufferingUpdateListener(new MediaBufferingListener(this));

		activity.videoView.seekTo(seekPosition);
		Logger.logInfo("zt", "seek to : " + seekPosition / 1000);
		activity.loadingBar.setVisibility(View.GONE);
		// When playing, only the pause icon is set; otherwise the play icon is shown and the video
		// is paused.
		if (activity.playing) {
			activity.playButton.setBackgroundResource(R.drawable.pause);
		} else {
			activity.playButton.setBackgroundResource(R.drawable.play);
			activity.videoView.pause();
		}
		// The time text starts at the seek position, so 95000 ms is formatted from 95 seconds.
		String time = TimeFormatUtils.formatDuration(seekPosition / 1000);
		activity.videoTimeText.setText(time);

		// The seek bar max is the duration in ms, matching the ms progress values set by the
		// buffering listener, PlaybackProgressHandler and PlaybackSeekBarListener.
		activity.progressSeekBar.setMax(activity.videoView.getDuration());
		String mTotalTime = TimeFormatUtils.formatDuration(activity.videoView.getDuration() / 1000);
		Logger.logInfo("zt", "seekTo : " + seekPosition + " duration : " + (double) activity.videoView.getDuration() / 1000 + " durationStr : "
				+ mTotalTime);
	}
}
