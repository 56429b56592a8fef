/*
 * Null-or-empty checks; the string and text-view checks trim first, so whitespace counts as empty.
 */
package me.nereo.multi_image_selector.util;

import android.widget.TextView;

import java.util.List;

/**
 * Empty checks for strings, lists and text views.
 */
public class NullUtil {

    /**
     * True for null, "" or a string of blanks only.
     */
    public static boolean isStringEmpty(String str) {
        // " \t" trims to length 0, so it counts as empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * True for a null or empty list.
     */
    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * True when the view's text, trimmed, is empty.
     */
    public static boolean isTextEmpty(TextView textView) {
        // textView must not be null; only its text is checked.
        return isStringEmpty(textView.getText().toString());
    }
}
