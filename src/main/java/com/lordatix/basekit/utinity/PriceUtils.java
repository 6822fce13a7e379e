package com.lordatix.basekit.utinity;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额的显示格式
 */
public class PriceUtils {

    private PriceUtils() {
    }

    /** Two decimals, rounded half up: "0.495" → "0.50". */
    public static String formatMoney(String money) {
        return new BigDecimal(String.valueOf(DecimalUtil.parseNumber(money))).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** At most two decimals without trailing zeros: "9.90" → "9.9", "10.00" → "10". */
    public static String formatPrice(String price) {
        return new BigDecimal(String.valueOf(DecimalUtil.parseNumber(price))).setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }
}
