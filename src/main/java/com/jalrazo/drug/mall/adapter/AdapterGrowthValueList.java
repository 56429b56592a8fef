/*
 * Shows growth-value history rows. The date is always filled; the type code picks the label and
 * the sign.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.GrowthValueBean;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 成长值列表
 */

public class AdapterGrowthValueList extends BaseMyQuickAdapter<GrowthValueBean, BaseViewHolder> {

    public AdapterGrowthValueList(Activity context, List<GrowthValueBean> growthValues) {
        super(context, R.layout.item_growth_value_list, growthValues, R.drawable.img_coming_soon, "暂无记录");
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GrowthValueBean growthValue) {
        TextView tvContent = helper.getView(R.id.tv_content);//成长值来源
        TextView tvDate = helper.getView(R.id.tv_date); //日期
        TextView tvValue = helper.getView(R.id.tv_value);//成长值
        tvDate.setText(growthValue.getCreateTime());
        // Types 1 and 3 add value and types 2 and 4 subtract it; for example, type 2 with value 50
        // shows "季度末清除成长值" and "-50". Any other type leaves the label and value as the recycled
        // view last had them.
        if (growthValue.getType() == 1) {
            tvContent.setText("订单获取成长值");
            tvValue.setText("+" + growthValue.getGrowthValue());
        } else if (growthValue.getType() == 2) {
            tvContent.setText("季度末清除成长值");
            tvValue.setText("-" + growthValue.getGrowthValue());
        } else if (growthValue.getType() == 3) {
            tvContent.setText("线下订货成功");
            tvValue.setText("+" + growthValue.getGrowthValue());
        } else if (growthValue.getType() == 4) {
            tvContent.setText("线下退货成功");
            tvValue.setText("-" + growthValue.getGrowthValue());
        }
    }
}
