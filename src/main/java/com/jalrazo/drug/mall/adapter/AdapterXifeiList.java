/*
 * Shows interest-fee records: the update time, the remaining amount after the change, and a row
 * type, amount style and sign chosen by the record's status.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.XiFeiBean;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterXifeiList extends BaseMyQuickAdapter<XiFeiBean, BaseViewHolder> {

    public AdapterXifeiList(Activity context, List<XiFeiBean> data) {
        super(context, R.layout.item_xifei_list,
                data,
                R.drawable.img_coming_soon,
                "暂无记录");
    }

    @Override
    protected void convert(final BaseViewHolder helper, final XiFeiBean xiFei) {
        TextView tv_type = helper.getView(R.id.tv_type);
        TextView tv_date = helper.getView(R.id.tv_date);
        TextView tv_update_amount = helper.getView(R.id.tv_update_amount);
        TextView tv_plus_sign = helper.getView(R.id.tv_plus_sign);
        TextView tv_current_xifei = helper.getView(R.id.tv_current_xifei);
        tv_date.setText(xiFei.getUpdateTime());
        // getInterestUpdateValueAfter is the amount left after this change.
        tv_current_xifei.setText("剩余" + xiFei.getInterestUpdateValueAfter() + "元");

        // Status 1 hides the plus sign and shows the amount in dark text with a "元" suffix. Any
        // other status shows the plus sign and the raw value in yellow with no suffix.
        if (xiFei.getStatus() == 1) {
            tv_plus_sign.setVisibility(View.GONE);
            tv_type.setText("息费提取");
            tv_update_amount.setTextColor(mContext.getResources().getColor(R.color.text_333));
            tv_update_amount.setText(xiFei.getInterestUpdateValue() + "元");
        } else {
            tv_plus_sign.setVisibility(View.VISIBLE);
            tv_type.setText("还清贷款");
            tv_update_amount.setTextColor(mContext.getResources().getColor(R.color.text_yellow));
            tv_update_amount.setText(xiFei.getInterestUpdateValue());
        }
    }
}
