/*
 * Gives each grid item left, right and top offsets so that the columns are evenly spaced and
 * equally wide.
 */
package com.jalrazo.drug.mall.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Equal gaps for a vertical GridLayoutManager: every item gets the gap above it and the columns
 * get the gap at both edges and between them. Items spanning the whole row (headers, footers)
 * get none.
 */
public class GridDivider extends RecyclerView.ItemDecoration {
    /** Gap in px. */
    private int mSpace;

    /** spaceDp is the gap in dp. */
    public GridDivider(Context context, int spaceDp) {
        // Rounds to the nearest px: 8 dp at density 2.75 gives 22 + 0.5 = 22.5, cast to 22.
        mSpace = (int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        if (lp.getSpanSize() == spanCount) {
            return;
        }
        int column = lp.getSpanIndex();
        // With spanCount 3 and mSpace 12, the columns get left/right 12/4, 8/8 and 4/12: every
        // item loses 16 px, both edges are 12 and each inner gap is 4 + 8 = 12.
        outRect.left = mSpace - column * mSpace / spanCount;
        outRect.right = (column + 1) * mSpace / spanCount;
        outRect.top = mSpace;
    }
}
