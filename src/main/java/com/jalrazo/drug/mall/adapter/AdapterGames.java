/*
 * Shows a game's prize as a row with its image and name. The prize image falls back to a local
 * default drawable when the entry has no URL.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.GamesBean;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AdapterGames extends BaseMyQuickAdapter<GamesBean, BaseViewHolder> {
    public AdapterGames(Activity activity, List<GamesBean> dataList) {
        super(activity, R.layout.item_games_group, dataList,false);
    }

    @Override
    protected void convert(final BaseViewHolder helper, GamesBean goods) {

        SimpleDraweeView ivGoodsImg =  helper.getView(R.id.iv_goods_img);
        ImageView ivIsWinPrice = helper.getView(R.id.iv_isWinPrice);
        TextView tvPriceName = helper.getView(R.id.tv_price_name);
        // A null or empty prize URL would give Fresco nothing to fetch. In that case the default
        // drawable resource is loaded directly. Any other URL is passed through, with the same
        // drawable as its placeholder.
        if (goods.getPriceUrl()!=null&&!goods.getPriceUrl().equals("")){
            FrescoUtils.getInstance().setImageUri(ivGoodsImg,goods.getPriceUrl(),R.drawable.default_image);
        }else {
            FrescoUtils.getInstance().loadResPic(mContext,ivGoodsImg,R.drawable.default_image);
        }

        tvPriceName.setText(goods.getPriceName());
    }
}
