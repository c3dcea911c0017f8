/*
 * Reads long values from the app's default shared preferences, using the application context
 * obtained once when the class is initialised.
 */
package com.calsazo.education.util;

import android.content.Context;
import android.preference.PreferenceManager;

import com.calsazo.education.EDUApplication;

public final class LongPreferenceReader {
	
    private static Context appContext = EDUApplication.getAppContext();

    /**
     * Returns -1 when the key is absent.
     */
    public static long getLongPref(String key) {
        return PreferenceManager.getDefaultSharedPreferences(appContext).getLong(key, -1L);
    }
}
