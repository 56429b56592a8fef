/*
 * Shows product attachment pictures in a RollPagerView, each fit-centred and loaded by Glide from
 * its attach_url. Every page opens ActivityViewPager with the whole list and the tapped index.
 * addData grows the same list object that the click handler sends, so pictures added later also
 * reach the gallery.
 */
package com.jalrazo.drug.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalrazo.drug.mall.entity.AttachInfoBean;
import com.jalrazo.drug.mall.ui.basic.ActivityViewPager;
import com.jalrazo.drug.mall.view.rollviewpager.RollPagerView;

import java.io.Serializable;
import java.util.List;

/**
 * Product pictures for a RollPagerView. Tapping one opens the full-screen gallery at that
 * picture.
 */
public class RollPagerAdapterImg extends PagerAdapter {
    private Context context;
    private List<AttachInfoBean> list;

    /**
     * The pager wraps this adapter itself in setAdapter, so it is not kept here.
     */
    public RollPagerAdapterImg(Context context, RollPagerView pagerView, List<AttachInfoBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Appends the pictures and redraws the pager.
     */
    public void addData(List<AttachInfoBean> data) {
        // Appends to the list given to the constructor, so that list must accept additions.
        list.addAll(data);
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
        // A new view per call: the looping pager may show the same picture at several positions.
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(context).load(list.get(position).getAttach_url()).into(view);
        view.setOnClickListener(v -> {
            Intent intent = new Intent(context, ActivityViewPager.class);
            // position is captured when the page is built and is the index into list that the
            // gallery opens at.
            intent.putExtra("index", position);
            // The cast requires the runtime list to implement Serializable, as ArrayList does, and
            // its AttachInfoBean items must be serializable for the extra to be written.
            intent.putExtra("photolist", (Serializable) list);
            context.startActivity(intent);
        });
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
