/*
 * Converts between the server's date text, Date values, epoch milliseconds and display strings,
 * all through SimpleDateFormat with the China locale. Incoming text goes through parse, which
 * tries each accepted pattern strictly and in order; convert then reformats the result, and most
 * public methods are single calls to convert or format with a fixed output pattern. Countdown text
 * is computed arithmetically from a duration in milliseconds, so time zones do not affect it.
 */
package com.jalrazo.drug.mall.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text conversions. The server sends times as "yyyy-MM-dd HH:mm:ss"; "yyyy-MM-dd HH:mm" and
 * "yyyy-MM-dd" are read too. Converters given null or unreadable text return it unchanged (null as
 * ""), so a bad value shows as sent.
 */
public class TimeHelper {
    /**
     * Order matters: parse stops at the first pattern that succeeds, and SimpleDateFormat.parse
     * ignores trailing text. If "yyyy-MM-dd" came first, a full server time would lose its hours
     * and minutes.
     */
    private static final String[] INPUT_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    private static String format(Date date, String pattern) {
        // A new formatter is made on each call because SimpleDateFormat keeps mutable state and is
        // not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Date parse(String str) throws ParseException {
        if (str == null) {
            // Null is reported as a ParseException, so callers need one catch for both null and
            // unreadable text.
            throw new ParseException("null", 0);
        }
        for (String pattern : INPUT_PATTERNS) {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
            // Strict parsing rejects out-of-range fields such as month 13 or day 32 instead of
            // rolling them into the next year or month.
            sdf.setLenient(false);
            try {
                // Surrounding spaces are trimmed before each attempt.
                return sdf.parse(str.trim());
            } catch (ParseException ignored) {
            }
        }
        // Reached only when every pattern failed; the message carries the rejected text.
        throw new ParseException(str, 0);
    }

    private static String convert(String str, String pattern) {
        try {
            return format(parse(str), pattern);
        } catch (ParseException e) {
            // Null comes back as "", so the result can go straight into a TextView.
            return str == null ? "" : str;
        }
    }

    /**
     * Milliseconds since 1970 of a server time, 0 if unreadable.
     */
    public static long getTimeStamp(String str) {
        try {
            // The text is read in the device's default time zone, because none of the formatters
            // sets one.
            return parse(str).getTime();
        } catch (ParseException e) {
            // A result of 0 marks unreadable text.
            return 0;
        }
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrentTime() {
        return format(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Splits a duration in milliseconds into two-digit {hours, minutes, seconds}; hours are not
     * wrapped at 24. Negative durations count as 0. 3661000 gives {"01", "01", "01"}.
     */
    public static String[] formatSecKillTime(long millis) {
        // Negative input is clamped before dividing, and leftover milliseconds are dropped, so
        // 1999 ms counts as 1 s.
        long seconds = Math.max(0, millis) / 1000;
        // Each part is padded to two digits but never cut, so 100 hours prints as "100". Locale.US
        // keeps ASCII digits whatever the device language.
        return new String[]{
                String.format(Locale.US, "%02d", seconds / 3600),
                String.format(Locale.US, "%02d", seconds % 3600 / 60),
                String.format(Locale.US, "%02d", seconds % 60)};
    }

    /**
     * A duration in milliseconds as "HH:mm:ss", e.g. 90000 gives "00:01:30".
     */
    public static String getCountTimeByLong(long millis) {
        String[] parts = formatSecKillTime(millis);
        // Joins the parts from formatSecKillTime, so the same clamping and unbounded hours apply.
        return parts[0] + ":" + parts[1] + ":" + parts[2];
    }

    /**
     * Server time to "yyyy.MM.dd" (coupon validity).
     */
    public static String getYYYYMMddTime(String str) {
        return convert(str, "yyyy.MM.dd");
    }

    /**
     * Full server time to its date, "yyyy-MM-dd".
     */
    public static String completedStrToDateStr(String str) {
        return convert(str, "yyyy-MM-dd");
    }

    /**
     * Game activity time to "yyyy.MM.dd".
     */
    public static String gamgesStrToDateStr(String str) {
        return convert(str, "yyyy.MM.dd");
    }

    /**
     * Server time to "yyyy-MM-dd HH:mm" (no seconds).
     */
    public static String strToTimeStr(String str) {
        return convert(str, "yyyy-MM-dd HH:mm");
    }

    /**
     * Server time to "yyyy-MM-dd"; throws when the text cannot be read.
     */
    public static String getOrderStandardTime(String str) throws ParseException {
        // Unlike completedStrToDateStr, which returns bad text unchanged, this passes the
        // ParseException to the caller; null also throws.
        return format(parse(str), "yyyy-MM-dd");
    }

    /**
     * Current month as "yyyy-MM" (query value).
     */
    public static String getCurYM() {
        // Uses the device clock and default time zone.
        return getTime(new Date());
    }

    /**
     * Current month as "yyyy年MM月" (label).
     */
    public static String getCurYM2() {
        return getTimeText(new Date());
    }

    /**
     * Month of the date as "yyyy-MM" (query value).
     */
    public static String getTime(Date date) {
        return format(date, "yyyy-MM");
    }

    /**
     * Month of the date as "yyyy年MM月" (label).
     */
    public static String getTimeText(Date date) {
        // 年 and 月 are not pattern letters, so SimpleDateFormat copies them as they are; MM pads
        // the month, so May prints as 05.
        return format(date, "yyyy年MM月");
    }

    /**
     * The date as "yyyy-MM-dd".
     */
    public static String getWholeTimeText(Date date) {
        return format(date, "yyyy-MM-dd");
    }

    /**
     * The date in Chinese form, "yyyy年MM月dd日".
     */
    public static String getWholeTimeTextC(Date date) {
        return format(date, "yyyy年MM月dd日");
    }
}
