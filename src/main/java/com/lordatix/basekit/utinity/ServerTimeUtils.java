package com.lordatix.basekit.utinity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 服务器时间（以本机时间为准）
 */
public class ServerTimeUtils {

    private ServerTimeUtils() {
    }

    public static Date now() {
        return new Date();
    }

    /** The day, "yyyy-MM-dd". */
    public static String getCurrentDay() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(now());
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static long toServerTime(Date date) {
        return date.getTime();
    }

    public static Date toDate(long time) {
        return new Date(time);
    }

    private static final String DAY = "yyyy-MM-dd";
    private static final String MINUTE = "yyyy-MM-dd HH:mm";

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(date);
    }

    private static Date plusDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /** The day ("yyyy-MM-dd") from its first minute: "yyyy-MM-dd 00:00". */
    public static String toDayStart(String day) {
        return day.substring(0, 10) + " 00:00";
    }

    /** The day ("yyyy-MM-dd") to its last minute: "yyyy-MM-dd 23:59". */
    public static String toDayEnd(String day) {
        return day.substring(0, 10) + " 23:59";
    }

    /** The day ("yyyy-MM-dd") days after date. */
    public static String getDateAfter(int days, Date date) {
        return format(DAY, plusDays(date, days));
    }

    /** The time ("yyyy-MM-dd HH:mm") days after date. */
    public static String getDateTimeAfter(int days, Date date) {
        return format(MINUTE, plusDays(date, days));
    }

    /** A time "yyyy-MM-dd HH:mm". */
    public static Date parseDateTime(String text) throws ParseException {
        return new SimpleDateFormat(MINUTE, Locale.ROOT).parse(text);
    }

    /** A time with seconds, "yyyy-MM-dd HH:mm:ss". */
    public static Date parseFullDateTime(String text) throws ParseException {
        return stringToDate(text);
    }

    /** The day of date, "yyyy-MM-dd". */
    public static String formatDate(Date date) {
        return format(DAY, date);
    }

    public static int getYear() {
        return Integer.parseInt(format("yyyy", now()));
    }

    /** The month, 1 to 12. */
    public static int getMonth() {
        return Integer.parseInt(format("M", now()));
    }

    public static int getDay() {
        return Integer.parseInt(format("d", now()));
    }

    /** The hour, "00" to "23". */
    public static String getHour() {
        return format("HH", now());
    }

    /** The minute, "00" to "59". */
    public static String getMinute() {
        return format("mm", now());
    }

    /** A time "yyyy-MM-dd HH:mm:ss" (one-digit fields too, e.g. "2026-1-5 9:30:00"). */
    public static Date stringToDate(String time) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(time);
    }
}
