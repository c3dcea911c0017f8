/*
 * Replays a recorded whiteboard together with its audio. onCreate lays a control overlay over the
 * libGDX view of a WhiteBoardGame and starts WBReadingFileService20 with the file paths and a
 * ResultReceiver whose results reach this activity's PlayerHandler. Progress updates move the seek
 * bar and the time labels and fade the controls out. Pausing suspends playback; destroying stops
 * it and clears pending handler messages.
 */
package com.melravan.whiteboard;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.teldalor.whiteboard.PlayerFragment;
import com.teldalor.whiteboard.R;
import com.melravan.utils.Utils;
import com.melravan.wb20.dispatch.ReadingGameListener;
import com.melravan.wb20.service.WBReadingFileService20;


public class PlayerFragment2 extends WhiteBoardActivity20 {

    // GDX LAYOUT
    private ReadingGameListener gameListener;
    /**
     * Created in onCreate, and null before that.
     */
    WhiteBoardGame game;
    RelativeLayout contentLayout = null;
    View gameView = null;
    // END

    // ANDROID LAYOUT
    LinearLayout topLayout;
    RelativeLayout filterMask, playerLayout;
    public ImageView controller;
    private ImageView back;
    ImageView pauseButton;
    public SeekBar progressBar;
    public TextView leftTime, rightTime;
    ProgressBar progress;

    public static float offsetX = 0f;
    public static float offsetY = 0f;
    // END

    long lastUpdate = 0l;
    /**
     * Playback second at which the controls last faded; updateProgress compares currentTime
     * against it.
     */
    public long lastShown = 0l;
    public long currentTime = 0;
    float speed = 1f;
    long duration = 0;
    float touchX = 0f;
    float touchY = 0f;
    int fastStep = 5;
    int slowStep = 3;
    float dragStartX = 0f;
    float dragStartY = 0f;
    long lastDrag = 0l;

    int pointerId = -1;
    private boolean resultOk = false;

    // Set from the file header (message 1000): its size in dip, version and page count, and the
    // scale that fits it into the board view, whose size in dip is kept too.
    int version;
    int maxPage;
    float fileWidth, fileHeight;
    float viewWidthDip, viewHeightDip;
    float scale = 1f;
    // 0 when the width limits the fit, 1 when the height does
    int fitMode;
    // How far the reported time runs ahead of the media player, in milliseconds
    long timeOffset;
    // Seek bar position in milliseconds when the user started dragging it
    long trackStart;
    long position, startPosition;

    // When false, playback updates only the time text and leave the seek bar alone
    boolean followPlayback = true;


    /**
     * Fades from fully opaque to transparent; onCreate sets it to 2000 ms, and fillAfter keeps the
     * views transparent until showControls cancels it.
     */
    Animation fadeAnimation = new AlphaAnimation(1, 0);
    /**
     * Created before msgReceiver2 because field initializers run in order and the receiver needs
     * this handler.
     */
    public PlayerHandler handler = new PlayerHandler(this);
    private PlayerFragment2$ReadingMsgReceiver msgReceiver2 = new PlayerFragment2$ReadingMsgReceiver(this, handler);

    void showDuration(long seconds) {
        progressBar.setMax((int) seconds);
        rightTime.setText(PlayerFragment.formatSeconds(seconds));
    }

    // Updates the position and fades the controls out every few seconds
    void updateProgress(long seconds) {
        if (followPlayback) {
            progressBar.setProgress((int) seconds);
        }
        leftTime.setText(PlayerFragment.formatSeconds(seconds));
        currentTime = seconds;
        // Fades only after more than 3 seconds. With lastShown at 10, second 13 does nothing,
        // while second 14 starts the fade and sets lastShown to 14; lastShown is reset even when
        // the top bar is hidden.
        if (currentTime - lastShown > 3L) {
            if (topLayout.getVisibility() == View.VISIBLE) {
                topLayout.startAnimation(fadeAnimation);
                playerLayout.startAnimation(fadeAnimation);
            }
            lastShown = currentTime;
        }
    }

    void showCurrentTime(long seconds) {
        leftTime.setText(PlayerFragment.formatSeconds(seconds));
    }

