/*
 * Splits one vertical gesture between a header and the list below it. Touches go to the children
 * until checkDragStart sees a mostly vertical move past the touch slop that shouldDrag accepts.
 * From then on onTouchEvent turns each move into a delta for scrollContent, which scrolls this
 * layout and hands any remainder to the current list through HeaderScrollHelper. On release, a
 * fast drag becomes a Scroller fling that computeScroll plays out through the same deltas, passing
 * it to the list once the header is gone.
 */
package com.jalrazo.drug.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * Vertical layout whose first child is a header that scrolls away before the content below it
 * (the second child, e.g. a ViewPager of lists) takes the full height. Scrolling up first hides
 * the header, then scrolls the current list; scrolling down first brings the list to its top,
 * then shows the header again. The current list is set with setCurrentScrollableContainer.
 */
public class HeaderViewPager extends LinearLayout {
    private final HeaderScrollHelper mScrollHelper = new HeaderScrollHelper();
    private OnScrollListener mOnScrollListener;
    /** Header height: how far this layout scrolls. */
    private int mMaxY;

    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private float mDownX;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    /**
     * Last Scroller position read in computeScroll; deltas are taken from it, so it is reset to 0
     * before each fling, which starts at 0.
     */
    private int mLastScrollerY;

    /** Told the scroll position (0 = header fully shown, maxY = hidden) on every change. */
    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    public HeaderViewPager(Context context) {
        this(context, null);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    public void setCurrentScrollableContainer(HeaderScrollHelper.ScrollableContainer container) {
        mScrollHelper.setCurrentScrollableContainer(container);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildAt(0);
        if (header != null) {
            measureChildWithMargins(header, widthMeasureSpec, 0,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            mMaxY = header.getMeasuredHeight();
        }
        // Taller than the screen by the header, so a match_parent content fills the screen once
        // the header has scrolled away.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(heightMeasureSpec) + mMaxY, MeasureSpec.EXACTLY));
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll, including scrollBy and flings, ends here: with mMaxY 300, y -10 becomes 0
        // and 350 becomes 300, and the listener hears only of real changes.
        y = Math.max(0, Math.min(mMaxY, y));
        if (y != getScrollY()) {
            super.scrollTo(x, y);
            if (mOnScrollListener != null) {
                mOnScrollListener.onScroll(y, mMaxY);
            }
        }
    }

    /** Whether a drag of dy px (positive = finger moving up) is this layout's to handle. */
    private boolean shouldDrag(float dy) {
        if (dy > 0) {
            // Moving up, the drag is taken while any part of the header still shows.
            return getScrollY() < mMaxY;
        }
        // Adding the scroll to mDownY gives the touch's content position, e.g. scroll 120, max 200
        // and a touch at 50 give 170, on the header. Moving down is taken only when the header is
        // partly hidden and either the list is at its top or the touch began on the header.
        boolean downOnHeader = mDownY + getScrollY() < mMaxY;
        return getScrollY() > 0 && (mScrollHelper.isTop() || downOnHeader);
    }

    /** Moves the header first, the list with the rest; dy > 0 moves the content up. */
    private void scrollContent(int dy) {
        if (dy > 0) {
            // Example: max 300, scroll 280, dy 50: this layout moves 20 to reach 300 and the list
            // gets the other 30.
            int own = Math.min(dy, mMaxY - getScrollY());
            scrollBy(0, own);
            if (dy > own) {
                mScrollHelper.scrollBy(dy - own);
            }
        } else if (!mScrollHelper.isTop()) {
            mScrollHelper.scrollBy(dy);
        } else {
            scrollBy(0, dy);
        }
    }

    private void checkDragStart(MotionEvent ev) {
        float dy = mDownY - ev.getY();
        // The vertical movement must pass the slop and beat the horizontal one, so sideways swipes
        // stay with the children.
        if (!mDragging && Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(ev.getX() - mDownX)
                && shouldDrag(dy)) {
            mDragging = true;
            // Deltas start from here, so the slop distance is not applied as a jump.
            mLastY = ev.getY();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                // A new touch stops a running fling at once.
                mScroller.abortAnimation();
                if (mVelocityTracker != null) {
                    mVelocityTracker.clear();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev);
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                mScroller.abortAnimation();
                // Returning true keeps the rest of the gesture coming here when no child took the
                // down event.
                return true;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev);
                if (mDragging) {
                    int dy = (int) (mLastY - ev.getY());
                    mLastY = ev.getY();
                    scrollContent(dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    // Negated so that positive means content moving up, the same sign as dy;
                    // computeCurrentVelocity(1000, ...) gives px per second, capped at the maximum
                    // fling speed.
                    int velocityY = (int) -mVelocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > mMinFlingVelocity) {
                        mLastScrollerY = 0;
                        // The range is left open; computeScroll stops or hands over the fling at
                        // the header's limits.
                        mScroller.fling(0, 0, 0, velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                        // The redraw calls computeScroll, which keeps posting frames until the
                        // fling ends.
                        invalidate();
                    }
                }
                mDragging = false;
                mVelocityTracker.clear();
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                mVelocityTracker.clear();
                return true;
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        if (!mScroller.computeScrollOffset()) {
            return;
        }
        int y = mScroller.getCurrY();
        int dy = y - mLastScrollerY;
        mLastScrollerY = y;
        if (dy > 0 && getScrollY() >= mMaxY) {
            // The header is gone: the list carries on with what is left of the fling.
            mScrollHelper.fling((int) mScroller.getCurrVelocity());
            mScroller.abortAnimation();
            return;
        }
        // Moving down with the header fully shown leaves nothing for this layout to scroll.
        if (dy < 0 && getScrollY() <= 0) {
            mScroller.abortAnimation();
            return;
        }
        scrollContent(dy);
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            // Cleared so that a later touch obtains a new tracker in onTouchEvent.
            mVelocityTracker = null;
        }
        super.onDetachedFromWindow();
    }
}
