/*
 * Finds ActivityApproveExpire's eight views by id, among them an EditText, a SimpleDraweeView and
 * a Button, and writes them into its fields; unbind() nulls each one and forgets the target.
 */
package com.jalrazo.drug.mall.ui.approve;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ActivityApproveExpire_ViewBinding implements Unbinder {
  private ActivityApproveExpire target;

  public ActivityApproveExpire_ViewBinding(ActivityApproveExpire target) {
    // Searches the window's decor view, so the layout must be set first, or every required lookup
    // fails.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityApproveExpire_ViewBinding(ActivityApproveExpire target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when an id is absent or its view has
    // another class, so a layout mismatch fails at bind time rather than at a later null use.
    target.tv_approve_name = Utils.findRequiredViewAsType(source, R.id.tv_approve_name, "field 'tv_approve_name'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    // Fresco's SimpleDraweeView must be the declared class of this view in the layout, or the type
    // check throws.
    target.img_approve = Utils.findRequiredViewAsType(source, R.id.img_approve, "field 'img_approve'", SimpleDraweeView.class);
    target.iv_edit_img = Utils.findRequiredViewAsType(source, R.id.iv_edit_img, "field 'iv_edit_img'", ImageView.class);
    target.rl_upload_img = Utils.findRequiredViewAsType(source, R.id.rl_upload_img, "field 'rl_upload_img'", RelativeLayout.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
  }

  @Override
  public void unbind() {
    ActivityApproveExpire target = this.target;
    // Guards against a second call: the target is cleared once, and a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_approve_name = null;
    target.tv_name = null;
    target.et_num = null;
    target.tv_date = null;
    target.img_approve = null;
    target.iv_edit_img = null;
    target.rl_upload_img = null;
    target.btn_submit = null;
  }
}
