/*
 * Attaches ActivityStoreGoods's eleven view fields to views found by id under a root view, and
 * nulls them again on unbind. Fields declared as plain View are looked up without a class check,
 * while the others are checked against their declared type. Any missing id throws while the
 * binding is built. The one-argument form roots the lookup at the window's decor view.
 */
package com.jalrazo.drug.mall.ui.goods;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityStoreGoods_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the binding has already been released.
   */
  private ActivityStoreGoods target;

  public ActivityStoreGoods_ViewBinding(ActivityStoreGoods target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityStoreGoods_ViewBinding(ActivityStoreGoods target, View source) {
    this.target = target;

    target.tv_search_goods = Utils.findRequiredViewAsType(source, R.id.tv_search_goods, "field 'tv_search_goods'", TextView.class);
    // The spacer and both underline views are declared as View, so findRequiredView needs no type
    // argument.
    target.v_status_height = Utils.findRequiredView(source, R.id.v_status_height, "field 'v_status_height'");
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.tv_store_tip = Utils.findRequiredViewAsType(source, R.id.tv_store_tip, "field 'tv_store_tip'", TextView.class);
    target.tv_recommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tv_recommend'", TextView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.ll_recommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'll_recommend'", LinearLayout.class);
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
    target.line_recommend = Utils.findRequiredView(source, R.id.line_recommend, "field 'line_recommend'");
    target.line_all = Utils.findRequiredView(source, R.id.line_all, "field 'line_all'");
    target.vp_store_goods = Utils.findRequiredViewAsType(source, R.id.vp_store_goods, "field 'vp_store_goods'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ActivityStoreGoods target = this.target;
    // Calling unbind twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's code must not touch these fields, because each one is now
    // null.
    target.tv_search_goods = null;
    target.v_status_height = null;
    target.tv_store_name = null;
    target.tv_store_tip = null;
    target.tv_recommend = null;
    target.tv_all = null;
    target.ll_recommend = null;
    target.ll_all = null;
    target.line_recommend = null;
    target.line_all = null;
    target.vp_store_goods = null;
  }
}
