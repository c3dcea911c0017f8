// Stand-in for a utility class of a Tencent SDK (obfuscated name): string checks.
package com.tencent.c;

public final class q {
    private q() {
    }

    /** isEmpty: null or no characters. */
    public static boolean e(String s) {
        return s == null || s.length() == 0;
    }
}
