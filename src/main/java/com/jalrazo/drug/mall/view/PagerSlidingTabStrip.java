/*
 * Wraps a horizontal LinearLayout of tab TextViews in a scroll view and ties it to a ViewPager
 * through a private page listener. As the pager scrolls, that listener records the page and
 * fraction, scrolls the strip to center the tab, and redraws. onDraw then paints the indicator
 * between the current tab and the next. The outside listener from setOnPageChangeListener gets
 * every pager callback after the strip has handled it. The typeface and background setters restyle
 * the existing tabs.
 */
package com.jalrazo.drug.mall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of text tabs for a ViewPager, one per page titled with the adapter's getPageTitle, with a
 * line under the current tab that follows the swipe. Its child 0 is the LinearLayout holding the
 * tab TextViews, which callers restyle themselves. Tapping a tab shows its page. The tabs share
 * the width; when they do not fit, the row scrolls.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private static final int INDICATOR_COLOR = Color.parseColor("#F23030");
    private static final int TAB_TEXT_COLOR = Color.parseColor("#666666");
    private static final int TAB_TEXT_SIZE_SP = 14;
    private static final int TAB_PADDING_DP = 12;

    /**
     * Protected so subclasses can change the tabs that setViewPager built.
     */
    protected LinearLayout tabsContainer;
    private ViewPager mPager;
    private ViewPager.OnPageChangeListener mDelegateListener;
    /**
     * The page the indicator starts from and the fraction toward the next page, as last reported
     * by onPageScrolled.
     */
    private int mCurrentPosition;
    private float mCurrentPositionOffset;

    private Typeface mTypeface;
    private int mTypefaceStyle = Typeface.NORMAL;
    private int mTabBackground;
    /** Indicator line width in px; 0 makes it as wide as the tab. */
    private int mIndicatorWidth;
    private int mIndicatorHeight;
    private Paint mIndicatorPaint;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the left page of the pair on screen, and positionOffset is the fraction
            // of the next page shown.
            mCurrentPosition = position;
            mCurrentPositionOffset = positionOffset;
            scrollToChild(position, positionOffset);
            invalidate();
            if (mDelegateListener != null) {
                mDelegateListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (mDelegateListener != null) {
                mDelegateListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // When scrolling settles, re-centers on the selected tab with no fractional
                // offset.
                scrollToChild(mPager.getCurrentItem(), 0);
            }
            if (mDelegateListener != null) {
                mDelegateListener.onPageScrollStateChanged(state);
            }
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the container to the strip's width, so the weighted tabs share
        // the space when they fit.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Makes sure onDraw runs, since the indicator is painted there.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorHeight = dp(2);
        mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mIndicatorPaint.setColor(INDICATOR_COLOR);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: e.g. 2 dp at density 1.5 gives 3.5, which becomes 3 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Builds one tab per page of the pager's adapter; set the adapter first. */
    public void setViewPager(ViewPager pager) {
        mPager = pager;
        // Removing first keeps a single copy of the listener when setViewPager is called again
        // with the same pager.
        pager.removeOnPageChangeListener(mPageListener);
        pager.addOnPageChangeListener(mPageListener);
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // Uses the adapter's count at this moment; pages added later get no tab until setViewPager
        // runs again.
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(dp(TAB_PADDING_DP), 0, dp(TAB_PADDING_DP), 0);
            tab.setTextColor(TAB_TEXT_COLOR);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, TAB_TEXT_SIZE_SP);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured for each tab, so each tab selects its own page.
                    mPager.setCurrentItem(position);
                }
            });
            // Weight 1 with wrap content shares any extra space evenly on top of each tab's text
            // width.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // The indicator starts under the pager's current page, not under tab 0.
        mCurrentPosition = pager.getCurrentItem();
        mCurrentPositionOffset = 0;
        updateTabStyles();
        invalidate();
    }

    /** Listener told of the pager's page changes, as the strip itself listens to the pager. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mDelegateListener = listener;
    }

    public void setTypeface(Typeface typeface, int style) {
        mTypeface = typeface;
        mTypefaceStyle = style;
        updateTabStyles();
    }

    /** Background resource of every tab; 0 for none. */
    public void setTabBackground(int resId) {
        mTabBackground = resId;
        updateTabStyles();
    }

    public void setIndicatorWidth(int width) {
        mIndicatorWidth = width;
        invalidate();
    }

    public void setIndicatorHeight(int height) {
        mIndicatorHeight = height;
        invalidate();
    }

    /**
     * Restyles every existing tab; new tabs get the current values when setViewPager calls this.
     */
    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTypeface(mTypeface, mTypefaceStyle);
            tab.setBackgroundResource(mTabBackground);
        }
    }

    /** Keeps the current tab in view when the tabs are wider than the strip. */
    private void scrollToChild(int position, float offset) {
        View tab = tabsContainer.getChildAt(position);
        if (tab == null) {
            return;
        }
        // The tab center is moved by offset times the tab width, then scrolled to the middle; e.g.
        // a 100 px tab at left 300, offset 0.5, strip width 400: 300 + 50 + 50 − 200 = 200.
        // HorizontalScrollView clamps scroll values outside its range.
        int tabCenter = tab.getLeft() + (int) (offset * tab.getWidth()) + tab.getWidth() / 2;
        scrollTo(tabCenter - getWidth() / 2, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(mCurrentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(mCurrentPosition + 1);
        // Moves both edges toward the next tab; e.g. current 0..100, next 100..250 and offset 0.4
        // give 40..160.
        if (next != null && mCurrentPositionOffset > 0) {
            left += (next.getLeft() - left) * mCurrentPositionOffset;
            right += (next.getRight() - right) * mCurrentPositionOffset;
        }
        // A fixed width is centered on the interpolated tab span.
        if (mIndicatorWidth > 0) {
            float center = (left + right) / 2;
            left = center - mIndicatorWidth / 2f;
            right = center + mIndicatorWidth / 2f;
        }
        int height = getHeight();
        // Drawn across the bottom mIndicatorHeight px of the strip.
        canvas.drawRect(left, height - mIndicatorHeight, right, height, mIndicatorPaint);
    }
}
