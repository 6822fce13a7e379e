package com.lordatix.basekit.utinity;

import java.math.BigDecimal;

/**
 * 价格显示：价格保留两位小数，金额（券额等）去掉末尾的 0
 */
public class PriceUtils {

    private PriceUtils() {
    }

    /** "9.9" → "9.90"; an empty or unreadable price → "0.00". */
    public static String formatPrice(String price) {
        return new BigDecimal(DecimalUtil.parseNumber(price)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** "5.00" → "5", "9.90" → "9.9". */
    public static String formatAmount(String amount) {
        BigDecimal value = new BigDecimal(formatPrice(amount)).stripTrailingZeros();
        return value.signum() == 0 ? "0" : value.toPlainString();
    }
}
