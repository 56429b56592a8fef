/*
 * Binds rows of new-product submissions: image, name, spec, manufacturer, expected monthly sales,
 * submission time and suggested retail price, each behind a fixed label. A missing manufacturer or
 * a sales count of zero or less falls back to a dash.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.NewProductCollect;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.TimeHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

/**
 * 新品收集商品列表
 */

public class AdapterNewGoodsList extends BaseMyQuickAdapter<NewProductCollect, BaseViewHolder> {
    public AdapterNewGoodsList(Activity activity, List<NewProductCollect> data) {
        super(activity, R.layout.item_new_goods_list, data,R.drawable.ic_nodata_newgood,"","添加商品");
    }

    @Override
    protected void convert(final BaseViewHolder helper, final NewProductCollect goods) {
        final SimpleDraweeView iv_goods_img = helper.getView(R.id.iv_goods_img);
        final TextView tv_goods_name = helper.getView(R.id.tv_goods_name);
        final TextView tv_goods_spec = helper.getView(R.id.tv_goods_spec);
        final TextView tv_goods_companies = helper.getView(R.id.tv_goods_companies);
        final TextView tv_goods_num = helper.getView(R.id.tv_goods_num);
        final TextView tv_post_time = helper.getView(R.id.tv_post_time);
        final TextView tv_goods_price = helper.getView(R.id.tv_goods_price);


        //设置商品图片
        FrescoUtils.getInstance().setImageUri(iv_goods_img, goods.getProductPic()+ MyApplication.getInstance().getPicQuality(), R.drawable.ic_newgood_nopic);
        tv_goods_name.setText(goods.getProductName());
        tv_post_time.setText("提交时间:" + TimeHelper.completedStrToDateStr(goods.getCreateTime()));
        tv_goods_spec.setText("包装规格:" + goods.getProductSpec());
        // An empty company prints "生产企业:-".
        tv_goods_companies.setText(!NullUtil.isStringEmpty(goods.getProductCompany()) ? "生产企业:" + goods.getProductCompany() : "生产企业:" +"-");
        // Example: a pre-sale count of 0 prints "预计月销量:-", while 120 prints "预计月销量:120".
        tv_goods_num.setText(goods.getPreSaleCount() > 0? "预计月销量:" + goods.getPreSaleCount():"预计月销量:" +"-");
        // The suggested price follows ¥ exactly as the entity returns it, without PriceUtils
        // formatting.
        tv_goods_price.setText("建议零售："+"¥"+goods.getSuggestSalePrice());
    }
}
