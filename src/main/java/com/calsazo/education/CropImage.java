/*
 * Crop screen for a captured image. onCreate copies the file to photo.jpg and decodes a
 * downsampled bitmap. It then rotates that bitmap by an orientation taken from an extra or from
 * EXIF, and shows it in a CropImageView set to a 3:1 aspect. Confirming checks the network and
 * runs a SaveTask. saveAndUpload then overwrites the source file with the cropped bitmap, copies
 * normal and gray versions into the cache, records an UploadFiles row and starts UploadService.
 * isProcessing prevents a second save while one is running, and saveAndUpload clears it when it
 * finishes.
 */
package com.calsazo.education;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alexbbb.uploadservice.UploadService;
import com.calsazo.util.UiUtils;
import com.calsazo.common.FileUtils;
import com.calsazo.education.data.UploadFilesDao;
import com.calsazo.education.model.UploadFiles;
import com.calsazo.education.ocr.crop.BitmapHolder;
import com.calsazo.education.ocr.crop.BitmapUtils;
import com.calsazo.education.ocr.crop.CropImageView;
import com.calsazo.education.ocr.crop.CropListener;
import com.calsazo.education.ocr.crop.CropManager;
import com.calsazo.education.ocr.crop.CropModel;
import com.calsazo.education.ocr.crop.ImageViewTouchBase;
import com.calsazo.education.ocr.crop.MonitoredActivity;
import com.calsazo.education.helper.AnswerJsonBuilder;
import com.calsazo.education.util.Logger;
import com.calsazo.education.widget.ConfirmDialog;
import com.calsazo.network.NetworkUtils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.UUID;

public class CropImage extends MonitoredActivity implements View.OnClickListener {
	/**
	 * The static uri is shared with saveAndUpload. onCreate points it at the input image, so the
	 * cropped result is written over that file.
	 */
	static Uri outputUri = null;
	String photoPath;

	CropImageView cropView;

	ContentResolver resolver;

	Bitmap bitmap;
	Bitmap backupBitmap;

	String imagePath;
	public boolean isProcessing;
	public boolean hasChanged;
	public CropModel cropHelper;
	int aspectX;
	int aspectY;
	/**
	 * decodeSampled recomputes this size from free heap before each decode.
	 */
	int maxSize = 1024;
	int outputQuality = 0;

	Bitmap.CompressFormat outputFormat = Bitmap.CompressFormat.JPEG;

	boolean saveOutput = true;
	boolean circleCrop = false;

	final Handler handler = new Handler();
	int rotation = 0;
	private int outputX;
	private int outputY;
	private boolean scale;
	private boolean scaleUpIfNeeded = true;
	int cropType;
	private final CropListener cropCallback = new CropListener();
	Runnable updateTask = new UpdateViewTask(this);
	private int orientation = 0;

	@SuppressWarnings("deprecation")
	private static int getFreeSpaceMb(Activity activity) {
		// This returns available bytes divided by 400,000, not megabytes. For example, 2,000,000
		// blocks of 4096 bytes gives 8,192,000,000 / 400,000 = 20480. If StatFs throws, the result
		// stays -2, which onCreate reports as no space.
		int freeSpace = -2;
		try {
			String folder = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
					? Environment.getExternalStorageDirectory().toString()
							: activity.getFilesDir().toString();
					StatFs stat = new StatFs(folder);
					freeSpace = (int) ((float) stat.getAvailableBlocks()
							* stat.getBlockSize() / (400f * 1000f));
		} catch (Exception e) {
		}
		return freeSpace;
	}

	private static Uri toUri(String path) {
		return Uri.fromFile(new File(path));
	}

