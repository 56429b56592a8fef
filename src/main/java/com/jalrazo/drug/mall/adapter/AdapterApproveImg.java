/*
 * Binds approval info rows, each with a title plus an optional image and optional text, and opens
 * ActivityViewPager when the image is tapped.
 */
package com.jalrazo.drug.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.ApproveInfo;
import com.jalrazo.drug.mall.entity.AttachInfoBean;
import com.jalrazo.drug.mall.ui.basic.ActivityViewPager;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

public class AdapterApproveImg extends CShawnAdapter<ApproveInfo> {

    public AdapterApproveImg(Context mContext, List<ApproveInfo> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_approve_info;
    }

    @Override
    protected void initView(CShawnViewHolder holder, int position, final ApproveInfo bean) {
        SimpleDraweeView iv_img = holder.getView(R.id.iv_img);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_content = holder.getView(R.id.tv_content);
        // A null bean returns after the view lookups and before any text, visibility or click
        // setup, so the row's views are left as they were.
        if (bean == null) {
            return;
        }
        tv_name.setText(bean.getTitle());
        // The image and the text are each hidden with GONE when empty, so a row may show only its
        // title.
        if (!NullUtil.isStringEmpty(bean.getImg())) {
            FrescoUtils.getInstance().setImageUri(iv_img, bean.getImg() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
            iv_img.setVisibility(View.VISIBLE);
        } else {
            iv_img.setVisibility(View.GONE);
        }
        if (!NullUtil.isStringEmpty(bean.getContent())) {
            tv_content.setText(bean.getContent());
            tv_content.setVisibility(View.VISIBLE);
        } else {
            tv_content.setVisibility(View.GONE);
        }
        // The viewer gets a one-item list holding this image under photolist, starting at index 0.
        // The cast picks putExtra's Serializable overload, and ArrayList is serializable.
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<AttachInfoBean> photolist = new ArrayList<AttachInfoBean>();
                photolist.add(new AttachInfoBean(bean.getImg()));
                Intent intent = new Intent(mContext, ActivityViewPager.class);
                intent.putExtra("index", 0);
                intent.putExtra("photolist", (Serializable) photolist);
                mContext.startActivity(intent);
            }
        });
    }
}
