/*
 * Shows a two-level picker in which each row is a parent RangeBean: its name is the title and its
 * children appear as chips in a FlowLayout. resultList is the shared selection. The constructor
 * seeds it from the checked list, chip clicks add or remove entries, and the child beans' checked
 * flags are kept in step with it so chip styling can read isChecked. Whenever a row with children
 * is bound, and after every chip toggle, the whole selection is passed to the
 * OnSelectRangeListener if one has been set.
 */
package com.jalrazo.drug.mall.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.RangeBean;
import com.jalrazo.drug.mall.interfaces.OnSelectRangeListener;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;

public class AdapterManageRange extends CShawnAdapter<RangeBean> {
    private OnSelectRangeListener onSelectRangeListener;
    /**
     * Holds the adapter's own list of the constructor's items, so adding or removing here does not
     * change the caller's list object. Membership uses RangeBean.equals through List.contains,
     * indexOf and remove.
     */
    private List<RangeBean> resultList = new ArrayList<>();

    public AdapterManageRange(Context mContext, List<RangeBean> checkedList) {
        super(mContext);
        resultList.addAll(checkedList);
    }

    public void setOnSelectRangeListener(OnSelectRangeListener onSelectRangeListener) {
        this.onSelectRangeListener = onSelectRangeListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.listitem_manage_range;
    }

    @Override
    protected void initView(final CShawnViewHolder holder, int position, final RangeBean range) {
        TextView tv_first_title = holder.getView(R.id.tv_first_title);
        FlowLayout fl_second = holder.getView(R.id.fl_second);
        tv_first_title.setText(range.getName());
        initChild(fl_second, range);
    }

    private void initChild(FlowLayout fl_second, final RangeBean range) {
        final List<RangeBean> childList = range.getChildList();
        // Marks as checked each child that equals an entry in resultList, so preselected items
        // appear selected. This step only sets flags to true and never clears them. The listener
        // is then called on every bind of a row with children, not only after clicks.
        if (!NullUtil.isListEmpty(childList)) {
            for (RangeBean rangeBean : resultList) {
                if (childList.contains(rangeBean)) {
                    childList.get(childList.indexOf(rangeBean)).setChecked(true);
                }
            }
            if (onSelectRangeListener != null) {
                onSelectRangeListener.selectList(resultList);
            }
        }
        // The chips are rebuilt on each bind so that a recycled row does not keep the previous
        // parent's children.
        fl_second.removeAllViews();
        if (fl_second.getChildCount() == 0 && childList != null) {
            for (int i = 0; i < childList.size(); i++) {
                final RangeBean child = childList.get(i);
                final TextView tv = new TextView(mContext);
                tv.setBackgroundResource(child.isChecked() ? R.drawable.stroke_round4dp_trans_red : R.drawable.stroke_round4dp_gray_ca);
                tv.setTextColor(mContext.getResources().getColor(child.isChecked() ? R.color.text_red : R.color.text_666));
                tv.setText(child.getName());
                tv.setTextSize(14);
                tv.setGravity(Gravity.CENTER);
                // Each chip is 34dp high and as wide as its text, with an 8dp right margin, a 10dp
                // bottom margin and 9dp horizontal padding. All of these are converted to pixels
                // for the current screen density.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(mContext, 34));
                params.setMargins(0, 0, DensityUtil.dip2px(mContext, 8), DensityUtil.dip2px(mContext, 10));
                tv.setLayoutParams(params);
                tv.setPadding(DensityUtil.dip2px(mContext, 9), 0, DensityUtil.dip2px(mContext, 9), 0);
                fl_second.addView(tv);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toggle is decided by membership in resultList, not by the chip's
                        // flag. A child already in the list is unchecked and removed, and any
                        // other child is checked and added. The chip is then restyled from the new
                        // flag and the listener receives the updated selection.
                        if (resultList.contains(child)) {
                            child.setChecked(false);
                            resultList.remove(child);
                        } else {
                            child.setChecked(true);
                            resultList.add(child);
                        }
                        tv.setBackgroundResource(child.isChecked() ? R.drawable.stroke_round4dp_trans_red : R.drawable.stroke_round4dp_gray_ca);
                        tv.setTextColor(mContext.getResources().getColor(child.isChecked() ? R.color.text_red : R.color.text_666));
                        if (onSelectRangeListener != null) {
                            onSelectRangeListener.selectList(resultList);
                        }
                    }
                });
            }
        }
    }
}
