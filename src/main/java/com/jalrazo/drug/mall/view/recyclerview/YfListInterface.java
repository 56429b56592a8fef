package com.jalrazo.drug.mall.view.recyclerview;

import android.view.View;

/**
 * Click callbacks of RecyclerViewBaseAdapter's rows. Where there is a data argument it is the
 * tag of the clicked row's view.
 */
public interface YfListInterface {

    interface OnEmptyViewClickListener {
        void onEmptyViewClick(View view);
    }

    interface OnErrorViewClickListener {
        void onErrorViewClick(View view);
    }

    /** The pull-to-refresh header row. */
    interface OnHeaderViewClickListener {
        void onHeaderViewClick(View view, Object data);
    }

    /** A plain header row. */
    interface OnHeader1ViewClickListener {
        void onHeader1ViewClick(View view, Object data);
    }

    /** The load-more footer row. */
    interface OnFooterViewClickListener {
        void onFooterViewClick(View view, Object data);
    }

    /** A plain footer row. */
    interface OnFooter1ViewClickListener {
        void onFooter1ViewClick(View view, Object data);
    }

    interface OnItemClickListener {
        void onItemClick(View view, Object data);
    }

    interface OnItemLongClickListener {
        void onItemLongClick(View view, Object data);
    }
}
