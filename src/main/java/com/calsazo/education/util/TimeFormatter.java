/*
 * Formats millisecond timestamps as strings. Most helpers build a fresh SimpleDateFormat per call,
 * while formatMonthDayHour and formatChatTime use the shared static formats. formatRelativeTime
 * buckets the gap from now into just-now, minutes, hours, days, month-day or year-month labels.
 * formatChatTime instead compares calendar day and year against now-values that refreshCurrentTime
 * stores in static fields at the start of every call.
 */
package com.calsazo.education.util;

import android.content.Context;

import com.calsazo.education.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式工具类
 */
public final class TimeFormatter {

	private static long dayMillis = 24 * 60 * 60 * 1000;

	/**
	 * Both products are computed in int; the week value, 604,800,000, still fits below
	 * Integer.MAX_VALUE.
	 */
	private static long weekMillis = 7 * 24 * 60 * 60 * 1000;

	static SimpleDateFormat chineseDateFormat = new SimpleDateFormat(
			"yyyy年MM月dd日");

	static SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");

	static SimpleDateFormat shortDateFormat = new SimpleDateFormat("yy/MM/dd");

	static SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE");

	static SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm");

	/**
	 * Gives month and day followed by a 24-hour hour with no minutes.
	 */
	private static SimpleDateFormat monthDayHourFormat = new SimpleDateFormat(
			"MM月dd日HH");

	private static SimpleDateFormat monthDayFormat = new SimpleDateFormat(
			"MM月dd日");

