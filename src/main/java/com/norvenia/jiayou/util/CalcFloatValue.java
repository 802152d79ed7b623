package com.norvenia.jiayou.util;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic on two numbers given as text; the result is returned as a float.
 * Division keeps 2 decimals, rounded half up. An unknown operator gives 0.
 */
public class CalcFloatValue {

    public static float calcFloatValue(String a, String b, String op) {
        BigDecimal x = new BigDecimal(a);
        BigDecimal y = new BigDecimal(b);
        BigDecimal result;
        if ("+".equals(op)) {
            result = x.add(y);
        } else if ("-".equals(op)) {
            result = x.subtract(y);
        } else if ("*".equals(op)) {
            result = x.multiply(y);
        } else if ("/".equals(op)) {
            result = x.divide(y, 2, BigDecimal.ROUND_HALF_UP);
        } else {
            return 0f;
        }
        return result.floatValue();
    }
}
