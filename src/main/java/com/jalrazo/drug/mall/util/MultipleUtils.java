/*
 * Writes small whole numbers in Chinese numerals, built from a digit table plus the character for
 * ten.
 */
package com.jalrazo.drug.mall.util;

/**
 * Chinese numerals for draw counts.
 */
public class MultipleUtils {
    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * The number in Chinese numerals, e.g. 5 gives "五", 10 "十", 12 "十二", 20 "二十";
     * from 100 on (and below 0) the digits are returned as they are.
     */
    public static String getNumb(int num) {
        if (num < 0 || num >= 100) {
            return String.valueOf(num);
        }
        if (num < 10) {
            return DIGITS[num];
        }
        int tens = num / 10;
        int units = num % 10;
        // For 35, tens is 3 and units 5, giving "三十五"; for 40 the zero unit is dropped, giving
        // "四十"; a tens digit of 1 is omitted, so 17 gives "十七".
        return (tens == 1 ? "" : DIGITS[tens]) + "十" + (units == 0 ? "" : DIGITS[units]);
    }
}
