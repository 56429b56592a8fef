/*
 * Shows one adapter item at a time and scrolls to the next one upward, using two child views that
 * swap roles. setAdapter must come before start: it builds both views from the adapter, binds item
 * 0 to the shown view and item 1 to the hidden one. start posts mScrollTask after GAP. Each run
 * slides the shown view out at the top and the next view in from below. At the end it swaps the
 * two references, advances mPosition, binds the following item and posts itself again. stop, which
 * detaching also calls, cancels the posted task and any running animation.
 */
package com.jalrazo.drug.mall.view.verticalbannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * One-line banner that scrolls its items upward one at a time, like a news ticker. Two item views
 * take turns: the shown one slides out at the top while the next slides in from the bottom.
 */
public class VerticalBannerView extends FrameLayout {
    /** Time an item stays before the next one scrolls in. */
    private static final int GAP = 3000;
    /**
     * Slide time in milliseconds for both views; the next task is posted only after the slide
     * ends, so each item takes GAP plus this, 3500 ms.
     */
    private static final int ANIM_DURATION = 500;

    private BaseBannerAdapter mAdapter;
    private View mShownView;
    /**
     * Already bound to item mPosition + 1, and kept INVISIBLE at translation 0 between scrolls.
     */
    private View mNextView;
    /** Index of the item in mShownView. */
    private int mPosition;

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            // The height is read at each run, so the slide distance follows the view's current
            // size.
            int height = getHeight();
            mNextView.setTranslationY(height);
            mNextView.setVisibility(VISIBLE);
            mShownView.animate().translationY(-height).setDuration(ANIM_DURATION).start();
            mNextView.animate().translationY(0).setDuration(ANIM_DURATION).withEndAction(new Runnable() {
                @Override
                public void run() {
                    // After the swap, the view that slid in becomes the shown one, and the old
                    // view is reused for the item after it.
                    View out = mShownView;
                    mShownView = mNextView;
                    mNextView = out;
                    mNextView.setVisibility(INVISIBLE);
                    // The old view is reset while it is invisible; the next run moves it to the
                    // height again before showing it.
                    mNextView.setTranslationY(0);
                    // With a count of 3, mPosition goes 0, 1, 2, 0.
                    mPosition = (mPosition + 1) % mAdapter.getCount();
                    bindNext();
                    // The task is posted again only from the end action, so two scrolls never
                    // overlap; stop removes it.
                    postDelayed(mScrollTask, GAP);
                }
            }).start();
        }
    };

    public VerticalBannerView(Context context) {
        this(context, null);
    }

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the adapter's first item. Scrolling waits for start().
     */
    @SuppressWarnings("unchecked")
    public void setAdapter(BaseBannerAdapter adapter) {
        // Stopping first keeps a pending task or end action from running on the views that are
        // removed next.
        stop();
        removeAllViews();
        mAdapter = adapter;
        mPosition = 0;
        // getView is called twice because the two children must be separate view instances.
        mShownView = adapter.getView(this);
        mNextView = adapter.getView(this);
        mNextView.setVisibility(INVISIBLE);
        addView(mShownView);
        addView(mNextView);
        // With zero items both views stay unbound; the guard also keeps bindNext's modulo away
        // from a zero count.
        if (adapter.getCount() > 0) {
            adapter.setItem(mShownView, adapter.getItem(0));
            bindNext();
        }
    }

    @SuppressWarnings("unchecked")
    private void bindNext() {
        // With a count of 3 and mPosition 2, this binds item 0.
        mAdapter.setItem(mNextView, mAdapter.getItem((mPosition + 1) % mAdapter.getCount()));
    }

    /** Starts scrolling; a banner with fewer than two items stays still. */
    public void start() {
        // Removing first keeps repeated start calls from stacking several timers.
        removeCallbacks(mScrollTask);
        if (mAdapter != null && mAdapter.getCount() > 1) {
            postDelayed(mScrollTask, GAP);
        }
    }

    /** Stops scrolling; an item halfway through its animation jumps back in place. */
    public void stop() {
        removeCallbacks(mScrollTask);
        // Both views are null until setAdapter, which sets them together, so one check covers
        // both.
        if (mShownView != null) {
            mShownView.animate().cancel();
            mNextView.animate().cancel();
            mShownView.setTranslationY(0);
            mNextView.setTranslationY(0);
            mNextView.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here keeps the posted task from running after the view has left the window.
        stop();
        super.onDetachedFromWindow();
    }
}
