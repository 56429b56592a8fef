/*
 * Connects CategoryFragment2's six view fields to views in an inflated layout and later detaches
 * them. The constructor looks up each view by id in source and casts it to the field's type,
 * throwing IllegalStateException if a view is missing or has the wrong type. unbind nulls the
 * fields and drops the target, so a second unbind throws. Nulling the fields is what lets the
 * fragment's network callbacks detect, by testing empty_category, that the view is gone.
 */
package com.jalrazo.drug.mall.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.view.EmptyLayout;

public class CategoryFragment2_ViewBinding implements Unbinder {
    /**
     * Held until unbind; afterwards null marks the binding as cleared.
     */
    private CategoryFragment2 target;

    @UiThread
    public CategoryFragment2_ViewBinding(CategoryFragment2 target, View source) {
        this.target = target;

        target.rl_fragment_category = Utils.findRequiredViewAsType(source, R.id.rl_fragment_category, "field 'rl_fragment_category'", RelativeLayout.class);
        target.empty_category = Utils.findRequiredViewAsType(source, R.id.empty_category, "field 'empty_category'", EmptyLayout.class);
        target.lv_left_category = Utils.findRequiredViewAsType(source, R.id.lv_left_category, "field 'lv_left_category'", ListView.class);
        target.rv_top_category = Utils.findRequiredViewAsType(source, R.id.rv_top_category, "field 'rv_top_category'", RecyclerView.class);
        target.rv_medicine_list = Utils.findRequiredViewAsType(source, R.id.rv_medicine_list, "field 'rv_medicine_list'", RecyclerView.class);
        target.tv_search_goods = Utils.findRequiredViewAsType(source, R.id.tv_search_goods, "field 'tv_search_goods'", TextView.class);
    }

    @Override
    public void unbind() {
        CategoryFragment2 target = this.target;
        // Calling unbind twice is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_fragment_category = null;
        target.empty_category = null;
        target.lv_left_category = null;
        target.rv_top_category = null;
        target.rv_medicine_list = null;
        target.tv_search_goods = null;
    }
}
