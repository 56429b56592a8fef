/*
 * Feeds a ViewPager from a caller-supplied list of image views, one per page, and the page count
 * is the list size. The pager adds a page's view to its container when the page is needed and
 * removes it again in destroyItem.
 */
package com.jalrazo.drug.mall.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * First-run guide pages: one ready-made image view per page.
 */
public class AdapterFirstGuide extends PagerAdapter {
    private List<ImageView> views;

    public AdapterFirstGuide(List<ImageView> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same view object is returned every time this position is built. It must be removed
        // by destroyItem before it can be added again, because Android refuses to add a view that
        // already has a parent.
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
