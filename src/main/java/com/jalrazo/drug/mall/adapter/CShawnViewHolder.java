/*
 * Inflates one row layout and caches the child views looked up in it by id. Binding a recycled row
 * again then skips repeated findViewById calls.
 */
package com.jalrazo.drug.mall.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row holder for CShawnAdapter. It inflates the row once, is kept as the row's tag, and caches
 * the child views it has looked up.
 */
public class CShawnViewHolder {
    private final View mConvertView;
    private final SparseArray<View> mViews = new SparseArray<>();

    public CShawnViewHolder(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false because the list view adds the row itself, while the parent still
        // supplies the layout params.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * Finds a child of the row by id, looking it up only on first use.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        // A lookup that finds nothing stores null, so a missing id is searched again on every
        // call.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public View getConvertView() {
        return mConvertView;
    }
}
