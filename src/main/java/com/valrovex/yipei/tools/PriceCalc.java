package com.valrovex.yipei.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Exact decimal arithmetic on prices, so 0.1 + 0.2 gives 0.3 and not 0.30000000000000004. */
public class PriceCalc {

    public static double add(double a, double b) {
        // valueOf goes through Double.toString, so 0.1 enters as exactly 0.1. The result is a
        // double again.
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double multiply(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    /** a / b rounded half up to scale decimals; a negative scale is refused. */
    public static double divide(double a, double b, int scale) throws IllegalAccessException {
        if (scale < 0) {
            // A checked exception, so every caller must catch or declare it.
            throw new IllegalAccessException("scale must not be negative");
        }
        // A zero b throws ArithmeticException. divide(1, 3, 2) gives 0.33.
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
