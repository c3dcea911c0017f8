/*
 * Playback screen built on the audio base fragment. It starts AudioPlayService with a play action,
 * the mp3 path and a ResultReceiver, and the receiver turns each result into a Message for
 * AudioPlayHandler. updateProgress and updateDuration write whole seconds to the seek bar and the
 * two time labels. onDestroy stops the service instance, if one exists, and clears any pending
 * handler messages.
 */
package com.teldalor.whiteboard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;

import com.melravan.whiteboard.service.AudioPlayService;
import com.melravan.utils.Utils;

public class AudioPlayFragment extends AudioFragment {


    public AudioPlayHandler mHandler = new AudioPlayHandler(this);
    /**
     * Field initializers run top to bottom, so mHandler already exists when the receiver is built
     * around it.
     */
    private ReadingMsgReceiver mReceiver = new ReadingMsgReceiver(mHandler);

    public AudioPlayFragment() {
        super();
    }


    @Override
    public final void setupListeners() {
        super.setupListeners();
        // 声音播放操作
        stopButton.setOnClickListener(new AudioPlayEmptyClickListener(this));
        controllerButton.setOnClickListener(new AudioPlayPauseClickListener(this));
    }

    @Override
    public final void startService2() {
        // 启动音频播放服务
        Intent readingIntent = new Intent(getActivity(), AudioPlayService.class);
        readingIntent.setAction("com.melravan.service.action.play");
        Bundle bundle = new Bundle();
        bundle.putParcelable("receiver", mReceiver);
        bundle.putString("audio", Utils.getMp3FilePath());
        readingIntent.putExtras(bundle);
        getActivity().startService(readingIntent);
    }

    void updateProgress(long seconds) {
        progressBar.setProgress((int) seconds);
        // Seconds are shown as mm:ss, e.g. 75 gives 01:15.
        leftTimeView.setText(PlayerFragment.formatSeconds(seconds));
    }

    /**
     * Sets the bar's maximum in the same seconds unit that updateProgress uses, so progress and
     * max stay on one scale.
     */
    void updateDuration(long seconds) {
        progressBar.setMax((int) seconds);
        rightTimeView.setText(PlayerFragment.formatSeconds(seconds));
    }

    @Override
    public void onDestroy() {
        final AudioPlayService playService = AudioPlayService.getInstance();
        if (playService != null) {
            playService.stop();
        }

        if (mHandler != null) {
            // Dropping every queued message keeps any of them from reaching this fragment after it
            // is destroyed.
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
            // Result code 999 is forwarded only when it carries a bundle; every other code is
            // forwarded even with a null bundle.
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
