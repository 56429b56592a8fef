package com.jalrazo.drug.mall.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

/**
 * RecyclerView for RecyclerViewBaseAdapter's pull-to-refresh, which reads where the list is
 * scrolled with getFirstVisiblePosition.
 */
public class RefreshLoadMoreRecyclerView extends RecyclerView {

    public RefreshLoadMoreRecyclerView(Context context) {
        super(context);
    }

    public RefreshLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adapter position of the first row on screen (the smallest one of a staggered grid's
     * columns), or NO_POSITION when there is none.
     */
    public int getFirstVisiblePosition() {
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            int first = NO_POSITION;
            for (int position : ((StaggeredGridLayoutManager) manager).findFirstVisibleItemPositions(null)) {
                if (position != NO_POSITION && (first == NO_POSITION || position < first)) {
                    first = position;
                }
            }
            return first;
        }
        return NO_POSITION;
    }
}
