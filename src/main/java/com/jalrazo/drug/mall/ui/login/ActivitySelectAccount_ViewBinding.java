/*
 * Binds the list and bottom button of ActivitySelectAccount by view id and releases them again.
 * The one-argument constructor searches the window's decor view, while the two-argument one takes
 * any root view. unbind may run once: it clears target first, so a second call throws
 * IllegalStateException.
 */
package com.jalrazo.drug.mall.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.view.SlideRecyclerView;

public class ActivitySelectAccount_ViewBinding implements Unbinder {
  private ActivitySelectAccount target;

  @UiThread
  public ActivitySelectAccount_ViewBinding(ActivitySelectAccount target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySelectAccount_ViewBinding(ActivitySelectAccount target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", SlideRecyclerView.class);
    target.btn_red_bottom = Utils.findRequiredViewAsType(source, R.id.btn_red_bottom, "field 'btn_red_bottom'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySelectAccount target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.btn_red_bottom = null;
  }
}
