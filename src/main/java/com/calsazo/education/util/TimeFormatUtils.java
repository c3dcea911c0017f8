/*
 * Formats durations as minutes and zero-padded seconds, and timestamps as a year-month-day string
 * with Chinese unit characters.
 */
package com.calsazo.education.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class TimeFormatUtils {

    /**
     * Formats a duration in seconds as m:ss.
     */
    public static String formatDuration(int seconds) {
        final StringBuilder sb = new StringBuilder();
        // Example: 125 gives 2:05; minutes are not capped at 60, so 3725 gives 62:05.
        int min = seconds / 60;
        int sec  = seconds % 60;
        sb.append(min).append(':');
        if (sec < 10) {
            sb.append('0');
        }
        sb.append(sec);
        return sb.toString();
    }

    public static String formatDate(long millisecond) {
        Date date = new Date(millisecond);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String timeString = format.format(date);
        // The substrings cut the fixed yyyy-MM-dd positions; parseInt then drops leading zeros, so
        // a month of 03 prints as 3月. The device's default time zone applies.
        String year = timeString.substring(0, 4);
        String month = timeString.substring(5, 7);
        String day = timeString.substring(8, 10);
        final String s1 = Integer.parseInt(year) + "年";
        final String s2 = Integer.parseInt(month) + "月";
        final String s3 = Integer.parseInt(day) + "日";
        return s1 + s2 + s3;
    }
}
