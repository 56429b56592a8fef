/*
 * Fills group-buy order rows with the group status, the order id, the first item's image and name,
 * the total price and, for single-item orders, the spec. A button on each row opens the order
 * detail for that group.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.GroupOrderBean;
import com.jalrazo.drug.mall.entity.OrderBean;
import com.jalrazo.drug.mall.entity.OrderGoods;
import com.jalrazo.drug.mall.ui.order.ActivityOrderDetail;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

/**
 * 团购订单列表
 */

public class AdapterGroupOrderList extends BaseMyQuickAdapter<GroupOrderBean, BaseViewHolder> {

    public AdapterGroupOrderList(Activity context, List<GroupOrderBean> orders) {
        super(context, R.layout.item_group_order_list, orders, R.drawable.img_no_order, "暂无订单记录");
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GroupOrderBean groupOrder) {
        TextView tv_order_id = helper.getView(R.id.tv_order_id);
        TextView tv_group_status = helper.getView(R.id.tv_group_status);//拼团状态
        SimpleDraweeView iv_medicine_img = helper.getView(R.id.iv_medicine_img);
        TextView tv_medicine_name = helper.getView(R.id.tv_medicine_name);
        TextView tv_medicine_price = helper.getView(R.id.tv_medicine_price);
        TextView tv_medicine_spec = helper.getView(R.id.tv_medicine_spec);
        Button btn_see_order = helper.getView(R.id.btn_see_order);

        //拼团状态 0-进行中，1-成功，2-失败
        int groupStatus = groupOrder.getGroupStatus();
        // For example, a vacant count of 2 reads "还差2人即可成团发货". Status values other than 0, 1 or 2
        // leave the status view as the recycled row last had it.
        if (groupStatus == 0) {//进行中
            tv_group_status.setVisibility(View.VISIBLE);
            tv_group_status.setText("还差" + groupOrder.getVacantNum() + "人即可成团发货");
        } else if (groupStatus == 1) {//成功
            tv_group_status.setVisibility(View.GONE);
        } else if (groupStatus == 2) {//失败
            tv_group_status.setVisibility(View.VISIBLE);
            tv_group_status.setText("拼团失败");
        }

        //订单信息
        if (groupOrder.getOrderVO() != null) {
            // When getOrderVO() is null, none of the order fields are updated for this row.
            OrderBean order = groupOrder.getOrderVO();
            //订单id
            tv_order_id.setText("订单id：" + order.getId());
            if (!NullUtil.isListEmpty(order.getOrderDetails())) {
                // The image and name come from the first detail, while the price is the whole
                // order's payable amount.
                OrderGoods goods = order.getOrderDetails().get(0);
                //规格
                if (order.getOrderDetails().size() > 1) {
                    tv_medicine_spec.setVisibility(View.GONE);
                } else {
                    tv_medicine_spec.setVisibility(View.VISIBLE);
                    tv_medicine_spec.setText("规格：" + goods.getSpecification());
                }
                FrescoUtils.getInstance().setImageUri(iv_medicine_img, goods.getGoodsPic() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                //药名
                tv_medicine_name.setText(goods.getGoodsName());
                //总价
                tv_medicine_price.setText(PriceUtils.parsePriceSign(order.getPayableAmount()));
            }
        }

        // The listener is set again on every bind so it captures this row's groupOrder, whose id
        // is sent under "group_id".
        btn_see_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ActivityOrderDetail.class);
                intent.putExtra("group_id", groupOrder.getId());
                mContext.startActivity(intent);
            }
        });

    }
}
