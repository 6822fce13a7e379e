/*
 * Formats prices, coupon amounts and commissions for display: text is parsed leniently to a
 * number, rounded half up to two decimals and stripped of trailing zeros.
 */
package com.lordatix.basekit.utinity;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 价格、券额、佣金的显示格式：最多两位小数，去掉末尾的 0
 */
public class FormatUtil {

    private FormatUtil() {
    }

    /** "19.90" → "19.9", "20.0" → "20". */
    public static String formatPrice(String price) {
        // Empty or unparseable text parses as 0 and shows "0"; building from the double's text
        // keeps its decimal digits, e.g. 19.905 rounds to 19.91.
        BigDecimal value = new BigDecimal(String.valueOf(DecimalUtil.parseNumber(price)))
                .setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        // toPlainString avoids the exponent form stripTrailingZeros gives whole tens, e.g. 100
        // would otherwise show as 1E+2.
        return value.toPlainString();
    }

    public static String formatCoupon(String coupon) {
        return formatPrice(coupon);
    }

    /** The commission rate as shown: "佣金 20%". */
    public static String formatCommission(String rate) {
        return "佣金 " + formatPrice(rate) + "%";
    }

    /** Price × rate%, e.g. ("50", "20") → "10". */
    public static String calcCommission(String price, String rate) {
        // e.g. ("25", "12.5") gives 25 × 12.5 / 100 = 3.125, rounded half up to "3.13".
        return formatPrice(String.valueOf(DecimalUtil.parseNumber(price) * DecimalUtil.parseNumber(rate) / 100));
    }
}
