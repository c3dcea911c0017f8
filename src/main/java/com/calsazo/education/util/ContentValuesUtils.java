package com.calsazo.education.util;

import android.content.ContentValues;

/**
 * Static helper for writing String columns into a ContentValues row.
 */
public final class ContentValuesUtils {

    /**
     * Puts one column value into the row; a null value is stored as SQL NULL.
     */
    public static void put(ContentValues values, String key, String value) {
        // values must not be null, or this call throws NullPointerException.
        values.put(key, value);
    }
}
