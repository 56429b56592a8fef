/*
 * Connects FragmentBasicInput's package-private view fields to views found under a source view
 * when constructed, and clears the same eleven fields when unbind is called.
 */
package com.jalrazo.drug.mall.ui.approve;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.zhy.view.flowlayout.FlowLayout;

public class FragmentBasicInput_ViewBinding implements Unbinder {
  private FragmentBasicInput target;

  /**
   * Each lookup uses ButterKnife's findRequiredViewAsType, which throws IllegalStateException
   * naming the quoted field if the id is missing under source or the view has the wrong type, so
   * binding fails before any field is used.
   */
  public FragmentBasicInput_ViewBinding(FragmentBasicInput target, View source) {
    this.target = target;

    target.tv_company_type = Utils.findRequiredViewAsType(source, R.id.tv_company_type, "field 'tv_company_type'", TextView.class);
    target.et_company_name = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'et_company_name'", EditText.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.rl_select_store_type = Utils.findRequiredViewAsType(source, R.id.rl_select_store_type, "field 'rl_select_store_type'", RelativeLayout.class);
    target.fl_medicine_range = Utils.findRequiredViewAsType(source, R.id.fl_medicine_range, "field 'fl_medicine_range'", FlowLayout.class);
    target.et_link_man = Utils.findRequiredViewAsType(source, R.id.et_link_man, "field 'et_link_man'", EditText.class);
    target.et_store_man = Utils.findRequiredViewAsType(source, R.id.et_store_man, "field 'et_store_man'", EditText.class);
    target.et_link_phone = Utils.findRequiredViewAsType(source, R.id.et_link_phone, "field 'et_link_phone'", EditText.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.tv_range_tip = Utils.findRequiredViewAsType(source, R.id.tv_range_tip, "field 'tv_range_tip'", TextView.class);
  }

  /**
   * Fields are released in the same set they were bound, leaving the fragment with no references
   * to the old views.
   */
  @Override
  public void unbind() {
    FragmentBasicInput target = this.target;
    // A second call finds target already null and throws, so each binding can be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields by the fragment fails with NullPointerException until a
    // new binding is created.
    target.tv_company_type = null;
    target.et_company_name = null;
    target.tv_area = null;
    target.et_address = null;
    target.rl_select_store_type = null;
    target.fl_medicine_range = null;
    target.et_link_man = null;
    target.et_store_man = null;
    target.et_link_phone = null;
    target.tv_next = null;
    target.tv_range_tip = null;
  }
}
