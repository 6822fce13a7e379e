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

    /** The phone with its middle four digits hidden: 13800000001 → 138****0001. */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
