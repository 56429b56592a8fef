/*
 * Clears the click listener of every tab the parent strip builds, so the tabs only show the
 * pager's state. Tabs are rebuilt on each setViewPager, so the clearing runs after every super
 * call.
 */
package com.jalrazo.drug.mall.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * PagerSlidingTabStrip whose tabs only show where the pager is: tapping a tab does nothing, so
 * the screen decides when to move to another page.
 */
public class NoClickPagerSlidingTabStrip extends PagerSlidingTabStrip {

    public NoClickPagerSlidingTabStrip(Context context) {
        super(context);
    }

    public NoClickPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setViewPager(ViewPager pager) {
        super.setViewPager(pager);
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setOnClickListener(null);
            tabsContainer.getChildAt(i).setClickable(false);
        }
    }
}
