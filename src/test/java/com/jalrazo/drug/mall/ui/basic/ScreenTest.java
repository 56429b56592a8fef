/*
 * A base class for the shell screen tests, built on JobTest. Its static helpers read the latest
 * toast (plain or the app's custom view), find a dialog still showing, tap a clickable span by its
 * words, decode a form-encoded request body, and set or read TextView text. The instance helpers
 * lay out the slide captcha inside a dialog, drag it by its gapX field (fully, or half way to
 * fail), then settle.
 */
package com.jalrazo.drug.mall.ui.basic;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrazo.drug.mall.JobTest;
import com.jalrazo.drug.mall.R;

import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Helpers of the start, login and shell tests: toasts, text links, the slide captcha. */
public abstract class ScreenTest extends JobTest {
    /** Text of the latest toast, plain or the app's picture toast. */
    protected static String toast() {
        // No toast shown yet gives null, which the polling loops in the tests rely on.
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // The app's custom toast keeps its text in tv_toast_text. Plain toasts have no such view,
        // so the shadow's recorded text is used instead.
        TextView text = toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_toast_text);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The showing dialog of this class (another may have opened over it). */
    protected static Dialog shown(Class<? extends Dialog> cls) {
        // Walks every dialog ever shown and skips dismissed ones, so an earlier closed dialog of
        // the same class is not returned.
        for (Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (cls.isInstance(dialog) && dialog.isShowing()) {
                return dialog;
            }
        }
        throw new AssertionError(cls.getSimpleName() + " not showing");
    }

    /** Taps the link that covers the given words of a text view. */
    protected static void clickLink(TextView view, String words) {
        Spanned text = (Spanned) view.getText();
        // Only the first occurrence of the words counts. The span must cover its first character,
        // or spans[0] throws.
        int at = text.toString().indexOf(words);
        ClickableSpan[] spans = text.getSpans(at, at + 1, ClickableSpan.class);
        spans[0].onClick(view);
    }

    /** The form fields of a request, in the order sent. */
    protected static java.util.Map<String, String> form(okhttp3.mockwebserver.RecordedRequest request) {
        java.util.Map<String, String> fields = new java.util.LinkedHashMap<>();
        // The body is cloned so that reading here does not consume it for later reads. The dummy
        // URL prefix lets HttpUrl decode the pairs, and a repeated name keeps only its first
        // value.
        okhttp3.HttpUrl url = okhttp3.HttpUrl.get("http://x/?" + request.getBody().clone().readUtf8());
        for (String name : url.queryParameterNames()) {
            fields.put(name, url.queryParameter(name));
        }
        return fields;
    }

    /**
     * Sets the text directly, with no key events.
     */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Drags the slider of the captcha in this dialog onto the gap, as a user does. */
    protected void passCaptcha(Dialog dialog) throws ReflectiveOperationException {
        dragCaptcha(dialog, true);
    }

    /** Drags the slider onto the gap or leaves it short of it. */
    protected void dragCaptcha(Dialog dialog, boolean onGap) throws ReflectiveOperationException {
        View captcha = dialog.findViewById(R.id.captCha);
        // Gives the captcha an exact 1000 px width and its own height, then lays it out, so it has
        // a size before gapX is read.
        captcha.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        captcha.layout(0, 0, 1000, captcha.getMeasuredHeight());
        Field gap = captcha.getClass().getDeclaredField("gapX");
        gap.setAccessible(true);
        // The touch starts 10 px above the bottom edge and 5 px in from the left.
        float y = captcha.getHeight() - 10;
        float x = 5;
        // When onGap is true the drag covers the full gapX; otherwise it covers half. For example,
        // gapX 600 ends the drag at x 605 when onGap is true, or at x 305 when it is false.
        int to = onGap ? gap.getInt(captcha) : gap.getInt(captcha) / 2;
        // Down, move and up at times 0, 10 and 20 ms along one row, like a single drag.
        captcha.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        captcha.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + to, y, 0));
        captcha.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + to, y, 0));
        settle();
    }
}
