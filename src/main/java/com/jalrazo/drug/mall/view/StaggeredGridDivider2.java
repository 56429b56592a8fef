package com.jalrazo.drug.mall.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Like StaggeredGridDivider, but the gap goes under every item instead of above it, so the first
 * row starts right at the top of the list. Full-span items (headers, footers) get none.
 */
public class StaggeredGridDivider2 extends StaggeredGridDivider {

    /** spaceDp is the gap in dp. */
    public StaggeredGridDivider2(Context context, int spaceDp) {
        super(context, spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = outRect.top;
        outRect.top = 0;
    }
}
