/*
 * Wraps android.util.Log so each message is written only when the current level reaches the
 * method's threshold.
 */
package com.evmera.education.camera;

import android.util.Log;

public final class DebugLog {
    /**
     * Levels compare by declaration order. NONE comes first, so while it is set every call is
     * dropped.
     */
    private static LogLevel level = LogLevel.NONE;

    public static void verbose(String tag, String msg) {
        if(level.compareTo(LogLevel.VERBOSE) >= 0) {
            Log.v(tag, msg);
        }

    }

    public static void warn(String tag, String msg) {
        if(level.compareTo(LogLevel.WARNING) >= 0) {
            Log.w(tag, msg);
        }

    }

    public static void error(String tag, String msg) {
        // Null messages are also skipped for errors.
        if(msg != null && level.compareTo(LogLevel.ERROR) >= 0) {
            Log.e(tag, msg);
        }

    }

    public static void info(String tag, String msg) {
        if(level.compareTo(LogLevel.INFO) >= 0) {
            Log.i(tag, msg);
        }

    }

    public static void debug(String tag, String msg) {
        if(level.compareTo(LogLevel.DEBUG) >= 0) {
            Log.d(tag, msg);
        }

    }
}
