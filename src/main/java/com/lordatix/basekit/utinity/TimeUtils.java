package com.lordatix.basekit.utinity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示
 */
public class TimeUtils {

    private TimeUtils() {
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