    void showControls() {
        // Cancelling stops a running fade, so fillAfter does not leave the views transparent.
        fadeAnimation.cancel();
        topLayout.setVisibility(View.VISIBLE);
        playerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Static helpers that do nothing when the service is not running. The seek bar counts seconds,
     * the service milliseconds.
     */
    static void seekTo(long seconds) {
        WBReadingFileService20 service = WBReadingFileService20.getInstance();
        if (service != null) {
            // Seek bar seconds become milliseconds, so 75 seconds seeks to 75000.
            service.seekToTime(seconds * 1000);
        }
    }

    static void togglePlayback() {
        WBReadingFileService20 service = WBReadingFileService20.getInstance();
        if (service != null) {
            service.togglePlayback();
        }
    }

    /*
    * 暂停
     */
    @Override
    public void onPause() {
        WBReadingFileService20 service = WBReadingFileService20.getInstance();
        if (service != null) {
            service.suspendPlayback();
        }
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base onCreate checks storage and hands the intent's paths to
        // Utils.setWhiteBoardFilePath; the Utils getters below read paths back for the service.
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = LayoutInflater.from(PlayerFragment2.this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        View view = inflater.inflate(R.layout.play_board2, null);
        contentLayout = (RelativeLayout) inflater.inflate(R.layout.whiteboard, null);


        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();

        gameListener = new ReadingGameListener(this);
        game = new WhiteBoardGame(gameListener, 5, getApplicationContext());
        // The rendering view is added before the overlay, so the overlay draws above it in the
        // RelativeLayout.
        gameView = initializeForView(game, cfg);
        contentLayout.addView(gameView);
        contentLayout.addView(view);

        topLayout = (LinearLayout) view.findViewById(R.id.topLayout);
        filterMask = (RelativeLayout) view.findViewById(R.id.filterMask);
        playerLayout = (RelativeLayout) view.findViewById(R.id.playerLayout);
        controller = (ImageView) view.findViewById(R.id.controller);
        progressBar = (SeekBar) view.findViewById(R.id.playerProgress);
        leftTime = (TextView) view.findViewById(R.id.leftTv);
        rightTime = (TextView) view.findViewById(R.id.rightTv);
        back = (ImageView) view.findViewById(R.id.back);
        pauseButton = (ImageView) view.findViewById(R.id.playerPause);
        progress = (ProgressBar) view.findViewById(R.id.progress);

        setContentView(contentLayout);

        // Setting a null listener still makes the bars clickable, so taps on them are consumed
        // instead of passing to the views behind them.
        topLayout.setOnClickListener(null);
        playerLayout.setOnClickListener(null);
        // The controller and the pause button share one listener; it is built by a field
        // initializer, so it exists before onCreate runs.
        controller.setOnClickListener(controlListener);
        back.setOnClickListener(new ToggleClickListener(this));
        filterMask.setOnClickListener(new ResetAndRefreshClickListener(this));
        pauseButton.setOnClickListener(controlListener);
        progressBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));

        PlayerFragment2$ReadingMsgReceiver receiver = msgReceiver2;

        Intent serviceIntent = new Intent(PlayerFragment2.this,
            WBReadingFileService20.class);
        serviceIntent.setAction("com.melravan.service.action.read");
        Bundle b = new Bundle();
        b.putParcelable("receiver", receiver);
        b.putString("index", Utils.getWBFilePath());
        b.putString("audio", Utils.getMp3FilePath());
        serviceIntent.putExtras(b);
        startService(serviceIntent);

        fadeAnimation.setDuration(2000);
        fadeAnimation.setFillAfter(true);
        fadeAnimation.setAnimationListener(new AnimationEndListener(this));
    }

    private View.OnClickListener controlListener = new ResetClickListener(this);

    /**
     * Hides the loading spinner, enables the seek bar and the controller, then toggles service
     * playback; the null checks allow a call before onCreate has found the views.
     */
    @Override
    public final void onReady() {
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
        if (progressBar != null) {
            progressBar.setEnabled(true);
        }
        if (controller != null) {
            controller.setEnabled(true);
        }

        togglePlayback();
    }

    @Override
    public void onDestroy() {
        WBReadingFileService20 service = WBReadingFileService20.getInstance();
        if (service != null) {
            // Stops service playback, then drops queued and delayed messages, such as those the
            // receiver delays by gap, so none reach the activity after it is destroyed.
            service.stopPlayback();
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * The board's recorder was cleared, which the replay of a seek ends with (its last event, action
     * 3): the board is ready and playback goes on from the sought time.
     */
    public final void onBoardCleared() {
        onReady();
    }

    protected final void exitPlayer() {
        // Sets RESULT_OK only when resultOk is true, otherwise RESULT_CANCELED, then finishes; the
        // back key reaches this method through WhiteBoardActivity20.onKeyDown.
        if (resultOk) {
            setResult(Activity.RESULT_OK);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }
}
