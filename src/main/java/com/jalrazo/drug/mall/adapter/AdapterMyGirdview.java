/*
 * Fills a four-column function grid on the "my" page, where each cell shows a name, an icon and an
 * optional status badge. Every cell is forced to a quarter of the window width minus 24dp, with a
 * fixed height of 66dp. The width is computed once in the constructor and reused on every bind.
 */
package com.jalrazo.drug.mall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.ModelMyFunction;

import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

/**
 * Description  我的页面功能GridView适配器
 */
public class AdapterMyGirdview extends CShawnAdapter<ModelMyFunction> {
    private int itemWidth;

    public AdapterMyGirdview(Context context, List<ModelMyFunction> mFriendList) {
        super(context, mFriendList);
        // Example: a 1080px window at density 3 gives 24dp = 72px, so (1080 - 72) / 4 = 252px;
        // integer division drops any remainder.
        itemWidth=(ToolUtil.getWindowWidth(mContext)-DensityUtil.dip2px(mContext,24))/4;
    }

    @Override
    protected void initView(CShawnViewHolder holder, int position, ModelMyFunction bean) {
        TextView tv_function_name = holder.getView(R.id.tv_function_name);
        ImageView iv_function_img = holder.getView(R.id.iv_function_img);
        TextView tv_status_tip = holder.getView(R.id.tv_status_tip);
        tv_function_name.setText(bean.getFunctionName());
        iv_function_img.setImageResource(bean.getDrawbleId());
        // The badge is hidden for an empty status text and shown otherwise.
        tv_status_tip.setVisibility(NullUtil.isStringEmpty(bean.getStatusText()) ? View.GONE : View.VISIBLE);//状态提示
        tv_status_tip.setText(bean.getStatusText());

        // The cast requires the badge's parent in grid_item_fragment_my to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_status_tip.getLayoutParams();
        // A null getStatusText is treated as a short text. Texts over three
        // characters lose the 7dp right margin.
        if (bean.getStatusText() != null && bean.getStatusText().length()>3){//提示文字较长时去掉右边距
            layoutParams.setMargins(0,DensityUtil.dip2px(mContext,5),0,0);
        }else {
            layoutParams.setMargins(0,DensityUtil.dip2px(mContext,5),DensityUtil.dip2px(mContext,7),0);
        }
        // AbsListView.LayoutParams is used because the cell view is placed directly in the grid's
        // list view.
        holder.getConvertView().setLayoutParams(new AbsListView.LayoutParams(itemWidth,DensityUtil.dip2px(mContext,66)));
    }
    @Override
    protected int getLayoutId() {
        return R.layout.grid_item_fragment_my;
    }
}
