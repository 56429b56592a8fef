/*
 * Binds ActivityPdfViewer's root layout and progress bar: the constructor finds each by id in the
 * window's decor view, or in a given source view, and assigns it to the activity's field, and a
 * missing or wrongly typed view fails there. unbind clears both fields once.
 */
package com.jalrazo.drug.mall.ui.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityPdfViewer_ViewBinding implements Unbinder {
  private ActivityPdfViewer target;

  @UiThread
  public ActivityPdfViewer_ViewBinding(ActivityPdfViewer target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityPdfViewer_ViewBinding(ActivityPdfViewer target, View source) {
    this.target = target;

    target.remotePdfRoot = Utils.findRequiredViewAsType(source, R.id.remotePdfRoot, "field 'remotePdfRoot'", RelativeLayout.class);
    target.pb_load = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'pb_load'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ActivityPdfViewer target = this.target;
    // Repeating unbind throws since the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remotePdfRoot = null;
    target.pb_load = null;
  }
}
