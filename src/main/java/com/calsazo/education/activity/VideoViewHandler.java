/*
 * Runs VideoViewActivity's timed UI work. Message 1 hides the controls and bottom bar, message 2
 * copies the playing position in ms into the seek bar and time text, and message 3 finishes the
 * activity.
 */
package com.calsazo.education.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calsazo.education.util.TimeFormatUtils;

final class VideoViewHandler extends Handler {
    final VideoViewActivity activity;

    VideoViewHandler(VideoViewActivity videoViewActivity) {
        this.activity = videoViewActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.activity.controlsLayout.setVisibility(View.GONE);
                this.activity.bottomBar.setVisibility(View.GONE);
                return;
            case 2:
                if (this.activity.videoView != null && this.activity.videoView.isPlaying()) {
                    int currentTime = this.activity.videoView.getCurrentPosition();
                    this.activity.seekBar.setProgress(currentTime);
                    this.activity.timeText.setText(TimeFormatUtils.formatDuration(currentTime / 1000));
                }
                // Message 2 reschedules itself every second even while the video is paused. One
                // send from onResume therefore keeps the loop running until onPause removes the
                // message.
                this.activity.handler.sendEmptyMessageDelayed(2, 1000);
                return;
            case 3:
                this.activity.finish();
                return;
            default:
                return;
        }
    }
}
