/*
 * Fills a bubble menu list in which each item is a single string label, shown in tv_name of
 * listitem_order_bubble_fuction.
 */
package com.jalrazo.drug.mall.adapter;

import android.content.Context;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;

import java.util.List;

/**
 * 订单气泡菜单AdapterOrderBubbleFuction
 * */
//气泡布局
public class AdapterOrderBubbleFuction extends CShawnAdapter<String> {
    public AdapterOrderBubbleFuction(Context context, List<String> mFriendList) {
        super(context, mFriendList);
    }

    @Override
    protected void initView(final CShawnViewHolder holder, final int position, final String bean) {
        final TextView tv_name = holder.getView(R.id.tv_name);
        tv_name.setText(bean);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.listitem_order_bubble_fuction;
    }
}
