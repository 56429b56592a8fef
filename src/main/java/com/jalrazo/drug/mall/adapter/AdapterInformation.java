/*
 * Binds notice rows showing title, description and date, with a pinned tag shown only on notices
 * flagged as top.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.ModelAds;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 公告列表adapter
 */

public class AdapterInformation extends BaseMyQuickAdapter<ModelAds, BaseViewHolder> {

    public AdapterInformation(Activity context, List<ModelAds> data) {
        super(context, R.layout.item_information, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ModelAds ads) {
        TextView tvTagTop = helper.getView(R.id.tv_tag_top);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvTime = helper.getView(R.id.tv_time);

        // Only isTop equal to 1 shows the pinned tag. Any other value hides it, which also clears
        // the tag on recycled rows.
        tvTagTop.setVisibility(ads.getIsTop() == 1 ? View.VISIBLE : View.GONE);
        tvTitle.setText(ads.getTitle());
        tvContent.setText(ads.getDescription());
        tvTime.setText(ads.getDate());
    }

}
