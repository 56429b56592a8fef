package com.jalrazo.drug.mall.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid that never scrolls itself: it shows all its rows at full height, so it can sit inside a
 * ScrollView, which does the scrolling.
 */
public class UnfoldGridLayoutManager extends GridLayoutManager {

    public UnfoldGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
