/*
 * Lists the goods in a refund with image, name, spec, and price plus refund quantity. It builds on
 * CShawnAdapter, which takes the row layout from getLayoutId and calls initView for each row.
 * Tapping the image opens a detail screen. Goods type 6 goes to the pack detail activity keyed by
 * promotion_id; other types go to the goods detail activity with goods_id and the near-expiry
 * flag.
 */
package com.jalrazo.drug.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.OrderGoods;
import com.jalrazo.drug.mall.ui.goods.ActivityGoodsDetail;
import com.jalrazo.drug.mall.ui.pack.ActivityPackGoodsDetail;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AdapterRefundGoods extends CShawnAdapter<OrderGoods> {

    public AdapterRefundGoods(Context mContext, List<OrderGoods> datas) {
        super(mContext, datas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.listitem_refund_goods;
    }

    @Override
    protected void initView(final CShawnViewHolder holder, int position, final OrderGoods goods) {
        SimpleDraweeView ivImg = holder.getView(R.id.iv_goods_img);
        final TextView tvGoodsName = holder.getView(R.id.tv_goods_name);
        final TextView tvGoodsSpec = holder.getView(R.id.tv_goods_spec);
        final TextView tvPriceAndNum = holder.getView(R.id.tv_goods_price_and_num);

        FrescoUtils.getInstance().setImageUri(ivImg,
                goods.getGoodsPic() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
        tvGoodsName.setText(goods.getGoodsName());
        tvGoodsSpec.setText(goods.getSpecification());
        // Joins the signed original price, "   数量：" and the refund count, so a refund count of 2
        // ends the text with "数量：2".
        tvPriceAndNum.setText(PriceUtils.parsePriceSign(goods.getOriginalPrice()) + "   数量：" + goods.getRefundCount());

        // A new listener is set on every bind, so a recycled image always opens the goods
        // currently in that row.
        ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (goods.getGoodsType() == 6) {//跳转组套详情
                        Intent intent = new Intent(mContext, ActivityPackGoodsDetail.class);
                        // The pack detail screen receives the goods id under the "promotion_id"
                        // key, not "goods_id".
                        intent.putExtra("promotion_id", goods.getGoodsId());
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, ActivityGoodsDetail.class);
                        intent.putExtra("goods_id", goods.getGoodsId());
                        intent.putExtra("isRecentExpiration", goods.getIsRecentExpiration());

                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }
