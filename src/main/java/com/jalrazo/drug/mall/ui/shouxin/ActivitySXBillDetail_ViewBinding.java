/*
 * Binds the bill detail screen's views into ActivitySXBillDetail's fields, and releases them
 * again. The one-argument constructor looks the views up in the window's decor view, so it only
 * works once the activity's content view has been set. The two-argument constructor accepts any
 * root view. Every lookup is required, so a layout that lacks one of these ids makes construction
 * fail. unbind nulls each field and the stored target, and a second call throws.
 */
package com.jalrazo.drug.mall.ui.shouxin;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.view.EmptyLayout;

public class ActivitySXBillDetail_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the activity. It becomes null after unbinding, which is how a
   * repeated unbind is detected.
   */
  private ActivitySXBillDetail target;

  public ActivitySXBillDetail_ViewBinding(ActivitySXBillDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySXBillDetail_ViewBinding(ActivitySXBillDetail target, View source) {
    this.target = target;

    target.tv_bill_date = Utils.findRequiredViewAsType(source, R.id.tv_bill_date, "field 'tv_bill_date'", TextView.class);
    target.tv_bill_amount = Utils.findRequiredViewAsType(source, R.id.tv_bill_amount, "field 'tv_bill_amount'", TextView.class);
    target.tv_repaid_amount = Utils.findRequiredViewAsType(source, R.id.tv_repaid_amount, "field 'tv_repaid_amount'", TextView.class);
    target.tv_sn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tv_sn'", TextView.class);
    target.tv_jiesuan_amount = Utils.findRequiredViewAsType(source, R.id.tv_jiesuan_amount, "field 'tv_jiesuan_amount'", TextView.class);
    target.tv_create_date = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'tv_create_date'", TextView.class);
    target.ll_repay = Utils.findRequiredViewAsType(source, R.id.ll_repay, "field 'll_repay'", LinearLayout.class);
    target.ll_pay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
    target.lv_repay = Utils.findRequiredViewAsType(source, R.id.lv_repay, "field 'lv_repay'", ListView.class);
    target.lv_pay = Utils.findRequiredViewAsType(source, R.id.lv_pay, "field 'lv_pay'", ListView.class);
    // The two divider lines are bound as plain View with no type check, so any view type in the
    // layout is accepted for these ids.
    target.line_repay = Utils.findRequiredView(source, R.id.line_repay, "field 'line_repay'");
    target.line_pay = Utils.findRequiredView(source, R.id.line_pay, "field 'line_pay'");
    // The empty_repay and empty_pay placeholders must be EmptyLayout instances; the lookup checks
    // this and fails on a different view type.
    target.empty_repay = Utils.findRequiredViewAsType(source, R.id.empty_repay, "field 'empty_repay'", EmptyLayout.class);
    target.empty_pay = Utils.findRequiredViewAsType(source, R.id.empty_pay, "field 'empty_pay'", EmptyLayout.class);
    target.btn_go_repay = Utils.findRequiredViewAsType(source, R.id.btn_go_repay, "field 'btn_go_repay'", Button.class);
  }

  @Override
  public void unbind() {
    ActivitySXBillDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind hits the null check above rather
    // than silently nulling the fields again.
    this.target = null;

    target.tv_bill_date = null;
    target.tv_bill_amount = null;
    target.tv_repaid_amount = null;
    target.tv_sn = null;
    target.tv_jiesuan_amount = null;
    target.tv_create_date = null;
    target.ll_repay = null;
    target.ll_pay = null;
    target.lv_repay = null;
    target.lv_pay = null;
    target.line_repay = null;
    target.line_pay = null;
    target.empty_repay = null;
    target.empty_pay = null;
    target.btn_go_repay = null;
  }
}
