/*
 * Stand-in for SwipeMenuLayout (com.mcxtzhang.swipemenulib): a row whose first child is the
 * content and whose other children are menu views lined up to its right. Dragging left reveals
 * the menu; letting go past half of it opens it fully, otherwise it closes. A tap on the content
 * of an open row closes it.
 */
package com.mcxtzhang.swipemenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

public class SwipeMenuLayout extends ViewGroup {
    private final int touchSlop;
    private final OverScroller scroller;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    private boolean closeOnUp;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    /**
     * The attributes reach ViewGroup only; SwipeMenuLayout also reads swipeEnable, ios and
     * leftSwipe from them, so this stub always swipes left.
     */
    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new OverScroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentHeight = 0;
        int contentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (i == 0) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                contentWidth = child.getMeasuredWidth();
                contentHeight = child.getMeasuredHeight();
            } else {
                int widthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        0, child.getLayoutParams().width);
                child.measure(widthSpec, MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    private int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                width += getChildAt(i).getMeasuredWidth();
            }
        }
        return width;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Another row that is open stays open here; SwipeMenuLayout closes the previously
                // opened row when a new one is touched.
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // Open row: a touch on the visible part of the content closes it instead.
                closeOnUp = getScrollX() > 0 && ev.getX() < getWidth() - getScrollX();
                return closeOnUp;
            case MotionEvent.ACTION_MOVE:
                startDragIfHorizontal(ev);
                lastX = ev.getX();
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfHorizontal(ev);
                if (dragging) {
                    int x = getScrollX() + (int) (lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Decides by distance alone; SwipeMenuLayout also opens or closes on a fast
                    // fling, using a VelocityTracker.
                    smoothScrollTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0);
                } else if (closeOnUp) {
                    smoothScrollTo(0);
                }
                dragging = false;
                closeOnUp = false;
                return true;
            default:
                return true;
        }
    }

    private void startDragIfHorizontal(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        if (!dragging && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void smoothScrollTo(int x) {
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    /** Closes the menu at once, without animation. */
    public void quickClose() {
        scroller.abortAnimation();
        scrollTo(0, 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A recycled row must not come back open.
        quickClose();
        super.onDetachedFromWindow();
    }
}
