/*
 * Binds the thirteen views of the refund-application screen from a root view into fields of
 * ActivityApplyRefund, and clears those fields again on unbind. The one-argument constructor uses
 * the activity window's decor view as the root. It should therefore run after the activity's
 * content has been inflated. After a successful unbind, a second call fails.
 */
package com.jalrazo.drug.mall.ui.refund;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityApplyRefund_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value marks that the bindings have already been
   * cleared.
   */
  private ActivityApplyRefund target;

  public ActivityApplyRefund_ViewBinding(ActivityApplyRefund target) {
    // The decor view is the top of the window's view tree, so any id in the activity's layout can
    // be found under it.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a view of the wrong type fails with an exception
   * whose message uses the quoted field description. The constructor never leaves a field partly
   * bound and silently null.
   */
  public ActivityApplyRefund_ViewBinding(ActivityApplyRefund target, View source) {
    this.target = target;

    target.check_refund_goods = Utils.findRequiredViewAsType(source, R.id.check_refund_goods, "field 'check_refund_goods'", ImageView.class);
    target.check_refund_money = Utils.findRequiredViewAsType(source, R.id.check_refund_money, "field 'check_refund_money'", ImageView.class);
    target.tv_refund_goods = Utils.findRequiredViewAsType(source, R.id.tv_refund_goods, "field 'tv_refund_goods'", TextView.class);
    target.tv_refund_money = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tv_refund_money'", TextView.class);
    target.ll_refund_money = Utils.findRequiredViewAsType(source, R.id.ll_refund_money, "field 'll_refund_money'", LinearLayout.class);
    target.ll_refund_goods = Utils.findRequiredViewAsType(source, R.id.ll_refund_goods, "field 'll_refund_goods'", LinearLayout.class);
    target.ll_draw_method = Utils.findRequiredViewAsType(source, R.id.ll_draw_method, "field 'll_draw_method'", LinearLayout.class);
    target.tv_draw_method = Utils.findRequiredViewAsType(source, R.id.tv_draw_method, "field 'tv_draw_method'", TextView.class);
    target.tv_refund_tips = Utils.findRequiredViewAsType(source, R.id.tv_refund_tips, "field 'tv_refund_tips'", TextView.class);
    target.lv_apply_refund_goods = Utils.findRequiredViewAsType(source, R.id.lv_apply_refund_goods, "field 'lv_apply_refund_goods'", ListView.class);
    target.rv_refund_imgs = Utils.findRequiredViewAsType(source, R.id.rv_refund_imgs, "field 'rv_refund_imgs'", RecyclerView.class);
    target.et_refund_desc = Utils.findRequiredViewAsType(source, R.id.et_refund_desc, "field 'et_refund_desc'", EditText.class);
    target.btn_commit_refund = Utils.findRequiredViewAsType(source, R.id.btn_commit_refund, "field 'btn_commit_refund'", Button.class);
  }

  @Override
  public void unbind() {
    ActivityApplyRefund target = this.target;
    // Guards against a double unbind. The second call finds target already null and throws instead
    // of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding stops pointing at the
    // activity even though the activity object lives on.
    this.target = null;

    // Nulling every view field means the activity keeps no references to its views after unbind.
    target.check_refund_goods = null;
    target.check_refund_money = null;
    target.tv_refund_goods = null;
    target.tv_refund_money = null;
    target.ll_refund_money = null;
    target.ll_refund_goods = null;
    target.ll_draw_method = null;
    target.tv_draw_method = null;
    target.tv_refund_tips = null;
    target.lv_apply_refund_goods = null;
    target.rv_refund_imgs = null;
    target.et_refund_desc = null;
    target.btn_commit_refund = null;
  }
}
