/*
 * Lists regions by name and highlights one position with a check icon and the bg_ios background.
 */
package com.jalrazo.drug.mall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.RegionBean;

import java.util.List;

public class AdapterRegion extends CShawnAdapter<RegionBean> {
    /**
     * Position of the highlighted row. It starts at 0, so the first row is marked until
     * setCheckedIndex is called.
     */
    private  int checkedIndex;
    public AdapterRegion(Context mContext, List<RegionBean> mDatas) {
        super(mContext, mDatas);
    }

    /**
     * Stores the position, then calls notifyDataSetChanged so every visible row rebinds. An index
     * outside the list marks no row.
     */
    public void setCheckedIndex(int checkedIndex) {
        this.checkedIndex = checkedIndex;
        notifyDataSetChanged();
    }

    @Override
    protected void initView(CShawnViewHolder holder, int position, RegionBean bean) {
        TextView tvRegionName = holder.getView(R.id.tv_region_name);
        ImageView ivChecked = holder.getView(R.id.iv_checked);
        tvRegionName.setText(bean.getName());
        // Both branches set the icon and the background, so a reused convert view never keeps
        // another position's highlight.
        if(checkedIndex == position){
            ivChecked.setVisibility(View.VISIBLE);
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_ios));
        }else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
            ivChecked.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_area;
    }
}
