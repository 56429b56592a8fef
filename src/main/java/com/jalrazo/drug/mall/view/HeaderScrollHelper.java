/*
 * Wraps the page's scrollable view for HeaderViewPager. Every call asks the current container
 * again, so a container may return a different view over time.
 */
package com.jalrazo.drug.mall.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Tells HeaderViewPager about the list of the page now shown under its header: whether it is at
 * its top, and lets the pager pass on the scrolling that the header no longer takes.
 */
public class HeaderScrollHelper {

    /** A page (usually a fragment) whose list scrolls under the header. */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    /**
     * Null until set; while it is null, isTop reports true and scrolling and flinging do nothing.
     */
    private ScrollableContainer mCurrentContainer;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        mCurrentContainer = container;
    }

    private View getScrollableView() {
        return mCurrentContainer == null ? null : mCurrentContainer.getScrollableView();
    }

    /** True when the list is scrolled to its top, or there is no list. */
    public boolean isTop() {
        View view = getScrollableView();
        // canScrollVertically(-1) is false once the view cannot scroll up any further, that is,
        // when its content is at the top.
        return view == null || !view.canScrollVertically(-1);
    }

    /** Scrolls the list by dy px (positive moves its content up). */
    public void scrollBy(int dy) {
        View view = getScrollableView();
        if (view != null) {
            view.scrollBy(0, dy);
        }
    }

    /** Lets a RecyclerView go on flinging with velocityY px/s (positive moves its content up). */
    public void fling(int velocityY) {
        View view = getScrollableView();
        // Only a RecyclerView continues the fling; for any other view the motion simply stops.
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).fling(0, velocityY);
        }
    }
}
