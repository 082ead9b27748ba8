/*
 * Arithmetic helpers that parse decimal strings into BigDecimal, so sums, differences, products
 * and quotients avoid binary floating-point error. A string that is not a valid number throws
 * NumberFormatException.
 */
package com.jalriria.restaurant.haopingan.util;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

public class ComputeUtils {

    /**
     * These match the three possible results of compareTo.
     */
    public static final int ZERO = 0;
    public static final int MINUS_ONE = -1;
    public static final int ONE = 1;

    /**
     * Compares by value only, so "1.0" and "1.00" give 0.
     */
    public static int compareTo(String val, String val2) {
        return new BigDecimal(val).compareTo(new BigDecimal(val2));
    }

    public static BigDecimal add(String val, String val2) {
        // Rounds to 20 significant digits, half up; subtract and multiply use the same rule.
        MathContext mathContext = new MathContext(20, RoundingMode.HALF_UP);
        return new BigDecimal(val).add(new BigDecimal(val2), mathContext);
    }
    /**
     * A null or empty argument list gives 0, and sums past the int range wrap around silently.
     */
    public static int add(int... param) {
        if (param != null && param.length > 0) {
            int result = 0;
            for (int i : param) {
                result += i;
            }
            return result;
        }
        return 0;
    }
    public static long add(long... param) {
        if (param != null && param.length > 0) {
            long result = 0;
            for (long i : param) {
                result += i;
            }
            return result;
        }
        return 0;
    }

    public static BigDecimal subtract(String val, String val2) {
        MathContext mathContext = new MathContext(20, RoundingMode.HALF_UP);
        return new BigDecimal(val).subtract(new BigDecimal(val2), mathContext);
    }

    public static BigDecimal multiply(String val, String val2) {
        MathContext mathContext = new MathContext(20, RoundingMode.HALF_UP);
        return new BigDecimal(val).multiply(new BigDecimal(val2), mathContext);
    }

    public static BigDecimal divide(String val, String val2) {
        // Unlike the others, this rounds to 20 digits after the decimal point: divide("1", "3")
        // gives 0.33333333333333333333. A divisor of "0" throws ArithmeticException.
        return new BigDecimal(val).divide(new BigDecimal(val2), 20, BigDecimal.ROUND_HALF_UP);
    }
}
