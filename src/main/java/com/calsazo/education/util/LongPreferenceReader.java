package com.calsazo.education.util;

import android.content.Context;
import android.preference.PreferenceManager;

public final class LongPreferenceReader {
	
    private static Context appContext;

    /**
     * Returns -1 when the key is absent. appContext must be set before the first call.
     */
    public static long getLongPref(String key) {
        return PreferenceManager.getDefaultSharedPreferences(appContext).getLong(key, -1L);
    }
}
