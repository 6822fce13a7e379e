package com.lordatix.basekit.utinity;

import android.text.TextUtils;

/**
 * 数字解析与格式化
 */
public class DecimalUtil {

    private DecimalUtil() {
    }

    /** The number in text, or 0 when text is empty or no number. */
    public static double parseNumber(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A random whole number from min to max, both included. */
    public static int randomInt(int min, int max) {
        return min + new java.util.Random().nextInt(max - min + 1);
    }

    /** A count for display: below 10000 as is, else in 万 with one decimal, e.g. 12345 → "1.2万". */
    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(java.util.Locale.ROOT, "%.1f万", count / 10000.0);
    }

    /** Monthly sales for display, as formatCount. */
    public static String formatSales(int sales) {
        return formatCount(sales);
    }
}
