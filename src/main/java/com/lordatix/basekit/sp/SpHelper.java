/*
 * Stores and reads single values in a named private SharedPreferences file, choosing the typed
 * accessor by the runtime class of the value or default. put saves with apply, and get must be
 * given a default of the same type as the stored value.
 */
package com.lordatix.basekit.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写：值的类型由传入的值（或默认值）决定
 */
public class SpHelper {

    private SpHelper() {
    }

    public static void put(Context context, String fileName, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        // Any other type, e.g. a Double 1.5, falls through to the string branch and is stored as
        // its text "1.5".
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A null value is passed to putString, which removes the key, so a later get returns
            // its default.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates memory at once and writes to disk in the background, so a get right after
        // already sees the new value.
        editor.apply();
    }

    /**
     * Returns the stored value as the type of defaultValue, or defaultValue when nothing is stored.
     */
    public static Object get(Context context, String fileName, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // The default's class picks the getter: a key stored as Integer read with a String default
        // "" goes to getString and throws ClassCastException.
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A Double default is passed as its text, so a value stored through put's string branch
        // comes back as a String, not a number.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void putString(Context context, String fileName, String key, String value) {
        put(context, fileName, key, value);
    }
}
