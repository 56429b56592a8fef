/*
 * Binds settlement bills into rows showing the bill id, the remaining amount and an overdue note.
 * The status code drives the status label, the description text, and the color of both the label
 * and the arrow.
 */
package com.jalrazo.drug.mall.adapter;

import android.content.Context;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.SXJieSuan;

import java.util.List;

public class AdapterSXBillList extends CShawnAdapter<SXJieSuan> {
    public AdapterSXBillList(Context mContext, List<SXJieSuan> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void initView(CShawnViewHolder holder, int position, final SXJieSuan bean) {
        TextView tvDesc = holder.getView(R.id.tv_desc);
        TextView tvOverTime = holder.getView(R.id.tv_overtime);
        TextView tvBillSn = holder.getView(R.id.tv_bill_sn);
        TextView tvAmount = holder.getView(R.id.tv_amount);
        TextView tvBillStatus = holder.getView(R.id.tv_bill_status);
        TextView tvArrow = holder.getView(R.id.arrow);
        tvBillSn.setText("结算单号：" + bean.getId());
        tvAmount.setText(bean.getRemainingAmount());
        // Only a positive day count shows a note; for example, 3 becomes "逾期3天". Zero or a
        // negative count clears the text, so a reused view does not keep an old note.
        if (bean.getOverdueDays() > 0) {
            tvOverTime.setText("逾期" + bean.getOverdueDays() + "天");
        } else {
            tvOverTime.setText("");
        }
        // Status 0 shows the label and arrow in yellow_f56 and status 1 in text_333. Any other
        // value leaves the label, description and both colors as they were.
        if (bean.getStatus() == 0) {
            tvBillStatus.setText("未结清");
            tvDesc.setText("待还金额");
            tvArrow.setTextColor(mContext.getResources().getColor(R.color.yellow_f56));
            tvBillStatus.setTextColor(mContext.getResources().getColor(R.color.yellow_f56));
        } else if (bean.getStatus() == 1) {
            tvBillStatus.setText("已结清");
            tvDesc.setText("已结清，无需还款");
            tvArrow.setTextColor(mContext.getResources().getColor(R.color.text_333));
            tvBillStatus.setTextColor(mContext.getResources().getColor(R.color.text_333));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_sx_bill_list;
    }
}
