/*
 * Binds seven views of ActivityUserInfo by id: four labels, two RelativeLayouts and a
 * SimpleDraweeView, and nulls them all on unbind. A view that is missing or of the wrong type
 * stops binding at that line with an exception.
 */
package com.jalrazo.drug.mall.ui.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ActivityUserInfo_ViewBinding implements Unbinder {
  private ActivityUserInfo target;

  public ActivityUserInfo_ViewBinding(ActivityUserInfo target) {
    // One-argument form that searches the activity's decor view, usable once the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityUserInfo_ViewBinding(ActivityUserInfo target, View source) {
    this.target = target;

    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    target.rl_user_head = Utils.findRequiredViewAsType(source, R.id.rl_user_head, "field 'rl_user_head'", RelativeLayout.class);
    // The image field needs the SimpleDraweeView class, so the layout must declare that view under
    // iv_user_head.
    target.iv_user_head = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'iv_user_head'", SimpleDraweeView.class);
    target.rl_email = Utils.findRequiredViewAsType(source, R.id.rl_email, "field 'rl_email'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ActivityUserInfo target = this.target;
    // target is nulled before the fields, so a repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_store_name = null;
    target.tv_user_name = null;
    target.tv_phone = null;
    target.tv_email = null;
    target.rl_user_head = null;
    target.iv_user_head = null;
    target.rl_email = null;
  }
}
