/*
 * Builds a title bar from an inflated layout with a centre title and an optional icon or text on
 * each side. A subclass sets the protected icon, text and line fields and the listeners, then
 * calls one of the setView overloads. Those overloads decide what each side shows and bind the
 * clicks through showSides. Everything showSides reads must be set before setView, and later field
 * changes show only after setView runs again.
 */
package com.jalrazo.drug.mall.view;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;

/**
 * Title bar of a screen. BaseActivity.initTitle takes it from setCustomTitle and adds
 * getLayout() above the content. A subclass (LeftAndRightTitle) fills the icon and text fields,
 * sets the listeners and then calls setView to build the bar.
 */
public class CustomTitle {
    /** Icon on the left, usually the back arrow; 0 for none. */
    protected int leftButtonResource;
    /**
     * Icon on the right; 0 hides the right icon whatever the type.
     */
    protected int rightButtonResource;
    /**
     * Side texts; in type 5 a non-null text takes that side instead of the icon, while null leaves
     * the text view empty.
     */
    protected String str_left;
    protected String str_right;
    /** Draws a thin line along the bottom of the bar. */
    protected boolean addLine;

    /** A screen shown inside a tab gets no left item, as there is nothing to go back to. */
    private boolean isInTab;
    /**
     * Each listener goes on both the icon and the text of its side, but only when setView runs, so
     * set it before then.
     */
    private View.OnClickListener listenerLeft;
    private View.OnClickListener listenerRight;

    private RelativeLayout layout;
    private ImageView iv_left;
    private TextView tv_left;
    private TextView tv_center;
    private ImageView iv_right;
    private TextView tv_right;

    public CustomTitle(Activity activity, boolean isInTab) {
        this.isInTab = isInTab;
        // With a null parent the inflated root gets no layout params from the XML, so the code
        // that adds getLayout() supplies them.
        layout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.custom_title, null);
        iv_left = layout.findViewById(R.id.iv_title_left);
        tv_left = layout.findViewById(R.id.tv_title_left);
        tv_center = layout.findViewById(R.id.tv_title_center);
        iv_right = layout.findViewById(R.id.iv_title_right);
        tv_right = layout.findViewById(R.id.tv_title_right);
    }

    public void setListenerLeft(View.OnClickListener listenerLeft) {
        this.listenerLeft = listenerLeft;
    }

    public void setListenerRight(View.OnClickListener listenerRight) {
        this.listenerRight = listenerRight;
    }

    /**
     * Builds the bar with a centre title. type picks the side items: 0 icons on both sides, 1 the
     * left icon only, 2 the right icon only, 3 nothing, 5 an icon on one side and a text on the
     * other, 7 texts only. The colors are color resources (0 keeps the layout's color) and
     * textSize is the side texts' size in sp (0 keeps the layout's size).
     */
    protected void setView(String title, int type, int leftTextColor, int rightTextColor, int textSize) {
        tv_center.setText(title);
        // Worked cases: type 5 with str_left null and str_right set shows the left icon and the
        // right text; type 7 with only str_right set shows just the right text. showSides can
        // still drop an icon flag when its resource is 0.
        boolean texts = type == 5 || type == 7;
        showSides(type == 0 || type == 1 || type == 5 && str_left == null,
                type == 0 || type == 2 || type == 5 && str_right == null,
                texts && str_left != null, texts && str_right != null);
        // Colors are looked up by resource id, so pass an R.color value, not an ARGB int.
        if (leftTextColor != 0) {
            tv_left.setTextColor(layout.getResources().getColor(leftTextColor));
        }
        if (rightTextColor != 0) {
            tv_right.setTextColor(layout.getResources().getColor(rightTextColor));
        }
        if (textSize != 0) {
            tv_left.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tv_right.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    /**
     * Builds the bar with icons on both sides and the given view in the centre instead of the
     * title text.
     */
    protected void setView(View centerView) {
        tv_center.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Centred over the whole bar at its own size, in place of the hidden title text.
        layout.addView(centerView, params);
        showSides(true, true, false, false);
    }

    private void showSides(boolean leftIcon, boolean rightIcon, boolean leftText, boolean rightText) {
        // Only here are the flags from setView cut down: a tab screen never shows a left item, and
        // an icon needs a non-zero resource. Texts are set even on views that stay hidden.
        leftIcon = leftIcon && !isInTab && leftButtonResource != 0;
        leftText = leftText && !isInTab;
        rightIcon = rightIcon && rightButtonResource != 0;
        if (leftIcon) {
            iv_left.setImageResource(leftButtonResource);
        }
        if (rightIcon) {
            iv_right.setImageResource(rightButtonResource);
        }
        tv_left.setText(str_left);
        tv_right.setText(str_right);
        iv_left.setVisibility(leftIcon ? View.VISIBLE : View.GONE);
        tv_left.setVisibility(leftText ? View.VISIBLE : View.GONE);
        iv_right.setVisibility(rightIcon ? View.VISIBLE : View.GONE);
        tv_right.setVisibility(rightText ? View.VISIBLE : View.GONE);
        iv_left.setOnClickListener(listenerLeft);
        tv_left.setOnClickListener(listenerLeft);
        iv_right.setOnClickListener(listenerRight);
        tv_right.setOnClickListener(listenerRight);
        layout.findViewById(R.id.v_title_line).setVisibility(addLine ? View.VISIBLE : View.GONE);
    }

    /** The whole bar, to be added to the screen. */
    public View getLayout() {
        return layout;
    }

    /** The right item: the text view when the bar shows a right text, else the icon. */
    public View getRight() {
        // Reads the visibility that setView left, so call it after the bar is built.
        return tv_right.getVisibility() == View.VISIBLE ? tv_right : iv_right;
    }

    public void setCenterText(String text) {
        // Only the title text changes; after setView(View) the title view stays hidden.
        tv_center.setText(text);
    }
}
