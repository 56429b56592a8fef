/*
 * Binds the eight view fields of ActivityMyApprove by id from a root view, and clears them again
 * in unbind. The one-argument constructor uses the activity window's decor view as that root. Each
 * lookup requires the view to exist with the given type, and the description string names the
 * field in the resulting error. After unbind, the instance cannot be unbound again.
 */
package com.jalrazo.drug.mall.ui.approve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityMyApprove_ViewBinding implements Unbinder {
  private ActivityMyApprove target;

  @UiThread
  public ActivityMyApprove_ViewBinding(ActivityMyApprove target) {
    // The decor view spans the whole window, so ids anywhere in the activity's content layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMyApprove_ViewBinding(ActivityMyApprove target, View source) {
    this.target = target;

    target.ll_my_approve = Utils.findRequiredViewAsType(source, R.id.ll_my_approve, "field 'll_my_approve'", LinearLayout.class);
    target.tv_center_tips = Utils.findRequiredViewAsType(source, R.id.tv_center_tips, "field 'tv_center_tips'", TextView.class);
    target.tv_cs_name1 = Utils.findRequiredViewAsType(source, R.id.tv_cs_name1, "field 'tv_cs_name1'", TextView.class);
    target.tv_phone1 = Utils.findRequiredViewAsType(source, R.id.tv_phone1, "field 'tv_phone1'", TextView.class);
    target.lv_my_approve = Utils.findRequiredViewAsType(source, R.id.lv_my_approve, "field 'lv_my_approve'", ListView.class);
    target.rl_call_1 = Utils.findRequiredViewAsType(source, R.id.rl_call_1, "field 'rl_call_1'", RelativeLayout.class);
    target.rl_call_2 = Utils.findRequiredViewAsType(source, R.id.rl_call_2, "field 'rl_call_2'", RelativeLayout.class);
    target.btn_upload_approve = Utils.findRequiredViewAsType(source, R.id.btn_upload_approve, "field 'btn_upload_approve'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMyApprove target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so they are not kept after
    // unbinding.
    target.ll_my_approve = null;
    target.tv_center_tips = null;
    target.tv_cs_name1 = null;
    target.tv_phone1 = null;
    target.lv_my_approve = null;
    target.rl_call_1 = null;
    target.rl_call_2 = null;
    target.btn_upload_approve = null;
  }
}
