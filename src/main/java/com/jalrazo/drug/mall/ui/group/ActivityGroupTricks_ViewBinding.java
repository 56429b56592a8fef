/*
 * Binds the tricks screen's single description image into ActivityGroupTricks.iv_desc_img, and
 * clears it on unbind. The required lookup fails at construction if the id is missing or is not an
 * ImageView.
 */
package com.jalrazo.drug.mall.ui.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityGroupTricks_ViewBinding implements Unbinder {
  private ActivityGroupTricks target;

  @UiThread
  public ActivityGroupTricks_ViewBinding(ActivityGroupTricks target) {
    // Searches the whole decor view of the activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityGroupTricks_ViewBinding(ActivityGroupTricks target, View source) {
    this.target = target;

    target.iv_desc_img = Utils.findRequiredViewAsType(source, R.id.iv_desc_img, "field 'iv_desc_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityGroupTricks target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_desc_img = null;
  }
}
