/*
 * Lists credit-limit changes grouped by month. Each row shows a period and hosts a nested
 * RecyclerView fed by AdapterLimitChangeDetailList with that month's entries.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.Latest3Limit;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 信用额度三个月的明细列表
 *
 */
public class AdapterLimitChange extends BaseMyQuickAdapter<Latest3Limit, BaseViewHolder> {

    public AdapterLimitChange(Activity context, List<Latest3Limit> data) {
        super(context, R.layout.item_limit_change_list, data);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final Latest3Limit bean) {
        TextView tvMonth = helper.getView(R.id.tv_month);
        RecyclerView rvLimitChange = helper.getView(R.id.rv_limit_change);

        tvMonth.setText(bean.getPeriodTime());
        // A new layout manager and adapter are set on every bind. A recycled row therefore shows
        // the current month's entries rather than those of the row it last held.
        rvLimitChange.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        rvLimitChange.setAdapter(new AdapterLimitChangeDetailList(activity, bean.getMemberStoreQuotaAdjustmentAllVOS()));
    }

}
