/*
 * Reserves space after each item in getItemOffsets and paints the line into that space in onDraw.
 * The drawable is used if one was given, the paint otherwise. Each constructor sets exactly one of
 * mDivider or mPaint, and drawLine picks whichever is non-null. Every attached child gets a line,
 * the last one included.
 */
package com.jalrazo.drug.mall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider lines for a linear list, from a drawable or a plain color. orientation is the line's
 * direction: LinearLayoutManager.HORIZONTAL puts a line under every item of a vertical list,
 * VERTICAL a line right of every item of a horizontal list.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    private int mOrientation;
    /** Line thickness in px. */
    private int mDividerHeight;
    private Drawable mDivider;
    private Paint mPaint;

    /** The drawable's intrinsic size gives the thickness. */
    public RecyclerViewDivider(Context context, int orientation, int drawableId) {
        mOrientation = orientation;
        mDivider = ContextCompat.getDrawable(context, drawableId);
        // A horizontal line's thickness is the drawable's height, a vertical line's is its width.
        mDividerHeight = orientation == LinearLayoutManager.HORIZONTAL
                ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
    }

    /** dividerHeight is in px, dividerColor a color value (not a resource). */
    public RecyclerViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        mOrientation = orientation;
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            // Horizontal lines get space below each item; otherwise the space goes to the right of
            // it.
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children get lines, so only the items currently laid out are drawn.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.HORIZONTAL) {
                // The line starts below the item's bottom margin and follows translationY, so it
                // moves with animating items; it spans the list width inside the padding.
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                drawLine(c, parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mDividerHeight);
            } else {
                // The vertical case mirrors this: right of the margin, following translationX,
                // spanning the height inside the padding.
                int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
                drawLine(c, left, parent.getPaddingTop(), left + mDividerHeight, parent.getHeight() - parent.getPaddingBottom());
            }
        }
    }

    private void drawLine(Canvas c, int left, int top, int right, int bottom) {
        if (mDivider != null) {
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        } else {
            c.drawRect(left, top, right, bottom, mPaint);
        }
    }
}
