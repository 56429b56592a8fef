/*
 * Binds ActivityIousHome's eleven annotated view fields to the layout and releases them. The
 * single-argument constructor uses the activity window's decor view as the search root, so it must
 * run after the content view is set. The two-argument form resolves each id under the given source
 * and casts it to the field's declared type. unbind clears its own target first, then nulls each
 * field, so the activity no longer holds these views and a repeated call throws.
 */
package com.jalrazo.drug.mall.ui.ious;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityIousHome_ViewBinding implements Unbinder {
  private ActivityIousHome target;

  @UiThread
  public ActivityIousHome_ViewBinding(ActivityIousHome target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityIousHome_ViewBinding(ActivityIousHome target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source with the named type; the quoted string
    // names the field in the error raised otherwise.
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.iv_wenhao = Utils.findRequiredViewAsType(source, R.id.iv_wenhao, "field 'iv_wenhao'", ImageView.class);
    target.tv_access_limit = Utils.findRequiredViewAsType(source, R.id.tv_access_limit, "field 'tv_access_limit'", TextView.class);
    target.tv_total_limit = Utils.findRequiredViewAsType(source, R.id.tv_total_limit, "field 'tv_total_limit'", TextView.class);
    target.tv_repay_date = Utils.findRequiredViewAsType(source, R.id.tv_repay_date, "field 'tv_repay_date'", TextView.class);
    target.tv_repay_amount = Utils.findRequiredViewAsType(source, R.id.tv_repay_amount, "field 'tv_repay_amount'", TextView.class);
    target.ll_my_bill = Utils.findRequiredViewAsType(source, R.id.ll_my_bill, "field 'll_my_bill'", LinearLayout.class);
    target.ll_repay_account = Utils.findRequiredViewAsType(source, R.id.ll_repay_account, "field 'll_repay_account'", LinearLayout.class);
    target.rl_intro = Utils.findRequiredViewAsType(source, R.id.rl_intro, "field 'rl_intro'", RelativeLayout.class);
    target.rl_notes = Utils.findRequiredViewAsType(source, R.id.rl_notes, "field 'rl_notes'", RelativeLayout.class);
    target.rl_repay_items = Utils.findRequiredViewAsType(source, R.id.rl_repay_items, "field 'rl_repay_items'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityIousHome target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_store_name = null;
    target.iv_wenhao = null;
    target.tv_access_limit = null;
    target.tv_total_limit = null;
    target.tv_repay_date = null;
    target.tv_repay_amount = null;
    target.ll_my_bill = null;
    target.ll_repay_account = null;
    target.rl_intro = null;
    target.rl_notes = null;
    target.rl_repay_items = null;
  }
}