	private static void recycleBitmap(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	final Bitmap decodeBitmap(String path) {
		// A live backup bitmap is returned as is. Otherwise the file is decoded at full size, and
		// null is returned if memory runs out.
		if (backupBitmap != null && !backupBitmap.isRecycled()) {
			return backupBitmap;
		} else {
			try {
				Bitmap bitmap = BitmapFactory.decodeFile(path);
				return bitmap;
			} catch (OutOfMemoryError e) {
				return null;
			}
		}
	}

	long startTime;
	long createTime;
	long binaryTime;
	long saveTime;

	final void checkNetworkAndUpload() {
		try {
			// The capture flag is cleared before the network check. A SaveTask starts only when
			// none is processing. With no network, a dialog offers the settings, and its
			// RetryListener gives the user another try.
			HomeActivity.captureActive = false;
			if (NetworkUtils.isNetworkConnected(this)) {
				if (!isProcessing) {
					new SaveTask(this).execute();
				}
			} else {
				ConfirmDialog dialog = new ConfirmDialog(this, 2,
						getResources().getString(R.string.not_login), getResources()
						.getString(R.string.setting), "无网络连接，请先设置网络", new RetryListener(CropImage.this));
				dialog.setCanceledOnTouchOutside(true);
				dialog.show();
			}
		} catch (Exception e) {
			Logger.logError(CropImage.class.getSimpleName(), "" + e);
		}
	}

	// Writes the cropped bitmap, stores the original and gray copies and starts the upload service.
	static void saveAndUpload(CropImage image, Bitmap bitmap) {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			// Only crop type 1 with a non-null bitmap is saved. Every other case just recycles the
			// bitmap and clears isProcessing.
			if (image.cropType == 1 && bitmap != null) {
				EDUApplication application = EDUApplication.getInstance();
				OutputStream stream = null;
				try {
					stream = image.resolver.openOutputStream(outputUri);
					if (stream != null) {
						// Compression always uses quality 100, whatever outputQuality holds.
						bitmap.compress(image.outputFormat, 100, stream);
					}
					// Nothing is copied or uploaded unless the image directory already exists.
					String imageDir = AnswerJsonBuilder.getImageDir();
					if (new File(imageDir).exists()) {
						String uuid = UUID.randomUUID().toString();
						UploadFiles files = new UploadFiles();
						files.imgLocalUuid = uuid;
						files.status = 0;
						files.updateTimestamp = System.currentTimeMillis();
						image.saveTime = System.currentTimeMillis();
						Logger.logVerbose("CropImage", "saveTime:" + (image.saveTime - image.createTime));
						if (image.imagePath != null) {
							Bitmap source = BitmapFactory.decodeFile(image.imagePath);
							String grayPath = CalsaZoNative.getImagePath(source, imageDir);
							source.recycle();
							image.binaryTime = System.currentTimeMillis();
							Logger.logVerbose("CropImage", "binaryTime:" + (image.binaryTime - image.saveTime));
							int blurValue;
							// The native call returns either a path or the literal string "NULL".
							// blurValue is 1 when a path came back, and selects which file becomes
							// the gray copy.
							if (grayPath.equals("NULL")) {
								blurValue = 0;
							} else {
								blurValue = 1;
							}
							Logger.logError("CropImage", "blurVal:" + blurValue);
							File normalFile = FileUtils.createCacheFile(uuid + "_normal");
							// A processed version of the image is preferred for the normal copy
							// when its path is non-empty.
							String processedPath = AnswerJsonBuilder.getProcessedImagePath(image.imagePath);
							if (!TextUtils.isEmpty(processedPath)) {
								FileUtils.copyFile(new File(processedPath), normalFile);
							} else {
								FileUtils.copyFile(new File(image.imagePath), normalFile);
							}
							File grayFile = FileUtils.createCacheFile(uuid + "_gray");
							files.blurValue = blurValue;
							files.imgOriginPath = normalFile.getAbsolutePath();
							files.status = 0;
							files.imgGrayPath = grayFile.getAbsolutePath();
							// The row is inserted before the gray copy is made. If the original
							// file is missing, the row stays but the upload service is not
							// started.
							UploadFilesDao.insertUploadFile(application, files);
							Logger.logVerbose("CropImage", "new image");
							boolean grayReady = true;
							if (blurValue == 1) {
								FileUtils.copyFile(new File(grayPath), grayFile);
							} else {
								File original = new File(image.imagePath);
								if (original.exists()) {
									try {
										// A failed copy here is only logged and grayReady stays
										// true, so the upload still starts.
										FileUtils.copyFile(original, grayFile);
									} catch (IOException e) {
										Logger.logError("CropImage", e + "生成灰度图失败");
									}
								} else {
									grayReady = false;
								}
							}
							if (grayReady) {
								ArrayList<String> uuids = new ArrayList<String>();
								uuids.add(uuid);
								Intent intent = new Intent(image, UploadService.class);
								intent.setAction("com.alexbbb.uploadservice.action.upload");
								// The service receives a list holding only this image's uuid,
								// which identifies the row inserted above.
								intent.putExtra("image_uuids", uuids);
								image.startService(intent);
							}
						}
					}
				} catch (IOException e) {
					// An IOException ends the save with result code 3000.
					image.setResult(3000);
				} finally {
					BitmapUtils.closeSilently(stream);
					image.isProcessing = false;
				}
			}
		} else {
			Logger.logVerbose("CropImage", "未检测到SD卡");
		}
		// The bitmap is recycled here, so callers must not use it after this call.
		recycleBitmap(bitmap);
		image.isProcessing = false;
	}

