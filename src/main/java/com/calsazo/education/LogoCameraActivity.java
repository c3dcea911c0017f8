/*
 * Empty activity: `onCreate` only calls the superclass and sets no layout.
 */
package com.calsazo.education;

import android.app.Activity;
import android.os.Bundle;

public class LogoCameraActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
}
