package com.melravan.whiteboard;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.melravan.utils.ColorPopupView;
import com.melravan.utils.EraserPopupView;
import com.melravan.utils.Utils;
import com.melravan.utils.WidthPopupView;
import com.melravan.utils.ZoomImageView;
import com.melravan.wb20.dispatch.ReadingGameListener;
import com.melravan.wb20.service.WBWritingFileService20;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.teldalor.whiteboard.PlayerFragment;
import com.teldalor.whiteboard.R;

import java.util.ArrayList;

import yf.ble.smart.yfblesmartpen.service.BleActions;
import yf.ble.smart.yfblesmartpen.services.PenService;

/**
 * Whiteboard 2.0 recording screen. The board is drawn through libGDX in write mode (strokes go to
 * WBWritingFileService20 through ReadingGameListener); Android controls on top pick the pen colour,
 * width and eraser, turn pages, start and stop the recording, and link a BLE pen whose points are
 * fed to the board like touches. The finished recording is zipped by ZipWbTask and returned.
 */
public class DrawFragment2 extends WhiteBoardActivity20 {
	/**
	 * Where the question image sits on the screen; ZoomImageView starts from it.
	 */
	public static float offsetX = 0f;
	public static float offsetY = 0f;
	/**
	 * 1 and 2 put the question image on the board when recording starts; 0 records a blank board.
	 */
	public static int openMode = 0;
	/**
	 * Non-zero when a question image must be placed before recording can start.
	 */
	public static int sharedstate = 0;
	/** Pages written on so far, 1 to 5. */
	public static int usedPages = 1;
	/** The bytes of the latest pen notification. */
	public static byte[] receivedBytes;

	// pen mode 4 writes, see WhiteBoardGame
	WhiteBoardGame game;
	View gameView;
	public ZoomImageView imageView;
	DrawHandler drawHandler;
	long duration = 0;

	// ANDROID LAYOUT
	View toolLayout, progressLayout, playerLayout, timeLayout, hintView, maskView, penStateView;
	ImageView controller, pauseButton, prevArrow, nextArrow;
	TextView pageLabel, timeText, penButton, statusText;
	ImageView colorButton, widthButton, eraserButton;
	Dialog popupDialog, penDialog;
	// END

	// pen tools
	ArrayList<com.badlogic.gdx.graphics.Color> colors = new ArrayList<com.badlogic.gdx.graphics.Color>();
	ArrayList<Integer> widthItems = new ArrayList<Integer>();
	ArrayList<Integer> eraserItems = new ArrayList<Integer>();
	int colorIndex = 0, widthIndex = 0, eraserIndex = 0;
	PenColorItemClickListener colorValue = new PenColorItemClickListener(this);
	PenWidthItemClickListener widthValue = new PenWidthItemClickListener(this);
	EraserItemClickListener eraserValue = new EraserItemClickListener(this);
	ColorPopupView colorPopup;
	WidthPopupView widthPopup;
	EraserPopupView eraserPopup;

	// BLE pen
	BluetoothAdapter bluetoothAdapter;
	BleScanCallback leScanCallback = new BleScanCallback(this);
	Handler scanHandler = new Handler();
	BleConnectHandler bleHandler = new BleConnectHandler(this);
	PenLink bleHelper = new PenLink(this);
	PenService penService;
	private PenServiceConnection penConnection = new PenServiceConnection(this);
	private BleStateReceiver bleReceiver = new BleStateReceiver(this);
	ArrayList<BluetoothDevice> deviceList = new ArrayList<BluetoothDevice>();
	ArrayList<Integer> deviceCodes = new ArrayList<Integer>();
	BleDeviceAdapter deviceAdapter = new BleDeviceAdapter(this);
	// address of the pen to link to, and its model
	String bleDevice;
	int bleVersion;
	int deviceCode;
	int connectRetries = 0;
	// true while scanning for pens
	boolean serviceRunning = false;
	// pen bytes not yet parsed into whole 6-byte records
	byte[] pendingBytes = new byte[1024];
	int pendingLength = 0;
	private boolean penDown = false;

