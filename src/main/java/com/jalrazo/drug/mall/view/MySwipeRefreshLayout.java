/*
 * Keeps a single pixel offset, mOffset, for the header and, optionally, the content. onLayout
 * places both children from mOffset, and setOffset moves them by the change between layouts.
 * onInterceptTouchEvent and onTouchEvent share the down point and the drag flag. checkDragStart
 * turns a mostly downward move over top-scrolled content into a drag. Move events then turn finger
 * travel into the offset. On release the view animates either to the trigger distance, which fires
 * onRefresh, or back to 0. Every change, dragged or animated, goes through setOffset so the
 * listener sees each distance.
 */
package com.jalrazo.drug.mall.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pull-to-refresh layout around one content view (its first child). Pulling down while the
 * content is at its top reveals the header view set with setHeaderView above the content; letting
 * go once the whole header shows starts a refresh, which the owner ends with
 * setRefreshing(false). With setTargetScrollWithLayout(true) the content moves down with the
 * header, otherwise the header slides over it.
 */
public class MySwipeRefreshLayout extends ViewGroup {
    /** The header moves half as far as the finger. */
    private static final float DRAG_RATE = 0.5f;
    /**
     * Duration in ms of every snap, both to the trigger height and back to 0.
     */
    private static final int ANIM_DURATION = 300;
    /** Pull distance that starts a refresh when there is no header. */
    private static final int DEFAULT_TRIGGER_DP = 64;

    /**
     * Content child, found lazily by getTarget as the first child that is not the header, and kept
     * from then on.
     */
    private View mTarget;
    private View mHeaderView;
    private boolean mTargetScrollWithLayout;
    private OnPullRefreshListener mListener;
    /**
     * Set before the snap on release or by setRefreshing; while true, canPull refuses new drags
     * and onLayout pins the offset to the trigger distance.
     */
    private boolean mRefreshing;
    /** How far the header is pulled down, in px. */
    private int mOffset;
    /**
     * Last value sent to onPullEnable, so the listener hears about it only when it flips.
     */
    private boolean mPullEnable;

    /**
     * Minimum downward move in px before a drag starts; it is also added to the start point so the
     * offset begins at 0 instead of jumping.
     */
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /**
     * Finger y that maps to offset 0: the down y plus the touch slop.
     */
    private float mStartY;
    /**
     * True from drag start until UP or CANCEL; onTouchEvent keeps handling events while it is set,
     * even after canPull turns false.
     */
    private boolean mDragging;
    /**
     * Current snap animation; animateOffset cancels and replaces it, and canPull and onLayout
     * check whether it is running.
     */
    private ValueAnimator mAnimator;

    /**
     * onPullDistance reports the pulled distance in px while it changes; onPullEnable tells
     * whether letting go now would refresh, each time that changes; onRefresh starts a refresh.
     */
    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    public MySwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(View headerView) {
        // Removing the old header first leaves only one header child.
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = headerView;
        addView(headerView);
    }

    public void setTargetScrollWithLayout(boolean targetScrollWithLayout) {
        mTargetScrollWithLayout = targetScrollWithLayout;
        requestLayout();
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        mListener = listener;
    }

    /**
     * true shows the header as refreshing without calling onRefresh; false hides it again.
     */
    public void setRefreshing(boolean refreshing) {
        if (mRefreshing == refreshing) {
            return;
        }
        mRefreshing = refreshing;
        if (refreshing && getTriggerDistance() == 0) {
            // The header is not measured yet; onLayout sets the offset.
            if (mAnimator != null) {
                // Cancelling any snap lets onLayout see no running animator and pin the offset on
                // the next pass.
                mAnimator.cancel();
            }
            requestLayout();
            return;
        }
        // Refreshing animates to the trigger height and ending animates back to 0; passing false
        // keeps onRefresh from firing on this path.
        animateOffset(refreshing ? getTriggerDistance() : 0, false);
    }

    /**
     * With a header, the trigger is its measured height, so a release with the whole header
     * visible refreshes; without one it is 64 dp, e.g. 128 px at density 2.
     */
    private int getTriggerDistance() {
        if (mHeaderView != null) {
            return mHeaderView.getMeasuredHeight();
        }
        return (int) (DEFAULT_TRIGGER_DP * getResources().getDisplayMetrics().density);
    }

