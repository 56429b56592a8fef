/*
 * Binds shipping address rows that show name, phone and address, with a default tag and an edit
 * icon that opens ActivityEditAddress for that address.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.Address;
import com.jalrazo.drug.mall.ui.order.ActivityEditAddress;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 收货地址列表适配器
 */
public class AdapterAddressList extends BaseMyQuickAdapter<Address, BaseViewHolder> {

    public AdapterAddressList(Activity context, List<Address> data) {
        // An empty list shows the coming-soon image with the no-address text.
        super(context, R.layout.item_address_list, data, R.drawable.img_coming_soon, "暂无收货地址");
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Address addressBean) {
        TextView tv_default = helper.getView(R.id.tv_default);
        TextView tv_receiver_name = helper.getView(R.id.tv_receiver_name);
        TextView tv_receiver_phone = helper.getView(R.id.tv_receiver_phone);
        TextView tv_receiver_address = helper.getView(R.id.tv_receiver_address);
        ImageView iv_edit_address = helper.getView(R.id.iv_edit_address);

        // The default tag shows only when isDefault is exactly 1.
        tv_default.setVisibility(addressBean.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
        tv_receiver_name.setText(addressBean.getName());
        tv_receiver_phone.setText(addressBean.getPhone());
        tv_receiver_address.setText(addressBean.getAddress());

        // Only the address id is passed to the editor, under the key address_id.
        iv_edit_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivityEditAddress.class);
                intent.putExtra("address_id", addressBean.getId());
                mContext.startActivity(intent);
            }
        });
    }

}
