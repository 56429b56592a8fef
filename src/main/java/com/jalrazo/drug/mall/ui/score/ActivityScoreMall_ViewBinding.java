/*
 * Assigns ActivityScoreMall's view fields from the layout views with the matching ids, and sets
 * them back to null on unbind. The constructor fills every field, and unbind can succeed only once
 * per binding.
 */
package com.jalrazo.drug.mall.ui.score;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityScoreMall_ViewBinding implements Unbinder {
    private ActivityScoreMall target;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs.
     */
    public ActivityScoreMall_ViewBinding(ActivityScoreMall target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityScoreMall_ViewBinding(ActivityScoreMall target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. A
        // layout change that drops one of these ids therefore fails here, at bind time.
        target.tv_default_sort = Utils.findRequiredViewAsType(source, R.id.tv_default_sort, "field 'tv_default_sort'", TextView.class);
        target.tv_score_sort = Utils.findRequiredViewAsType(source, R.id.tv_score_sort, "field 'tv_score_sort'", TextView.class);
        target.iv_score_sort = Utils.findRequiredViewAsType(source, R.id.iv_score_sort, "field 'iv_score_sort'", ImageView.class);
        target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
        target.tv_exchange_order = Utils.findRequiredViewAsType(source, R.id.tv_exchange_order, "field 'tv_exchange_order'", TextView.class);
        target.tv_exchange_goods = Utils.findRequiredViewAsType(source, R.id.tv_exchange_goods, "field 'tv_exchange_goods'", TextView.class);
        target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
        // view1 is kept as a plain View, so no type check applies to it.
        target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
        target.rv_goods_list = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rv_goods_list'", RecyclerView.class);
        target.type_recyclerview = Utils.findRequiredViewAsType(source, R.id.type_recyclerview, "field 'type_recyclerview'", RecyclerView.class);
        target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
        target.drawerlayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerlayout'", DrawerLayout.class);
        target.gv_goods_type = Utils.findRequiredViewAsType(source, R.id.gv_goods_type, "field 'gv_goods_type'", GridView.class);
    }

    @Override
    public void unbind() {
        // target is cleared before the fields are. A second unbind call then hits the null check
        // and throws instead of clearing again.
        ActivityScoreMall target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_default_sort = null;
        target.tv_score_sort = null;
        target.iv_score_sort = null;
        target.tv_filter = null;
        target.tv_exchange_order = null;
        target.tv_exchange_goods = null;
        target.tv_sure = null;
        target.view1 = null;
        target.rv_goods_list = null;
        target.type_recyclerview = null;
        target.ll_select = null;
        target.drawerlayout = null;
        target.gv_goods_type = null;
    }
}
