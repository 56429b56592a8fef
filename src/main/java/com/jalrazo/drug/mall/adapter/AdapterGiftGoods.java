/*
 * Lists gift items a user can receive, each with its image, quantity and unit, validity period and
 * the order amount needed to keep the gift. Only the last row shows a shopping button. It returns
 * to MainActivity with the extra "to" set to 0. The image URL carries the app's picture-quality
 * suffix.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.GiftBean;
import com.jalrazo.drug.mall.ui.basic.MainActivity;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.TimeHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AdapterGiftGoods extends BaseMyQuickAdapter<GiftBean, BaseViewHolder> {

    public AdapterGiftGoods(Activity activity, List<GiftBean> giftList) {
        super(activity, R.layout.item_gift_goods, giftList, R.drawable.img_coming_soon, "暂无赠品");
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftBean gift) {

        SimpleDraweeView ivGoodsImg = helper.getView(R.id.iv_goods_img);
        TextView tvGoodsName = helper.getView(R.id.tv_goods_name);
        TextView tvGoodsNum = helper.getView(R.id.tv_goods_num);
        TextView tvGoodsPd = helper.getView(R.id.tv_goods_pd);
        TextView tvNextAmount = helper.getView(R.id.tv_next_amount);
        TextView tvGoBuy = helper.getView(R.id.tv_go_buy);

        // The button's visibility is set on every bind, not only shown for the last row. A
        // recycled view that once held the last row is therefore hidden again in other positions.
        tvGoBuy.setVisibility(helper.getLayoutPosition() == mData.size() - 1 ? View.VISIBLE : View.GONE);

        // The app-wide picture-quality string is appended to the product image URL before it is
        // loaded.
        FrescoUtils.getInstance().setImageUri(ivGoodsImg, gift.getProductImg() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
        tvGoodsName.setText(gift.getProductName());
        tvGoodsNum.setText(gift.getActualNum() + gift.getUnit());
        tvGoodsPd.setText("有效期：" + TimeHelper.completedStrToDateStr(gift.getValidBeginDate()) + "至" + TimeHelper.completedStrToDateStr(gift.getValidEndDate()));
        tvNextAmount.setText("须在有效期内下单金额满" + gift.getNextAmount() + "元才可带走赠品");
        // The lambda captures the base adapter's activity and starts MainActivity with "to" = 0.
        tvGoBuy.setOnClickListener(v -> {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("to", 0);
            activity.startActivity(intent);
        });
    }

}
