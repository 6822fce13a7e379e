package com.lordatix.basekit.utinity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Date;

/**
 * 时间的显示格式
 */
public class TimeUtils {

    private TimeUtils() {
    }

    /**
     * How long before now (ms) time was: "刚刚", "5分钟", "3小时", "2天" ("" when time cannot be
     * read). time is "yyyy-MM-dd HH:mm:ss" or seconds since the epoch.
     */
    public static String formatRelativeTime(String time, long now) {
        long millis;
        try {
            millis = time.matches("\\d+") ? Long.parseLong(time) * 1000L
                    : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(time).getTime();
        } catch (ParseException | RuntimeException e) {
            return "";
        }
        long minutes = Math.max(0, now - millis) / 60000L;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        }
        return minutes / (24 * 60) + "天前";
    }

    /** A start time in unix seconds as "12-16 20:00开播"; unreadable → "". */
    public static String formatStartTime(String startTime) {
        try {
            long seconds = Long.parseLong(startTime.trim());
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000)) + "开播";
        } catch (RuntimeException e) {
            return "";
        }
    }
}
