/*
 * Stand-in for XPopup (com.lxj.xpopup): a popup that covers the window below its anchor with a
 * shadow and shows the subclass's layout (getImplLayoutId) at the top of that area. A tap on the
 * shadow or the back key dismisses it. initPopupContent runs once, after the layout is inflated.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class PartShadowPopupView extends FrameLayout {
    private PopupWindow window;

    public PartShadowPopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        setOnClickListener(v -> dismiss());
    }

    protected abstract int getImplLayoutId();

    /** Called once the layout is inflated; subclasses find their views here. */
    protected void initPopupContent() {
    }

    public void showBelow(View anchor) {
        if (window == null) {
            View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            // Taps inside the content must not reach the shadow's dismiss listener.
            content.setClickable(true);
            addView(content);
            initPopupContent();
            // Shown in a PopupWindow, whereas XPopup adds its popup view to the activity's decor
            // view.
            window = new PopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, 0, true);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setOutsideTouchable(true);
        }
        if (window.isShowing()) {
            return;
        }
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int top = location[1] + anchor.getHeight();
        window.setHeight(anchor.getRootView().getHeight() - top);
        window.showAtLocation(anchor, Gravity.TOP | Gravity.START, 0, top);
    }

    public void dismiss() {
        if (window != null) {
            window.dismiss();
        }
    }
}
