/*
 * Shows related goods as rows with an image, an optional relation note, the name, the
 * specification, the pack specification and a formatted price. Each bind reads only the given
 * GoodsBean and the application-wide picture quality value.
 */
package com.jalrazo.drug.mall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

public class AdapterRelatedDrug extends CShawnAdapter<GoodsBean> {
    public AdapterRelatedDrug(Context mContext, List<GoodsBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void initView(final CShawnViewHolder holder, int position, final GoodsBean bean) {
        SimpleDraweeView ivLogo = holder.getView(R.id.iv_goods_img);
        TextView tvRelatedDesc = holder.getView(R.id.tv_related_desc);
        TextView tvGoodsname = holder.getView(R.id.tv_goods_name);
        TextView tvSpec = holder.getView(R.id.tv_goods_spec);
        TextView tvPartSpec = holder.getView(R.id.tv_goods_part_spec);
        TextView tvPrice = holder.getView(R.id.tv_goods_price);
        // The image URI is the bean's pic with MyApplication's picture quality string appended.
        // default_image is passed to FrescoUtils alongside it.
        FrescoUtils.getInstance().setImageUri(ivLogo, bean.getPic()+ MyApplication.getInstance().getPicQuality(),R.drawable.default_image);
        // When NullUtil.isStringEmpty reports the note empty, the view is set to GONE so it takes
        // no space. Otherwise it is shown with the text, which also resets a row that had hidden
        // it.
        if(!NullUtil.isStringEmpty(bean.getRelevanceMsg())){
            tvRelatedDesc.setVisibility(View.VISIBLE);
            tvRelatedDesc.setText(bean.getRelevanceMsg());
        }else {
            tvRelatedDesc.setVisibility(View.GONE);
        }
        tvGoodsname.setText(bean.getName());
        tvSpec.setText("规格："+bean.getSpecification());
        tvPartSpec.setText("件装规格："+bean.getPartSpecification());
        // The price goes through PriceUtils.parsePriceSign, whereas the checkable variant shows
        // the raw price string.
        tvPrice.setText(PriceUtils.parsePriceSign(bean.getPrice()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.listitem_related_drug;
    }
}
