/*
 * Binds the bound-store details, store name, person's name, phone number and tv_tin, into
 * ActivityBindStore's fields and nulls them on unbind; the stored target makes a second unbind
 * throw.
 */
package com.jalrazo.drug.mall.ui.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityBindStore_ViewBinding implements Unbinder {
  private ActivityBindStore target;

  public ActivityBindStore_ViewBinding(ActivityBindStore target) {
    // Searches from the decor view, so it works only once the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityBindStore_ViewBinding(ActivityBindStore target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or not a
    // TextView.
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_tel_num = Utils.findRequiredViewAsType(source, R.id.tv_tel_num, "field 'tv_tel_num'", TextView.class);
    target.tv_tin = Utils.findRequiredViewAsType(source, R.id.tv_tin, "field 'tv_tin'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityBindStore target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, the binding cannot be cleared again.
    this.target = null;

    target.tv_store_name = null;
    target.tv_name = null;
    target.tv_tel_num = null;
    target.tv_tin = null;
  }
}
