/*
 * Binds each special-price tier (an AreaBean) to a row of item_special_price, showing its price
 * formatted by PriceUtils and a rule text built from its getNum count. The row's look follows the
 * bean's select flag, so whatever toggles that flag must refresh the adapter for the highlight to
 * move.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.AreaBean;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterSpecialPrice extends BaseMyQuickAdapter<AreaBean, BaseViewHolder> {

    public AdapterSpecialPrice(Activity context, List<AreaBean> data) {
        super(context, R.layout.item_special_price, data, false);
    }

    @Override
    protected void convert(final BaseViewHolder helper,
                           AreaBean tagBean) {
        TextView tv_special_price = helper.getView(R.id.tv_special_price);
        LinearLayout rl_goods_item = helper.getView(R.id.rl_goods_item);
        tv_special_price.setText(PriceUtils.parsePriceSign(tagBean.getPrice()));
        TextView tv_special_rule = helper.getView(R.id.tv_special_rule);
        tv_special_rule.setText("满" + tagBean.getNum() + "盒起订");
        // Both branches set the background and the text color, because a recycled row would
        // otherwise keep the selected look of an earlier item.
        if (tagBean.isSelect()) {
            rl_goods_item.setBackgroundResource(R.drawable.round4dp_f3_red);
            tv_special_rule.setTextColor(mContext.getResources().getColor(R.color.color_f3));
        } else {
            rl_goods_item.setBackgroundResource(R.drawable.round4dp_gray_f0);
            tv_special_rule.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        }
    }
}
