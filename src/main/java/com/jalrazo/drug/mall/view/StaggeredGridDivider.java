package com.jalrazo.drug.mall.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Equal gaps for a vertical StaggeredGridLayoutManager: every item gets the gap above it and the
 * columns get the gap at both edges and between them. Full-span items (headers, footers) get none.
 */
public class StaggeredGridDivider extends RecyclerView.ItemDecoration {
    /** Gap in px. */
    private int mSpace;

    /** spaceDp is the gap in dp. */
    public StaggeredGridDivider(Context context, int spaceDp) {
        mSpace = (int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (lp.isFullSpan()) {
            return;
        }
        int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int column = lp.getSpanIndex();
        // The edge gaps and the gaps between columns come out equal, e.g. two columns with 12px:
        // column 0 gets 12 left and 6 right, column 1 gets 6 left and 12 right.
        outRect.left = mSpace - column * mSpace / spanCount;
        outRect.right = (column + 1) * mSpace / spanCount;
        outRect.top = mSpace;
    }
}
