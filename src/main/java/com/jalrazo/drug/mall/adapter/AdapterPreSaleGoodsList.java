/*
 * Lists pre-sale goods with image, name, specification, manufacturer, expected ship date and
 * prices. A "buy" button opens the pre-sale detail screen for the item's promotion. A price string
 * containing "*" is treated as hidden from non-members, and both price fields then show the
 * member-only text. Otherwise the shown price is taken from the last entry of the tiered price
 * JSON.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.AreaBean;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.ui.presale.ActivityPreGoodsDetail;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.NoDoubleClickListener;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AdapterPreSaleGoodsList extends BaseMyQuickAdapter<GoodsBean, BaseViewHolder> {

    public AdapterPreSaleGoodsList(Activity context, List<GoodsBean> data) {
        // The base adapter receives an empty-state image and message, shown when the list has no
        // goods.
        super(context, R.layout.item_pre_sale_goods_list, data, R.drawable.img_coming_soon, "暂无商品");
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GoodsBean goods) {
        SimpleDraweeView ivGoodsImg = helper.getView(R.id.iv_goods_img);
        TextView tvGoodsName = helper.getView(R.id.tv_goods_name);
        TextView tvGoodsSpec = helper.getView(R.id.tv_goods_spec);
        TextView tvGoodsCompanies = helper.getView(R.id.tv_goods_companies);
        TextView tvPreTime = helper.getView(R.id.tv_pre_time);
        TextView tvRenminbi = helper.getView(R.id.tv_renminbi);
        TextView tvGoodsPrice = helper.getView(R.id.tv_goods_price);
        TextView tvGoodsOriginPrice = helper.getView(R.id.tv_goods_origin_price);
        TextView tvGoBuy = helper.getView(R.id.tv_go_buy);

        FrescoUtils.getInstance().setImageUri(ivGoodsImg, goods.getPic() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
        tvGoodsName.setText(goods.getName());
        tvPreTime.setText("预计" + goods.getPresellDeliveryDate() + "发货");
        // The same "*" test used below decides this field. With a masked price, the struck-through
        // slot shows the member-only text instead of the original price.
        tvGoodsOriginPrice.setText(goods.getPrice().contains("*") ? "会员可见" : PriceUtils.parsePriceSign(goods.getOriginalPrice()));
        tvGoodsOriginPrice.setPaintFlags(tvGoodsOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//加删除线
        tvGoodsSpec.setText("包装规格:" + goods.getSpecification());
        tvGoodsCompanies.setText("生产厂家:" + goods.getManufacturerName());
        // When the price is masked, the currency symbol view is hidden and the member-only text
        // replaces the number.
        if (goods.getPrice().contains("*")) {
            tvRenminbi.setVisibility(View.GONE);
            tvGoodsPrice.setText("会员可见");
        } else {
            // numPrice is a JSON array parsed into AreaBean tiers, and the last tier's price is
            // the one shown. With three tiers, index 2 is used. The list must be non-empty, or
            // get(size - 1) throws.
            List<AreaBean> list = JsonUtil.GsonToList(goods.getNumPrice(), AreaBean.class);
            tvGoodsPrice.setText(list.get(list.size() - 1).getPrice());
        }
        // The click goes through NoDoubleClickListener, whose onNoDoubleClick callback does the
        // navigation.
        tvGoBuy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(mContext, ActivityPreGoodsDetail.class);
                // The detail screen is keyed by the item's promotion id, passed as the
                // "promotion_id" extra.
                intent.putExtra("promotion_id", goods.getPromotionId());
                mContext.startActivity(intent);
            }
        });
    }
}
