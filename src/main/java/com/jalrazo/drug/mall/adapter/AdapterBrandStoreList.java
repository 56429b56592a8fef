/*
 * Binds store entries to list rows showing the store image, name, goods count and the order amount
 * above which shipping is free.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.StoreInfo;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AdapterBrandStoreList extends BaseMyQuickAdapter<StoreInfo, BaseViewHolder> {
    /**
     * Uses the same base-adapter setup as the other lists: row layout, data, plus an image and a
     * text for the base class.
     */
    public AdapterBrandStoreList(Activity activity, List<StoreInfo> list) {
        super(activity, R.layout.item_brand_store_list, list, R.drawable.img_coming_soon, "暂无数据");
    }

    @Override
    protected void convert(final BaseViewHolder helper, final StoreInfo info) {
        SimpleDraweeView ivStoreImg = helper.getView(R.id.iv_store_img);
        TextView tvStoreName = helper.getView(R.id.tv_store_name);
        TextView tvGoodsCount = helper.getView(R.id.tv_goods_count);
        TextView tvFullFreight = helper.getView(R.id.tv_full_freight);
        // The image address is the store picture URL with the application's picture-quality suffix
        // appended. default_store is passed as the drawable argument.
        FrescoUtils.getInstance().setImageUri(ivStoreImg, info.getPostPicture() + MyApplication.getInstance().getPicQuality(), R.drawable.default_store);
        tvStoreName.setText(info.getPostAlias());
        tvGoodsCount.setText(info.getCount());
        tvFullFreight.setText("满" + info.getPostage() + "元免运费");
    }

}
