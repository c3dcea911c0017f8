package com.teldalor.whiteboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melravan.utils.Utils;
import com.melravan.whiteboard.service.WBReadingFileService;

import java.util.Locale;

/**
 * Playback screen of a recorded whiteboard (.wbf with its audio). It starts WBReadingFileService,
 * which reports back through mReceiver to PlayerFragmentHandler: the file's size and duration,
 * the recorded points, the progress and the play state.
 */
public class PlayerFragment extends Fragment {

    PlayerCanvas canvas;
    View loadingView;
    View backgroundView;
    View controlLayout;
    ImageView playButton;
    private SeekBar progressBar;
    private TextView leftTimeView;
    private TextView rightTimeView;

    // Recorded dips times scale gives dips of this canvas; set by the file's width.
    float scale = 1f;
    long durationSeconds = 0;
    // Played seconds, and the second a new run starts from.
    long currentTime = 0;
    long startTime = 0;

    public PlayerFragmentHandler mHandler = new PlayerFragmentHandler(this);
    /**
     * Needs mHandler, which is declared just before it.
     */
    private ReadingMsgReceiver mReceiver = new ReadingMsgReceiver(mHandler);

    public PlayerFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.player_board, container, false);
        canvas = (PlayerCanvas) view.findViewById(R.id.canvas);
        backgroundView = view.findViewById(R.id.filterMask);
        loadingView = view.findViewById(R.id.progress);
        controlLayout = view.findViewById(R.id.playerLayout);
        playButton = (ImageView) view.findViewById(R.id.controller);
        progressBar = (SeekBar) view.findViewById(R.id.playerProgress);
        leftTimeView = (TextView) view.findViewById(R.id.leftTv);
        rightTimeView = (TextView) view.findViewById(R.id.rightTv);
        ImageView backButton = (ImageView) view.findViewById(R.id.back);

        // A tap on the board and the play button both play or pause; letting go of the bar seeks
        // to its second.
        backgroundView.setOnClickListener(new PlayerResetClickListener(this));
        playButton.setOnClickListener(new PlayerRestartClickListener(this));
        backButton.setOnClickListener(new PlayerPlayClickListener(this));
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            public void onStartTrackingTouch(SeekBar bar) {
            }

            public void onStopTrackingTouch(SeekBar bar) {
                // Null until the reading service has started, so a seek before then is dropped.
                WBReadingFileService service = WBReadingFileService.getInstance();
                if (service != null) {
                    // The bar counts seconds and the service takes milliseconds: 75 becomes 75000.
                    service.seekTo(1000L * bar.getProgress());
                }
            }
        });

        // 启动读文件服务
        Intent readingIntent = new Intent(getActivity(), WBReadingFileService.class);
        // The action, the extras keys and the receiver are what the reading service reads, so they
        // must match its names.
        readingIntent.setAction("com.melravan.service.action.read");
        Bundle bundle = new Bundle();
        // The service answers through this receiver, and each result is passed on to mHandler.
        bundle.putParcelable("receiver", mReceiver);
        bundle.putString("index", Utils.getWBFilePath());
        bundle.putString("audio", Utils.getMp3FilePath());
        readingIntent.putExtras(bundle);
        getActivity().startService(readingIntent);
        return view;
    }

    /**
     * Plays or pauses the replay; the fragment is not needed for that.
     */
    static void restartPlayback(PlayerFragment fragment) {
        WBReadingFileService service = WBReadingFileService.getInstance();
        if (service != null) {
            service.togglePlayPause();
        }
    }

    public final PlayerCanvas getCanvas() {
        return canvas;
    }

    void setDuration(long seconds) {
        // The bar's max is in whole seconds, the same unit updateProgress passes in.
        progressBar.setMax((int) seconds);
        rightTimeView.setText(formatSeconds(seconds));
    }

    void updateProgress(long seconds) {
        currentTime = seconds;
        resetProgress();
    }

    /**
     * Shows currentTime on the bar and the left label, e.g. 75 gives 01:15.
     */
    void resetProgress() {
        progressBar.setProgress((int) currentTime);
        leftTimeView.setText(formatSeconds(currentTime));
    }

    public static String formatSeconds(long seconds) {
        // Locale.US keeps the digits ASCII on every device. Minutes never wrap into hours, so 3725
        // shows 62:05.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The replay has been watched to its end, which the host reports as its result.
     */
    void onPlaybackComplete() {
        getActivity().setResult(Activity.RESULT_OK);
    }

    void handleBack() {
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        // Playback stops with the screen, and queued messages are dropped so none reach a dead
        // fragment.
        WBReadingFileService service = WBReadingFileService.getInstance();
        if (service != null) {
            // Stops playback here. A service that never started is null and skipped.
            service.release();
        }

        if (mHandler != null) {
            // A null token removes every pending message and callback on this handler.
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
            // Re-sent as a message so PlayerFragmentHandler finds the result code in what and the
            // bundle in obj.
            final Message msg = Message.obtain();
            msg.what = resultCode;
            msg.obj = resultData;
            if (mHandler != null)
                mHandler.sendMessage(msg);
        }
    }
}
