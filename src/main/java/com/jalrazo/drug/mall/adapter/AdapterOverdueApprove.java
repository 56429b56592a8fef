/*
 * Shows each certification as one line made of its title name and its day count.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.CertificationBean;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterOverdueApprove extends BaseMyQuickAdapter<CertificationBean, BaseViewHolder> {

    public AdapterOverdueApprove(Activity context, List<CertificationBean> data) {
        super(context, R.layout.item_overdue_approve, data, false);
    }

    @Override
    protected void convert(final BaseViewHolder helper, CertificationBean bean) {
       TextView tvName=helper.getView(R.id.tv_name);
        // A title "A" with a day count of 30 is shown as "A——30天".
        tvName.setText(bean.getTitleName() + "——" + bean.getDay() + "天");
    }
}
