/*
 * Binds the one description image of the group rule screen to ActivityNewGroupRule and clears it
 * on unbind.
 */
package com.jalrazo.drug.mall.ui.newgroup;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityNewGroupRule_ViewBinding implements Unbinder {
  private ActivityNewGroupRule target;

  public ActivityNewGroupRule_ViewBinding(ActivityNewGroupRule target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityNewGroupRule_ViewBinding(ActivityNewGroupRule target, View source) {
    this.target = target;

    // Throws if the layout has no ImageView with this id.
    target.iv_desc_img = Utils.findRequiredViewAsType(source, R.id.iv_desc_img, "field 'iv_desc_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivityNewGroupRule target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_desc_img = null;
  }
}
