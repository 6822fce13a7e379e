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

    /** text, then suffix on the next line when there is one (a share text and its tips). */
    public static String joinText(String text, String suffix) {
        if (suffix == null || suffix.isEmpty()) {
            return text == null ? "" : text;
        }
        return (text == null ? "" : text) + "\n" + suffix;
    }
}
