package com.jalrazo.drug.mall.view.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Banner pager that turns its pages by itself and loops from the last page back to the first.
 * The adapter given to setAdapter holds the real pages; it is wrapped in an adapter with many
 * copies of them, so position p shows real page p % count. A touch holds the autoplay.
 */
public class RollPagerView extends RelativeLayout {
    /** Time each page stays before the next one slides in. */
    private static final int PLAY_DELAY = 3000;
    /** How many copies of the real pages the looping adapter holds. */
    private static final int LOOP_COPIES = 1000;

    private ViewPager mViewPager;
    private PagerAdapter mAdapter;
    private RealPositionListener mRealPositionListener;

    /**
     * Told the real page index (0 to count-1) each time a page is selected.
     */
    public interface RealPositionListener {
        void onPageSelected(int position);
    }

    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            int next = mViewPager.getCurrentItem() + 1;
            if (next >= mViewPager.getAdapter().getCount()) {
                resetPosition();
            } else {
                mViewPager.setCurrentItem(next, true);
            }
            postDelayed(this, PLAY_DELAY);
        }
    };

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mViewPager.getAdapter().notifyDataSetChanged();
            resetPosition();
            startPlay();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mRealPositionListener != null && getRealCount() > 0) {
                    mRealPositionListener.onPageSelected(position % getRealCount());
                }
            }
        });
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        mAdapter.registerDataSetObserver(mDataObserver);
        mViewPager.setAdapter(new LoopAdapter());
        resetPosition();
        startPlay();
    }

    public void setRealPositionListener(RealPositionListener listener) {
        mRealPositionListener = listener;
    }

    private int getRealCount() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    /**
     * Goes without animation to the first real page in the middle of the copies, so the user can
     * swipe far either way.
     */
    private void resetPosition() {
        int count = getRealCount();
        mViewPager.setCurrentItem(count > 1 ? count * (LOOP_COPIES / 2) : 0, false);
    }

    /** Restarts the countdown to the next page; a single page never plays. */
    private void startPlay() {
        removeCallbacks(mPlayTask);
        if (getRealCount() > 1 && isAttachedToWindow()) {
            postDelayed(mPlayTask, PLAY_DELAY);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mPlayTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mPlayTask);
        super.onDetachedFromWindow();
    }

    /**
     * Repeats the real pages LOOP_COPIES times when there are two or more. Every position asks
     * the real adapter for page position % count.
     */
    private class LoopAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            int count = getRealCount();
            return count > 1 ? count * LOOP_COPIES : count;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return mAdapter.instantiateItem(container, position % getRealCount());
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // After a data change the real count may be 0, so the real index is clamped to 0.
            mAdapter.destroyItem(container, getRealCount() == 0 ? 0 : position % getRealCount(), object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return mAdapter.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt after every data change.
            return POSITION_NONE;
        }
    }
}
