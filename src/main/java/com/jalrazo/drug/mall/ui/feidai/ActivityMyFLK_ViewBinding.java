/*
 * Binds the six views ActivityMyFLK uses, its status and date texts, the balance text, two
 * clickable rows and the withdraw button, into that activity's fields. unbind nulls each one, and
 * calling unbind a second time throws.
 */
package com.jalrazo.drug.mall.ui.feidai;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityMyFLK_ViewBinding implements Unbinder {
  private ActivityMyFLK target;

  public ActivityMyFLK_ViewBinding(ActivityMyFLK target) {
    // Looks the views up from the window's decor view, which contains the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityMyFLK_ViewBinding(ActivityMyFLK target, View source) {
    this.target = target;

    target.tv_valid_date = Utils.findRequiredViewAsType(source, R.id.tv_valid_date, "field 'tv_valid_date'", TextView.class);
    target.tv_card_status = Utils.findRequiredViewAsType(source, R.id.tv_card_status, "field 'tv_card_status'", TextView.class);
    target.tv_xifei_amount = Utils.findRequiredViewAsType(source, R.id.tv_xifei_amount, "field 'tv_xifei_amount'", TextView.class);
    target.rl_xifei = Utils.findRequiredViewAsType(source, R.id.rl_xifei, "field 'rl_xifei'", RelativeLayout.class);
    target.rl_intro = Utils.findRequiredViewAsType(source, R.id.rl_intro, "field 'rl_intro'", RelativeLayout.class);
    target.btn_pick_xifei = Utils.findRequiredViewAsType(source, R.id.btn_pick_xifei, "field 'btn_pick_xifei'", Button.class);
  }

  @Override
  public void unbind() {
    ActivityMyFLK target = this.target;
    // Clearing target first makes this binding single-use; the views are then released so the
    // activity no longer holds them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_valid_date = null;
    target.tv_card_status = null;
    target.tv_xifei_amount = null;
    target.rl_xifei = null;
    target.rl_intro = null;
    target.btn_pick_xifei = null;
  }
}
