package com.calsazo.education;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: a static instance for code that has no Context at hand, and the shared image
 * loader set up once for every screen.
 */
public class EDUApplication extends Application {

	private static EDUApplication instance;

	public static EDUApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
