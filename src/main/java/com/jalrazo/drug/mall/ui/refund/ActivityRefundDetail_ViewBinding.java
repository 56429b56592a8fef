/*
 * Looks up every view the refund-detail screen needs from a root view and stores each one in a
 * field of the given ActivityRefundDetail, then clears those fields again on unbind. The
 * one-argument constructor uses the activity's window decor view as the root and hands off to the
 * two-argument constructor, which does all lookups in a single pass. Every lookup is required, so
 * a layout that lacks any listed id fails construction rather than leaving a field null. The
 * binding keeps a reference to the activity until unbind is called, and unbind may run only once.
 */
package com.jalrazo.drug.mall.ui.refund;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.view.EmptyLayout;

/**
 * Implements Butter Knife's Unbinder, so the owner can release all the view references with one
 * call.
 */
public class ActivityRefundDetail_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. Unbind uses null here to detect a repeated
   * call.
   */
  private ActivityRefundDetail target;

  /**
   * Searches the whole window decor view, so the activity's content view must already be set when
   * this runs. Otherwise the lookups find nothing and throw.
   */
  public ActivityRefundDetail_ViewBinding(ActivityRefundDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup passes a label such as field 'tv_refund_sn'. Butter Knife puts that label in the
   * exception message when the id is absent or the view has a different class.
   */
  public ActivityRefundDetail_ViewBinding(ActivityRefundDetail target, View source) {
    this.target = target;

    target.rl_refund_btns = Utils.findRequiredViewAsType(source, R.id.rl_refund_btns, "field 'rl_refund_btns'", RelativeLayout.class);
    target.rl_refund_pics = Utils.findRequiredViewAsType(source, R.id.rl_refund_pics, "field 'rl_refund_pics'", RelativeLayout.class);
    target.rl_draw_type = Utils.findRequiredViewAsType(source, R.id.rl_draw_type, "field 'rl_draw_type'", RelativeLayout.class);
    target.btn_refund_one = Utils.findRequiredViewAsType(source, R.id.btn_refund_one, "field 'btn_refund_one'", Button.class);
    target.tv_refund_status = Utils.findRequiredViewAsType(source, R.id.tv_refund_status, "field 'tv_refund_status'", TextView.class);
    target.iv_status1 = Utils.findRequiredViewAsType(source, R.id.iv_status1, "field 'iv_status1'", ImageView.class);
    target.iv_status2 = Utils.findRequiredViewAsType(source, R.id.iv_status2, "field 'iv_status2'", ImageView.class);
    target.iv_status3 = Utils.findRequiredViewAsType(source, R.id.iv_status3, "field 'iv_status3'", ImageView.class);
    // Bound without a type argument, so any View under this id is accepted with no class check.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
    target.tv_refund_time1 = Utils.findRequiredViewAsType(source, R.id.tv_refund_time1, "field 'tv_refund_time1'", TextView.class);
    target.tv_text2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tv_text2'", TextView.class);
    target.tv_refund_time2 = Utils.findRequiredViewAsType(source, R.id.tv_refund_time2, "field 'tv_refund_time2'", TextView.class);
    target.tv_text3 = Utils.findRequiredViewAsType(source, R.id.tv_text3, "field 'tv_text3'", TextView.class);
    target.tv_refund_time3 = Utils.findRequiredViewAsType(source, R.id.tv_refund_time3, "field 'tv_refund_time3'", TextView.class);
    target.tv_refund_amount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tv_refund_amount'", TextView.class);
    target.tv_back_account = Utils.findRequiredViewAsType(source, R.id.tv_back_account, "field 'tv_back_account'", TextView.class);
    target.tv_refund_sn = Utils.findRequiredViewAsType(source, R.id.tv_refund_sn, "field 'tv_refund_sn'", TextView.class);
    target.tv_apply_time = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tv_apply_time'", TextView.class);
    target.tv_refund_type = Utils.findRequiredViewAsType(source, R.id.tv_refund_type, "field 'tv_refund_type'", TextView.class);
    target.tv_draw_method = Utils.findRequiredViewAsType(source, R.id.tv_draw_method, "field 'tv_draw_method'", TextView.class);
    target.tv_refund_reason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tv_refund_reason'", TextView.class);
    target.lv_refund_goods = Utils.findRequiredViewAsType(source, R.id.lv_refund_goods, "field 'lv_refund_goods'", ListView.class);
    target.gv_refund_imgs = Utils.findRequiredViewAsType(source, R.id.gv_refund_imgs, "field 'gv_refund_imgs'", GridView.class);
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", EmptyLayout.class);
  }

  /**
   * Sets every field assigned in the constructor back to null, so the views no longer stay
   * reachable through the activity's fields.
   */
  @Override
  public void unbind() {
    ActivityRefundDetail target = this.target;
    // A second call finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding stops holding the activity from this point
    // on.
    this.target = null;

    target.rl_refund_btns = null;
    target.rl_refund_pics = null;
    target.rl_draw_type = null;
    target.btn_refund_one = null;
    target.tv_refund_status = null;
    target.iv_status1 = null;
    target.iv_status2 = null;
    target.iv_status3 = null;
    target.line1 = null;
    target.line2 = null;
    target.tv_text1 = null;
    target.tv_refund_time1 = null;
    target.tv_text2 = null;
    target.tv_refund_time2 = null;
    target.tv_text3 = null;
    target.tv_refund_time3 = null;
    target.tv_refund_amount = null;
    target.tv_back_account = null;
    target.tv_refund_sn = null;
    target.tv_apply_time = null;
    target.tv_refund_type = null;
    target.tv_draw_method = null;
    target.tv_refund_reason = null;
    target.lv_refund_goods = null;
    target.gv_refund_imgs = null;
    target.empty_layout = null;
  }
}
