/*
 * Fills a participation-record row using one of two field sets, chosen by whether the adapter's
 * context is an ActivityAllGroup. In that case the row shows the store name, paid quantity and
 * join time; otherwise it shows the member name, good count and creation time. Both quantities get
 * "盒" appended.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.GroupInfo;
import com.jalrazo.drug.mall.ui.group.ActivityAllGroup;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 拼团参与记录列表
 */

public class AdapterGroupInfoList extends BaseMyQuickAdapter<GroupInfo, BaseViewHolder> {

    public AdapterGroupInfoList(Activity context, List<GroupInfo> groupInfos) {
        // This constructor passes no drawable or message, unlike the other adapters here, which
        // pass both.
        super(context, R.layout.item_group_info_list, groupInfos);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GroupInfo groupInfo) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_quality = helper.getView(R.id.tv_quality);//数量
        TextView tv_time = helper.getView(R.id.tv_time);
        if (mContext instanceof ActivityAllGroup) {
            //门店拼团名称
            tv_name.setText(groupInfo.getMemberStoreName());
            //拼团数量
            tv_quality.setText(groupInfo.getMemberPaidQuantity() + "盒");
            //拼团时间
            tv_time.setText(groupInfo.getShowJoinTime());
        } else {
            //门店拼团名称
            tv_name.setText(groupInfo.getMemberName());
            //拼团数量
            tv_quality.setText(groupInfo.getGoodCount() + "盒");
            //拼团时间
            tv_time.setText(groupInfo.getCreateTime());
        }
    }
}
