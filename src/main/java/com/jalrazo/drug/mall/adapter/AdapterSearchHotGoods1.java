/*
 * Shows the three best-selling goods in search, each with its image, its name and a first, second
 * or third place badge chosen from the row's layout position.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 前三名热销
 */
public class AdapterSearchHotGoods1 extends BaseMyQuickAdapter<GoodsBean, BaseViewHolder> {
    public AdapterSearchHotGoods1(Activity activity, List<GoodsBean> datas) {
        super(activity, R.layout.item_search_hot_goods1, datas, false);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean goods) {
        SimpleDraweeView ivGoodsImg = helper.getView(R.id.iv_goods_img);
        ImageView ivOrder = helper.getView(R.id.iv_order);
        TextView tvGoodsName = helper.getView(R.id.tv_goods_name);

        tvGoodsName.setText(goods.getName());
        // Appends the app-wide picture quality suffix to the picture URL before Fresco loads it,
        // with default_image passed as the placeholder.
        FrescoUtils.getInstance().setImageUri(ivGoodsImg, goods.getPic() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
        // Badges are set only for positions 0 to 2; rows from position 3 on get no badge assigned
        // here.
        if (helper.getLayoutPosition() == 0) {
            ivOrder.setImageResource(R.drawable.icon_first);
        } else if (helper.getLayoutPosition() == 1) {
            ivOrder.setImageResource(R.drawable.icon_second);
        } else if (helper.getLayoutPosition() == 2) {
            ivOrder.setImageResource(R.drawable.icon_third);
        }
    }
}