	private Bitmap decodeSampled(String path) {
		int sample = 1;
		Bitmap bitmap = null;
		Uri uri = toUri(path);
		try {
			InputStream is = resolver.openInputStream(uri);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(is, null, options);
			is.close();
			long free = Runtime.getRuntime().maxMemory() - Runtime.getRuntime().totalMemory();
			// This picks a side limit from free heap. For example, with 98,000,000 bytes free,
			// half is 49,000,000, its square root is 7000, and divided by 7 that gives 1000.
			maxSize = (int) Math.sqrt(free / 2L) / (2 * 3 + 1);
			if (options.outHeight > maxSize || options.outWidth > maxSize) {
				// The sample is a power of two near the ratio. For a 4000x3000 image with maxSize
				// 1000, log(1000/4000)/log(0.5) = 2, so the sample is 4 and the bitmap decodes at
				// 1000x750.
				sample =
						(int) Math.pow(2L, (int) Math.round(Math.log(maxSize
								/ (double) Math.max(options.outHeight, options.outWidth))
								/ Math.log(0.5)));
			}
			BitmapFactory.Options newOptions = new BitmapFactory.Options();
			newOptions.inSampleSize = sample;
			newOptions.inPurgeable = true;
			newOptions.inInputShareable = true;
			// The bounds pass consumed the first stream, so a new stream is opened for the real
			// decode.
			InputStream newIs = resolver.openInputStream(uri);
			bitmap = BitmapFactory.decodeStream(newIs, null, newOptions);
			newIs.close();
		} catch (FileNotFoundException e) {
			Logger.logVerbose("CropImage", "file " + path + " not found");
		} catch (IOException e) {
			Logger.logVerbose("CropImage", "file " + path + " not found");
		}
		return bitmap;
	}

