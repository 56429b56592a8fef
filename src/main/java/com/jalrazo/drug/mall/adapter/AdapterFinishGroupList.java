/*
 * Lists the members of a finished group purchase with each member's store name and join time.
 * Position 0 gets the leader icon and the status "开团" (started the group). Every other position
 * gets the member icon and "参团" (joined).
 */
package com.jalrazo.drug.mall.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.GroupOrderBean;

import java.util.List;

/**
 * 功能描述:结束商家拼团
 */
public class AdapterFinishGroupList extends CShawnAdapter<GroupOrderBean> {

    public AdapterFinishGroupList(Context mContext, List<GroupOrderBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_finish_group_list;
    }

    @Override
    protected void initView(CShawnViewHolder holder, final int positon, final GroupOrderBean group) {
        ImageView ivGroupHeader = holder.getView(R.id.iv_group_header);
        TextView tvUserName = holder.getView(R.id.tv_user_name);
        TextView tvGroupTime = holder.getView(R.id.tv_group_time);
        TextView tvGroupStatus = holder.getView(R.id.tv_group_status);
        tvUserName.setText(group.getMemberStoreName());
        tvUserName.setText(group.getMemberStoreName());
        // Leadership is decided only by position, so the data must put the group leader first.
        ivGroupHeader.setImageResource(positon == 0 ? R.drawable.ic_group_leader : R.drawable.ic_group);
        tvGroupStatus.setText(positon == 0 ? "开团" : "参团");
        tvGroupTime.setText(group.getJoinTime());
    }
}
