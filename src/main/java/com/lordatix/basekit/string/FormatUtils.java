package com.lordatix.basekit.string;

import java.util.Locale;

/**
 * 文案格式化
 */
public class FormatUtils {

    private FormatUtils() {
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.getDefault(), format, args);
    }

    /** The items joined with separator, e.g. (["a", "b"], ",") → "a,b". */
    public static String join(java.util.List<String> items, String separator) {
        return String.join(separator, items);
    }
}
