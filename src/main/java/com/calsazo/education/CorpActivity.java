/*
 * Displays the image file named by the "image_path" extra in the layout's ImageView.
 */
package com.calsazo.education;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.calsazo.education.util.Logger;

import java.io.File;

public class CorpActivity extends Activity {

	ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_corp);

		imageView = (ImageView) findViewById(R.id.corp_img);

		Intent intent = getIntent();
		String imagePath = intent.getStringExtra("image_path");
		Logger.logDebug("path", imagePath);
		// The path becomes a file uri, which the view decodes itself.
		imageView.setImageURI(Uri.fromFile(new File(imagePath)));
	}
}
