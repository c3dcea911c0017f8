// Stand-in for libGDX (game engine and renderer): wall-clock time.
package com.badlogic.gdx.utils;

public final class TimeUtils {
    /** Current time in milliseconds. */
    public static long millis() {
        return System.currentTimeMillis();
    }
}
