package com.lordatix.basekit.utinity;

import android.content.Context;

import com.lordatix.basekit.sp.SpHelper;

/**
 * 应用的偏好设置（一个文件，键值均为字符串）
 */
public class PreferenceUtils {

    private static final String FILE = "app_preferences";

    private PreferenceUtils() {
    }

    /** The stored value, or "" when none is stored. */
    public static String getString(Context context, String key) {
        return (String) SpHelper.get(context, FILE, key, "");
    }

    public static void putString(Context context, String key, String value) {
        SpHelper.put(context, FILE, key, value);
    }

    /** Marks tip number tip as closed for good (the user chose not to see it again). */
    public static void setTipStatus(Context context, int tip) {
        SpHelper.put(context, FILE, "tip_closed_" + tip, "1");
    }
}
