/*
 * Full-screen video player, started with a board URL, board id, start time in seconds, paused flag
 * and play type in its intent. onCreate starts playback through startPlayback, which also wires
 * the prepared, completion and error listeners. The seek bar, the play toggle and a tap layer that
 * shows or hides the controls drive playback, while VideoViewHandler hides the controls, ticks
 * progress every second and finishes on request. Done posts the position and paused state as an
 * IntentHolder event from onDestroy; close and back post a NameHolder and finish after 500 ms.
 */
package com.calsazo.education.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.calsazo.education.R;
import com.calsazo.education.event.IntentHolder;
import com.calsazo.education.event.NameHolder;
import com.calsazo.education.util.Logger;
import com.calsazo.util.UiUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 全屏视频播放界面
 */
public class VideoViewActivity extends Activity implements View.OnClickListener {

    VideoView videoView;
    SeekBar seekBar;
    /**
     * The wanted play state, read by the prepared and seek listeners and flipped by
     * togglePlayPause. It starts as the opposite of the paused extra.
     */
    boolean playing;
    LinearLayout controlsLayout;
    TextView timeText;
    ImageView playButton;
    RelativeLayout bottomBar;
    View coverView;
    private ImageView doneButton, closeButton;
    ProgressBar loadingBar;
    private final String pageTag = "main";
    private String boardUrl = "";
    private double currentTime = 0;
    private String boardId = "";
    private int playType = 0;
    private RelativeLayout touchLayer;
    private boolean ready = true;
    private boolean firstResume = true;
    private boolean pausedInBackground = false;
    /**
     * Message codes for VideoViewHandler: 1 hides the controls, 2 updates progress and reschedules
     * itself, 3 finishes. Some call sites use the literal 1 instead of the constant.
     */
    private final int msgHideControls = 1;
    private final int msgUpdateProgress = 2;
    private final int msgFinish = 3;
    Handler handler = new VideoViewHandler(this);

    private Intent resultIntent;
    /**
     * Set to true only by the done button. onDestroy posts resultIntent only when this is true,
     * and close, back, completion and an empty URL all clear it.
     */
    boolean resultSet = false;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        // The window feature and fullscreen flag are set before super.onCreate and setContentView,
        // because requestWindowFeature must come before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_videoview);

        seekBar = (SeekBar) findViewById(R.id.videoview_seekbar);

        videoView = (VideoView) findViewById(R.id.videoview);
        controlsLayout = (LinearLayout) findViewById(R.id.controls);

        bottomBar = (RelativeLayout) findViewById(R.id.video_bottom_bar);
        coverView = findViewById(R.id.video_cover);

        timeText = (TextView) findViewById(R.id.timetext);

        playButton = (ImageView) findViewById(R.id.toggle);
        playButton.setOnClickListener(this);
        touchLayer = (RelativeLayout) findViewById(R.id.touch_layer);
        doneButton = (ImageView) findViewById(R.id.btn_video_done);
        doneButton.setOnClickListener(this);
        closeButton = (ImageView) findViewById(R.id.btn_video_close);
        closeButton.setOnClickListener(this);

        // seekListener is a field initialised when the activity object is built, so it is already
        // set here even though it is declared further down.
        seekBar.setOnSeekBarChangeListener(seekListener);

        // 接收
        Intent intent = getIntent();
        boardUrl = intent.getStringExtra("board_url");
        boardId = intent.getStringExtra("board_id");
        // The paused extra defaults to false, so playback starts unless the caller asks for a
        // paused start.
        playing = !intent.getBooleanExtra("paused", false);
        currentTime = intent.getDoubleExtra("board_current_time", 0d);
        playType = intent.getIntExtra("mp4_play_type", 0);

        Logger.logError("mVideoView", "currentTime js send to java : " + currentTime);
        // An empty or missing URL shows a toast and finishes with no result. The rest of onCreate
        // still runs, so the hide message is queued and the loading bar is looked up.
        if (TextUtils.isEmpty(boardUrl)) {
            UiUtils.showToast(this, "白板网址为空");
            resultSet = false;
            finish();
        } else {
            // Converts seconds to milliseconds; for example, 12.5 becomes 12500, and the cast
            // drops any fraction of a millisecond.
            int sec = (int) (currentTime * 1000);
            startPlayback(sec);
        }
        touchLayer.setOnClickListener(this);
        //3秒隐藏控制条
        handler.sendEmptyMessageDelayed(msgHideControls, 3000);

