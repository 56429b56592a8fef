/*
 * Fills each row of a shipment-tracking timeline from a Delivery entry. The carrier type is fixed
 * at construction and decides which Delivery fields supply the row's content, time and status
 * text, so every row of one adapter uses the same field mapping. The base adapter supplies the row
 * layout through getLayoutId and calls initView once per row with its position and bean. The row
 * at position 0 gets a red dot and dark text, and all later rows get a gray dot and lighter text.
 */
package com.jalrazo.drug.mall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.constant.AppConstant;
import com.jalrazo.drug.mall.entity.Delivery;

import java.util.List;

public class AdapterLogistics extends CShawnAdapter<Delivery> {

    /**
     * Compared against the AppConstant delivery constants in initView. If it matches none of them,
     * the content, time and status views keep whatever text and visibility the layout or an
     * earlier binding left in them.
     */
    private int type;

    public AdapterLogistics(Context mContext, List<Delivery> mDatas, int type) {
        super(mContext, mDatas);
        this.type = type;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_order_logistics;
    }

    @Override
    protected void initView(CShawnViewHolder holder, int position, Delivery bean) {
        TextView logistics_dot = holder.getView(R.id.logistics_dot);
        TextView tv_delivery_status = holder.getView(R.id.tv_delivery_status);
        TextView tv_delivery_content = holder.getView(R.id.tv_delivery_content);
        TextView tv_logistics_time = holder.getView(R.id.tv_logistics_time);

        // The JD, SF, YJT and DB branches replace the single space in the time string with a
        // newline, so a value written as a date, a space and then a time shows the date above the
        // time. The NEWJD and XJD branches show their time unchanged on one line.
        if (type == AppConstant.JD_DELIVERY) {
            tv_delivery_content.setText(bean.getOpeRemark());
            tv_logistics_time.setText(bean.getOpeTime().replace(' ', '\n'));
            tv_delivery_status.setVisibility(View.VISIBLE);
            tv_delivery_status.setText(bean.getOpeTitle());
        } else if (type == AppConstant.NEWJD_DELIVERY) {
            tv_delivery_content.setText(bean.getRemark());
            tv_logistics_time.setText(bean.getOperationTime());
            tv_delivery_status.setVisibility(View.VISIBLE);
            if (bean.getOperationType().equals("2003")) {
                tv_delivery_status.setText("运输中");
            } else if (bean.getOperationType().equals("2002")) {
                tv_delivery_status.setText("已揽收");
            } else if (bean.getOperationType().equals("2013")) {
                tv_delivery_status.setText("待揽件");
            } else if (bean.getOperationType().equals("2004")) {
                tv_delivery_status.setText("派送中");
            } else if (bean.getOperationType().equals("2006")) {
                tv_delivery_status.setText("已签收");
            } else if (bean.getOperationType().equals("2007")) {
                tv_delivery_status.setText("已拒收");
            }
        } else if (type == AppConstant.SF_DELIVERY) {
            tv_delivery_content.setText(bean.getRemark());
            tv_logistics_time.setText(bean.getAcceptTime().replace(' ', '\n'));
            tv_delivery_status.setVisibility(View.VISIBLE);
            tv_delivery_status.setText(bean.getSendState());
        } else if (type == AppConstant.YJT_DELIVERY) {
            tv_delivery_content.setText(bean.getRemark());
            tv_logistics_time.setText(bean.getAcceptTotaltime().replace(' ', '\n'));
            tv_delivery_status.setVisibility(View.VISIBLE);
            tv_delivery_status.setText(bean.getSendState());
        } else if (type == AppConstant.XJD_DELIVERY) {
            tv_delivery_content.setText(bean.getOperationRemark());
            tv_logistics_time.setText(bean.getOperationTime());
            tv_delivery_status.setVisibility(View.VISIBLE);
            tv_delivery_status.setText(bean.getCategoryName());
        } else if (type == AppConstant.DB_DELIVERY) {
            tv_delivery_content.setText(bean.getDescription());
            tv_logistics_time.setText(bean.getTime().replace(' ', '\n'));
            tv_delivery_status.setVisibility(View.VISIBLE);
            if ("GOT".equals(bean.getStatus())) {
                tv_delivery_status.setText("已发货");
            } else if ("DEPARTURE".equals(bean.getStatus())) {
                tv_delivery_status.setText("已揽收");
            } else if ("ARRIVAL".equals(bean.getStatus())) {
                tv_delivery_status.setText("运输中");
            } else if ("SENT_SCAN".equals(bean.getStatus())) {
                tv_delivery_status.setText("派送中");
            } else if ("ERROR".equals(bean.getStatus())) {
                tv_delivery_status.setText("滞留,延时派送");
            } else if ("FAILED".equals(bean.getStatus())) {
                tv_delivery_status.setText("客户拒签/运单作废");
            } else if ("SIGNED".equals(bean.getStatus())) {
                tv_delivery_status.setText("已签收");
            }
        } else if (type == AppConstant.NORMAL_DELIVERY) {
            tv_delivery_content.setText(bean.getContext());
            tv_logistics_time.setText(bean.getTime().replace(' ', '\n'));
            tv_delivery_status.setVisibility(View.GONE);
        }

        // Both branches set the dot and both text colours on every bind. Rows are recycled, so
        // without the else branch a view first used at position 0 would keep the red highlight
        // further down the list.
        if (position == 0) {
            logistics_dot.setBackgroundResource(R.drawable.circle_red);
            tv_delivery_content.setTextColor(mContext.getResources().getColor(R.color.text_333));
            tv_delivery_status.setTextColor(mContext.getResources().getColor(R.color.text_333));
        } else {
            logistics_dot.setBackgroundResource(R.drawable.circle_gray_dot);
            tv_delivery_content.setTextColor(mContext.getResources().getColor(R.color.text_999));
            tv_delivery_status.setTextColor(mContext.getResources().getColor(R.color.text_999));
        }
    }
}
