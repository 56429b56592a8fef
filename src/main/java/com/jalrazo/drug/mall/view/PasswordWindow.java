/*
 * Inflates password_window into a full-width, focusable pop-up and reads the digits from its
 * PasswordEditText. When the sixth digit arrives, the pop-up dismisses itself and then calls the
 * listener. Every dismissal runs the dismiss listener, which hides the keyboard and sets the
 * activity window alpha back to 1. That covers completion, the close button and a touch outside.
 * showAtLocation focuses the digit field and posts the keyboard request.
 */
package com.jalrazo.drug.mall.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.interfaces.OnPassCompletedListener;
import com.jalrazo.drug.mall.interfaces.SecurityEditCompleListener;

/**
 * Pop-up asking for the 6-digit pay password. Once the last digit is typed it closes and hands
 * the password to the OnPassCompletedListener; the close button cancels. The context must be the
 * screen's Activity, whose window backgroundAlpha dims until the pop-up closes.
 */
public class PasswordWindow extends PopupWindow {
    private Activity mActivity;
    private EditText mEditText;
    private OnPassCompletedListener mListener;

    public PasswordWindow(Context context) {
        super(context);
        // The cast makes construction fail if the context is not an Activity.
        mActivity = (Activity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.password_window, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Focusable so the EditText inside can take the keyboard; with outside touchable set, a
        // touch outside dismisses.
        setFocusable(true);
        setOutsideTouchable(true);
        // Marks the pop-up as needing the input method and asks for the keyboard to stay visible.
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        view.findViewById(R.id.iv_password_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        PasswordEditText passwordEdit = view.findViewById(R.id.pet_password);
        // Kept so the keyboard can be shown for this field and later hidden by its window token.
        mEditText = passwordEdit.getSecurityEdit();
        passwordEdit.setSecurityEditCompleListener(new SecurityEditCompleListener() {
            @Override
            public void onPassWordInput(String num) {
            }

            @Override
            public void onNumCompleted(String num) {
                // Dismiss comes first, so the pop-up is already closing when the listener acts on
                // the password.
                dismiss();
                if (mListener != null) {
                    mListener.onPassCompleted(num);
                }
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard through the window the digit field is attached to.
                imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
                backgroundAlpha(1f);
            }
        });
    }

    /** Shows the pop-up at gravity in the window of parent, with the keyboard up. */
    public void showAtLocation(View parent, int gravity) {
        showAtLocation(parent, gravity, 0, 0);
        // Focus comes first, so the keyboard types into the digit field.
        mEditText.requestFocus();
        // Posting waits until the field is attached in the pop-up's window before the keyboard is
        // asked for.
        mEditText.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    /** Sets the activity window's alpha, e.g. 0.4f to dim the screen behind the pop-up. */
    public void backgroundAlpha(float alpha) {
        // Changes the alpha of the whole activity window; 1f restores it, which the dismiss
        // listener always does.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        mActivity.getWindow().setAttributes(lp);
    }

    public void setOnPassCompletedListener(OnPassCompletedListener listener) {
        mListener = listener;
    }
}
