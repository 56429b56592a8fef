/*
 * Does exact decimal arithmetic on numbers given as strings, through BigDecimal. Each method
 * parses its operands with toDecimal and prints with toPlainString, so results never come back in
 * exponent form.
 */
package com.jalrazo.drug.mall.util;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic on amount strings (BigDecimal), so that 0.1 + 0.2 gives 0.3.
 * Null or blank operands count as 0. Results keep the operands' decimals: "12.50" + "1" gives
 * "13.50", "2" x "3" gives "6".
 */
public class Arith {

    private static BigDecimal toDecimal(String value) {
        // Non-numeric text such as "1,000" is not caught, so the BigDecimal constructor throws
        // NumberFormatException.
        if (value == null || value.trim().length() == 0) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(value.trim());
    }

    /**
     * v1 + v2.
     */
    public static String add(String v1, String v2) {
        return toDecimal(v1).add(toDecimal(v2)).toPlainString();
    }

    /**
     * v1 - v2.
     */
    public static String sub(String v1, String v2) {
        return toDecimal(v1).subtract(toDecimal(v2)).toPlainString();
    }

    /**
     * v1 x v2.
     */
    public static String mul(String v1, String v2) {
        return toDecimal(v1).multiply(toDecimal(v2)).toPlainString();
    }

    /**
     * v1 / v2 with scale decimals, rounded half up, e.g. ("25", "10", 1) gives "2.5" and
     * ("30", "10", 0) gives "3".
     */
    public static String div(String v1, String v2, int scale) {
        // A zero or blank divisor throws ArithmeticException; ("2", "3", 2) gives "0.67".
        return toDecimal(v1).divide(toDecimal(v2), scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Drops trailing zeros: 500.0 gives "500", 8.5 gives "8.5".
     */
    public static String convertDoubleToString(double value) {
        // Large values reach here in exponent form: 1.0E7 becomes "1.0E7", which BigDecimal
        // parses, giving "10000000".
        return convertDoubleToString(String.valueOf(value));
    }

    /**
     * Drops trailing zeros: "9.0" gives "9", "8.50" gives "8.5".
     */
    public static String convertDoubleToString(String value) {
        BigDecimal decimal = toDecimal(value);
        // Any zero, such as "0.00", a blank or null, returns "0" directly.
        if (decimal.signum() == 0) {
            return "0";
        }
        return decimal.stripTrailingZeros().toPlainString();
    }
}
