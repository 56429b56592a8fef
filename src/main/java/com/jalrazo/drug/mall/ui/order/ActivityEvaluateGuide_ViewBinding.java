/*
 * Binds ActivityEvaluateGuide's image_guide field to the image_guide ImageView found under a
 * source view, which by default is the activity window's decor view, and clears that field again
 * on unbind.
 */
package com.jalrazo.drug.mall.ui.order;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityEvaluateGuide_ViewBinding implements Unbinder {
  private ActivityEvaluateGuide target;

  public ActivityEvaluateGuide_ViewBinding(ActivityEvaluateGuide target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityEvaluateGuide_ViewBinding(ActivityEvaluateGuide target, View source) {
    this.target = target;

    target.image_guide = Utils.findRequiredViewAsType(source, R.id.image_guide, "field 'image_guide'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivityEvaluateGuide target = this.target;
    // A second unbind throws here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_guide = null;
  }
}