	private void cancel() {
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_crimage_ok:
				MobclickAgent.onEvent(this, "Sub_Edit_OK");
				TCAgent.onEvent(this, "Sub_Edit_OK");
				checkNetworkAndUpload();
				break;
			case R.id.btn_crimage_rotate:
				// The view gets a new holder for the rotated bitmap, and updateTask refreshes the
				// view.
				bitmap = BitmapUtils.rotate(bitmap, -90F);
				rotation -= 90;
				((ImageViewTouchBase) cropView).setHolder(new BitmapHolder(bitmap), true);
				updateTask.run();
				break;
			case R.id.cancel:
				cancel();
				break;
			case R.id.btn_crimage_renew:
				MobclickAgent.onEvent(this, "Sub_Edit_Retake");
				TCAgent.onEvent(this, "Sub_Edit_Retake");
				// For type 1, retaking returns to an existing HomeActivity with "type" set to
				// "openCamera". Any other type simply cancels.
				if (cropType == 1) {
					Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					Bundle bundle = new Bundle();
					bundle.putString("type", "openCamera");
					intent.putExtras(bundle);
					startActivity(intent);
					overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
					finish();
				} else {
					setResult(RESULT_CANCELED);
					finish();
				}
				break;
		}
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		resolver = getContentResolver();
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_crimage);

		cropView = (CropImageView) findViewById(R.id.cropImageView);
		int freeSpace = getFreeSpaceMb(this);
		String message = null;
		if (freeSpace == -1) {
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_CHECKING)) {
				message = getString(R.string.prepare_sd_card_toast);
			} else {
				message = getString(R.string.insert_sd_card_toast);
			}
		} else if (freeSpace <= 0) {
			message = getString(R.string.sd_card_no_space);
		}

		if (message != null) {
			UiUtils.showToast(this, message);
		}

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			if (extras.getString("circleCrop") != null) {
				if (Build.VERSION.SDK_INT > 11)
					cropView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				circleCrop = true;
				aspectY = 1;
				aspectX = 1;
			}

			imagePath = extras.getString("image-path");
			String state = Environment.getExternalStorageState();
			try {
				// The input is copied to photo.jpg. If the copy fails, only a log entry is written
				// and loading continues.
				File oldFile = new File(imagePath);
				File newFile = null;
				if (Environment.MEDIA_MOUNTED.equals(state)) {
					newFile = new File(Environment.getExternalStorageDirectory(), "photo.jpg");
				} else {
					newFile = new File(getFilesDir(), "photo.jpg");
				}
				FileUtils.copyFile(oldFile, newFile);
				photoPath = newFile.getAbsolutePath();
			} catch (Exception e) {
				Logger.logError(CropImage.class.getSimpleName(), "" + e);
			}
			outputUri = toUri(imagePath);
			bitmap = decodeSampled(imagePath);
			this.cropView.setImageBitmap(bitmap);
			// The extra is used only when it is stored as an Integer.
			if (extras.containsKey("init_orientation")) {
				if (extras.get("init_orientation") instanceof Integer) {
					orientation = extras.getInt("init_orientation");
				}
			}
			HomeActivity.initCameraState();
			// When EXIF rotation is needed, the tag replaces the extra. Tag 6 gives -1, tag 8
			// gives 1, and any other value, including the default 100, gives 0. If reading the tag
			// fails, the value stays -1.
			if (HomeActivity.isExifRotationNeeded()) {
				orientation = -1;
				try {
					ExifInterface exif = new ExifInterface(imagePath);
					int imgViewDegree = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 100);
					if (imgViewDegree == 6) {
						orientation = -1;
					} else if (imgViewDegree == 8) {
						orientation = 1;
					} else {
						orientation = 0;
					}
					Logger.logInfo(CropImage.class.getName(),
							"TAG_ORIENTATION exif info3:"
									+ exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0));
				} catch (IOException e) {
					Logger.logError(CropImage.class.getSimpleName(), "" + e);
				}
			}

			outputX = extras.getInt("outputX");
			outputY = extras.getInt("outputY");
			scale = extras.getBoolean("scale", true);
			scaleUpIfNeeded = extras.getBoolean("scaleUpIfNeeded", true);
			if (extras.containsKey("type")) {
				cropType = extras.getInt("type");
			}
			//rule 3:1
			aspectX = 3;
			aspectY = 1;
			// The crop frame is prepared only after the aspect has been set. The 3:1 aspect also
			// replaces the 1:1 that circleCrop sets.
			this.cropView.prepare();
		}

		// With no extras or a failed decode there is nothing to crop, so the screen closes.
		if (bitmap == null) {
			Logger.logError(CropImage.class.getSimpleName(), "finish!!!");
			finish();
			return;
		}

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		findViewById(R.id.btn_crimage_ok).setOnClickListener(this);
		findViewById(R.id.btn_crimage_rotate).setOnClickListener(this);
		findViewById(R.id.btn_crimage_renew).setOnClickListener(this);

		// auto rotate
		switch (orientation) {
			// -1 turns the bitmap 90 degrees counter-clockwise and 1 turns it 90 degrees
			// clockwise. Each case refreshes the view.
			case -1:
				bitmap = BitmapUtils.rotate(bitmap, -90F);
				rotation -= 90;
				((ImageViewTouchBase) cropView).setHolder(new BitmapHolder(bitmap), true);
				updateTask.run();
				break;
			case 1:
				bitmap = BitmapUtils.rotate(bitmap, 90F);
				rotation -= 90;
				((ImageViewTouchBase) cropView).setHolder(new BitmapHolder(bitmap), true);
				updateTask.run();
				break;
			default:
		}

		// The bitmap is set and LoadTask started only if nothing has finished the activity.
		if (!isFinishing()) {
			((ImageViewTouchBase) cropView).setBitmap(bitmap, true);
			new LoadTask(this).execute();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both bitmaps are recycled once the screen is destroyed. recycleBitmap skips any that are
		// null or already recycled.
		recycleBitmap(bitmap);
		recycleBitmap(backupBitmap);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// Back cancels with RESULT_CANCELED, and the event still reaches the default handling.
			cancel();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pending crop jobs tied to this listener are cancelled whenever the screen leaves the
		// foreground.
		CropManager.getInstance().cancelAll(cropCallback);

		MobclickAgent.onPause(this);
		TCAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		TCAgent.onResume(this);
	}
}
