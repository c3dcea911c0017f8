/*
 * Formats a timestamp for display according to how many days it lies from now. The millis overload
 * converts through a Calendar to a Date and delegates, so both overloads share one decision path.
 */
package com.calsazo.education.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateFormatter {

    /**
     * Index 0 is Sunday, so Calendar.DAY_OF_WEEK minus one indexes this array.
     */
    public static String[] weekDayNames = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

    public static String formatSmartDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Adds eight hours before integer-dividing into days, so day boundaries fall at midnight
        // UTC+8 whatever the device zone. For example, now at 09:00 and a date at 23:30 the
        // previous evening (both UTC+8) give diff 1. A future date gives a negative diff, which
        // skips both day cases.
        final long diff = ((new Date()).getTime() + 8 * 60 * 60 * 1000) / 1000 / 3600 / 24 - ((date.getTime() + 8 * 60 * 60 * 1000) / 1000 / 3600 / 24);
        String display;
        if (diff == 0) {
            display = new SimpleDateFormat("H:mm").format(date);
        } else if (diff == 1) {
            display = "昨天 ";
        } else if (c.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            // The year comes from default-zone calendars, unlike diff, which uses the fixed UTC+8
            // offset.
            display = new SimpleDateFormat("M月d日").format(date);
        } else {
            display = new SimpleDateFormat("yyyy/M/d").format(date);
        }

        return display;
    }

    /**
     * 把时间格式化：今天只显示时间，昨天显示“昨天”，今年显示月日，其他显示年月日
     *
     * @param millis
     *            毫秒
     */
    public static String formatSmartDate(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return formatSmartDate(c.getTime());
    }
}
