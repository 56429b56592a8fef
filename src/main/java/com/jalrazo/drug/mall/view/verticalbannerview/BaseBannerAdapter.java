package com.jalrazo.drug.mall.view.verticalbannerview;

import android.view.View;

import java.util.List;

/**
 * Items for a VerticalBannerView. The banner creates two item views with getView and fills the
 * one about to scroll in with setItem.
 */
public abstract class BaseBannerAdapter<T> {
    private List<T> mData;

    public BaseBannerAdapter(List<T> data) {
        mData = data;
    }

    public int getCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    /** Makes a new, empty item view. */
    public abstract View getView(VerticalBannerView parent);

    /** Shows item data in a view made by getView. */
    public abstract void setItem(View view, T data);
}
