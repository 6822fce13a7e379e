package com.lordatix.basekit.utinity;

import java.util.Date;

/**
 * The server's time, in milliseconds, as the device clock gives it.
 */
public class ServerTimeUtils {

    private ServerTimeUtils() {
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
}
