package com.lordatix.basekit.utinity;

/**
 * 时间差：参数为秒级时间戳
 */
public class DateUtils {

    private DateUtils() {
    }

    /** Whole hours from start to end (seconds). */
    public static long hoursBetween(long start, long end) {
        return (end - start) / 3600;
    }

    /** Whole days from start to end (seconds). */
    public static long daysBetween(long start, long end) {
        return (end - start) / (24 * 3600);
    }

    /** date in pattern, e.g. "MM月dd日". */
    public static String format(java.util.Date date, String pattern) {
        return new java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault()).format(date);
    }

    /** Today as yyyy-MM-dd. */
    public static String getCurrentDate() {
        return format(new java.util.Date(), "yyyy-MM-dd");
    }
}
