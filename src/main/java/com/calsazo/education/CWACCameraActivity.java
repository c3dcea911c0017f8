package com.calsazo.education;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.calsazo.education.util.Logger;
import com.calsazo.util.UiUtils;
import com.evmera.education.CropImageFragment;
import com.evmera.education.DemoCameraFragment;
import com.evmera.education.util.CameraActionListener;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The question camera: the camera page (DemoCameraFragment) and, once a picture was taken or picked
 * from the album, the crop page (CropImageFragment) whose OK goes on to the upload (CropResultHandler).
 * The gyroscope and the linear acceleration ask the camera to focus again when the phone moves.
 */
public class CWACCameraActivity extends FragmentActivity implements CameraActionListener {

	/**
	 * Request code of the album pick, checked in onActivityResult.
	 */
	static final int REQUEST_ALBUM = 1;

	DemoCameraFragment cameraFragment;
	CropImageFragment cropFragment;
	/** The preview is shown (not the crop page); only then do the sensors ask for focus. */
	boolean previewActive;
	/** Where the taken picture is written. */
	File imageFile;
	/** How the picture has to be turned, as ImageSaveTask works it out. */
	int tiltState;
	int rotation;
	/** Gyroscope window: running sum (gyroY), average (accelX), previous average (gyroZ). */
	double gyroY;
	double gyroZ;
	double accelX;
	int sampleCount;
	long lastSampleTime;
	long lastShotTime;
	/** Linear acceleration window: running sum (gyroX), average (accelZ), previous average (accelY). */
	double gyroX;
	double accelY;
	double accelZ;
	int accelCount;
	long lastAccelTime;
	long lastGyroTime;

	private SensorManager sensorManager;
	/**
	 * The listeners are created once, so onPause unregisters the same instances that onResume
	 * registered.
	 */
	private final GyroscopeListener gyroscopeListener = new GyroscopeListener(this);
	private final LinearAccelerationListener accelerationListener = new LinearAccelerationListener(this);
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cwac_camera);
		HomeActivity.initCameraState();
		// A fixed name in the private files folder: each new picture, taken or picked, overwrites
		// the last.
		imageFile = new File(getFilesDir(), "camera.jpg");
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		cameraFragment = DemoCameraFragment.newInstance(false);
		cameraFragment.setListener(this);
		cropFragment = new CropImageFragment();
		cropFragment.setCropListener(new CropResultHandler(this));
		cropFragment.setPhotoCallback(new PageTrackListener(this));
		cropFragment.prepare();
		// Both pages are added once and switched by the visibility of their containers, so neither
		// is recreated for a retake.
		getSupportFragmentManager().beginTransaction().add(R.id.camera_container, cameraFragment)
				.add(R.id.crop_container, cropFragment).commitAllowingStateLoss();
		previewActive = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		register(Sensor.TYPE_GYROSCOPE, gyroscopeListener);
		register(Sensor.TYPE_LINEAR_ACCELERATION, accelerationListener);
	}

	/**
	 * Without the sensor no listener is registered, and movement does not ask for focus on that
	 * device.
	 */
	private void register(int type, android.hardware.SensorEventListener listener) {
		Sensor sensor = sensorManager.getDefaultSensor(type);
		if (sensor != null) {
			sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the registrations in onResume, so the sensors stop while the screen is not
		// in front.
		sensorManager.unregisterListener(gyroscopeListener);
		sensorManager.unregisterListener(accelerationListener);
	}

	/** A new gyroscope window starts. */
	void updatePreview() {
		// Only the running sum is cleared; the averages keep their values.
		gyroY = 0;
	}

	/** A new acceleration window starts. */
	void resetAccelerationSamples() {
		// Only the running sum is cleared; the averages keep their values.
		gyroX = 0;
	}

	@Override
	public void onPageShown(String page) {
		MobclickAgent.onPageStart(page);
	}

	@Override
	public void onPageHidden(String page) {
		MobclickAgent.onPageEnd(page);
	}

	@Override
	public void onTakePicture() {
		// Focus requests stop as soon as the shot starts, before the picture arrives.
		previewActive = false;
	}

	@Override
	public void onPictureTaken(byte[] jpeg, int rotation) {
		// runOnUiThread runs the save at once on the main thread, else posts it there; it changes
		// views.
		runOnUiThread(new ImageSaveTask(this, HomeActivity.isExifRotationNeeded(), rotation, jpeg));
	}

	/** The picture is written to path and shown on the crop page. */
	void sendImage(int tilt, String path, byte[] jpeg) {
		// try-with-resources closes the stream on every path.
		try (FileOutputStream out = new FileOutputStream(path)) {
			out.write(jpeg);
		} catch (IOException e) {
			Logger.logError("CWACCameraActivity", "picture not saved: " + e);
			// On a write failure the user goes back to the camera instead of to an empty crop
			// page.
			retakePhoto();
			return;
		}
		// The flags change only after the file is written.
		HomeActivity.captureActive = false;
		previewActive = false;
		findViewById(R.id.camera_container).setVisibility(View.GONE);
		findViewById(R.id.crop_container).setVisibility(View.VISIBLE);
		cropFragment.loadImage(path);
	}

	/** Back to the camera page for another picture. */
	void retakePhoto() {
		findViewById(R.id.crop_container).setVisibility(View.GONE);
		findViewById(R.id.camera_container).setVisibility(View.VISIBLE);
		cameraFragment.resetFocusState();
		previewActive = true;
		// Posted, so the camera is refreshed on a later turn of the main thread, after its page is
		// visible again.
		handler.post(new CameraRefreshRunnable(this));
	}

	/** The camera's preview runs again. */
	static void access$2600(CWACCameraActivity activity) {
		activity.cameraFragment.restartPreview();
	}

	@Override
	public void onOpenAlbum() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, REQUEST_ALBUM);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Anything but a completed pick with a content Uri is ignored, and the camera page stays.
		if (requestCode != REQUEST_ALBUM || resultCode != RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		try (InputStream in = getContentResolver().openInputStream(data.getData())) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// Read in 8 KB chunks; the whole picture is held in memory before it is written.
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;) {
				bytes.write(buffer, 0, n);
			}
			// Album pictures go to the same camera.jpg as taken ones.
			sendImage(0, imageFile.getAbsolutePath(), bytes.toByteArray());
		} catch (IOException e) {
			// A failed read keeps the camera page.
			UiUtils.showToast(this, "选择图片出错！");
		}
	}

	@Override
	public void onCancel() {
		finish();
	}

	@Override
	public void onGuide() {
		UiUtils.showToast(this, getString(R.string.camera_guide));
	}
}
