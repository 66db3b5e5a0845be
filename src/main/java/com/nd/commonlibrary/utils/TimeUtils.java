package com.nd.commonlibrary.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time conversions between milliseconds and formatted strings, and calendar ranges for the report
 * pages. The default format is "yyyy-MM-dd HH:mm:ss".
 */
public class TimeUtils {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final long SEC = 1000L;
    public static final long MIN = 60 * SEC;
    public static final long HOUR = 60 * MIN;
    public static final long DAY = 24 * HOUR;

    public static DateFormat getDefaultFormat() {
        return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault());
    }

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    public static String millis2String(long millis, String pattern) {
        return millis2String(millis, new SimpleDateFormat(pattern, Locale.getDefault()));
    }

    public static long string2Millis(String time) {
        return string2Millis(time, getDefaultFormat());
    }

    /**
     * Returns -1 when the text does not parse.
     */
    public static long string2Millis(String time, DateFormat format) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    public static String getNowString() {
        return millis2String(getNowMills(), getDefaultFormat());
    }

    /**
     * The current time in the server's time format, used as the paging cursor of a first page.
     */
    public static String getServiceTimeStamp() {
        return getNowString();
    }

    /**
     * Span between two default-format times in the given unit (milliseconds per unit), always
     * positive.
     */
    public static long getTimeSpan(String time1, String time2, DateFormat format, int unit) {
        return Math.abs(string2Millis(time1, format) - string2Millis(time2, format)) / unit;
    }

    /**
     * Span between two default-format times as text, with at most precision units out of day,
     * hour, minute, second and millisecond, e.g. precision 2 gives "1天2小时".
     */
    public static String getFitTimeSpan(String time1, String time2, int precision) {
        long span = Math.abs(string2Millis(time1) - string2Millis(time2));
        if (precision <= 0) {
            return null;
        }
        precision = Math.min(precision, 5);
        String[] units = {"天", "小时", "分钟", "秒", "毫秒"};
        if (span == 0) {
            return 0 + units[precision - 1];
        }
        long[] unitLen = {DAY, HOUR, MIN, SEC, 1};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < precision; i++) {
            if (span >= unitLen[i]) {
                long mode = span / unitLen[i];
                span -= mode * unitLen[i];
                sb.append(mode).append(units[i]);
            }
        }
        return sb.toString();
    }

    /**
     * Calendar.DAY_OF_WEEK of the date: 1 for Sunday up to 7 for Saturday.
     */
    public static int getWeekIndex(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Start (00:00) of the day n days before today, in seconds.
     */
    public static long getPreDayBegin(int n) {
        Calendar calendar = startOfToday();
        calendar.add(Calendar.DAY_OF_MONTH, -n);
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * Start (00:00 on the 1st) of the month n months before this one, in milliseconds; n = 0 is
     * this month and n = -1 the next one.
     */
    public static long getPreMonthFirstDay(int n) {
        Calendar calendar = startOfToday();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, -n);
        return calendar.getTimeInMillis();
    }

    /**
     * Number of days of the month (1 to 12) of the year.
     */
    public static int calculateDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Whole hours of a duration in milliseconds, two digits at least.
     */
    public static String setHour(long millis) {
        return String.format(Locale.getDefault(), "%02d", Math.abs(millis) / HOUR);
    }

    /**
     * Minutes left over after the whole hours of a duration in milliseconds, two digits.
     */
    public static String setMinutes(long millis) {
        return String.format(Locale.getDefault(), "%02d", Math.abs(millis) % HOUR / MIN);
    }

    public static Calendar startOfToday() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
