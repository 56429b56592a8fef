/*
 * Adapter for rows of item_super_package whose items are plain strings; for each row, convert
 * looks up the goods image, package name, goods name, reduced amount, price and buy views.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AdapterSuperPackage extends BaseMyQuickAdapter<String, BaseViewHolder> {

    public AdapterSuperPackage(Activity context,
                               List<String> data) {
        super(context, R.layout.item_super_package, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper,
                           final String bean) {
        SimpleDraweeView ivGoodsImg = helper.getView(R.id.iv_goods_img);
        TextView tvPackageName = helper.getView(R.id.tv_package_name);
        TextView tvGoodsName = helper.getView(R.id.tv_goods_name);
        TextView tvReduceAmount = helper.getView(R.id.tv_reduce_amount);
        TextView tvGoodsPrice = helper.getView(R.id.tv_goods_price);
        TextView tvBuy = helper.getView(R.id.tv_buy);
    }
}
