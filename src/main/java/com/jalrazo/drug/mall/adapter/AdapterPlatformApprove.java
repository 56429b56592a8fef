/*
 * Lists platform approvals with a numbered name on each row. A "more" icon opens a full-screen
 * viewer showing that approval's single picture.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.ApproveBean;
import com.jalrazo.drug.mall.entity.AttachInfoBean;
import com.jalrazo.drug.mall.ui.basic.ActivityViewPager;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdapterPlatformApprove extends BaseMyQuickAdapter<ApproveBean, BaseViewHolder> {
    public AdapterPlatformApprove(Activity context, List<ApproveBean> data) {
        // Unlike the sibling adapters, this one calls the three-argument base constructor without
        // a trailing flag.
        super(context, R.layout.item_platform_approve, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ApproveBean bean) {
        TextView tvApproveName = helper.getView(R.id.tv_approve_name);
        TextView tvIndex = helper.getView(R.id.tv_index);
        ImageView ivMore = helper.getView(R.id.iv_more);
        // The label is 1-based and built from the holder's adapter position, so position 0 shows
        // "1、".
        tvIndex.setText((helper.getAdapterPosition() + 1) + "、");
        tvApproveName.setText(bean.getName());

        // The viewer takes a list, so the single picture URL is wrapped in a one-element list.
        // That is why the start index passed below is 0.
        List<AttachInfoBean> imgs = new ArrayList<>();
        imgs.add(new AttachInfoBean(bean.getPictureUrl()));

        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivityViewPager.class);
                intent.putExtra("index", 0);
                // The cast lets the list be sent as a Serializable extra. Every AttachInfoBean in
                // it must also be serializable for the intent to be delivered.
                intent.putExtra("photolist", (Serializable) imgs);
                mContext.startActivity(intent);
            }
        });
    }
}
