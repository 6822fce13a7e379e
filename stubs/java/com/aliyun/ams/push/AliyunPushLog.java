// Stand-in for the Aliyun push React Native module classes (com.aliyun.ams.push) that the code uses but src lacks.
package com.aliyun.ams.push;

import android.util.Log;

public class AliyunPushLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
