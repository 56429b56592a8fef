/*
 * Extra helpers for screen tests, built on JobTest: intents for the test application, text and
 * click helpers that settle after acting, a depth-first search for a view by exact text, a reader
 * for the latest toast, and a way to force a RecyclerView to lay out so that a row exists.
 */
package com.jalrazo.drug.mall;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job tests of the credit screens (FeiDai, IOUs, credit account), with a few view look-ups. */
public abstract class CreditJobTest extends JobTest {
    protected static Intent intent(Class<?> cls) {
        // Uses the Robolectric application as the context, as start() does.
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        // Searching from the decor view covers the whole window, not only the content view.
        return text(a.getWindow().getDecorView(), id);
    }

    protected void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Settling after the click lets any requests it triggers finish before the test asserts.
        settle();
    }

    /** The first view under root showing exactly s, or null. */
    protected static View find(View root, String s) {
        // Text is compared exactly, with no trimming. The search goes depth-first in child order,
        // so the first match in that order wins.
        if (root instanceof TextView && s.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), s);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The latest toast's text, also for ToastUtil's toasts with a picture. */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        View v = t == null ? null : t.getView();
        // Custom toasts with a picture keep their text in tv_toast_text; plain toasts fall back to
        // the shadow's text.
        if (v != null && v.findViewById(R.id.tv_toast_text) != null) {
            return text(v, R.id.tv_toast_text);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The item view at adapter position pos, after laying the list out. */
    protected static View row(RecyclerView rv, int pos) {
        // The list gets an exact width of 1080 and up to 20000 pixels of height, so rows within
        // that height are laid out. A row outside it has no view holder, and the lookup below then
        // fails.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }
}
