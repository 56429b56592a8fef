/*
 * Binds ActivitySubscribeList's single iv_back image by id and clears it on unbind, which throws
 * if called a second time.
 */
package com.jalrazo.drug.mall.ui.my;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivitySubscribeList_ViewBinding implements Unbinder {
  private ActivitySubscribeList target;

  public ActivitySubscribeList_ViewBinding(ActivitySubscribeList target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySubscribeList_ViewBinding(ActivitySubscribeList target, View source) {
    this.target = target;

    // Fails with an exception if iv_back is absent or is not an ImageView, so the layout must
    // contain it.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivitySubscribeList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
  }
}
