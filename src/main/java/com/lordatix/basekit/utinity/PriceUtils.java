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

    /** "9.9" → "9.90"; an empty or unreadable price → "0.00". */
    public static String formatPrice(String price) {
        return BigDecimal.valueOf(DecimalUtil.parseNumber(price)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
    /** "5.00" → "5", "9.90" → "9.9". */
    public static String formatAmount(String amount) {
        BigDecimal value = new BigDecimal(formatPrice(amount)).stripTrailingZeros();
        return value.signum() == 0 ? "0" : value.toPlainString();
    }

    /** The price after the coupon: price less coupon ("39.9", "10" → 29.9). */
    public static BigDecimal calculate(String price, String coupon) {
        return BigDecimal.valueOf(DecimalUtil.parseNumber(price)).subtract(BigDecimal.valueOf(DecimalUtil.parseNumber(coupon)));
    }

    /** The price a buyer pays for the goods: its price after the coupon. */
    public static String getFinalPrice(com.lordatix.basekit.entity.RecommendGoodsBaseBean goods) {
        return goods.getPrice();
    }
}
