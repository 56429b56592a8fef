/*
 * Shows the dialog_ious_lock layout as a full-width popup that closes from its close icon, its OK
 * text, the back key or an outside touch, with backgroundAlpha dimming the host activity window.
 */
package com.jalrazo.drug.mall.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;

/**
 * 白条锁定提示框
 */

public class PopupIousLock extends PopupWindow {

    private Activity mActivity;

    public PopupIousLock(Activity activity) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mActivity = activity;
        initPopupWindow();
    }

    private void initPopupWindow() {

        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_ious_lock, null);

        this.setContentView(view);
        setFocusable(true);
        setTouchable(true);
        // The touch interceptor always returns false, so touches go on to the popup's normal
        // handling.
        setTouchInterceptor((v, event) -> false);
        setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        // The content view must be focusable in touch mode to receive key events, which is what
        // lets the back-key listener below run.
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                PopupIousLock.this.dismiss();
            }
            // false is returned for every key, so the back key is also passed on after the
            // dismiss.
            return false;
        });
        TextView tvOk = view.findViewById(R.id.tv_ok);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        // Both controls only dismiss; no result is reported to the caller.
        ivClose.setOnClickListener(v -> dismiss());
        tvOk.setOnClickListener(v -> dismiss());

    }

    /**
     * Value 1 clears FLAG_DIM_BEHIND and any other alpha adds it; the params are applied on the UI
     * thread.
     */
    public void backgroundAlpha(final float bgAlpha) {
        final Window window = mActivity.getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        mActivity.runOnUiThread(() -> {
            if (bgAlpha == 1) {
                //不是透明状态
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                //透明状态
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            window.setAttributes(lp);
        });
    }
}
