/*
 * Fills a dialog's game list with one prize per row, showing its name and image from the entry's
 * price fields.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.GamesDataBean;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AdapterGamesDialog extends BaseMyQuickAdapter<GamesDataBean, BaseViewHolder> {
    public AdapterGamesDialog(Activity activity, List<GamesDataBean> dataList) {
        super(activity, R.layout.item_games_list, dataList,false);

    }

    @Override
    protected void convert(final BaseViewHolder helper, GamesDataBean goods) {

        TextView tName =  helper.getView(R.id.t_name);
        SimpleDraweeView ivGoodsImg =  helper.getView(R.id.iv_goods_img);
        tName.setText(goods.getPriceName());
        // The prize URL is passed to Fresco as is, with the default image as placeholder.
        FrescoUtils.getInstance().setImageUri(ivGoodsImg,goods.getPriceUrl(),R.drawable.default_image);


    }
}
