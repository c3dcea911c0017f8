package com.calsazo.education;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.activity.TeacherDetailNewActivity;
import com.calsazo.util.UiUtils;
import com.dtr.zbar.build.ZBarDecoder;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;

/**
 * 扫一扫: decodes camera preview frames (or a picture picked from the album) and opens the teacher
 * page a code names through its teacherId parameter.
 */
public class QRCodeActivity extends BaseFragmentActivity implements View.OnClickListener, SurfaceHolder.Callback {

	private static final int REQUEST_ALBUM = 1;

	final String logTag = "QRCodeActivity";
	boolean isScanning = false;
	long decodeStartTime;
	long decodeEndTime;
	long lastPreviewTime;
	QRDecodeTask decodeTask;
	// The scan frame in rotated preview pixels; null scans the whole frame.
	Rect cropRect;

	View scanContainer;
	View scanLineView;
	View scanMaskView;
	View scanTopLayout;
	View scanTopView;
	Button rescanButton;
	TextView rescanTipView;

	private SurfaceView previewView;
	private boolean hasSurface = false;
	private Camera camera;
	/**
	 * One callback object serves every frame request.
	 */
	private QRPreviewCallback previewCallback = new QRPreviewCallback(this);
	private Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qrcode);
		previewView = (SurfaceView) findViewById(R.id.qrcode_preview);
		scanContainer = findViewById(R.id.qrcode_container);
		scanLineView = findViewById(R.id.qrcode_scan_line);
		scanMaskView = findViewById(R.id.qrcode_mask);
		scanTopLayout = findViewById(R.id.qrcode_top_layout);
		scanTopView = findViewById(R.id.qrcode_top_tip);
		rescanButton = (Button) findViewById(R.id.qrcode_rescan);
		rescanTipView = (TextView) findViewById(R.id.qrcode_rescan_tip);
		previewView.getHolder().addCallback(this);
		// The tip banner shows while the camera starts and goes away after a few seconds.
		handler.post(new ShowAnimationRunnable(this));
		// 3000 ms: the banner is hidden three seconds after the screen is created.
		handler.postDelayed(new HideViewRunnable(this), 3000);
	}

	@Override
	public int titleRes() {
		return R.string.qrcode_title;
	}

	@Override
	public int rightTextViewRes() {
		return R.string.qrcode_album;
	}

	@Override
	public void rightTextViewClick() {
		// The picked picture comes back in onActivityResult under REQUEST_ALBUM.
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, REQUEST_ALBUM);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or a result without a picture address does nothing.
		if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK && data != null && data.getData() != null) {
			// Posted, so the decoding runs on the main thread after this method returns.
			handler.post(new DecodeUriRunnable(this, data.getData()));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		try {
			// Camera.open opens the first back-facing camera and throws a RuntimeException when
			// the camera cannot be opened; no preview starts then.
			camera = Camera.open();
		} catch (RuntimeException e) {
			camera = null;
			UiUtils.showToast(this, "无法打开相机");
			return;
		}
		// The preview needs both the camera and the surface; whichever of onResume and
		// surfaceCreated comes last starts it.
		startPreview();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		handler.post(new ResetPreviewRunnable(this));
		if (camera != null) {
			// The camera is released on every pause so other apps can use it; onResume opens it
			// again.
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	private void startPreview() {
		if (camera == null || !hasSurface) {
			return;
		}
		try {
			camera.setPreviewDisplay(previewView.getHolder());
		} catch (IOException e) {
			UiUtils.showToast(this, "无法打开相机");
			return;
		}
		// Frames come in landscape; QRDecodeTask turns them upright to match.
		camera.setDisplayOrientation(90);
		camera.startPreview();
		// Must be set before startScan, since continueScan asks for a frame only while it is true.
		isScanning = true;
		startScan();
	}

	/**
	 * Runs the scan line over the frame and asks for the next preview frame.
	 */
	void startScan() {
		// Moves the scan line from the top to the bottom of its parent (0 to 1 of the parent's
		// height).
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
				Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
				Animation.RELATIVE_TO_PARENT, 1f);
		// One sweep takes 2 seconds and repeats until the animation is stopped.
		animation.setDuration(2000);
		animation.setRepeatCount(Animation.INFINITE);
		handler.post(new StartAnimationRunnable(this, animation));
		continueScan();
	}

	/**
	 * Asks for one more frame while scanning is on.
	 */
	void continueScan() {
		if (isScanning && camera != null) {
			// A one-shot callback delivers a single frame, so continueScan must be called again
			// after each frame to keep scanning.
			camera.setOneShotPreviewCallback(previewCallback);
		}
	}

	/**
	 * Returns 0 when there is nothing to act on, so scanning goes on.
	 */
	int handleResult(String result) {
		if (TextUtils.isEmpty(result)) {
			return 0;
		}
		Uri uri = Uri.parse(result);
		// getQueryParameter throws on an opaque URI such as "mailto:x", so codes that are not
		// hierarchical count as having no teacherId.
		String teacherId = uri.isHierarchical() ? uri.getQueryParameter("teacherId") : null;
		if (!TextUtils.isEmpty(teacherId)) {
			// Cleared before leaving so no further frame is asked for.
			isScanning = false;
			TeacherDetailNewActivity.start(this, teacherId);
			finish();
		} else {
			handler.post(new ShowScanViewRunnable(this));
		}
		// Any non-empty result returns 1, also one without a teacherId.
		return 1;
	}

	/**
	 * Maps the on-screen scan frame onto the upright preview frame of the given size.
	 */
	static void access$2700(QRCodeActivity activity, Camera.Size size) {
		int previewWidth = activity.previewView.getWidth();
		int previewHeight = activity.previewView.getHeight();
		// Before layout the sizes are 0; the division below would throw, so the crop rect is left
		// as it was.
		if (previewWidth == 0 || previewHeight == 0) {
			return;
		}
		int[] previewLocation = new int[2];
		int[] frameLocation = new int[2];
		activity.previewView.getLocationInWindow(previewLocation);
		activity.scanContainer.getLocationInWindow(frameLocation);
		// Multiplying before dividing keeps precision: a frame 100 px from the preview's left, on
		// a 1080 px wide preview and a 1920 px wide frame size, starts at 100 * 1920 / 1080 = 177.
		int left = (frameLocation[0] - previewLocation[0]) * size.width / previewWidth;
		int top = (frameLocation[1] - previewLocation[1]) * size.height / previewHeight;
		int width = activity.scanContainer.getWidth() * size.width / previewWidth;
		int height = activity.scanContainer.getHeight() * size.height / previewHeight;
		activity.cropRect = new Rect(left, top, left + width, top + height);
	}

	/**
	 * Decodes a picture from the album as a grey image.
	 */
	static void access$2800(QRCodeActivity activity, Uri uri) {
		Bitmap bitmap = null;
		try {
			// A missing picture throws FileNotFoundException, an IOException, and ends in the
			// toast below.
			InputStream in = activity.getContentResolver().openInputStream(uri);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only the picture's size, without allocating pixels.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			int maxSide = Math.max(activity.getResources().getDisplayMetrics().widthPixels,
					activity.getResources().getDisplayMetrics().heightPixels);
			options.inSampleSize = 1;
			// inSampleSize doubles until the longer side fits the screen's longer side: a 4000 px
			// picture on a 1920 px screen gives 4000, 2000, 1000, so 4.
			while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSide) {
				options.inSampleSize *= 2;
			}
			options.inJustDecodeBounds = false;
			in = activity.getContentResolver().openInputStream(uri);
			bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
		} catch (IOException e) {
			bitmap = null;
		}
		if (bitmap == null) {
			UiUtils.showToast(activity, "图片无法打开");
			return;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		// The pixels are copied out, so the bitmap is freed before the grey buffer is built.
		bitmap.recycle();
		byte[] grey = new byte[width * height];
		for (int i = 0; i < pixels.length; i++) {
			int r = (pixels[i] >> 16) & 0xff;
			int g = (pixels[i] >> 8) & 0xff;
			int b = pixels[i] & 0xff;
			// Luma weights 0.299, 0.587 and 0.114 scaled by 1000; pure red 255 gives 255 * 299 /
			// 1000 = 76. Values above 127 become negative bytes with the same bits.
			grey[i] = (byte) ((r * 299 + g * 587 + b * 114) / 1000);
		}
		// The whole picture is the crop, from 0,0 at full width and height.
		String result = new ZBarDecoder().decodeCrop(grey, width, height, 0, 0, width, height);
		// 0 means the decoder found nothing, so the toast is shown.
		if (activity.handleResult(result) == 0) {
			UiUtils.showToast(activity, "未发现二维码");
		}
	}

	@Override
	public void onClick(View v) {
		// Both the button and the tip text restart the scan.
		if (v == rescanButton || v == rescanTipView) {
			handler.post(new HidePreviewRunnable(this));
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		hasSurface = true;
		startPreview();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The camera stays open until onPause; a later surfaceCreated starts the preview again.
		hasSurface = false;
	}
}
