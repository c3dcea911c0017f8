package com.calsazo.education.util;

import android.util.Log;

/**
 * Writes error-level log lines.
 */
public final class LogUtil {

    /**
     * Forwards tag and message unchanged to Log.e, with no filtering or formatting.
     */
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