	public static SimpleDateFormat fullDateTimeFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	/**
	 * The try/catch turns any formatting failure into a null return.
	 */
	public static String formatDateTime(long dateLong) {
		SimpleDateFormat simpleDataFormat;
		String dateString = null;
		try {
			Date date = new Date(dateLong);
			simpleDataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			dateString = simpleDataFormat.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dateString;
	}

	/**
	 * 相对时间
	 */
	public static String formatRelativeTime(long l, Context context) {
		// This is negative when l is in the future. A future l less than a day ahead truncates to
		// 0 days and reads as just now. One a day or more ahead fails both branches and returns an
		// empty string.
		long secondsInterval = (System.currentTimeMillis() - l) / 1000;

		Date currentTime = new Date();
		Calendar cal = Calendar.getInstance(Locale.CHINA);
		cal.setTime(currentTime);

		Date date = new Date(l);
		cal = Calendar.getInstance(Locale.CHINA);
		cal.setTime(date);

		String relativeTime = "";

		// 1年内
		if ((secondsInterval / 60 / 60 / 24) >= 0
				&& (secondsInterval / 60 / 60 / 24) < 365) {
			// Worked cases: 150 s gives 2 minutes ago, 7,200 s gives 2 hours ago, and 129,600 s
			// (1.5 days) gives 1天前. Beyond four days, the result is month-day.
			if (secondsInterval <= 4 * 24 * 60 * 60) {
				if (secondsInterval <= 1 * 60) {
					relativeTime = context.getString(R.string.just_now);
				} else if (secondsInterval > 1 * 60
						&& secondsInterval <= 1 * 60 * 60) {
					relativeTime = context.getString(R.string.x_minutes_ago,
							secondsInterval / 60);
				} else if (secondsInterval > 1 * 60 * 60
						&& secondsInterval <= 1 * 24 * 60 * 60) {
					relativeTime = context.getString(R.string.x_hours_ago,
							secondsInterval / 60 / 60);
				} else if (secondsInterval > 1 * 24 * 60 * 60
						&& secondsInterval <= 4 * 24 * 60 * 60) {
					if (secondsInterval > 1 * 24 * 60 * 60
							&& secondsInterval <= 2 * 24 * 60 * 60) {
						relativeTime = "1天前";
					} else if (secondsInterval > 2 * 24 * 60 * 60
							&& secondsInterval <= 3 * 24 * 60 * 60) {
						relativeTime = "2天前";
					} else if (secondsInterval > 3 * 24 * 60 * 60
							&& secondsInterval <= 4 * 24 * 60 * 60) {
						relativeTime = "3天前";
					}
				}
			} else {
				relativeTime = formatMonthDay(l);
			}
		}
		// 1年以上
		else if ((secondsInterval / 60 / 60 / 24) >= 0
				&& (secondsInterval / 60 / 60 / 24) >= 365) {
			// Gaps of 365 days or more show only year and month.
			relativeTime = formatYearMonth(l);
		}
		return relativeTime;

	}

	/**
	 * DateFormat.format(Object) accepts the boxed long as epoch millis.
	 */
	public static String formatMonthDayHour(long l) {
		return monthDayHourFormat.format(l);
	}

	private static String formatMonthDay(long dateLong) {
		SimpleDateFormat simpleDataFormat;
		String dateString = null;
		try {
			Date date = new Date(dateLong);
			simpleDataFormat = new SimpleDateFormat("MM-dd");
			dateString = simpleDataFormat.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dateString;
	}

	private static String formatYearMonth(long dateLong) {
		SimpleDateFormat simpleDataFormat;
		String dateString = null;
		try {
			Date date = new Date(dateLong);
			simpleDataFormat = new SimpleDateFormat("yyyy-MM");
			dateString = simpleDataFormat.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dateString;
	}

	public static String formatDateHourMinute(long dateLong) {
		SimpleDateFormat simpleDataFormat;
		String dateString = null;
		try {
			Date date = new Date(dateLong);
			simpleDataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			dateString = simpleDataFormat.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dateString;
	}

	/**
	 * Shared now-values written by refreshCurrentTime and read by formatChatTime; they are only as
	 * current as the last refresh.
	 */
	private static int currentDayOfYear;

	private static int currentYear;

	private static long currentTimeMillis;

	/**
	 * Model 1 gives a bare date label, and model 2 appends two spaces and HH:mm. The three
	 * same-day cases ignore model; any other model yields an empty string for older times.
	 */
	public static String formatChatTime(Context context, long millis, int model) {
		refreshCurrentTime();

		String timeStr = "";

		Calendar targetCal = Calendar.getInstance(Locale.CHINA);
		targetCal.setTimeInMillis(millis);

		String targetTime = hourMinuteFormat.format(targetCal.getTime());

		int targetDayOfYear = targetCal.get(Calendar.DAY_OF_YEAR);

		int targetYear = targetCal.get(Calendar.YEAR);

		long targetTimeMillis = targetCal.getTimeInMillis();

		// A same-day target in the future has a negative gap and lands here as just now.
		if ((currentYear == targetYear)
				&& (currentDayOfYear == targetDayOfYear)
				&& ((currentTimeMillis - targetTimeMillis) <= (1 * 60 * 1000))) {
			timeStr = context.getString(R.string.just_now);
		} else if ((currentYear == targetYear)
				&& (currentDayOfYear == targetDayOfYear)
				&& ((currentTimeMillis - targetTimeMillis) <= (1 * 60 * 60 * 1000))) {
			// Minutes truncate: a gap of 150,000 ms shows 2分钟前.
			timeStr = (currentTimeMillis - targetTimeMillis) / (60 * 1000)
					+ "分钟前";
		} else if ((currentYear == targetYear)
				&& (currentDayOfYear == targetDayOfYear)
				&& ((currentTimeMillis - targetTimeMillis) > (1 * 60 * 60 * 1000))) {
			timeStr = (currentTimeMillis - targetTimeMillis) / (60 * 60 * 1000)
					+ "小时前";
		} else if ((currentYear == targetYear)
				&& (currentDayOfYear - targetDayOfYear == 1)) {
			// The day-of-year difference is taken only within the same year, so a target on the
			// last day of the previous year goes to the ISO-date branch.
			if (model == 1) {
				timeStr = context.getString(R.string.yesterday);
			} else if (model == 2) {
				timeStr = context.getString(R.string.yesterday) + "  "
						+ targetTime;
			}
		} else if ((currentYear == targetYear)
				&& (currentDayOfYear - targetDayOfYear > 1)) {
			if (model == 1) {
				timeStr = monthDayFormat.format(targetCal.getTime());
			} else if (model == 2) {
				timeStr = monthDayFormat.format(targetCal.getTime()) + "  "
						+ targetTime;
			}
		} else {
			// Reached for other years and for later days of the current year, whose day difference
			// is negative.
			if (model == 1) {
				timeStr = isoDateFormat.format(targetCal.getTime());
			} else if (model == 2) {
				timeStr = isoDateFormat.format(targetCal.getTime()) + "  "
						+ targetTime;
			}
		}

		return timeStr;
	}

	/**
	 * Must run before the cached fields are read; formatChatTime calls it first.
	 */
	public static void refreshCurrentTime() {
		Calendar targetCal = Calendar.getInstance(Locale.CHINA);
		targetCal.setTimeInMillis(System.currentTimeMillis());
		currentDayOfYear = targetCal.get(Calendar.DAY_OF_YEAR);
		currentYear = targetCal.get(Calendar.YEAR);
		currentTimeMillis = targetCal.getTimeInMillis();
	}	

}
