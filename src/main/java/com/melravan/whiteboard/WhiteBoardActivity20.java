/*
 * Base libGDX activity for the whiteboard screens. Without external storage, onCreate shows a
 * dialog that cannot be cancelled. Otherwise it makes the window full screen and keeps it awake,
 * copies the intent's paths and image layout values, and in MODE_IM_RESERVE_CLASS clears local
 * files and starts a one-second countdown to a stored end time.
 */
package com.melravan.whiteboard;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.melravan.utils.PrefAppStore;
import com.melravan.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

public class WhiteBoardActivity20 extends AndroidApplication {
    protected final static int MODE_IM_RESERVE_CLASS = 4;
	private int viewMode;
	/**
	 * Static, so each onCreate overwrites it and every instance shares it; the value defaults to 0
	 * when the intent lacks it.
	 */
	public static int imgMode = 0;
	public static float imgLeftMargin = 0f;
	public static float imgRightMargin = 0f;
	public static float imgTopMargin = 0f;

	private String indexPath = null, audioPath = null, screenPath = null, imagePath = null;
	private long uploadTime = 0l;
	AlertDialog.Builder hintBuilder, warningBuilder;
	protected long endTime = 0;
	protected long remainingSeconds = 0;
	Timer timer = new Timer();
	/**
	 * A TimerTask can be scheduled only once; a second schedule call throws IllegalStateException.
	 */
	private TimerTask timerTask = new CountdownTask(this);

	public final void showTimeLimitHint(int message) {
		// runOnUiThread lets this be called from a background thread, such as the Timer's thread.
		runOnUiThread(new TimeLimitHintRunnable(this, message));
	}

	@Override
	protected void onDestroy() {
		if (timer != null) {
			// Cancelling ends the timer's thread, so the countdown does not outlive the activity.
			timer.cancel();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (!Utils.hasExternStorage()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(WhiteBoardActivity20.this);
			builder.setTitle("提示").setMessage("没有SD卡不能使用白板功能").setCancelable(false).setPositiveButton("退出", new FinishOnClickListener(this));
			builder.show();
		} else {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			// A missing viewMode reads as -1 and takes the default branch.
			viewMode = getIntent().getIntExtra("viewMode", -1);
			indexPath = getIntent().getStringExtra("index");
			audioPath = getIntent().getStringExtra("audio");
			imagePath = getIntent().getStringExtra("image");
			screenPath = getIntent().getStringExtra("screen");
			uploadTime = getIntent().getLongExtra("uploadtime", 0);

			imgMode = getIntent().getIntExtra("img_mode", 0);
			imgLeftMargin = getIntent().getFloatExtra("img_left_margin", 0f);
			imgRightMargin = getIntent().getFloatExtra("img_right_margin", 0f);
			imgTopMargin = getIntent().getFloatExtra("img_top_margin", 0f);


			Utils.setWhiteBoardFilePath(indexPath, audioPath, screenPath, imagePath);

			switch (viewMode) {
                case MODE_IM_RESERVE_CLASS:
                    Utils.deleteLocalWBFile(this);
                    Utils.deleteTempCIM(this);

                    endTime = PrefAppStore.getEndTime(this);
					// Whole seconds left, truncated: an end time 600500 ms ahead gives 600.
					remainingSeconds = (endTime - System.currentTimeMillis()) / 1000;

					// The countdown starts at once and repeats every 1000 ms, but only when some
					// time remains.
					if (remainingSeconds > 0) {
						timer = new Timer();
						timer.schedule(timerTask, 0, 1000);
					}
					break;

				default:
					break;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The instanceof checks route the back key; any other subclass does nothing here.
			if (this instanceof DrawFragment2) {
				((DrawFragment2) this).showPopup(1);
			} else if (this instanceof PlayerFragment2) {
				((PlayerFragment2) this).exitPlayer();
			}
		}
		// Returns false for every key, including back, and never calls the base onKeyDown.
		return false;
	}

	@Override
	public void exit() {

	}

	/**
	 * Empty hook; PlayerFragment2 overrides it to hide its spinner and toggle playback.
	 */
	public void onReady() {}
}
