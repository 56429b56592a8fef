/*
 * Fills one goods card per GoodsBean with price, quantity, image, name, maker, spec and valid
 * date, and opens the goods detail screen when the image is tapped. Which price and quantity are
 * shown depends on the activity that hosts the adapter, checked through mContext.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.ui.flashsale.ActivityFlashSaleGoodsDetail;
import com.jalrazo.drug.mall.ui.goods.ActivityGoodsDetail;
import com.jalrazo.drug.mall.ui.group.ActivityGroupGoodsDetail;
import com.jalrazo.drug.mall.ui.pack.ActivityPackGoodsDetail;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

public class AdapterMustGoods extends CShawnAdapter<GoodsBean> {


    public AdapterMustGoods(Activity context, final List<GoodsBean> mDatas) {
        super(context, mDatas);
    }

    @Override
    protected void initView(CShawnViewHolder holder, int position, final GoodsBean goods) {
        SimpleDraweeView ivGoodsImg = holder.getView(R.id.iv_goods_img);
        TextView tvGoodsName = holder.getView(R.id.tv_goods_name);
        TextView tvGoodsNum = holder.getView(R.id.tv_goods_num);
        TextView tvGoodsSpec = holder.getView(R.id.tv_goods_spec);
        TextView tvGoodsPd = holder.getView(R.id.tv_goods_pd);
        TextView tvGoodsFactory = holder.getView(R.id.tv_goods_factory);
        TextView tvGoodsPrice = holder.getView(R.id.tv_goods_price);
        TextView tvGoodsOriginPrice = holder.getView(R.id.tv_goods_origin_price);

        // Pack and flash-sale detail pages show getPrice with the minimum order as quantity. The
        // group detail page shows the promotion price with the per-set quantity. Both of these
        // hide the original price, while any other host shows the price plus a struck-through
        // original price.
        if (mContext instanceof ActivityPackGoodsDetail || mContext instanceof ActivityFlashSaleGoodsDetail) {

            //显示促销价
            tvGoodsPrice.setText(PriceUtils.parsePriceSign(goods.getPrice()));
            //原价隐藏
            tvGoodsOriginPrice.setVisibility(View.GONE);

            //设置商品数量
            tvGoodsNum.setText("数量：" + goods.getMinOrderNum());

        } else if (mContext instanceof ActivityGroupGoodsDetail) {
            //显示工采价
            tvGoodsPrice.setText(PriceUtils.parsePriceSign(goods.getPromotionPrice()));
            //原价隐藏
            tvGoodsOriginPrice.setVisibility(View.GONE);
            //商品数量显示为套餐中商品数量
            tvGoodsNum.setText("数量：" + goods.getPerQuantity());
        } else {
            //显示促销价
            tvGoodsPrice.setText(PriceUtils.parsePriceSign(goods.getPrice()));
            //显示原价
            tvGoodsOriginPrice.setVisibility(View.VISIBLE);
            // The original price is set visible again in this branch because the other branches
            // set it to GONE.
            tvGoodsOriginPrice.setText(PriceUtils.parsePriceSign(goods.getOriginalPrice()));
            //价格划线
            tvGoodsOriginPrice.setPaintFlags(tvGoodsOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            //设置商品数量
            tvGoodsNum.setText("数量：" + goods.getMinOrderNum());
        }
        //设置商品图片
        FrescoUtils.getInstance().setImageUri(ivGoodsImg, goods.getPic() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
        //设置商品名称
        tvGoodsName.setText(goods.getName());
        //设置厂家
        tvGoodsFactory.setText("厂家：" + goods.getManufacturerName());
        //设置规格
        tvGoodsSpec.setText("规格：" + goods.getSpecification());
        //设置效期
        String validDate = goods.getValidDateFromat();
        // An empty valid date shows a placeholder instead of leaving the label blank.
        tvGoodsPd.setText("效期优于：" + (NullUtil.isStringEmpty(validDate) ? "暂无" : validDate));
        //跳转到商品详情
        ivGoodsImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_detail = new Intent(mContext, ActivityGoodsDetail.class);
                intent_detail.putExtra("goods_id", goods.getId());
                // When the host is itself a goods detail page, the new page receives the promotion
                // id and type 22; from any other host it receives the recent-expiry flag instead.
                if (mContext instanceof ActivityGoodsDetail) {
                    intent_detail.putExtra("promotion_id", goods.getPromotionId());
                    intent_detail.putExtra("type", 22);
                } else {
                    intent_detail.putExtra("isRecentExpiration", goods.getIsRecentExpiration());
                }
                mContext.startActivity(intent_detail);
            }
        });
    }

    /**
     * Supplies the row layout that CShawnAdapter uses for every item.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.item_must_goods;
    }
}
