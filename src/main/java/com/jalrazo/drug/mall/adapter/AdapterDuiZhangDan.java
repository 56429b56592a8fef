/*
 * Binds statement entries with their order time, four money amounts and two counts. The payable,
 * discount, original and refund amounts all go through PriceUtils.parsePriceSign, so they share
 * one price format. The SKU count and total goods count are shown as labelled integers.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.DuiZhangDan;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 功能描述:月度对账单列表
 */
public class AdapterDuiZhangDan extends BaseMyQuickAdapter<DuiZhangDan, BaseViewHolder> {


    public AdapterDuiZhangDan(Activity context, List<DuiZhangDan> data) {
        // The base adapter also receives a drawable and the text "本月暂无账单记录" (no statement records
        // this month), along with the row layout and data list.
        super(context, R.layout.item_dui_zhang_dan_list, data, R.drawable.img_coming_soon, "本月暂无账单记录");
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DuiZhangDan bean) {
        TextView tvOrderTime = helper.getView(R.id.tv_order_time);
        TextView tvPayAmount = helper.getView(R.id.tv_pay_amount);
        TextView tvSaleAmount = helper.getView(R.id.tv_sale_amount);
        TextView tvOrginAmount = helper.getView(R.id.tv_orgin_amount);
        TextView tvRefundAmount = helper.getView(R.id.tv_refund_amount);
        TextView tvSkuCount = helper.getView(R.id.tv_sku_count);
        TextView tvGoodsCount = helper.getView(R.id.tv_goods_count);
        // The order time is shown exactly as the bean provides it, after a fixed "下单时间：" label.
        tvOrderTime.setText("下单时间：" + bean.getOrderTime());
        tvPayAmount.setText(PriceUtils.parsePriceSign(bean.getPayableAmount()));
        tvSaleAmount.setText(PriceUtils.parsePriceSign(bean.getDiscountsResult()));
        tvOrginAmount.setText(PriceUtils.parsePriceSign(bean.getOriginalAmount()));
        tvRefundAmount.setText(PriceUtils.parsePriceSign(bean.getRefundAmount()));
        tvSkuCount.setText("SKU数：" + bean.getSkuCount());
        tvGoodsCount.setText("商品总数：" + bean.getGoodsCount());
    }

}
