/*
 * Binds the single tv_post field of ActivityUserDelete to its view and clears it again. The
 * one-argument constructor searches the window's decor view, and the lookup fails if the id is
 * missing or is not a TextView. unbind nulls the field and throws if called twice.
 */
package com.jalrazo.drug.mall.ui.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityUserDelete_ViewBinding implements Unbinder {
  private ActivityUserDelete target;

  @UiThread
  public ActivityUserDelete_ViewBinding(ActivityUserDelete target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityUserDelete_ViewBinding(ActivityUserDelete target, View source) {
    this.target = target;

    target.tv_post = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tv_post'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityUserDelete target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.tv_post = null;
  }
}
