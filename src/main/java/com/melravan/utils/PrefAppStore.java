/*
 * Keeps four app settings in the default SharedPreferences: whether the guide was read, a saved
 * BLE device string, a BLE version number and an end time. Each getter returns a fixed default
 * when its key is absent. Each setter writes one key and commits it before returning.
 */
package com.melravan.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefAppStore {
	private static final String GUIDE = "guide";
	private static final String BLE_DEVICE = "ble_device";
	private static final String BLE_VERSION = "ble_version";
	private static final String END_TIME = "wb_end_time";

	/**
	 * Every accessor goes through here, so all four keys live in the app's default preferences
	 * file.
	 */
	static SharedPreferences getSharedPreferences(Context context) {
		return context != null ? PreferenceManager.getDefaultSharedPreferences(context) : PreferenceManager
				.getDefaultSharedPreferences(context);
	}

	public static boolean GuideRead(Context context) {
		SharedPreferences prefs = getSharedPreferences(context);
		// Stays false until setGuideRead runs; nothing in this class sets it back to false.
		return prefs.getBoolean(GUIDE, false);
	}

	public static void setGuideRead(Context context) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putBoolean(GUIDE, true);
		// commit writes on the calling thread and returns whether it succeeded; the result is not
		// checked here.
		editor.commit();
	}


	public static String getBleDevice(Context context) {
		SharedPreferences prefs = getSharedPreferences(context);
		return prefs.getString(BLE_DEVICE, "");
	}

	public static void setBleDevice(Context context, String device) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putString(BLE_DEVICE, device);
		editor.commit();
	}

	public static int getBleVersion(Context context) {
		SharedPreferences prefs = getSharedPreferences(context);
		// Defaults to 1 when no version has been stored.
		return prefs.getInt(BLE_VERSION, 1);
	}

	public static void setBleVersion(Context context, int ver) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putInt(BLE_VERSION, ver);
		editor.commit();
	}

	public static void setEndTime(Context context, long now) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putLong(END_TIME, now);
		editor.commit();
	}

	public static long getEndTime(Context context) {
		SharedPreferences prefs = getSharedPreferences(context);
		// Returns 0 when no end time has been stored, so 0 stands for never set.
		return prefs.getLong(END_TIME, 0);
	}
}
