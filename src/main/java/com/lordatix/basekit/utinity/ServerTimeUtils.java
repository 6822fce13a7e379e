package com.lordatix.basekit.utinity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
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

    /** A time "yyyy-MM-dd HH:mm:ss" (one-digit fields too, e.g. "2026-1-5 9:30:00"). */
    public static Date stringToDate(String time) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(time);
    }
}
