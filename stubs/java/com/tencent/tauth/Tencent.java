// Stand-in for the QQ open SDK (com.tencent.tauth), not served by Maven Central.
package com.tencent.tauth;

import android.util.Log;

public class Tencent {
    private static boolean sPermissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        sPermissionGranted = granted;
        Log.i("Tencent", "setIsPermissionGranted " + granted);
    }
}
