package com.calsazo.education;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Target of the "one tap photo" launcher shortcut: opens the home screen with its camera, the way
 * CropImage's retake does.
 */
public class CameraEntranceActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses a running home screen, which gets the extra in
		// onNewIntent, instead of stacking another one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("type", "openCamera");
		startActivity(intent);
		finish();
	}
}
