package com.lordatix.basekit.util;

import android.text.TextUtils;

import java.util.Map;

/**
 * Request maps: a condition goes in only when both its key and its value are set.
 */
public class MapUtils {

    private MapUtils() {
    }

    public static void put(Map<String, String> map, String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }
}
