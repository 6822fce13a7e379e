/*
 * Counts how often the collection group page's tips were shown, as an int in its own private
 * SharedPreferences file.
 */
package com.lordatix.basekit.utinity;

import android.content.Context;

/**
 * 采集群页面的操作提示：已显示的次数（显示 3 次后不再显示）
 */
public class TipsUtils {

    private static final String FILE = "collect_group_tips";
    private static final String KEY_COUNT = "tips_count";

    private TipsUtils() {
    }

    public static int getTipsCount(Context context) {
        // An unset count reads as 0.
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getInt(KEY_COUNT, 0);
    }

    public static void setTipsCount(Context context, int count) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putInt(KEY_COUNT, count).apply();
    }

    public static void addTipsCount(Context context) {
        // Adds one to the stored count; the limit of three is not applied here but left to
        // callers.
        setTipsCount(context, getTipsCount(context) + 1);
    }
}