	/**
	 * Pen coordinates are in the pen's own units over its writing area, these wide and high; they
	 * are scaled to the board.
	 */
	private static final float PEN_AREA_WIDTH = 14800f;
	private static final float PEN_AREA_HEIGHT = 21000f;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without external storage nothing is built and game stays null. onDestroy checks game for
		// that reason before unregistering and unbinding.
		if (!Utils.hasExternStorage()) {
			return;
		}
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		// openMode is static, so without the extra the last screen's mode stays.
		openMode = getIntent().getIntExtra("openMode", openMode);
		// usedPages is static and restarts at 1 for each screen.
		usedPages = 1;

		// libGDX reads the int as RGBA8888, so 0x333333FF is an opaque dark grey. colorIndex 0
		// picks it first.
		colors.add(new com.badlogic.gdx.graphics.Color(0x333333FF));
		colors.add(new com.badlogic.gdx.graphics.Color(0x0000FFFF));
		colors.add(new com.badlogic.gdx.graphics.Color(0xFF0000FF));
		// Three width levels, 1 to 3, and three eraser levels, 0 to 2; the indices below start at
		// the first of each.
		for (int i = 0; i < 3; i++) {
			widthItems.add(i + 1);
			eraserItems.add(i);
		}

		// game must exist before initializeForView, and gameView before buildLayout, which puts it
		// under the controls.
		game = new WhiteBoardGame(new ReadingGameListener(this), 4, getApplicationContext());
		gameView = initializeForView(game, new AndroidApplicationConfiguration());
		setContentView(buildLayout());

		BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		// No manager means no Bluetooth. A null adapter makes showHandwritingDialog refuse to
		// scan.
		bluetoothAdapter = manager == null ? null : manager.getAdapter();
		IntentFilter filter = new IntentFilter();
		filter.addAction(BleActions.ACTION_GATT_CONNECTED);
		filter.addAction(BleActions.ACTION_GATT_DISCONNECTED);
		filter.addAction(BleActions.ACTION_GATT_SERVICES_DISCOVERED);
		filter.addAction(BleActions.ACTION_DATA_READ);
		filter.addAction(BleActions.ACTION_DATA_NOTIFY);
		// Registered here and unregistered in onDestroy; the two must stay paired.
		registerReceiver(bleReceiver, filter);
		bindService(new Intent(this, PenService.class), penConnection, Context.BIND_AUTO_CREATE);

		// After buildLayout, because setMode uses imageView and maskView.
		loadQuestionImage();

