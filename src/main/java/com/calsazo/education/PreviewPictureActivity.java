package com.calsazo.education;

import android.content.Intent;
import android.os.Bundle;

import com.calsazo.education.util.AppConstants;

/**
 * The post editor's preview of a picture of its own: the local picture at "imgpath", with the
 * delete action (result "delete") when "needDelete" is "1", as ShowImageActivity shows a local file.
 */
public class PreviewPictureActivity extends ShowImageActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		// The extras are rewritten before super.onCreate, so ShowImageActivity finds them there.
		intent.putExtra(AppConstants.bitmapPath, intent.getStringExtra("imgpath"));
		// "zhaopian" is "1" only when needDelete is exactly "1"; a missing or other value gives
		// "2".
		intent.putExtra("zhaopian", "1".equals(intent.getStringExtra("needDelete")) ? "1" : "2");
		super.onCreate(savedInstanceState);
	}
}
