/*
 * Connects ActivityAllGroup's seven view fields to views in a layout and releases them again. The
 * one-argument constructor uses the activity window's decor view as the search root and delegates
 * to the two-argument one, which looks up each field by id as a required view of the declared
 * type. unbind clears the stored activity first and then every field, so each binding can be
 * unbound only once.
 */
package com.jalrazo.drug.mall.ui.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ActivityAllGroup_ViewBinding implements Unbinder {
    private ActivityAllGroup target;

    @UiThread
    public ActivityAllGroup_ViewBinding(ActivityAllGroup target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityAllGroup_ViewBinding(ActivityAllGroup target, View source) {
        this.target = target;

        // A missing id or a view of another class throws IllegalStateException that names the
        // field, so a layout without one of these ids fails here rather than at first use.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.iv_goods_img = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'iv_goods_img'", SimpleDraweeView.class);
        target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
        target.tv_group_price = Utils.findRequiredViewAsType(source, R.id.tv_group_price, "field 'tv_group_price'", TextView.class);
        target.tv_origin_price = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tv_origin_price'", TextView.class);
        target.tv_group_info = Utils.findRequiredViewAsType(source, R.id.tv_group_info, "field 'tv_group_info'", TextView.class);
        target.rv_group_list = Utils.findRequiredViewAsType(source, R.id.rv_group_list, "field 'rv_group_list'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityAllGroup target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // After this the activity's view fields are null, so touching them after unbind raises
        // NullPointerException.
        target.iv_back = null;
        target.iv_goods_img = null;
        target.tv_goods_name = null;
        target.tv_group_price = null;
        target.tv_origin_price = null;
        target.tv_group_info = null;
        target.rv_group_list = null;
    }
}
