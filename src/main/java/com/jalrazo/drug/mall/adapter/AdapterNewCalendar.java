/*
 * Binds one row per calendar date: the row's date text plus a nested vertical list of that date's
 * products. The nested list is built with AdapterMedicineList and shares the loading dialog given
 * at construction. Tapping a nested product opens its goods detail screen.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.dialog.LoadingDialog;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.entity.NewsCalendar;
import com.jalrazo.drug.mall.ui.goods.ActivityGoodsDetail;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 新店日历
 */

public class AdapterNewCalendar extends BaseMyQuickAdapter<NewsCalendar, BaseViewHolder> {
    private LoadingDialog smallDialog;
    public AdapterNewCalendar(Activity activity, List<NewsCalendar> data,LoadingDialog smallDialog) {
        super(activity, R.layout.item_new_calendar, data);
        this.smallDialog=smallDialog;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final NewsCalendar newsCalendar) {
        final TextView tv_date = helper.getView(R.id.tv_date);
        final RecyclerView rv_calendar_goods = helper.getView(R.id.rv_calendar_goods);//商品


        tv_date.setText(newsCalendar.getCreateTimeFromat());//日期
        //商品列表
        rv_calendar_goods.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        // The value 92 and the shared LoadingDialog are passed unchanged to AdapterMedicineList.
        final AdapterMedicineList mAdapter = new AdapterMedicineList(activity, 92, newsCalendar.getProductVOList(),smallDialog);
        rv_calendar_goods.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The goods id and the isRecentExpiration flag are read from the nested adapter at
                // the tapped position and passed as extras to ActivityGoodsDetail.
                Intent intent = new Intent(mContext, ActivityGoodsDetail.class);
                intent.putExtra("goods_id", mAdapter.getItem(position).getId());
                intent.putExtra("isRecentExpiration", mAdapter.getItem(position).getIsRecentExpiration());
                mContext.startActivity(intent);
            }
        });
    }
}
