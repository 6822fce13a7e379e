package com.lordatix.basekit.utinity;

import java.math.BigDecimal;

/**
 * 金额计算
 */
public class MoneyUtils {

    private static final BigDecimal HUNDRED = new BigDecimal("100");

    private MoneyUtils() {
    }

    /** The commission of a price at a rate in percent: 30 at 20 gives 6. */
    public static BigDecimal calcCommission(BigDecimal price, BigDecimal ratePercent) {
        return price.multiply(ratePercent).divide(HUNDRED);
    }

    public static BigDecimal subtract(String a, String b) {
        return DecimalUtil.parse(a).subtract(DecimalUtil.parse(b));
    }

    public static BigDecimal multiply(String a, String b) {
        return DecimalUtil.parse(a).multiply(DecimalUtil.parse(b));
    }
}
