/*
 * Shows related goods with a check mark that reflects each bean's checked flag, plus an image,
 * name, specification, an expiry line and a price. The adapter only reads the flag and never
 * changes it, so a new check state appears only after the list is redrawn.
 */
package com.jalrazo.drug.mall.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

public class AdapterRelatedDrugWithCheck extends CShawnAdapter<GoodsBean> {
    public AdapterRelatedDrugWithCheck(Context mContext, List<GoodsBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void initView(final CShawnViewHolder holder, int position, final GoodsBean bean) {
        SimpleDraweeView ivLogo = holder.getView(R.id.iv_goods_img);
        ImageView ivCheck = holder.getView(R.id.iv_check);
        TextView tvGoodsname = holder.getView(R.id.tv_goods_name);
        TextView tvSpec = holder.getView(R.id.tv_goods_spec);
        TextView tvPd = holder.getView(R.id.tv_goods_pd);
        TextView tvPrice = holder.getView(R.id.tv_goods_price);

        // Both branches set a drawable, so a recycled view always shows this bean's state rather
        // than a previous row's.
        if(bean.isChecked()){
            ivCheck.setImageResource(R.drawable.ic_check);
        }else {
            ivCheck.setImageResource(R.drawable.circle_border_gray);
        }
        FrescoUtils.getInstance().setImageUri(ivLogo, bean.getPic()+ MyApplication.getInstance().getPicQuality(),R.drawable.default_image);
        tvGoodsname.setText(bean.getName());
        tvSpec.setText("规格："+bean.getSpecification());
        String expiredate = bean.getValidDateFromat();
        // When NullUtil.isStringEmpty reports the formatted date empty, the line reads "效期优于：暂无".
        // Otherwise the date string is appended as is.
        tvPd.setText("效期优于："+(NullUtil.isStringEmpty(expiredate)?"暂无":expiredate));
        // The price is shown unformatted, unlike AdapterRelatedDrug, which passes it through
        // PriceUtils.
        tvPrice.setText(bean.getPrice());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.listitem_related_drug_with_check;
    }
}
