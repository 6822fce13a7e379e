/*
 * Stand-in for UMeng's analytics SDK entry point (com.umeng.umsdk:common). The served AAR's
 * bytecode fails the JVM's verifier, and the SDK reports to UMeng's servers, so it cannot run here.
 * It records how the app configured it.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;
    private static String channel;
    private static boolean logEnabled;

    private UMConfigure() {
    }

    /** Before consent: only the key and channel are kept, nothing is collected. */
    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
    }

    /** After consent: the SDK would start collecting from here. */
    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

}
