/*
 * Binds ActivityPlatformApprove's RecyclerView and Button by id from the given root, which
 * defaults to the window's decor view, and unbind() releases both.
 */
package com.jalrazo.drug.mall.ui.approve;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityPlatformApprove_ViewBinding implements Unbinder {
  private ActivityPlatformApprove target;

  public ActivityPlatformApprove_ViewBinding(ActivityPlatformApprove target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityPlatformApprove_ViewBinding(ActivityPlatformApprove target, View source) {
    this.target = target;

    // Lookups are required: a missing id or a wrong class throws IllegalStateException here.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.btn_download = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'btn_download'", Button.class);
  }

  @Override
  public void unbind() {
    ActivityPlatformApprove target = this.target;
    // Once target is null, any further unbind() throws rather than returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.btn_download = null;
  }
}
