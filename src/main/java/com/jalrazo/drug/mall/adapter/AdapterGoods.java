/*
 * Binds medicine goods to list rows: a square image sized from a fixed dp width, name,
 * specifications, best-before text and price, plus a row of tags. A price containing "*" is masked
 * as "members only" and its currency sign is hidden. Tags are collected in a fixed order:
 * medical-insurance class, self-operated, OTC grade or Rx, and new product. UnitSociax then lays
 * them out. The add-to-cart button of the shared layout is always hidden here.
 */
package com.jalrazo.drug.mall.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.entity.TagBean;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;

public class AdapterGoods extends CShawnAdapter<GoodsBean> {

    private int width;

    public AdapterGoods(Context mContext, List<GoodsBean> mDatas) {
        super(mContext, mDatas);
        // 110 dp is converted to pixels once, here, and reused for every row's image card.
        this.width = DensityUtil.dip2px(mContext, 110);
    }


    @Override
    protected void initView(CShawnViewHolder holder, int position, GoodsBean goods) {

        RelativeLayout rlGoodsItem = holder.getView(R.id.rl_goods_item);
        CardView cvImg = holder.getView(R.id.cv_img);
        // The last row gets 12 dp of bottom padding and every other row gets 3 pixels. This leaves
        // extra space under the end of the list.
        rlGoodsItem.setPadding(0, 0, 0, position == mDatas.size() - 1 ? DensityUtil.dip2px(mContext, 12) : 3);
        SimpleDraweeView ivMedicineImg = holder.getView(R.id.iv_medicine_img);
        TextView tvMedicineName = holder.getView(R.id.tv_medicine_name);
        TextView tvMedicineSpec = holder.getView(R.id.tv_medicine_spec);
        TextView tvMedicinePartSpec = holder.getView(R.id.tv_medicine_part_spec);
        TextView tvMedicinePd = holder.getView(R.id.tv_medicine_pd);
        TextView tvMedicinePrice = holder.getView(R.id.tv_medicine_price);
        TextView tvRenminbi = holder.getView(R.id.tv_renminbi);
        LinearLayout llTags = holder.getView(R.id.ll_tags);

        ImageButton ibShopcart = holder.getView(R.id.ib_add_shopingcart);
        ibShopcart.setVisibility(View.GONE);

        // The card's existing layout params are edited in place to make the image square, width
        // equal to height.
        RelativeLayout.LayoutParams cardLayoutParams = (RelativeLayout.LayoutParams) cvImg.getLayoutParams();
        cardLayoutParams.width = width;
        cardLayoutParams.height = width;

        FrescoUtils.getInstance().setImageUri(ivMedicineImg, goods.getPic() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
        tvMedicineName.setText(goods.getName());
        tvMedicineSpec.setText("规格：" + goods.getSpecification());
        tvMedicinePartSpec.setText("件装规格：" + goods.getPartSpecification());

        String validDateFromat = goods.getValidDateFromat();
        tvMedicinePd.setText("效期优于：" + (NullUtil.isStringEmpty(validDateFromat) ? "暂无" : validDateFromat));

        // Any "*" in the price string marks it as masked. For example, "**.**" shows "会员可见" with
        // no currency sign, while "12.50" shows the sign and the price.
        if (goods.getPrice().contains("*")) {
            tvRenminbi.setVisibility(View.GONE);
            tvMedicinePrice.setText("会员可见");
        } else {
            tvRenminbi.setVisibility(View.VISIBLE);
            tvMedicinePrice.setText(goods.getPrice());
        }


        // Tags are added in the order they should appear. For example, insurance type 2,
        // self-operated 1, OTC type 0 and not new give ["乙类医保", "自营", "Rx"].
        List<TagBean> tags = new ArrayList<>();


        int MedicalInsuranceType = goods.getMedicalInsuranceType();


        if (MedicalInsuranceType == 1) {
            tags.add(new TagBean("甲类医保", ""));
        }
        if (MedicalInsuranceType == 2) {
            tags.add(new TagBean("乙类医保", ""));
        }
        if (goods.getProprietary() == 1) {
            tags.add(new TagBean("自营", ""));
        }

        // An OTC product gets a grade tag only when its drug category is 0 or 1. OTC type 0 gets
        // the Rx tag instead, and other OTC values add no tag.
        if (goods.getOtcType() == 1) { // OTC
            if (goods.getDrugCategory() == 0) {
                tags.add(new TagBean("OTC", "甲级"));
            }
            if (goods.getDrugCategory() == 1) {
                tags.add(new TagBean("OTC", "乙级"));
            }
        }
        if (goods.getOtcType() == 0) {
            tags.add(new TagBean("Rx", ""));
        }
        if (goods.isNewStatus()) {
            tags.add(new TagBean("新品", ""));
        }

        // UnitSociax renders the collected tags into the tag container for this row.
        UnitSociax.initTagUI(mContext, llTags, tags);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_medicine_list;
    }

}
