/*
 * Binds ActivityAboutUs's two views: the constructor finds each by id in the window's decor view,
 * or in a given source view, and assigns it to the activity's field, and a missing or wrongly
 * typed view fails there. unbind nulls both fields and can run once.
 */
package com.jalrazo.drug.mall.ui.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityAboutUs_ViewBinding implements Unbinder {
  private ActivityAboutUs target;

  @UiThread
  public ActivityAboutUs_ViewBinding(ActivityAboutUs target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityAboutUs_ViewBinding(ActivityAboutUs target, View source) {
    this.target = target;

    target.rl_version_update = Utils.findRequiredViewAsType(source, R.id.rl_version_update, "field 'rl_version_update'", RelativeLayout.class);
    target.tv_version_name = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tv_version_name'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityAboutUs target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_version_update = null;
    target.tv_version_name = null;
  }
}
