/*
 * Lays out the home-page tag tabs, each a quarter of the screen wide and showing a tag name above
 * a subtitle. The caller moves the highlight with setSelectIndex, which redraws every row. convert
 * then colors the selected row red and gives every other row its default colors.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.HomePage;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

/**
 * 首页商品标签
 */
public class AdapterHomeTag extends BaseMyQuickAdapter<HomePage, BaseViewHolder> {

    /**
     * Layout position of the highlighted tab. It starts at 0, so the first tab is highlighted
     * before any call.
     */
    private int selectIndex;

    public AdapterHomeTag(Activity context, List<HomePage> data) {
        super(context, R.layout.item_home_tag, data, false);
    }

    public void setSelectIndex(int index) {
        selectIndex = index;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, HomePage tagBean) {
        TextView tvFirstName = helper.getView(R.id.tv_first_name);
        LinearLayout ll = helper.getView(R.id.ll_medicine_tag);
        ViewGroup.LayoutParams layoutParams = ll.getLayoutParams();
        // Four tabs fill the screen width, for example 1080 / 4 = 270px each.
        layoutParams.width = ToolUtil.getWindowWidth(mContext) / 4;
        ll.setLayoutParams(layoutParams);
        TextView tvSecondName = helper.getView(R.id.tv_second_name);
        final View vLine = helper.getView(R.id.v_line);
        tvFirstName.setText(tagBean.getTagName());
        tvSecondName.setText(tagBean.getSubTitle());

        // Only the first row gets a 15dp left inset. Other rows are reset to 0 because recycled
        // views keep their old padding.
        helper.getConvertView().setPadding(helper.getAdapterPosition() == 0 ? DensityUtil.dip2px(mContext, 15) : 0, 0, 0, 0);
        if (helper.getLayoutPosition() == selectIndex) {
            tvFirstName.setTextColor(Color.parseColor("#FF3333"));
            tvSecondName.setTextColor(Color.parseColor("#FF3333"));
        } else {
            tvFirstName.setTextColor(mContext.getResources().getColor(R.color.text_333));
            tvSecondName.setTextColor(mContext.getResources().getColor(R.color.text_636));
        }
        // The divider after the last tab is hidden but keeps its space, since it is set INVISIBLE
        // rather than GONE.
        vLine.setVisibility(helper.getLayoutPosition() == mData.size() - 1 ? View.INVISIBLE : View.VISIBLE);

    }

}
