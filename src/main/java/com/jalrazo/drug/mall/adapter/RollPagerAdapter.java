/*
 * Builds one centre-cropped image page per banner for a RollPagerView and loads its picture with
 * Glide from the URL field that type selects. setData swaps in a new list and notifies the pager,
 * which then calls getCount and instantiateItem again.
 */
package com.jalrazo.drug.mall.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalrazo.drug.mall.entity.ModelAds;
import com.jalrazo.drug.mall.view.rollviewpager.RollPagerView;

import java.util.List;

/**
 * Banner pictures for a RollPagerView. Type 1 banners (home and new-arrival pages) carry their
 * picture in img; type 2 banners (the banner list of the "me" tab) carry it in advImg.
 */
public class RollPagerAdapter extends PagerAdapter {
    private Context context;
    private List<ModelAds> list;
    /**
     * 2 reads advImg; every other value, including 1, reads img.
     */
    private int type;

    /**
     * The pager wraps this adapter itself in setAdapter, so it is not kept here.
     */
    public RollPagerAdapter(Context context, RollPagerView pagerView, List<ModelAds> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    /**
     * Replaces the banners and redraws the pager.
     */
    public void setData(List<ModelAds> data) {
        // The new list is kept by reference, not copied, so later changes the caller makes to it
        // appear on the next redraw.
        list = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view per call: the looping pager may show the same banner at several positions.
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ModelAds ads = list.get(position);
        // For example, type 2 with advImg set and img null loads advImg, while type 1 with the
        // same banner would load the null img.
        Glide.with(context).load(type == 2 ? ads.getAdvImg() : ads.getImg()).into(view);
        // Added with match-parent width and height so the picture fills the whole page.
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
