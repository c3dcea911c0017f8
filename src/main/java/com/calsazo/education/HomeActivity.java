package com.calsazo.education;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * The home screen, the hub every other screen returns to.
 */
public class HomeActivity extends FragmentActivity {

	private static HomeActivity instance;

	public static HomeActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.activity_home);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}
}
