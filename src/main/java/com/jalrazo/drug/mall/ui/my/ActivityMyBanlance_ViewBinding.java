/*
 * ButterKnife view binding for ActivityMyBanlance. The constructor looks up each annotated view
 * under a root view and writes it into the activity's fields. unbind clears those fields and can
 * run only once per binding.
 */
package com.jalrazo.drug.mall.ui.my;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityMyBanlance_ViewBinding implements Unbinder {
  private ActivityMyBanlance target;

  @UiThread
  public ActivityMyBanlance_ViewBinding(ActivityMyBanlance target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMyBanlance_ViewBinding(ActivityMyBanlance target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field description is used in that error message.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rl_balance_title = Utils.findRequiredViewAsType(source, R.id.rl_balance_title, "field 'rl_balance_title'", RelativeLayout.class);
    target.rv_balance_list = Utils.findRequiredViewAsType(source, R.id.rv_balance_list, "field 'rv_balance_list'", RecyclerView.class);
    target.tv_my_balance = Utils.findRequiredViewAsType(source, R.id.tv_my_balance, "field 'tv_my_balance'", TextView.class);
    target.tv_charge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'tv_charge'", TextView.class);
    target.tv_transfer = Utils.findRequiredViewAsType(source, R.id.tv_transfer, "field 'tv_transfer'", TextView.class);
    target.tv_all_logs = Utils.findRequiredViewAsType(source, R.id.tv_all_logs, "field 'tv_all_logs'", TextView.class);
    target.tv_charge_logs = Utils.findRequiredViewAsType(source, R.id.tv_charge_logs, "field 'tv_charge_logs'", TextView.class);
    target.tv_consume_logs = Utils.findRequiredViewAsType(source, R.id.tv_consume_logs, "field 'tv_consume_logs'", TextView.class);
    target.tv_filter_date = Utils.findRequiredViewAsType(source, R.id.tv_filter_date, "field 'tv_filter_date'", TextView.class);
    target.tv_consume_money = Utils.findRequiredViewAsType(source, R.id.tv_consume_money, "field 'tv_consume_money'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityMyBanlance target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding holds no
    // reference to the activity afterwards.
    this.target = null;

    target.iv_back = null;
    target.rl_balance_title = null;
    target.rv_balance_list = null;
    target.tv_my_balance = null;
    target.tv_charge = null;
    target.tv_transfer = null;
    target.tv_all_logs = null;
    target.tv_charge_logs = null;
    target.tv_consume_logs = null;
    target.tv_filter_date = null;
    target.tv_consume_money = null;
  }
}
