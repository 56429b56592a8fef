/*
 * Shows a puzzle-slider captcha in an untitled dialog and passes the result to an optional
 * OnVerifyListener. The caller creates the dialog, registers a listener with setOnVerifyListener,
 * then shows it. onCreate wires up the captcha callbacks. They read the listener field only when
 * they fire, so the listener can be set any time before the user finishes the puzzle. Success and
 * each failed attempt are forwarded, but reaching the attempt limit only shows a toast.
 */
package com.jalrazo.drug.mall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalrazo.drug.mall.R;
import com.luozm.captcha.Captcha;

import me.nereo.multi_image_selector.util.ToolUtil;

public class VerifyDialog extends Dialog {
    /**
     * Null unless set. Every callback checks for null, so the dialog also works with no listener.
     */
    private OnVerifyListener onVerifyListener;

    public VerifyDialog(Context context) {
        super(context, R.style.style_no_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_verify);
        // Touching outside does not close it, so the user closes it with the close icon (or, if
        // the style allows, the back button).
        setCanceledOnTouchOutside(false);
        Captcha captcha = findViewById(R.id.captCha);
        ImageView iv_close = findViewById(R.id.iv_close);
        FrameLayout fl_verify = findViewById(R.id.fl_verify);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fl_verify.getLayoutParams();
        // The bottom margin equals the navigation bar height, which keeps the captcha area clear
        // of the system bar.
        layoutParams.setMargins(0, 0, 0, ToolUtil.getNavigationBarHeight(getContext()));
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        captcha.setCaptchaListener(new Captcha.CaptchaListener() {
            @Override
            public String onAccess(long time) {
                if (onVerifyListener != null) {
                    onVerifyListener.verifySuccess();
                }
                return "验证通过";
            }

            @Override
            public String onFailed(int count) {
                if (onVerifyListener != null) {
                    onVerifyListener.verifyFail();
                }
                // Resets the puzzle after every failed attempt so the user can try again. The
                // listener has already been told of the failure.
                captcha.reset(false);
                return "验证失败，请控制拼图对齐缺口";
            }

            @Override
            public String onMaxFailed() {
                // Neither listener method is called here, so the caller gets no callback when the
                // limit is reached.
                Toast.makeText(getContext(), "验证超过次数", Toast.LENGTH_SHORT).show();
                return "验证超过次数";
            }
        });
    }

    public interface OnVerifyListener {
        void verifySuccess();

        void verifyFail();
    }

    public void setOnVerifyListener(com.jalrazo.drug.mall.dialog.VerifyDialog.OnVerifyListener listener) {
        this.onVerifyListener = listener;
    }
}
