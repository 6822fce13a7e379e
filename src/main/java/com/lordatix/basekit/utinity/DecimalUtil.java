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

    /** An amount for display with scale decimals, in 万 from 10000 up, e.g. "12345.6" → "1.23万". */
    public static String getNumAddW(String text, int scale) {
        double value = parseNumber(text);
        if (Math.abs(value) < 10000) {
            return formatDecimal(String.valueOf(value), scale, "0");
        }
        return formatDecimal(String.valueOf(value / 10000), scale, "0") + "万";
    }

    /** text rounded half up to scale decimals, or fallback when text is no number. */
    public static String formatDecimal(String text, int scale, String fallback) {
        try {
            return new java.math.BigDecimal(text.trim()).setScale(scale, java.math.RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** A decimal without its trailing zeros, e.g. "12.50" → "12.5", "3.00" → "3". */
    public static String trimTrailingZeros(String text) {
        try {
            return new java.math.BigDecimal(text.trim()).stripTrailingZeros().toPlainString();
        } catch (RuntimeException e) {
            return text;
        }
    }

    /** The amount as a decimal; text that is no number gives 0. */
    public static java.math.BigDecimal parse(String text) {
        try {
            return new java.math.BigDecimal(text.trim());
        } catch (RuntimeException e) {
            return java.math.BigDecimal.ZERO;
        }
    }

    public static java.math.BigDecimal subtract(java.math.BigDecimal a, java.math.BigDecimal b) {
        return a.subtract(b);
    }

}
