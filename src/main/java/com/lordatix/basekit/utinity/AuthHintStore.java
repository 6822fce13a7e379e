/*
 * Keeps one day string per phone number in a private SharedPreferences file; read gives "" when
 * none is saved.
 */
package com.lordatix.basekit.utinity;

import android.content.Context;

/**
 * 授权提示的记录：每个手机号最后一次提示的日期
 */
public class AuthHintStore {

    private static final String SP_FILE = "auth_hint_sp";

    private AuthHintStore() {
    }

    public static String read(Context context, String phone) {
        // String.valueOf turns a null phone into the key "null", so null numbers share one entry.
        return context.getSharedPreferences(SP_FILE, Context.MODE_PRIVATE).getString(String.valueOf(phone), "");
    }

    public static void write(Context context, String phone, String day) {
        context.getSharedPreferences(SP_FILE, Context.MODE_PRIVATE).edit().putString(String.valueOf(phone), day).apply();
    }
}
