/*
 * Thin wrapper over android.util.Log. Debug messages default to the tag AppLogger, and
 * String.valueOf turns a null message into "null".
 */
package com.lordatix.basekit.log;

import android.util.Log;

/**
 * 应用日志
 */
public class AppLogger {

    private AppLogger() {
    }

    public static void log(String msg) {
        log("AppLogger", msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
