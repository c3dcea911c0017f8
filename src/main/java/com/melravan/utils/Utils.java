package com.melravan.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;

/**
 * Whiteboard helpers.
 */
public class Utils {

	/**
	 * Whiteboard format the device can play: 2 when it supports OpenGL ES 2.0 or later, else 1.
	 */
	public static int getWBVersionByDevice(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ConfigurationInfo info = am.getDeviceConfigurationInfo();
		return info != null && info.reqGlEsVersion >= 0x20000 ? 2 : 1;
	}
}
