/*
 * Shared app-wide static state: a date-time format, two string keys, login, upload, first-launch,
 * sync and debug flags, and the post-list content URI. Every field except the URI is non-final, so
 * any code in the program can reassign it.
 */
package com.calsazo.education.util;

import android.net.Uri;

import java.text.SimpleDateFormat;

public final class AppConstants {

	public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yy/MM/dd HH:mm:ss");
	
	public static int unusedCounter = 0;
	
	public static String bitmapPath = "bitmappath";

	public static String successKey = "success";

	public static Boolean isLoginPending = false;
	public static Boolean isUploading = false;
	public static Boolean isFirstLaunch = true;
	
	public static  boolean isSyncing = false;
	
	public static final Uri postListUri = Uri.parse("content://com.calsazo.education/postlist");

    public static boolean isDebugMode = false;
}
