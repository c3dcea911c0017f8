/*
 * Recording screen built on the audio base fragment. It starts AudioRecService with a rec action,
 * the mp3 path and a ResultReceiver whose results become Messages for AudioRecHandler. The stop
 * button gets the start listener and the controller button gets the stop listener. updateProgress
 * and updateDuration show seconds on the seek bar and labels, and onDestroy stops the service's
 * player and clears queued messages.
 */
package com.teldalor.whiteboard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;

import com.melravan.whiteboard.service.AudioRecService;
import com.melravan.utils.Utils;


public class AudioRecFragment extends AudioFragment {

    public AudioRecHandler mHandler = new AudioRecHandler(this);
    /**
     * Built after mHandler, because field initializers run in order and the receiver wraps that
     * handler.
     */
    private ReadingMsgReceiver mReceiver = new ReadingMsgReceiver(mHandler);

    public AudioRecFragment() {
        super();
    }


    @Override
    public final void setupListeners() {
        super.setupListeners();
        // 录音操作
        stopButton.setOnClickListener(new AudioRecStartClickListener(this));
        controllerButton.setOnClickListener(new AudioRecStopClickListener(this));
    }

    @Override
    public final void startService2() {
        // 启动录音服务
        Intent readingIntent = new Intent(getActivity(), AudioRecService.class);
        readingIntent.setAction("com.melravan.service.action.rec");
        Bundle bundle = new Bundle();
        bundle.putParcelable("receiver", mReceiver);
        bundle.putString("audio", Utils.getMp3FilePath());
        readingIntent.putExtras(bundle);
        getActivity().startService(readingIntent);
    }

    void updateProgress(long seconds) {
        // The long is cast to int, matching the setMax cast in updateDuration.
        progressBar.setProgress((int) seconds);
        leftTimeView.setText(PlayerFragment.formatSeconds(seconds));
    }

    void updateDuration(long seconds) {
        progressBar.setMax((int) seconds);
        rightTimeView.setText(PlayerFragment.formatSeconds(seconds));
    }

    @Override
    public void onDestroy() {
        // getInstance may return null when no service instance exists, so the player is stopped
        // only if one does.
        final AudioRecService recPlayer = AudioRecService.getInstance();
        if (recPlayer != null) {
            recPlayer.player.stop();
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }


    public class ReadingMsgReceiver extends ResultReceiver {

        public ReadingMsgReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            // A 999 result is passed on only with a non-null bundle; other codes always pass.
            final Message msg = Message.obtain();
            msg.what = resultCode;
            msg.obj = resultData;
            if (mHandler != null)
                if (msg.what == 999) {
                    if (resultData != null) {
                        mHandler.sendMessage(msg);
                    }
                } else {
                    mHandler.sendMessage(msg);
                }
        }
    }
}