        loadingBar = (ProgressBar) findViewById(R.id.video_loading);
    }

    @Override
    public void onClick(View v) {
        if (v == playButton) {
            togglePlayPause();
        }
        else if (v==touchLayer) {

            if (controlsLayout.getVisibility() != View.VISIBLE) {
                controlsLayout.setVisibility(View.VISIBLE);
                bottomBar.setVisibility(View.VISIBLE);
            } else {
                controlsLayout.setVisibility(View.GONE);
                bottomBar.setVisibility(View.GONE);
            }

            // When the controls become visible during playback, any pending hide (message 1) is
            // replaced by a fresh 3 s timer. While the video is paused they stay up until the next
            // tap.
            if (controlsLayout.getVisibility()==View.VISIBLE && videoView!= null && videoView.isPlaying()) {
                if (handler.hasMessages(1)) {
                    handler.removeMessages(1);
                }
                handler.sendEmptyMessageDelayed(1, 3000);
            }
        }
        else if (v == doneButton) {
            // The result carries the board URL, the board id, the paused state and the position in
            // seconds, so 95300 ms becomes 95.3. It is delivered as an event from onDestroy, not
            // through setResult.
            resultIntent = new Intent();
            resultIntent.putExtra("board_url", boardUrl);
            resultIntent.putExtra("board_id", boardId);
            resultIntent.putExtra("paused", !playing);
            if (videoView != null) {
                resultIntent.putExtra("board_current_time", (double)videoView.getCurrentPosition() / (double)1000);
            }
            resultSet = true;
            finish();
        }
        else if (v == closeButton) {
            resultSet = false;
            // Close hands a NameHolder for the board to EventBus.getDefault().post and finishes
            // 500 ms later through msgFinish, without a result.
            de.greenrobot.event.EventBus.getDefault().post(new NameHolder(boardId));
            handler.sendEmptyMessageDelayed(msgFinish, 500);
        }
    }

    /**
     * Sets the path and calls start, then installs the three listeners in the same call, before
     * the prepared callback can arrive on the main thread. VideoErrorListener calls this again
     * with 0, which replaces all three listeners.
     */
    protected final void startPlayback(int seekTo) {
        videoView.setVideoPath(boardUrl);
        videoView.start();
        videoView.setOnPreparedListener(new VideoPreparedListener(this, seekTo));
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        videoView.setOnErrorListener(new VideoErrorListener(this));
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        // Pausing goes through the toggle, and only when video is playing, so a paused video
        // stays paused. Progress updates stop while in the background.
        pausedInBackground = videoView != null && videoView.isPlaying();
        if (pausedInBackground) {
            togglePlayPause();
        }
        //更新进度
        handler.removeMessages(msgUpdateProgress);
        Logger.logInfo("VideoView", "onPause");
        super.onPause();
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        // The first onResume follows onCreate, where playback already started, so toggling here
        // would pause it. Later resumes toggle back to playing only if onPause paused it.
        if (!firstResume) {
            if (pausedInBackground) {
                pausedInBackground = false;
                togglePlayPause();
            }
        }
        else {
            firstResume = false;
        }
        //更新进度
        handler.sendEmptyMessage(msgUpdateProgress);
        Logger.logInfo("VideoView", "onResume");
        super.onResume();
    }

    /**
     * Reads the current state from the VideoView rather than from playing. Pausing cancels the
     * auto-hide, and starting arms a new 3 s hide. Nothing happens when videoView is null.
     */
    private void togglePlayPause() {
        if (videoView != null && videoView.isPlaying()) {
            playButton.setBackgroundResource(R.drawable.selector_play_video_full);
            videoView.pause();
            playing = false;
            if (handler.hasMessages(1)) {
                handler.removeMessages(1);
            }
        }
        else if (videoView != null){
            videoView.start();
            playing = true;
            if (handler.hasMessages(1)) {
                handler.removeMessages(1);
            }
            handler.sendEmptyMessageDelayed(1, 3000);
            playButton.setBackgroundResource(R.drawable.selector_pause_video_full);
        }
    }

    @Override
    protected void onStop() {
        // Only a video that is still playing is stopped here. One already paused by onPause is
        // left as it is.
        if (videoView != null  && videoView.isPlaying()) {
            videoView.stopPlayback();
        }
        Logger.logInfo("VideoView", "onStop");
        super.onStop();
    }

    /**
     * seekBar监听
     */
    private SeekBar.OnSeekBarChangeListener seekListener = new VideoSeekBarListener(this);

    @Override
    protected void onDestroy() {
        Logger.logInfo("zt", "videoveiw-onDestroy");

        // The IntentHolder carrying resultIntent goes out through EventBus only when resultSet is
        // still true, which happens only after the done button.
        if (resultSet) {
            IntentHolder holder = new IntentHolder();
            holder.intent = resultIntent;
            de.greenrobot.event.EventBus.getDefault().post(holder);
        }

        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Logger.logInfo("zt", "当前为竖向");
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Logger.logInfo("zt", "当前为横向");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //处理返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back posts the same NameHolder as close and queues finish after 500 ms. super still
            // receives the key, so the default back handling also applies.
            resultSet = false;
            de.greenrobot.event.EventBus.getDefault().post(new NameHolder(boardId));
            handler.sendEmptyMessageDelayed(msgFinish, 500);
        }

        return super.onKeyDown(keyCode, event);
    }
}
