package com.calsazo.education;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsazo.education.util.AppConstants;
import com.calsazo.education.util.CharSequenceUtils;
import com.calsazo.network.HttpUtil;
import com.calsazo.util.UiUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Full-screen GIF viewer. The "zhaopian" extra picks the mode: "1" shows the local file named by
 * AppConstants.bitmapPath with delete and close actions; "0" downloads the GIF at "bitmap_url"
 * and, once loaded, offers rotate and save. A tap on the picture closes the screen.
 */
public class ShowGifActivity extends Activity {

	ImageView gifImageView;
	/** The downloaded GIF as received; saveGif writes these bytes. */
	byte[] gifBytes;
	private TextView hintText;
	private ImageView rotateLeftButton;
	private ImageView rotateRightButton;
	private ImageView saveButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_show_gif);
		gifImageView = (ImageView) findViewById(R.id.gif_image);
		hintText = (TextView) findViewById(R.id.bigImage_hint_info);
		rotateLeftButton = (ImageView) findViewById(R.id.big_image_zoom_in_button);
		rotateRightButton = (ImageView) findViewById(R.id.big_image_zoom_out_button);
		saveButton = (ImageView) findViewById(R.id.big_image_zoom_save_button);
		gifImageView.setOnClickListener(new FinishClickListener(this));

		Intent intent = getIntent();
		// Neither branch runs for any other value or a missing extra, so the screen stays as the
		// layout left it.
		String imageType = intent.getStringExtra("zhaopian");
		if ("1".equals(imageType)) {
			RelativeLayout actionLayout = (RelativeLayout) findViewById(R.id.bigImage_action_layout);
			actionLayout.setVisibility(View.VISIBLE);
			findViewById(R.id.bigImage_left).setOnClickListener(new DeleteGifClickListener(this));
			findViewById(R.id.bigImage_right).setOnClickListener(new CloseGifClickListener(this));
			showLocalGif(intent.getStringExtra(AppConstants.bitmapPath));
		} else if ("0".equals(imageType)) {
			String url = intent.getStringExtra("bitmap_url");
			if (!CharSequenceUtils.isEmpty(url)) {
				// GifLoadResponseHandler stores the bytes, calls onBitmapLoaded and shows the GIF.
				HttpUtil.get(url, new GifLoadResponseHandler(this));
			} else {
				hintText.setText(R.string.gif_load_failed);
			}
		}
	}

	private void showLocalGif(String path) {
		if (CharSequenceUtils.isEmpty(path)) {
			hintText.setText(R.string.gif_load_failed);
			return;
		}
		try {
			FileInputStream in = new FileInputStream(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// The whole file is read into memory 8 KB at a time, and GifDrawable decodes from the
			// resulting byte array.
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			in.close();
			gifImageView.setImageDrawable(new GifDrawable(out.toByteArray()));
			gifImageView.setVisibility(View.VISIBLE);
			// The hint is hidden only after a successful decode, so on failure it stays to show
			// the message.
			hintText.setVisibility(View.GONE);
		} catch (IOException e) {
			// A missing file or one that is not a GIF.
			hintText.setText(R.string.gif_load_failed);
		}
	}

	/**
	 * Called with the still picture decoded from the downloaded bytes; wires the rotate and save
	 * buttons to it. A null bitmap means the bytes were not an image.
	 */
	public final void onBitmapLoaded(Bitmap bitmap) {
		if (bitmap == null) {
			hintText.setText(R.string.gif_load_failed);
			return;
		}
		hintText.setVisibility(View.GONE);
		// The size is taken once and handed to both rotate listeners along with the shared matrix.
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// Both rotate listeners share one matrix, so their turns add up.
		Matrix matrix = new Matrix();
		rotateLeftButton.setOnClickListener(new RotateLeftGifListener(this, matrix, bitmap, width, height));
		rotateRightButton.setOnClickListener(new RotateRightGifListener(this, matrix, bitmap, width, height));
		// In this class the buttons get listeners only here, so rotate and save do nothing until a
		// bitmap has loaded.
		saveButton.setOnClickListener(new SaveGifListener(this, bitmap));
	}

	/**
	 * Writes the original GIF bytes to DCIM/Camera and asks the media scanner to list the file.
	 */
	public final void saveGif() {
		// The name carries 14 timestamp digits to the second. Two saves within one second get the
		// same name, and FileOutputStream overwrites the earlier file.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		File cameraDir = new File(Environment.getExternalStorageDirectory() + File.separator + "DCIM"
				+ File.separator + "Camera");
		if (!cameraDir.exists()) {
			// mkdirs also creates missing parents. Its result is not checked, so a failure shows
			// up as the IOException below.
			cameraDir.mkdirs();
		}
		File file = new File(cameraDir, "GIF_" + format.format(new Date()) + ".gif");
		try {
			FileOutputStream out = new FileOutputStream(file);
			out.write(gifBytes);
			out.close();
			// The scan broadcast lets the gallery list the new file without waiting for a later
			// media scan.
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
			UiUtils.showToast(this, getString(R.string.gif_saved));
		} catch (IOException e) {
			UiUtils.showToast(this, getString(R.string.gif_save_failed));
		}
	}
}
