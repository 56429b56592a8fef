/*
 * Binds free-shipping goods to list rows: image, name, specification, best-before text and price.
 * The price is masked for users whose audit status is 0. Each row reads its own goods entry only
 * and has no click handling here.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

public class AdapterFreeShippingGoodsList extends BaseMyQuickAdapter<GoodsBean, BaseViewHolder> {

    public AdapterFreeShippingGoodsList(Activity context, List<GoodsBean> dataList) {
        super(context, R.layout.item_free_shipping_goods_list, dataList, R.drawable.img_coming_soon, "暂无商品");
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsBean goods) {

        SimpleDraweeView ivGoodsImg = helper.getView(R.id.iv_goods_img);
        TextView tvGoodsName = helper.getView(R.id.tv_goods_name);
        TextView tvGoodsSpec = helper.getView(R.id.tv_goods_spec);
        TextView tvGoodsPd = helper.getView(R.id.tv_goods_pd);
        TextView tvRenminbi = helper.getView(R.id.tv_renminbi);
        TextView tvGoodsPrice = helper.getView(R.id.tv_goods_price);

        FrescoUtils.getInstance().setImageUri(ivGoodsImg, goods.getPic(), R.drawable.default_image);
        tvGoodsName.setText(goods.getName());
        // Audit status 0 means the currency sign is blanked and the price reads "会员可见". Otherwise
        // the price is formatted by PriceUtils.
        tvRenminbi.setText(goods.getAuditUserStatus() == 0 ? "" : "¥");
        tvGoodsPrice.setText(goods.getAuditUserStatus() == 0 ? "会员可见" : PriceUtils.parsePrice(goods.getPrice()));
        tvGoodsSpec.setText("规格：" + goods.getSpecification());

        String validDateFromat = goods.getValidDateFromat();
        // When the formatted validity date is empty, the row shows "暂无" (none), so the label never
        // ends bare.
        tvGoodsPd.setText("效期优于：" + (NullUtil.isStringEmpty(validDateFromat) ? "暂无" : validDateFromat));
    }

}
