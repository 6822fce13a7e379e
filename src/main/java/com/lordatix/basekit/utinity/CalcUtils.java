/*
 * Multiplies two amounts exactly; the result's scale is the sum of both scales.
 */
package com.lordatix.basekit.utinity;

import java.math.BigDecimal;

/**
 * 金额计算
 */
public class CalcUtils {

    private CalcUtils() {
    }

    public static BigDecimal multiply(BigDecimal a, BigDecimal b) {
        return a.multiply(b);
    }
}
