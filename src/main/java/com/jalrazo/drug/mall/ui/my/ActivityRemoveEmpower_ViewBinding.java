/*
 * Looks up two labels and a button of ActivityRemoveEmpower by id and stores them in its fields;
 * unbind sets them back to null, and only one unbind is allowed.
 */
package com.jalrazo.drug.mall.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityRemoveEmpower_ViewBinding implements Unbinder {
  private ActivityRemoveEmpower target;

  public ActivityRemoveEmpower_ViewBinding(ActivityRemoveEmpower target) {
    // The decor view covers the whole window, so ids anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityRemoveEmpower_ViewBinding(ActivityRemoveEmpower target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // Required lookup: a missing id throws here, with the field name in the message.
    target.btn_remove = Utils.findRequiredViewAsType(source, R.id.btn_remove, "field 'btn_remove'", Button.class);
  }

  @Override
  public void unbind() {
    ActivityRemoveEmpower target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_time = null;
    target.btn_remove = null;
  }
}
