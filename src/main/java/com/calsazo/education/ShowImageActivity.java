/*
 * Shows one image full screen, choosing its source and controls from the "zhaopian" extra. With
 * "1" it decodes a local file at half resolution and shows the left/right action buttons; with "0"
 * it loads a URL through the shared ImageLoader; with "2" it decodes a local file at full
 * resolution and wires the zoom and save buttons. Any other value shows nothing but still gets the
 * touch listener. A decoded bitmap is kept in decodedBitmap and handed to the button listeners,
 * and saveToAlbum writes a bitmap as a timestamped JPEG.
 */
package com.calsazo.education;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calsazo.education.util.AppConstants;
import com.calsazo.education.util.CharSequenceUtils;
import com.calsazo.education.util.LogUtil;
import com.calsazo.education.widget.ZoomImageView;
import com.calsazo.util.UiUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ShowImageActivity extends Activity {

	RelativeLayout progressLayout;
	RelativeLayout actionLayout;
	private ImageView zoomInButton;
	private ImageView zoomOutButton;
	private ImageView saveButton;
	ZoomImageView zoomImageView;
	private TextView leftButton, rightButton;
	private Intent intent;
	/**
	 * Set only by the "1" and "2" branches; stays null when the "0" branch loads by URL or when
	 * decoding fails.
	 */
	Bitmap decodedBitmap;
	String TAG = ShowImageActivity.class.getName();
	/**
	 * Holds the file path for types "1" and "2" and the URL for type "0"; starts as an empty
	 * string rather than null.
	 */
	String imagePath = "";
	String imageType;
	int downTime = 0;
	int pressDuration = 0;
	TextView hintText;

	// 保存图片到 DCIM/Camera 并通知媒体库扫描
	static void saveToAlbum(ShowImageActivity activity, Bitmap bitmap) {
		Date date = new Date();
		// The 14-digit, second-resolution timestamp names the file, so two saves within the same
		// second get the same name and the delete below lets the later one replace the earlier.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		LogUtil.e(activity.TAG, format.format(date).toString());
		File cameraDir = new File(Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "Camera");
		if (!cameraDir.exists()) {
			// mkdir creates only the Camera directory itself, not missing parents, and its boolean
			// result is not checked.
			cameraDir.mkdir();
		}
		File file = new File(Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator
				+ "Camera" + File.separator + "xuexibao" + format.format(date).toString() + ".jpg");
		if (file.exists()) {
			file.delete();
		}
		try {
			FileOutputStream out = new FileOutputStream(file);
			// Quality 90 of 100; flush and close run before the scan broadcast so the media
			// scanner reads a complete file.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			out.close();
			Uri uri = Uri.fromFile(file);
			activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
			UiUtils.showToast(activity, "已保存到相册");
		} catch (FileNotFoundException e) {
			UiUtils.showToast(activity, "保存失败");
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the "zhaopian" extra once and branches on it; each branch looks up only the views it
	 * uses, so fields such as zoomInButton stay null unless their branch ran.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zoom_image_view);
		getActionBar().hide();
		setTheme(R.style.ss);
		intent = getIntent();
		imageType = intent.getStringExtra("zhaopian");
		zoomImageView = (ZoomImageView) findViewById(R.id.bigImage);
		
		if ("1".equals(imageType)) {
			imagePath = intent.getStringExtra(AppConstants.bitmapPath);
			hintText = (TextView) findViewById(R.id.bigImage_hint_info);
			// The progress layout is hidden and the action layout shown only when a path was
			// given; with an empty path the hint text reports the failure instead.
			if(!CharSequenceUtils.isEmpty(imagePath)){
				progressLayout = (RelativeLayout) findViewById(R.id.bigImage_progress_layout);
				progressLayout.setVisibility(View.GONE);
				actionLayout = (RelativeLayout) findViewById(R.id.bigImage_action_layout);
				actionLayout.setVisibility(View.VISIBLE);
				leftButton = (TextView) findViewById(R.id.bigImage_left);
				rightButton = (TextView) findViewById(R.id.bigImage_right);
				leftButton.setOnClickListener(new DeleteImageClickListener(this));
				rightButton.setOnClickListener(new CloseImageClickListener(this));
				if (!CharSequenceUtils.isEmpty(imagePath)) {
					BitmapFactory.Options opt = new BitmapFactory.Options();
					// inSampleSize 2 keeps every second pixel in each direction, so a 4000x3000
					// file decodes to 2000x1500, a quarter of the memory.
					opt.inSampleSize = 2;
					decodedBitmap = BitmapFactory.decodeFile(imagePath, opt);
					// decodeFile returns null for a missing or undecodable file, and that case is
					// reported as a wrong image format.
					if (decodedBitmap != null) {
						hintText.setVisibility(View.GONE);
						zoomImageView.setImageBitmap(decodedBitmap);
						zoomImageView.setVisibility(View.VISIBLE);
					} else {
						hintText.setText("请选择正确的图片格式...");
					}
				} else {
					hintText.setText("图片加载失败...");
				}
			}else{
				hintText.setText("图片加载失败...");
			}
		} else if ("0".equals(imageType)) {
			// The extra holds a URL here; ImageLoader fetches and sets it asynchronously and
			// reports to ImageLoadListener2, while the zoom and save buttons are looked up but get
			// no listeners in this activity.
			imagePath = intent.getStringExtra("bitmap_url");
			zoomInButton = (ImageView) findViewById(R.id.big_image_zoom_in_button);
			zoomOutButton = (ImageView) findViewById(R.id.big_image_zoom_out_button);
			saveButton = (ImageView) findViewById(R.id.big_image_zoom_save_button);
			hintText = (TextView) findViewById(R.id.bigImage_hint_info);
			if (imagePath != null && !CharSequenceUtils.isEmpty(imagePath)) {
				if (imagePath != null) {
					ImageLoader.getInstance().displayImage(imagePath,
							zoomImageView, EDUApplication.imageOptions,
							new ImageLoadListener2(this));
				} else {
					Toast.makeText(this, "无法获取图片,请重试", 5000).show();
				}
			}else{
				hintText.setText("图片加载失败...");
			}
		} else if ("2".equals(imageType)) {
			zoomInButton = (ImageView) findViewById(R.id.big_image_zoom_in_button);
			zoomOutButton = (ImageView) findViewById(R.id.big_image_zoom_out_button);
			saveButton = (ImageView) findViewById(R.id.big_image_zoom_save_button);
			hintText = (TextView) findViewById(R.id.bigImage_hint_info);
			imagePath = intent.getStringExtra(AppConstants.bitmapPath);
			hintText = (TextView) findViewById(R.id.bigImage_hint_info);
			if(!CharSequenceUtils.isEmpty(imagePath)){
				if (!CharSequenceUtils.isEmpty(imagePath)) {
					BitmapFactory.Options opt = new BitmapFactory.Options();
					// Full-resolution decode; the zoom and save buttons get listeners only after
					// this decode succeeds.
					opt.inSampleSize = 1;
					decodedBitmap = BitmapFactory.decodeFile(imagePath, opt);
					if (decodedBitmap != null) {
						hintText.setVisibility(View.GONE);
						zoomImageView.setImageBitmap(decodedBitmap);
						setupZoomButtons(decodedBitmap);
						zoomImageView.setVisibility(View.VISIBLE);
					} else {
						hintText.setText("请选择正确的图片格式...");
					}
				} else {
					hintText.setText("图片加载失败...");
				}
			}else{
				hintText.setText("图片加载失败...");
			}
		}
		// Attached for every type, including unknown ones, so touches on the image area always go
		// to TouchToExitListener.
		OnTouchListener listener = new TouchToExitListener(this);
		zoomImageView.setOnTouchListener(listener);
	}

	/**
	 * Needs the "2" branch's findViewById calls to have run first, since it sets listeners on
	 * zoomInButton, zoomOutButton and saveButton.
	 */
	public final void setupZoomButtons(Bitmap decodedBitmap) {
		int bitmapWidth = decodedBitmap.getWidth();
		int bitmapHeight = decodedBitmap.getHeight();
		Matrix matrix = new Matrix();
		// Each scale divides a dimension by itself, so for any non-zero size both come out as 1.0
		// and the matrix starts as an identity scale.
		float widthScale = (float) bitmapWidth / bitmapWidth;
		float heightScale = (float) bitmapHeight / bitmapHeight;
		matrix.postScale(widthScale, heightScale);
		// Both listeners receive the same Matrix instance, so any change one of them makes to it
		// is seen by the other.
		zoomInButton.setOnClickListener(new RotateLeftImageListener(this, matrix,decodedBitmap, bitmapWidth, bitmapHeight));
		zoomOutButton.setOnClickListener(new RotateRightImageListener(this, matrix, decodedBitmap, bitmapWidth, bitmapHeight));
		saveButton.setOnClickListener(new SaveImageListener(this, decodedBitmap));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Umeng session tracking; each onResume call here is paired with the onPause call below.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