    private View getTarget() {
        if (mTarget == null) {
            // Children may be added in any order, so the first non-header child wins; later calls
            // return the cached choice.
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != mHeaderView) {
                    mTarget = getChildAt(i);
                    break;
                }
            }
        }
        return mTarget;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The given sizes are used whatever the mode, so the layout always takes the full size it
        // is offered.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = width - getPaddingLeft() - getPaddingRight();
        int childHeight = height - getPaddingTop() - getPaddingBottom();
        if (getTarget() != null) {
            // The content fills the area inside the padding exactly.
            mTarget.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }
        if (mHeaderView != null) {
            LayoutParams lp = mHeaderView.getLayoutParams();
            // A positive fixed layout height is used exactly; otherwise (wrap, match or no params)
            // the header may take up to the inner height.
            mHeaderView.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    lp != null && lp.height > 0
                            ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                            : MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.AT_MOST));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // A refresh asked for before the first measure gets its header height now.
        if (mRefreshing && (mAnimator == null || !mAnimator.isRunning())) {
            // This happens only when no snap is running, so an animation in progress is not
            // overridden; relayouts during a refresh keep the header fully shown.
            mOffset = getTriggerDistance();
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (getTarget() != null) {
            // The content is pushed down by the offset only in scroll-with-layout mode.
            int targetTop = top + (mTargetScrollWithLayout ? mOffset : 0);
            mTarget.layout(left, targetTop, left + mTarget.getMeasuredWidth(), targetTop + mTarget.getMeasuredHeight());
        }
        if (mHeaderView != null) {
            // The header's bottom edge sits at the offset, so at 0 it lies fully above the top and
            // at its own height it is fully visible.
            mHeaderView.layout(left, top + mOffset - mHeaderView.getMeasuredHeight(),
                    left + mHeaderView.getMeasuredWidth(), top + mOffset);
        }
    }

    private void setOffset(int offset) {
        // Children are moved by the difference instead of laid out again, which is cheap per move
        // event; a later onLayout puts them in the same spots from mOffset.
        int delta = offset - mOffset;
        mOffset = offset;
        if (mTarget != null && mTargetScrollWithLayout) {
            mTarget.offsetTopAndBottom(delta);
        }
        if (mHeaderView != null) {
            mHeaderView.offsetTopAndBottom(delta);
        }
        if (mListener != null) {
            mListener.onPullDistance(offset);
            // E.g. with a 120 px header, offsets 0 to 119 report false and 120 or more report
            // true.
            boolean enable = offset >= getTriggerDistance();
            if (enable != mPullEnable) {
                mPullEnable = enable;
                mListener.onPullEnable(enable);
            }
        }
    }

    /** Moves the header to offset; with startRefresh, calls onRefresh when it gets there. */
    private void animateOffset(int offset, final boolean startRefresh) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // The snap starts from the current offset, so a pull released halfway animates only the
        // remaining distance.
        mAnimator = ValueAnimator.ofInt(mOffset, offset);
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((int) animation.getAnimatedValue());
            }
        });
        if (startRefresh) {
            mAnimator.addListener(new AnimatorListenerAdapter() {
                // Cancel is followed by onAnimationEnd, so this flag stops a cancelled snap from
                // starting a refresh.
                private boolean canceled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    canceled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!canceled && mListener != null) {
                        mListener.onRefresh();
                    }
                }
            });
        }
        mAnimator.start();
    }

    /** Whether the content, or a view in it under the point, can still scroll up. */
    private boolean canScrollUp(View view, float x, float y) {
        // -1 asks whether the view can still scroll toward its top.
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Converts the point to the group's content coordinates by subtracting the group's
            // position in its parent and adding its scroll.
            float localX = x - view.getLeft() + view.getScrollX();
            float localY = y - view.getTop() + view.getScrollY();
            // Children are walked from last to first, and only visible children containing the
            // point are searched; any scrollable view under the finger blocks the pull.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && localX >= child.getLeft() && localX < child.getRight()
                        && localY >= child.getTop() && localY < child.getBottom()
                        && canScrollUp(child, localX, localY)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean canPull() {
        return isEnabled() && !mRefreshing && getTarget() != null
                && (mAnimator == null || !mAnimator.isRunning());
    }

    /** Starts a drag once the finger has moved down past the touch slop from a content top. */
    private void checkDragStart(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        // A drag needs more than the slop downward, more vertical than horizontal travel, and
        // content at its top under the down point; e.g. with slop 16, a move of 30 down and 10
        // sideways starts one.
        if (!mDragging && dy > mTouchSlop && dy > Math.abs(ev.getX() - mDownX)
                && !canScrollUp(mTarget, mDownX, mDownY)) {
            mDragging = true;
            // Because the slop is added here, a finger at mDownY + slop + 40 gives offset 20 at
            // the 0.5 drag rate.
            mStartY = mDownY + mTouchSlop;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Nothing is intercepted while refreshing, animating, disabled or without content, so the
        // children get every touch.
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
            default:
                break;
        }
        // Once this returns true, the parent takes over the stream: the child gets a CANCEL and
        // later events go to onTouchEvent.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPull() && !mDragging) {
            return false;
        }
        switch (ev.getActionMasked()) {
            // Reached when no child took the down event, so this view tracks the gesture itself.
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev);
                if (mDragging) {
                    // Clamped at 0, so moving back above the start point hides the header instead
                    // of giving a negative offset.
                    setOffset(Math.max(0, (int) ((ev.getY() - mStartY) * DRAG_RATE)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // Only an UP past the trigger refreshes, and CANCEL always snaps back;
                    // mRefreshing is set before the snap so canPull blocks new drags during it.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && mOffset >= getTriggerDistance()) {
                        mRefreshing = true;
                        animateOffset(getTriggerDistance(), true);
                    } else {
                        animateOffset(0, false);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
