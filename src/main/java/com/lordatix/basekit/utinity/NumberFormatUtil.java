/*
 * Parses the trimmed text as a BigDecimal and prints it at scale 2 without exponent notation;
 * formatAmount only delegates to formatDecimal.
 */
package com.lordatix.basekit.utinity;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额文字：两位小数，不是数字的按 0 算
 */
public class NumberFormatUtil {

    private NumberFormatUtil() {
    }

    public static String formatAmount(String text) {
        return formatDecimal(text);
    }

    public static String formatDecimal(String text) {
        BigDecimal value;
        try {
            value = new BigDecimal(text == null ? "0" : text.trim());
        } catch (NumberFormatException e) {
            value = BigDecimal.ZERO;
        }
        // Half up: "2.345" gives "2.35", and "1e3" gives "1000.00".
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
