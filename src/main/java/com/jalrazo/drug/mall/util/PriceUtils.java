/*
 * Formats money with BigDecimal so decimal amounts round exactly, adds the yuan sign and smaller
 * text sizes for display, and installs a TextWatcher that corrects an amount field as the user
 * types. The display methods build on each other: parseByPrice calls parsePriceSign, which calls
 * parsePrice.
 */
package com.jalrazo.drug.mall.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.Editable;
import android.text.style.RelativeSizeSpan;
import android.widget.EditText;

import java.math.BigDecimal;

/**
 * Price display with two decimals, and amount input limited to two decimals.
 */
public class PriceUtils {

    /**
     * Two decimals, rounded half up, no sign: "12.5" gives "12.50"; null or bad text gives "0.00".
     */
    public static String parsePrice(String price) {
        try {
            // Rounds half up, so "1.005" gives "1.01" and "1.004" gives "1.00". Spaces are trimmed
            // first, and a null or non-numeric value falls into the catch.
            return new BigDecimal(price.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (Exception e) {
            return "0.00";
        }
    }

    /**
     * parsePrice with the yuan sign: "12.5" gives "¥12.50".
     */
    public static String parsePriceSign(String price) {
        return "¥" + parsePrice(price);
    }

    /**
     * Same text as parsePriceSign ("¥12.50"), with the sign and the decimals drawn smaller than
     * the whole yuan.
     */
    public static CharSequence parseByPrice(String price) {
        String text = parsePriceSign(price);
        SpannableString span = new SpannableString(text);
        // The sign is always at index 0 because parsePriceSign always prefixes it.
        span.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int dot = text.indexOf('.');
        // parsePrice always returns two decimals, so the dot is always found. For "¥12.50" the dot
        // is at 3, and ".50" (3 to 6) is drawn at 70%.
        span.setSpan(new RelativeSizeSpan(0.7f), dot, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Limits an amount field to two decimals: a leading "." becomes "0.", and a leading zero
     * can only be followed by ".".
     */
    public static void setPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                String fixed = text;
                int dot = text.indexOf('.');
                // Keeps at most two digits after the dot, cutting rather than rounding: "3.456"
                // becomes "3.45".
                if (dot >= 0 && text.length() - dot - 1 > 2) {
                    fixed = text.substring(0, dot + 3);
                }
                if (fixed.startsWith(".")) {
                    fixed = "0" + fixed;
                }
                // Removes one leading zero that is not followed by a dot, so "05" becomes "5",
                // while "0" and "0.5" stay as they are.
                if (fixed.length() > 1 && fixed.startsWith("0") && fixed.charAt(1) != '.') {
                    fixed = fixed.substring(1);
                }
                if (!fixed.equals(text)) {
                    // setText runs this watcher again on the new text; the equals check above ends
                    // the repetition once a pass changes nothing. The cursor is then moved to the
                    // end.
                    editText.setText(fixed);
                    editText.setSelection(fixed.length());
                }
            }
        });
    }
}
