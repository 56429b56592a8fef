/*
 * Binds the store-name text and next button into ActivityAddRelatedStore's fields and clears them
 * on unbind; unbinding twice throws.
 */
package com.jalrazo.drug.mall.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityAddRelatedStore_ViewBinding implements Unbinder {
  private ActivityAddRelatedStore target;

  public ActivityAddRelatedStore_ViewBinding(ActivityAddRelatedStore target) {
    // Searches the decor view, so it needs the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityAddRelatedStore_ViewBinding(ActivityAddRelatedStore target, View source) {
    this.target = target;

    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    // Both lookups throw IllegalStateException naming the field when the id is missing or is not a
    // TextView.
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityAddRelatedStore target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, the binding is spent.
    this.target = null;

    target.tv_store_name = null;
    target.tv_next = null;
  }
}
