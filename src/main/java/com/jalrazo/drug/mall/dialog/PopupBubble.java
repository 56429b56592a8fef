/*
 * Shows the popup_bubble layout as a content-sized popup that closes on the first touch on its
 * content or outside it, while backgroundAlpha separately dims or restores the host activity's
 * window.
 */
package com.jalrazo.drug.mall.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.jalrazo.drug.mall.R;

public class PopupBubble extends PopupWindow {

    private Activity activity;

    public PopupBubble(Activity context) {
        super(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        activity = context;
        initPopupWindow();
    }

    private void initPopupWindow() {

        View view = LayoutInflater.from(activity).inflate(R.layout.popup_bubble, null);

        this.setContentView(view);
        // An empty background drawable is set so the popup reacts to outside touches and can be
        // dismissed by them.
        setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (isShowing())
                    PopupBubble.this.dismiss();
                // Returning false leaves the touch unconsumed after the dismiss call.
                return false;
            }

        });

    }

    /**
     * Writes the alpha into the window params at once but applies them on the UI thread; exactly 1
     * clears the dim flag, and any other value such as 0.5 adds it.
     */
    public void backgroundAlpha(final float bgAlpha) {
        final Window window = activity.getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bgAlpha == 1) {
                    //不是透明状态
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                } else {
                    //透明状态
                    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
                window.setAttributes(lp);
            }
        });
    }
}
