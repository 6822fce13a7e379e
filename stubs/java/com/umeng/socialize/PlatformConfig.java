// Stand-in for the UMeng share SDK (com.umeng.socialize), not served by Maven Central: the share app is a host: a complete share request is answered as sent, an incomplete one fails; sign-in requests end in an error.
package com.umeng.socialize;

import android.util.Log;

/** Keeps the platform keys the app registers; nothing is sent anywhere. */
public class PlatformConfig {
    private static final String TAG = "UMShare";

    public static void setWeixin(String id, String secret) {
        Log.i(TAG, "setWeixin id=" + id);
    }

    public static void setWXFileProvider(String authority) {
        Log.i(TAG, "setWXFileProvider " + authority);
    }

    public static void setQQZone(String id, String key) {
        Log.i(TAG, "setQQZone id=" + id);
    }

    public static void setQQFileProvider(String authority) {
        Log.i(TAG, "setQQFileProvider " + authority);
    }

    public static void setSinaWeibo(String key, String secret, String redirectUrl) {
        Log.i(TAG, "setSinaWeibo key=" + key + " redirect=" + redirectUrl);
    }

    public static void setFileProvider(String authority) {
        Log.i(TAG, "setFileProvider " + authority);
    }
}