		// The writing service reports its state, progress and the finished file to drawHandler.
		drawHandler = new DrawHandler(this);
		Intent serviceIntent = new Intent(this, WBWritingFileService20.class);
		serviceIntent.setAction("com.melravan.service.action.write");
		Bundle b = new Bundle();
		// The receiver runs on drawHandler's thread and passes the code as what and the bundle as
		// obj. drawHandler must be set first.
		b.putParcelable("receiver", new ResultReceiver(drawHandler) {
			@Override
			protected void onReceiveResult(int resultCode, Bundle resultData) {
				Message msg = Message.obtain();
				msg.what = resultCode;
				msg.obj = resultData;
				drawHandler.sendMessage(msg);
			}
		});
		// The audio path must have been set with setWhiteBoardFilePath before this screen opens.
		b.putString("audio", Utils.getMp3FilePath());
		serviceIntent.putExtras(b);
		startService(serviceIntent);
	}

	private View buildLayout() {
		RelativeLayout root = new RelativeLayout(this);
		// Order of addView is drawing order: board, mask, question image, tool bar, player bar,
		// then the hint on top.
		root.addView(gameView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		maskView = new View(this);
		// Dims the board while the question image is being placed.
		maskView.setBackgroundColor(0x4D000000);
		maskView.setVisibility(View.GONE);
		root.addView(maskView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		imageView = new ZoomImageView(this);
		imageView.setVisibility(View.GONE);
		root.addView(imageView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		LinearLayout tools = new LinearLayout(this);
		tools.setBackgroundColor(0xCCFFFFFF);
		toolLayout = tools;
		colorButton = toolButton(tools, "颜色", new ColorPopupClickListener(this));
		// Needs colorButton and colors, so it comes right after the button is made.
		changePenBg();
		widthButton = toolButton(tools, "粗细", new WidthPopupClickListener(this));
		widthButton.setBackgroundColor(0xFFCCCCCC);
		eraserButton = toolButton(tools, "橡皮", new EraserPopupClickListener(this));
		eraserButton.setImageResource(R.drawable.eraser_normal);
		toolText(tools, "清空", new ClearClickListener(this));
		toolText(tools, "重置", new ResetClickListener2(this));
		toolText(tools, "题目", new PageOneClickListener(this));
		prevArrow = toolButton(tools, null, new PrevPageClickListener(this));
		prevArrow.setImageResource(R.drawable.larrow_disable);
		pageLabel = toolText(tools, "1", null);
		nextArrow = toolButton(tools, null, new NextPageClickListener(this));
		nextArrow.setImageResource(R.drawable.rarrow);
		statusText = toolText(tools, "连接", new HandwritingClickListener(this));
		// One view serves as both the pen button and the status text.
		penButton = statusText;
		toolText(tools, "菜单", new ModeClickListener(this));
		RelativeLayout.LayoutParams top = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		top.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		root.addView(tools, top);

		LinearLayout player = new LinearLayout(this);
		player.setGravity(Gravity.CENTER_VERTICAL);
		player.setBackgroundColor(0xCCFFFFFF);
		playerLayout = player;
		controller = toolButton(player, "录制", new WritingServiceClickListener(this));
		controller.setBackgroundColor(0xFFE04848);
		pauseButton = toolButton(player, "暂停", new ToggleClickListener2(this));
		pauseButton.setImageResource(R.drawable.pause);
		pauseButton.setVisibility(View.GONE);
		LinearLayout time = new LinearLayout(this);
		// One layout serves as both the time and the progress layout.
		timeLayout = time;
		progressLayout = time;
		timeText = toolText(time, "00:00", null);
		player.addView(time);
		penStateView = toolText(player, "笔", null);
		penStateView.setVisibility(View.INVISIBLE);
		RelativeLayout.LayoutParams bottom = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		root.addView(player, bottom);

		TextView hint = new TextView(this);
		hint.setText("点击录制开始讲解");
		hint.setGravity(Gravity.CENTER);
		hint.setOnClickListener(new HideViewClickListener(this));
		hintView = hint;
		RelativeLayout.LayoutParams center = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		center.addRule(RelativeLayout.CENTER_IN_PARENT);
		root.addView(hint, center);
		return root;
	}

	private ImageView toolButton(LinearLayout parent, String description, View.OnClickListener listener) {
		ImageView button = new ImageView(this);
		button.setContentDescription(description);
		button.setOnClickListener(listener);
		// Width 0 with weight 1 gives every item of the row an equal share; 40dp high.
		parent.addView(button, new LinearLayout.LayoutParams(0, (int) (40 * getResources().getDisplayMetrics().density), 1f));
		return button;
	}

	private TextView toolText(LinearLayout parent, String text, View.OnClickListener listener) {
		TextView view = new TextView(this);
		view.setText(text);
		view.setGravity(Gravity.CENTER);
		if (listener != null) {
			view.setOnClickListener(listener);
		}
		parent.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		return view;
	}

	/**
	 * The question image (the file set with the launch extras) is shown for placing when the
	 * screen opens with it.
	 */
	private void loadQuestionImage() {
		// Only modes 1 and 2 have a question image; mode 0 starts on the blank board.
		if (openMode != 1 && openMode != 2) {
			return;
		}
		ImageLoader loader = ImageLoader.getInstance();
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		}
		loader.loadImage("file://" + Utils.getQimgFilePath(), new QuestionImageLoadListener(this));
		// Placing is shown at once, before the image has finished loading.
		setMode(1);
	}

	/**
	 * 1 shows the question image for placing, 2 the board for writing, 3 asks to end the
	 * recording.
	 */
	public void setMode(int m) {
		if (m == 3) {
			showPopup(3);
			return;
		}
		imageView.setVisibility(m == 1 ? View.VISIBLE : View.GONE);
		runOnUiThread(new MaskVisibilityRunnable(this, m == 1));
	}

	/**
	 * 1 asks to leave, 2 to clear the page, 3 to end the recording; the buttons run
	 * PopupActionClickListener with that action.
	 */
	public void showPopup(int type) {
		// A dialog shown while the activity finishes would have no window to attach to.
		if (isFinishing()) {
			return;
		}
		// Only one question at a time: an open one is closed first.
		if (popupDialog != null && popupDialog.isShowing()) {
			popupDialog.dismiss();
		}
		popupDialog = new Dialog(this);
		LinearLayout content = new LinearLayout(this);
		content.setOrientation(LinearLayout.VERTICAL);
		TextView message = new TextView(this);
		message.setText(type == 1 ? "退出白板? 未完成的讲解不会保存" : type == 2 ? "清空当前页?" : "结束录制并提交讲解?");
		content.addView(message);
		Button ok = new Button(this);
		ok.setText(type == 1 ? "退出" : type == 2 ? "清空" : "结束");
		ok.setOnClickListener(new PopupActionClickListener(this, type));
		content.addView(ok);
		Button cancel = new Button(this);
		cancel.setText("取消");
		cancel.setOnClickListener(new DismissPopupClickListener(this));
		content.addView(cancel);
		popupDialog.setContentView(content);
		popupDialog.show();
	}

	public void changePenBg() {
		colorButton.setBackgroundColor(Utils.getAndroidColor(colors.get(colorIndex)));
	}

	/** Lists the pens found by a 10 second scan; picking one and tapping connect links it. */
	public void showHandwritingDialog() {
		if (bluetoothAdapter == null || !isBleAvailable(this)) {
			showBleStatus(this, "此设备不支持蓝牙手写笔");
			return;
		}
		// A new scan starts with an empty list and no pen picked (-1).
		deviceList.clear();
		deviceCodes.clear();
		deviceAdapter.setSelectedPosition(-1);
		penDialog = new Dialog(this);
		LinearLayout content = new LinearLayout(this);
		content.setOrientation(LinearLayout.VERTICAL);
		ListView list = new ListView(this);
		list.setAdapter(deviceAdapter);
		list.setOnItemClickListener(new DeviceItemClickListener(this));
		content.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		Button connect = new Button(this);
		connect.setText("连接");
		connect.setOnClickListener(new PenConnectClickListener(this));
		content.addView(connect);
		Button cancel = new Button(this);
		cancel.setText("取消");
		cancel.setOnClickListener(new DismissDialogClickListener(this));
		content.addView(cancel);
		penDialog.setContentView(content);
		penDialog.show();

		// Set before the scan, so onDestroy stops a scan that is still running.
		serviceRunning = true;
		bluetoothAdapter.startLeScan(leScanCallback);
		// The scan ends after 10 seconds unless it is stopped sooner.
		scanHandler.postDelayed(new StopScanTask(this), 10000L);
	}

	/** Stops the pen scan. */
	public void stopService() {
		new StopScanTask(this).run();
	}

	public void disconnect() {
		bleHelper.disconnect();
	}

	/** The recording started: the board is shown for writing. */
	public void onFileRead() {
		setMode(2);
		hintView.setVisibility(View.GONE);
	}

	/** Pen data arrived: the pen state is shown. */
	public void onPendingUpdated() {
		penStateView.setVisibility(View.VISIBLE);
	}

	/** Recording time in milliseconds, shown as minutes and seconds. */
	public void updateProgress(long current) {
		duration = current;
		// Milliseconds to whole seconds, truncated: 61999 ms shows 61 seconds.
		timeText.setText(PlayerFragment.formatSeconds(current / 1000));
	}

	/** Shows the board's current page and which way pages can still be turned. */
	public void updatePageState(boolean changed) {
		int index = game.getCurrentPageIndex();
		// A negative index means there is no page yet; the labels stay as they are.
		if (index < 0) {
			return;
		}
		pageLabel.setText("" + (index + 1));
		prevArrow.setImageResource(index > 0 ? R.drawable.larrow : R.drawable.larrow_disable);
		// Pages 0 to 4, five in all; forward is off on the fifth.
		nextArrow.setImageResource(index < 4 ? R.drawable.rarrow : R.drawable.rarrow_disable);
		// usedPages only grows: turning back keeps the highest page reached.
		if (usedPages < index + 1) {
			usedPages = index + 1;
		}
	}

	@Override
	public void onDestroy() {
		// The scan is stopped and pending scan stops and reconnects are dropped before the pen is
		// disconnected, so none of them runs on a closed screen.
		if (serviceRunning && bluetoothAdapter != null) {
			bluetoothAdapter.stopLeScan(leScanCallback);
		}
		scanHandler.removeCallbacksAndMessages(null);
		bleHandler.removeCallbacksAndMessages(null);
		bleHelper.disconnect();
		// game is null only when onCreate returned early, before the receiver and the service were
		// set up.
		if (game != null) {
			unregisterReceiver(bleReceiver);
			unbindService(penConnection);
		}
		WBWritingFileService20 service = WBWritingFileService20.getInstance();
		if (service != null) {
			service.stop();
		}
		super.onDestroy();
	}

	public static int getPageCount() {
		return usedPages;
	}

	static void showBleStatus(DrawFragment2 fragment, String status) {
		fragment.runOnUiThread(new ToastRunnable(fragment, status));
	}

	static boolean isBleAvailable(DrawFragment2 fragment) {
		return fragment.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
				&& fragment.bluetoothAdapter != null && fragment.bluetoothAdapter.isEnabled();
	}

	/** Runs the connect step after the delay. */
	static void scheduleReconnect(DrawFragment2 fragment, long delay) {
		// Retries start again from 0, and a connect already waiting is replaced, so only one
		// message 1 is pending.
		fragment.connectRetries = 0;
		fragment.bleHandler.removeCallbacksAndMessages(null);
		fragment.bleHandler.sendEmptyMessageDelayed(1, delay);
	}

	/** Turns a page forward or back on the board. */
	static void updatePageView(DrawFragment2 fragment, boolean forward) {
		fragment.postRunnable(new ToggleRunnable(fragment, forward));
	}

	static void clearBoard(DrawFragment2 fragment) {
		fragment.showPopup(2);
	}

	/**
	 * Reset asks the same clear-page question as clear.
	 */
	static void onResetClick(DrawFragment2 fragment) {
		fragment.showPopup(2);
	}

	/**
	 * Holds or goes on with the recording. The writing service records in its state 3 and holds
	 * in state 1: its resume() holds, and its pause() goes on and returns how long it held, which
	 * is taken out of the board's clock so the strokes stay in step with the audio.
	 */
	static void onToggleClick(DrawFragment2 fragment) {
		WBWritingFileService20 service = WBWritingFileService20.getInstance();
		if (service == null) {
			return;
		}
		if (service.isPaused()) {
			service.resume();
		} else if (service.isRecording()) {
			// The held time goes to the board through postRunnable, like all other board work
			// here.
			fragment.postRunnable(new TimestampOffsetTask(fragment, service.pause()));
		}
	}

	/**
	 * Each 6-byte pen record up to end: byte 0 is the pen state (bit 0 set while the tip touches
	 * the paper), bytes 1-2 x and bytes 3-4 y (little endian, pen units), byte 5 the pressure. A
	 * touching pen draws like a finger; a lifted pen moves the cursor.
	 */
	static void parsePointRecords(DrawFragment2 fragment, byte[] bytes, int end) {
		int width = WhiteBoardGame.screenWidth;
		int height = WhiteBoardGame.screenHeight;
		// Only whole records are read: with end 14, bytes 0-5 and 6-11 are used and 12-13 are
		// left.
		for (int i = 0; i + 6 <= end; i += 6) {
			boolean down = (bytes[i] & 0x01) != 0;
			// Example: bytes 0x10 0x27 give 0x2710 = 10000.
			int penX = (bytes[i + 1] & 0xFF) | ((bytes[i + 2] & 0xFF) << 8);
			int penY = (bytes[i + 3] & 0xFF) | ((bytes[i + 4] & 0xFF) << 8);
			// Example: penX 10000 on a board 1080 wide gives 10000 * 1080 / 14800 ≈ 729.7.
			float x = penX * width / PEN_AREA_WIDTH;
			float y = penY * height / PEN_AREA_HEIGHT;
			// Up to down starts a stroke, down to down continues it, down to up ends it at this
			// point, and up to up only moves the cursor.
			if (down && !fragment.penDown) {
				fragment.postRunnable(new TouchDownTask(fragment, x, y));
			} else if (down) {
				fragment.postRunnable(new TouchDragTask(fragment, x, y));
			} else if (fragment.penDown) {
				fragment.postRunnable(new TouchUpTask(fragment, x, y));
			} else {
				fragment.postRunnable(new PointerPositionTask(fragment, x, y));
			}
			// penDown is kept between calls, so a stroke split over two notifications goes on as
			// one.
			fragment.penDown = down;
		}
	}
}
