/*
 * Keeps two small local values in the app's string preferences: whether the data password is on
 * for a given phone number, and how often the material tips were shown. Both go through
 * PreferenceUtils, so each value is stored as a string and parsed back when read.
 */
package com.lordatix.basekit.utinity;

import android.content.Context;

/**
 * 数据模块访问密码是否开启，按手机号记在本地
 */
public class PrefsUtils {

    private static final String KEY_DATA_PWD = "data_pwd_enabled_";

    private PrefsUtils() {
    }

    public static boolean isPwdEnabled(Context context, String phone) {
        // Only a stored "1" counts as on; "0" and an absent key, which reads as "", both count as
        // off.
        return "1".equals(PreferenceUtils.getString(context, KEY_DATA_PWD + phone));
    }

    public static void setPwdEnabled(Context context, String phone, boolean enabled) {
        PreferenceUtils.putString(context, KEY_DATA_PWD + phone, enabled ? "1" : "0");
    }

    private static final String KEY_MATERIAL_TIPS = "material_tips_count";

    /** How often the collection group's material tips were shown (hidden from 3 on). */
    public static int getMaterialTipsCount(Context context) {
        try {
            // An absent key reads as "", which parseInt rejects, so an unset count starts at 0.
            return Integer.parseInt(PreferenceUtils.getString(context, KEY_MATERIAL_TIPS));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void setMaterialTipsCount(Context context, int count) {
        PreferenceUtils.putString(context, KEY_MATERIAL_TIPS, String.valueOf(count));
    }

    public static void increaseMaterialTipsCount(Context context) {
        setMaterialTipsCount(context, getMaterialTipsCount(context) + 1);
    }
}
