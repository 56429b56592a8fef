/*
 * Binds related-drug entries with a title, a description and, when the pics field yields any
 * pictures, a banner of the first one. The banner is sized to the window width, and it is hidden
 * when no picture is found.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.RelatedBean;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

public class AdapterFindRelatedDrug extends BaseMyQuickAdapter<RelatedBean, BaseViewHolder> {

    public AdapterFindRelatedDrug(Activity context, List<RelatedBean> data) {
        super(context, R.layout.listitem_find_related_drug, data, R.drawable.img_coming_soon, "暂无数据");
    }

    @Override
    protected void convert(BaseViewHolder helper, final RelatedBean bean) {

        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvContent = helper.getView(R.id.tv_content);
        SimpleDraweeView ivRelatedImg = helper.getView(R.id.iv_related_img);
        tvTitle.setText(bean.getTitle());
        tvContent.setText(bean.getDescription());
        // ToolUtil.getPicList turns the pics value into an array of picture paths; only element 0
        // is loaded.
        String[] picArr = ToolUtil.getPicList(bean.getPics());
        if (picArr.length > 0) {
            ivRelatedImg.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivRelatedImg.getLayoutParams();
            // The banner spans the window width minus 48dp, and its height is a third of that. A
            // 1080px window at 3x density gives 936 × 312px.
            int with = ToolUtil.getWindowWidth(mContext) - DensityUtil.dip2px(mContext, 48);
            params.width = with;
            params.height = with / 3;
            // The configured picture-quality suffix is appended to the path, and default_image is
            // the placeholder.
            FrescoUtils.getInstance().setImageUri(ivRelatedImg, picArr[0] + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
        } else {
            // The banner is hidden for rows without pictures. Rows with pictures set it visible
            // again, so recycled views do not carry the wrong state.
            ivRelatedImg.setVisibility(View.GONE);
        }
    }
}
