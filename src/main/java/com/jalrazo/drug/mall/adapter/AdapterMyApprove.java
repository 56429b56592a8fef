/*
 * Lists approval names as plain rows: each string fills the name view, and the expiry date and
 * license-update button in the row layout are always hidden.
 */
package com.jalrazo.drug.mall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;

import java.util.List;

public class AdapterMyApprove extends CShawnAdapter<String> {
    public AdapterMyApprove(Context mContext, List<String> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void initView(final CShawnViewHolder holder, int position, final String bean) {
        TextView tvApproveName = holder.getView(R.id.tv_approve_name);
        TextView tvApprovePd = holder.getView(R.id.tv_approve_pd);
        TextView tvUpdateLicense = holder.getView(R.id.tv_update_license);

        // The string is the whole row model; no date or action data is bound to the row.
        tvApproveName.setText(bean);
        //隐藏到期时间 和 "更新证照按钮"
        tvApprovePd.setVisibility(View.GONE);
        tvUpdateLicense.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_my_approve;
    }
}
