/*
 * Formats epoch seconds with a pattern, names the weekday of a millisecond timestamp and counts
 * calendar days between two dates, all in the device's default time zone.
 */
package com.example.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类
 */
public class TimeUtils {

    public static final String DATE_FORMAT_DATE = "yyyy-MM-dd";
    public static final String DATE_FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm";
    public static final String DATE_FORMAT_DATE_DAY = "yyyy年MM月dd日";

    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * 按格式格式化时间
     *
     * @param seconds 时间戳(秒)
     * @param format  格式，如 {@link #DATE_FORMAT_DATE}
     */
    public static String getTime(long seconds, String format) {
        // The input is in seconds and is scaled to milliseconds for Date. A new formatter is built
        // on every call, so no SimpleDateFormat instance is shared between threads, which that
        // class does not support.
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(seconds * 1000));
    }

    /**
     * 时间戳(毫秒)对应的星期，如 "星期一"
     */
    public static String getWeek(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting 1 gives an index into
        // WEEKS with 星期日 at 0.
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 两个日期相差的天数(按自然日算，不看时分秒)，end 早于 start 时为负数
     */
    public static int daysBetween(Date start, Date end) {
        long startDay = startOfDay(start);
        long endDay = startOfDay(end);
        // Rounding, rather than truncating, absorbs the 23- or 25-hour days around daylight-saving
        // changes. For example, a start at 23:00 and an end at 01:00 two days later both fall back
        // to midnights 48 hours apart, which gives 2.
        return (int) Math.round((endDay - startDay) / (24d * 60 * 60 * 1000));
    }

    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
