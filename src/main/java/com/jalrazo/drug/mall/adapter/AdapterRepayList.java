/*
 * Binds repayment records into rows showing time, serial number and amount, with its own layout
 * and its own empty-state drawable and "no records" text.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.RepayBean;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterRepayList extends BaseMyQuickAdapter<RepayBean, BaseViewHolder> {
    public AdapterRepayList(Activity activity, List<RepayBean> repayList) {
        super(activity, R.layout.item_repay_list, repayList, R.drawable.img_coming_soon, "暂无记录");
    }

    @Override
    protected void convert(BaseViewHolder helper, final RepayBean repay) {
        TextView showtime = helper.getView(R.id.tv_date);
        TextView seri = helper.getView(R.id.tv_sn);
        TextView price = helper.getView(R.id.tv_repay_amount);
        showtime.setText(repay.getRepayTime());
        seri.setText("流水号：" + repay.getRepaySerialNo());
        // The amount is concatenated as returned, with "元" appended and no rounding or formatting
        // applied.
        price.setText(repay.getRepayPrice() + "元");
    }
}
