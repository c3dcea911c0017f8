/*
 * Null-safe emptiness test: true for null or a zero-length sequence.
 */
package com.calsazo.education.util;

public final class CharSequenceUtils {

    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }
}
