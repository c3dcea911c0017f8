/*
 * Drives the player UI from handler messages: what 1 hides the controls and the control bar, and
 * what 2 updates the seek bar and time text. Any other value does nothing.
 */
package com.calsazo.education;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calsazo.education.util.TimeFormatUtils;

final class PlayerMessageHandler extends Handler {
    final SpotQuestionDetailActivity activity;

    PlayerMessageHandler(SpotQuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.videoControls.setVisibility(View.GONE);
                activity.videoControlBar.setVisibility(View.GONE);
                return;

            case 2:
                // The position is read only while the video plays, but message 2 always reposts
                // itself to activity.handler after 1000 ms, so once started the tick keeps
                // repeating.
                if (activity.videoView != null && activity.videoView.isPlaying()) {
                    int i = activity.videoView.getCurrentPosition();
                    activity.progressSeekBar.setProgress(i);
                    String s = TimeFormatUtils.formatDuration(i / 1000);
                    activity.videoTitleText.setText(s);
                }
                activity.handler.sendEmptyMessageDelayed(2, 1000L);
                return;
        }
    }
}
