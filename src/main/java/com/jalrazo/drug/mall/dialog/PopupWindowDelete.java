/*
 * Shows the popview_delete_store layout as a full-width popup with one action text supplied by the
 * caller. Tapping that text closes the popup and then calls the optional OnDelStoreListener. The
 * back key and outside touches also close it, without calling the listener. backgroundAlpha dims
 * or restores the host activity window while the popup is up.
 */
package com.jalrazo.drug.mall.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;

public class PopupWindowDelete extends PopupWindow {

    private Activity mActivity;
    /**
     * Public, and also settable through setOnDelStoreListener; while it is null, a tap only
     * dismisses.
     */
    public OnDelStoreListener onDelStoreListener;//定义一个接口对象
    private String text;

    public PopupWindowDelete(Activity activity, String text) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mActivity = activity;
        this.text = text;
        initPopupWindow();
    }

    private void initPopupWindow() {

        View view = LayoutInflater.from(mActivity).inflate(R.layout.popview_delete_store, null);

        this.setContentView(view);
        setFocusable(true);
        setTouchable(true);
        // Always returns false, so no touch is intercepted before the popup handles it.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        // Focusable in touch mode so the content view receives the back key.
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    PopupWindowDelete.this.dismiss();
                }
                // Every key is left unconsumed, including the back key after the dismiss, so the
                // event continues to other handlers.
                return false;
            }
        });
        TextView tvDelete = view.findViewById(R.id.tv_delete_store);
        tvDelete.setText(text);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed before delete() runs, so the popup is already closing when the
                // listener is called.
                dismiss();
                if (onDelStoreListener != null) {
                    onDelStoreListener.delete();
                }
            }
        });

    }

    public void setOnDelStoreListener(OnDelStoreListener onDelStoreListener) {
        this.onDelStoreListener = onDelStoreListener;
    }

    public interface OnDelStoreListener {
        void delete();
    }

    /**
     * Value 1 clears FLAG_DIM_BEHIND; any other value, for example 0.7, sets that alpha and adds
     * the dim flag; the change is applied on the UI thread.
     */
    public void backgroundAlpha(final float bgAlpha) {
        final Window window = mActivity.getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        mActivity.runOnUiThread(new Runnable() {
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
