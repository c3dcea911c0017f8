package com.calsazo.education.util;

import android.util.Log;

/**
 * The class record logging message
 * 日志记录类
 */
public final class Logger {

	/**
     * Default loglevel level
     */
	private static LogLevel currentLevel = LogLevel.NONE;

	/**
	 * log message at verbose level
	 * 
	 * @param tag
	 *            设定的标签
	 * @param message
	 *            日志内容
	 */
	public static void logVerbose(String tag, String message) {
		// A message is logged when currentLevel is at or beyond its level in enum order NONE <
		// ERROR < WARNING < INFO < DEBUG < VERBOSE. VERBOSE enables all levels.
		if (currentLevel.compareTo(LogLevel.VERBOSE) >= 0) {
			Log.v(tag, message);
		}
	}

	/**
	 * log message at debug level
	 * 
	 * @param tag
	 *            设定的标签
	 * @param message
	 *            日志内容
	 */
	public static void logDebug(String tag, String message) {
		if (currentLevel.compareTo(LogLevel.DEBUG) >= 0) {
			Log.d(tag, message);
		}
	}

	/**
	 * log message at info level
	 * 
	 * @param tag
	 *            设定的标签
	 * @param message
	 *            日志内容
	 */
	public static void logInfo(String tag, String message) {
		if (currentLevel.compareTo(LogLevel.INFO) >= 0) {
			Log.i(tag, message);
		}
	}

	/**
	 * log message at warning level
	 * 
	 * @param tag
	 *            设定的标签
	 * @param message
	 *            日志内容
	 */
	public static void logWarning(String tag, String message) {
		if (currentLevel.compareTo(LogLevel.WARNING) >= 0) {
			Log.w(tag, message);
		}
	}

	/**
	 * log message at error level
	 *
	 * @param tag
	 *            设定的标签
	 * @param message
	 *            日志内容
	 */
	public static void logError(String tag, String message) {
		// ERROR is the first level enabled above NONE.
		if (currentLevel.compareTo(LogLevel.ERROR) >= 0) {
			Log.e(tag, message);
		}
	}

}
