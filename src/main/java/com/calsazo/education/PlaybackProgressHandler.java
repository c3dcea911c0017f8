/*
 * Handler for the video screen's UI messages: what 1 hides the controls and the video bar, and
 * what 2 updates progress and elapsed time while playing. Other values are ignored.
 */
package com.calsazo.education;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calsazo.education.util.TimeFormatUtils;

final class PlaybackProgressHandler extends Handler {
	final ExerciseBookDetailActivity activity;

	PlaybackProgressHandler(ExerciseBookDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
		case 1:
			activity.controlsLayout.setVisibility(View.GONE);
			activity.videoBar.setVisibility(View.GONE);
			break;
		case 2:
			if (activity.videoView != null && activity.videoView.isPlaying()) {
				int currentPosition = activity.videoView.getCurrentPosition();
				activity.progressSeekBar.setProgress(currentPosition);
				String time = TimeFormatUtils.formatDuration(currentPosition / 1000);
				activity.videoTimeText.setText(time);
			}
			// Message 2 sends itself again through activity.uiHandler every 1000 ms, even when
			// paused or when videoView is null, so once started the ticks keep running.
			activity.uiHandler.sendEmptyMessageDelayed(2, 1000);
			break;

		default:
			break;
		}
	}
}
