/*
 * Shows a fixed row of seven check-in days. Each cell is labelled "第N天" with its one-based
 * position and shows the signed-in icon when its position is below keepDays, otherwise the
 * not-signed-in icon. The list items are empty placeholders, and only their positions matter;
 * setKeepDays redraws the row.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

public class AdapterCheckIn extends BaseMyQuickAdapter<String, BaseViewHolder> {
    private int keepDays;

    public AdapterCheckIn(Activity context) {
        super(context, R.layout.item_checkin, new ArrayList<String>(), false);
        // mData is replaced with seven empty strings so the adapter always has exactly seven
        // items; convert never reads the string itself.
        mData = new ArrayList<>();
        mData.add("");
        mData.add("");
        mData.add("");
        mData.add("");
        mData.add("");
        mData.add("");
        mData.add("");
    }

    /**
     * With keepDays 3, positions 0–2 (days 1–3) get the signed-in icon; 0 marks none and 7 or more
     * marks all seven.
     */
    public void setKeepDays(int keepDays) {
        this.keepDays = keepDays;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, String bean) {
        TextView tvDay = helper.getView(R.id.tv_day);
        ImageView ivCheckin = helper.getView(R.id.iv_checkin);
        RecyclerView.LayoutParams layoutLp = (RecyclerView.LayoutParams) helper.getConvertView().getLayoutParams();
        // Each cell takes one seventh of the window width left after 88dp, so all seven fit one
        // row: a 1080px window at 3x density gives (1080 − 264) / 7 = 116px.
        layoutLp.width = (ToolUtil.getWindowWidth(mContext) - DensityUtil.dip2px(mContext, 88)) / 7;

        tvDay.setText("第" + (helper.getAdapterPosition() + 1) + "天");
        ivCheckin.setImageResource(helper.getAdapterPosition() < keepDays ? R.drawable.ic_signin : R.drawable.ic_not_signin);
    }
}
