/*
 * Static helpers with no shared state: number parsing and formatting, screen and system-bar sizes,
 * calendar values, package lookups, popup placement, media-store lookups and styled text. Parsing
 * helpers turn null or malformed input into 0 instead of throwing. stringFormat builds on
 * stringParseDouble. getWindowWidth and getWindowHeight feed calculatePopWindowPos. Clickable is
 * used by setTextDifferentColorClick to make part of a TextView respond to taps.
 */
package me.nereo.multi_image_selector.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Locale;

/**
 * Small helpers for screens, dates, numbers, installed apps and text.
 */
public class ToolUtil {

    /**
     * Shows the dialog unless the activity behind it is already finishing.
     */
    public static void showDialog(Dialog dialog) {
        // A dialog's context may be a wrapper such as a theme wrapper, so the loop unwraps base
        // contexts until it reaches an Activity or a context that is not a wrapper.
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // If no Activity is found, the dialog is shown anyway.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog.show();
    }

    /**
     * Parses a decimal; null, blank or malformed text gives 0.
     */
    public static double stringParseDouble(String str) {
        try {
            // catch Exception also covers the NullPointerException from a null str, so null gives
            // 0; " 3.5 " gives 3.5.
            return Double.parseDouble(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Parses a whole number; null, blank or malformed text gives 0.
     */
    public static int stringParseInt(String str) {
        try {
            // Decimal text such as "12.0" and values beyond the int range both fail to parse and
            // give 0.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Formats an amount with two decimals, e.g. "12.5" gives "12.50"; bad input gives "0.00".
     */
    public static String stringFormat(String str) {
        // Locale.US keeps the dot as the separator whatever the device locale is; "3" gives
        // "3.00".
        return String.format(Locale.US, "%.2f", stringParseDouble(str));
    }

    private static DisplayMetrics getMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /**
     * Usable window width in pixels.
     */
    public static int getWindowWidth(Context context) {
        return getMetrics(context).widthPixels;
    }

    /**
     * Usable window height in pixels.
     */
    public static int getWindowHeight(Context context) {
        return getMetrics(context).heightPixels;
    }

    /**
     * Full screen size in pixels, bars included: {width, height}.
     */
    public static int[] getDpi(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE.
     */
    public static int getScreenOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    private static int getSystemDimen(Context context, String name) {
        // The name is looked up among the framework's own "android" dimens; an id of 0 means there
        // is no such resource, so the result is 0.
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Status bar height in pixels, 0 if unknown.
     */
    public static int getStatusBarHeight(Context context) {
        return getSystemDimen(context, "status_bar_height");
    }

    /**
     * Navigation bar height in pixels, 0 if unknown.
     */
    public static int getNavigationBarHeight(Context context) {
        return getSystemDimen(context, "navigation_bar_height");
    }

    /**
     * Current year, e.g. 2024.
     */
    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Current month, 0-based as in Calendar (0 = January).
     */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    /**
     * Current day of the month, 1 to 31.
     */
    public static int getToday() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Number of days in the given month; month is 1-based (2 = February).
     */
    public static int getMonthDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields so that only the given date is set.
        calendar.clear();
        // Day 1 avoids rolling over into the next month; month is converted to Calendar's 0-based
        // form, so (2024, 2) gives 29.
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Splits a comma-separated picture list; null gives an empty array.
     */
    public static String[] getPicList(String pics) {
        if (pics == null) {
            return new String[0];
        }
        // Items are not trimmed, and split drops trailing empty items: "a,b," gives {"a", "b"}.
        return pics.split(",");
    }

    private static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            // NameNotFoundException is mapped to null, which the callers below read as "not
            // installed".
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * This app's versionCode as text.
     */
    public static String getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context, context.getPackageName());
        // If the package info cannot be found, the result is "0".
        return info == null ? "0" : String.valueOf(info.versionCode);
    }

    /**
     * This app's versionName, e.g. "1.2.0".
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context, context.getPackageName());
        // If the package info cannot be found, the result is an empty string.
        return info == null ? "" : info.versionName;
    }

    /**
     * Resource id by name and type ("drawable", "string"...), 0 if there is none.
     */
    public static int getResId(Context context, String name, String defType) {
        return context.getResources().getIdentifier(name, defType, context.getPackageName());
    }

    /**
     * True when WeChat is installed.
     */
    public static boolean isWeixinAvailable(Context context) {
        // Checks by package name through getPackageInfo; a lookup failure gives false.
        return getPackageInfo(context, "com.tencent.mm") != null;
    }

    /**
     * True when Alipay is installed.
     */
    public static boolean checkAliPayInstalled(Context context) {
        return getPackageInfo(context, "com.eg.android.AlipayGphone") != null;
    }

    /**
     * Puts the text on the clipboard and says so in a toast.
     */
    public static void copy(String text, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is only the clip's label; the clipboard gets the text itself.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Screen position {x, y} for a popup: right-aligned, below the anchor, or above it when
     * there is not enough room below.
     */
    public static int[] calculatePopWindowPos(View anchorView, View contentView) {
        int[] anchorLoc = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        Context context = anchorView.getContext();
        // Measuring with no constraint makes the popup report its natural size before it is shown.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popHeight = contentView.getMeasuredHeight();
        int popWidth = contentView.getMeasuredWidth();
        // Right-aligned: a window 1080 wide and a popup 400 wide give x = 680.
        int x = getWindowWidth(context) - popWidth;
        int below = anchorLoc[1] + anchorView.getHeight();
        // With a window 1920 high, an anchor top of 1600 and an anchor height of 100, below is
        // 1700, leaving 220 pixels; a 300-pixel popup then goes above, at y = 1300.
        int y = getWindowHeight(context) - below < popHeight ? anchorLoc[1] - popHeight : below;
        return new int[]{x, y};
    }

    /**
     * Sets the view's width and height in pixels.
     */
    public static void setLayoutParams(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view not yet added to a parent has no layout params, so plain ViewGroup params are
        // created for it.
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    /**
     * Keeps only the digits, e.g. "10盒/件" gives "10".
     */
    public static String pickUpNum(String str) {
        // str must not be null; every non-digit is dropped, so "1.5" gives "15".
        return str.replaceAll("[^0-9]", "");
    }

    /**
     * content:// Uri of a local image in the media store, or null when it is not indexed.
     */
    public static Uri pathToUri(Context context, String path) {
        // Only an image whose stored DATA column equals path exactly is found.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?",
                new String[]{path}, null);
        if (cursor == null) {
            return null;
        }
        try {
            // If several rows match, the first one's id is used.
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(0);
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            }
            return null;
        } finally {
            // The finally block closes the cursor on both return paths.
            cursor.close();
        }
    }

    /**
     * Counts under 10000 as is; larger ones in 万 with one decimal, e.g. 12345 gives "1.2万".
     */
    public static String getWanString(long num) {
        // Negative counts also come back unchanged.
        if (num < 10000) {
            return String.valueOf(num);
        }
        // 15000 gives "1.5万"; 12345 is 1.2345, formatted to "1.2万".
        return String.format(Locale.US, "%.1f万", num / 10000.0);
    }

    /**
     * Loose e-mail format check: name@domain.tld.
     */
    public static boolean checkEmail(String email) {
        return email != null && email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    /**
     * Mainland plate check: province character, a letter, then 5 (or 6 for new energy)
     * letters/digits, e.g. "京A12345".
     */
    public static boolean checkCarNumber(String carNumber) {
        // Upper-casing first lets "京a12345" match. The pattern allows 7 or 8 characters: province,
        // letter, four letters or digits, one letter, digit or special character, and one optional
        // letter or digit.
        return carNumber != null && carNumber.toUpperCase(Locale.US).matches(
                "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z][A-Z0-9]{4}[A-Z0-9挂学警港澳][A-Z0-9]?$");
    }

    /**
     * Colours (and scales by proportion) the text between start and end of the view's current
     * text; when listener is not null that part also becomes clickable.
     */
    public static void setTextDifferentColorClick(TextView textView, int start, int end, int color,
                                                  float proportion, View.OnClickListener listener) {
        // start and end index the view's current text, whose existing spans are copied; indices
        // outside it make setSpan throw.
        SpannableStringBuilder builder = new SpannableStringBuilder(textView.getText());
        if (listener != null) {
            builder.setSpan(new Clickable(listener), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod, taps never reach a ClickableSpan.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A proportion of 1.0 keeps the size unchanged.
        builder.setSpan(new RelativeSizeSpan(proportion), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    /**
     * Clickable text span that forwards clicks to a listener, without underline.
     */
    public static class Clickable extends ClickableSpan {
        /**
         * Within this class, setTextDifferentColorClick builds Clickable only when it has a
         * listener that is not null.
         */
        private final View.OnClickListener listener;

        public Clickable(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super is not called, so neither the link colour nor the underline is applied; the
            // ForegroundColorSpan colour shows instead.
            ds.setUnderlineText(false);
        }
    }
}
