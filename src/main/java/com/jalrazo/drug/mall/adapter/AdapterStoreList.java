/*
 * Binds a list of StoreBean records to rows of item_store_list and shows only each store's
 * enterprise name in tv_store_name; the adapter keeps no state of its own beyond what its base
 * class holds.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.StoreBean;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterStoreList extends BaseMyQuickAdapter<StoreBean, BaseViewHolder> {

    public AdapterStoreList(Activity context, List<StoreBean> data) {
        super(context, R.layout.item_store_list, data, false);
    }

    @Override
    protected void convert(final BaseViewHolder helper,
                           final StoreBean store) {
        TextView tvStoreName =  helper.getView(R.id.tv_store_name);
        tvStoreName.setText(store.getEnterpriseName());
    }

}
