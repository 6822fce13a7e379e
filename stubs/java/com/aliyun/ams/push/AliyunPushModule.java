// Stand-in for the Aliyun push React Native module classes (com.aliyun.ams.push) that the code uses but src lacks.
package com.aliyun.ams.push;

import android.util.Log;

import java.util.Map;

/** Without a JS runtime the clicked push's extras are only logged. */
public class AliyunPushModule {
    public static void handlePushClick(Map<String, String> extras) {
        Log.i("AliyunPushModule", "handlePushClick " + extras);
    }
}
