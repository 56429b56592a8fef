/*
 * Builds a row of six bordered TextViews and stacks a transparent, cursorless numeric EditText of
 * the same height on top, so taps land on the EditText. After every change a TextWatcher redraws
 * the boxes: box i shows a dot while the text is longer than i. The same watcher passes every text
 * to the listener and also reports completion when the length reaches six. The length filter keeps
 * the text from going past six.
 */
package com.jalrazo.drug.mall.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.interfaces.SecurityEditCompleListener;

/**
 * Six boxes for a 6-digit pay password, each showing a dot once its digit is typed. The digits go
 * into a see-through EditText lying over the boxes (getSecurityEdit), which takes the focus and
 * the keyboard.
 */
public class PasswordEditText extends FrameLayout {
    private static final int LENGTH = 6;

    private EditText mEditText;
    /**
     * Indexed by digit position; filled once in the constructor.
     */
    private TextView[] mBoxes = new TextView[LENGTH];
    private SecurityEditCompleListener mListener;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 48 dp box height, e.g. 144 px at density 3; both children use it, so the EditText
        // covers the boxes exactly.
        int boxHeight = (int) (48 * getResources().getDisplayMetrics().density);
        LinearLayout boxes = new LinearLayout(context);
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.WHITE);
        // The stroke width is 1 px, not dp.
        border.setStroke(1, Color.parseColor("#CCCCCC"));
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(Color.parseColor("#333333"));
            // Each box gets its own drawable made from the shared state, so no two boxes share one
            // drawable's bounds.
            box.setBackground(border.getConstantState().newDrawable());
            boxes.addView(box, new LinearLayout.LayoutParams(0, boxHeight, 1));
            mBoxes[i] = box;
        }
        // Added first, so it is drawn under the EditText added later.
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, boxHeight));

        mEditText = new EditText(context);
        mEditText.setBackground(null);
        // With transparent text and no cursor, the typed digits stay invisible and only the box
        // dots show.
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        // Turning off long press keeps the selection and paste menu away.
        mEditText.setLongClickable(false);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String num = s.toString();
                for (int i = 0; i < LENGTH; i++) {
                    // E.g. a text of length 3 fills boxes 0 to 2 and clears boxes 3 to 5; deleting
                    // a digit clears its box.
                    mBoxes[i].setText(i < num.length() ? "●" : "");
                }
                if (mListener != null) {
                    mListener.onPassWordInput(num);
                    // Fires on every change that leaves exactly six digits, including an edit that
                    // keeps the length at six.
                    if (num.length() == LENGTH) {
                        mListener.onNumCompleted(num);
                    }
                }
            }
        });
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, boxHeight));
    }

    public void setSecurityEditCompleListener(SecurityEditCompleListener listener) {
        mListener = listener;
    }

    /** The EditText that holds the digits. */
    public EditText getSecurityEdit() {
        return mEditText;
    }
}
