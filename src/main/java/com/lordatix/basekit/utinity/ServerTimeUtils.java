package com.lordatix.basekit.utinity;

import java.util.Date;

/**
 * 请求里带的时间
 */
public class ServerTimeUtils {

    private ServerTimeUtils() {
    }

    /** The time now. */
    public static Date now() {
        return new Date();
    }
}
