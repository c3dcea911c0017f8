/*
 * Lets the user scrub the video. Playback pauses when a drag starts; on release the video seeks to
 * the bar's position and resumes only if the activity's playing flag is set.
 */
package com.calsazo.education;

import android.widget.SeekBar;

import com.calsazo.education.util.Logger;
import com.calsazo.education.util.TimeFormatUtils;

final class PlaybackSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final ExerciseBookDetailActivity activity;

	PlaybackSeekBarListener(ExerciseBookDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		if (activity.videoView != null) {
			try {
				// Errors from the video view are only logged, and the drag goes on.
				activity.videoView.pause();
			} catch (Exception e) {
				Logger.logError("zt", "onSeekBarTrackingStart");
			}
		}
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		// Progress is in ms, because MediaPreparedListener sets the max to the duration.
		int progress = seekBar.getProgress();
		if (activity.videoView != null) {
			try {
				if (activity.playing) {
					activity.videoView.seekTo(progress);
					activity.videoView.start();
				} else {
					activity.videoView.seekTo(progress);
				}
			} catch (Exception e) {
				Logger.logError("zt", "onSeekBarTrackingStopped");
			}
			// The time text updates even if seeking threw, so 61000 ms is formatted from 61
			// seconds.
			String str = TimeFormatUtils.formatDuration(progress / 1000);
			activity.videoTimeText.setText(str);
		}
	}
}
