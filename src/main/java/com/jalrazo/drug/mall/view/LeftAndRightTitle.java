/*
 * Builds title bars from a BaseActivity in several layouts. Each constructor sets the inherited
 * left and right button resources or texts, attaches the activity's left and/or right listeners,
 * and then calls setView with the activity's center title and a mode number, a color and a text
 * size. A resource of 0 falls back to the activity's default left or right resource. Every
 * constructor assigns its fields before it calls setView.
 */
package com.jalrazo.drug.mall.view;

import android.view.View;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;

/**
 * Ui-标题栏组件
 */
public class LeftAndRightTitle extends CustomTitle {

    /**
     * Buttons on both sides; setView receives mode 0 and no color or size.
     */
    public LeftAndRightTitle(BaseActivity activity, int left_resource, int right_resource) {
        super(activity, activity.isInTab());
        this.leftButtonResource = left_resource == 0 ? activity.getLeftRes() : left_resource;
        this.rightButtonResource = right_resource == 0 ? activity.getRightRes() : right_resource;
        setListenerLeft(activity.getLeftListener());
        setListenerRight(activity.getRightListener());
        setView(activity.getTitleCenter(), 0, 0, 0, 0);
    }

    /**
     * 左边是按钮，右边是文字
     */
    public LeftAndRightTitle(BaseActivity activity, int left_resource, String str_right) {
        // Passes mode 5 with color 0 and text size 14 for the right-hand text.
        super(activity, activity.isInTab());
        this.leftButtonResource = left_resource == 0 ? activity.getLeftRes() : left_resource;
        this.str_right = str_right;
        setListenerLeft(activity.getLeftListener());
        setListenerRight(activity.getRightListener());
        setView(activity.getTitleCenter(), 5, 0, 0, 14);
    }

    /**
     * 左边是按钮，右边是文字
     */
    public LeftAndRightTitle(BaseActivity activity, int left_resource, String str_right, int rightColor, int rightTextSize) {
        // Same as the previous constructor, but the caller's color and text size are passed to
        // setView.
        super(activity, activity.isInTab());
        this.leftButtonResource = left_resource == 0 ? activity.getLeftRes() : left_resource;
        this.str_right = str_right;
        setListenerLeft(activity.getLeftListener());
        setListenerRight(activity.getRightListener());
        setView(activity.getTitleCenter(), 5, 0, rightColor, rightTextSize);
    }


    /**
     * 左边是文字，右边是按钮
     */
    public LeftAndRightTitle(BaseActivity activity, String str_left, int right_resource) {
        // Mode 5 with text size 0; both listeners are attached.
        super(activity, activity.isInTab());
        this.rightButtonResource = right_resource == 0 ? activity.getRightRes() : right_resource;
        this.str_left = str_left;
        setListenerLeft(activity.getLeftListener());
        setListenerRight(activity.getRightListener());
        setView(activity.getTitleCenter(), 5, 0, 0, 0);
    }

    /**
     * 左边只是按钮
     */
    public LeftAndRightTitle(int left_resource, BaseActivity activity) {
        // Mode 1. Only the left listener is attached, so no right click handler is set.
        super(activity, activity.isInTab());
        this.leftButtonResource = left_resource == 0 ? activity.getLeftRes() : left_resource;
        setListenerLeft(activity.getLeftListener());
        setView(activity.getTitleCenter(), 1, 0, 0, 0);
    }

    /**
     * addLine is stored before setView runs, so the view is built with the caller's value.
     */
    public LeftAndRightTitle(int left_resource, BaseActivity activity, boolean addLine) {
        super(activity, activity.isInTab());
        this.addLine = addLine;
        this.leftButtonResource = left_resource == 0 ? activity.getLeftRes() : left_resource;
        setListenerLeft(activity.getLeftListener());
        setView(activity.getTitleCenter(), 1, 0, 0, 0);
    }

    /**
     * 右边只是按钮
     */
    public LeftAndRightTitle(BaseActivity activity, int right_resource) {
        // Mode 2. The left listener is attached too, even though only the right resource is set.
        super(activity, activity.isInTab());
        this.rightButtonResource = right_resource == 0 ? activity.getRightRes() : right_resource;
        setListenerLeft(activity.getLeftListener());
        setListenerRight(activity.getRightListener());
        setView(activity.getTitleCenter(), 2, 0, 0, 0);
    }

    /**
     * none
     */
    public LeftAndRightTitle(BaseActivity activity) {
        // Mode 3. No resources, texts or listeners are set.
        super(activity, activity.isInTab());
        setView(activity.getTitleCenter(), 3, 0, 0, 0);
    }

    /**
     * Uses the given view in place of the center title, and always takes the activity's default
     * resources without any check for 0.
     */
    public LeftAndRightTitle(BaseActivity activity, View returnView) {
        super(activity, activity.isInTab());
        this.leftButtonResource = activity.getLeftRes();
        this.rightButtonResource = activity.getRightRes();
        setListenerLeft(activity.getLeftListener());
        setListenerRight(activity.getRightListener());
        setView(returnView );
    }

    /**
     * 左右都是文字
     */
    public LeftAndRightTitle(BaseActivity activity, String str_left, String str_right) {
        // Mode 7, with R.color.text_333 passed in the second slot and text size 14.
        super(activity, activity.isInTab());
        this.str_left = str_left;
        this.str_right = str_right;
        setListenerLeft(activity.getLeftListener());
        setListenerRight(activity.getRightListener());
        setView(activity.getTitleCenter(), 7, R.color.text_333, 0, 14);
    }

    /**
     * 右边文字带点击事件
     */
    public LeftAndRightTitle(BaseActivity activity, String str_right) {
        // Mode 7 with text size 15; only the right listener is attached.
        super(activity, activity.isInTab());
        this.str_right = str_right;
        setListenerRight(activity.getRightListener());
        setView(activity.getTitleCenter(), 7, 0, 0, 15);
    }
}
