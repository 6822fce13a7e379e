/*
 * Converts dp to whole px, rounding to nearest, from a context's display density or, without a
 * context, the system's.
 */
package com.lordatix.basekit.utinity;

import android.content.Context;

/**
 * dp 与 px 换算
 */
public class DensityUtil {

    private DensityUtil() {
    }

    public static int dp2px(Context context, int dp) {
        return dp2px(context, (double) dp);
    }

    public static int dp2px(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** dp in px on the device's display. */
    public static int dp2px(int dp) {
        // Resources.getSystem needs no context; e.g. 3 dp at density 2.5 is 7.5 + 0.5 = 8 px.
        return (int) (dp * android.content.res.Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
