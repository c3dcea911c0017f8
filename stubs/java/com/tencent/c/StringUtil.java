// Stand-in for a utility class of a Tencent SDK: string checks.
package com.tencent.c;

public final class StringUtil {
    private StringUtil() {
    }

    /** null or no characters */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
