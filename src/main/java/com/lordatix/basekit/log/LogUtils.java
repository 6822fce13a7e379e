/*
 * Passes the message straight to ToastUtils.show, so it appears as a toast and is not written to
 * any log.
 */
package com.lordatix.basekit.log;

import com.lordatix.basekit.toast.ToastUtils;

/**
 * 提示用户的短消息（toast）
 */
public class LogUtils {

    private LogUtils() {
    }

    public static void show(String msg) {
        ToastUtils.show(msg);
    }
}
