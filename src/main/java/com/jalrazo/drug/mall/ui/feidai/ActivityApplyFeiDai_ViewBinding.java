/*
 * Looks up the views of the apply-form screen and assigns them to the matching fields of an
 * ActivityApplyFeiDai instance, and later releases them. The constructor resolves each view by
 * resource id inside a root view, casts it to the field's declared type, and stores it. unbind()
 * drops the held target and sets the same fields back to null. Both steps touch only the target's
 * view fields, and unbind() works once per binding instance.
 */
package com.jalrazo.drug.mall.ui.feidai;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityApplyFeiDai_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; it becomes null after unbind(), and that null is what
   * makes a second unbind() fail.
   */
  private ActivityApplyFeiDai target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must already be in
   * its window when this runs, or the required lookups below cannot find their views.
   */
  public ActivityApplyFeiDai_ViewBinding(ActivityApplyFeiDai target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: if an id is missing from the source view, or the view is not of the
   * expected class, ButterKnife throws, and the quoted field name appears in that error message.
   */
  public ActivityApplyFeiDai_ViewBinding(ActivityApplyFeiDai target, View source) {
    this.target = target;

    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.tv_credit_code = Utils.findRequiredViewAsType(source, R.id.tv_credit_code, "field 'tv_credit_code'", TextView.class);
    target.tv_limit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tv_limit'", TextView.class);
    target.et_customer_name = Utils.findRequiredViewAsType(source, R.id.et_customer_name, "field 'et_customer_name'", EditText.class);
    target.et_customer_id_num = Utils.findRequiredViewAsType(source, R.id.et_customer_id_num, "field 'et_customer_id_num'", EditText.class);
    target.et_customer_phone = Utils.findRequiredViewAsType(source, R.id.et_customer_phone, "field 'et_customer_phone'", EditText.class);
    target.et_company_mobile = Utils.findRequiredViewAsType(source, R.id.et_company_mobile, "field 'et_company_mobile'", EditText.class);
    target.et_company_address = Utils.findRequiredViewAsType(source, R.id.et_company_address, "field 'et_company_address'", EditText.class);
    target.et_income = Utils.findRequiredViewAsType(source, R.id.et_income, "field 'et_income'", EditText.class);
    target.tv_company_time = Utils.findRequiredViewAsType(source, R.id.tv_company_time, "field 'tv_company_time'", TextView.class);
    target.tv_company_trade = Utils.findRequiredViewAsType(source, R.id.tv_company_trade, "field 'tv_company_trade'", TextView.class);
    target.tv_relation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tv_relation'", TextView.class);
    target.tv_house_status = Utils.findRequiredViewAsType(source, R.id.tv_house_status, "field 'tv_house_status'", TextView.class);
    target.et_car_type = Utils.findRequiredViewAsType(source, R.id.et_car_type, "field 'et_car_type'", EditText.class);
    target.et_car_num = Utils.findRequiredViewAsType(source, R.id.et_car_num, "field 'et_car_num'", EditText.class);
    target.et_car_vin = Utils.findRequiredViewAsType(source, R.id.et_car_vin, "field 'et_car_vin'", EditText.class);
    target.et_car_mileage = Utils.findRequiredViewAsType(source, R.id.et_car_mileage, "field 'et_car_mileage'", EditText.class);
    target.et_car_price = Utils.findRequiredViewAsType(source, R.id.et_car_price, "field 'et_car_price'", EditText.class);
    target.tv_car_time = Utils.findRequiredViewAsType(source, R.id.tv_car_time, "field 'tv_car_time'", TextView.class);
    // The arrow icons are bound as plain ImageViews, next to the text fields they sit beside, so
    // the activity can show or hide them.
    target.arrow_time1 = Utils.findRequiredViewAsType(source, R.id.arrow_time1, "field 'arrow_time1'", ImageView.class);
    target.arrow_trade = Utils.findRequiredViewAsType(source, R.id.arrow_trade, "field 'arrow_trade'", ImageView.class);
    target.arrow_relation = Utils.findRequiredViewAsType(source, R.id.arrow_relation, "field 'arrow_relation'", ImageView.class);
    target.arrow_status = Utils.findRequiredViewAsType(source, R.id.arrow_status, "field 'arrow_status'", ImageView.class);
    target.arrow_time2 = Utils.findRequiredViewAsType(source, R.id.arrow_time2, "field 'arrow_time2'", ImageView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityApplyFeiDai target = this.target;
    // Calling unbind() twice is treated as a caller error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is detached before the fields are cleared, so a later unbind() call fails at the
    // check above.
    this.target = null;

    // Clearing every field removes the activity's references to its views after teardown; any code
    // that reads these fields after unbind() sees null.
    target.tv_store_name = null;
    target.tv_credit_code = null;
    target.tv_limit = null;
    target.et_customer_name = null;
    target.et_customer_id_num = null;
    target.et_customer_phone = null;
    target.et_company_mobile = null;
    target.et_company_address = null;
    target.et_income = null;
    target.tv_company_time = null;
    target.tv_company_trade = null;
    target.tv_relation = null;
    target.tv_house_status = null;
    target.et_car_type = null;
    target.et_car_num = null;
    target.et_car_vin = null;
    target.et_car_mileage = null;
    target.et_car_price = null;
    target.tv_car_time = null;
    target.arrow_time1 = null;
    target.arrow_trade = null;
    target.arrow_relation = null;
    target.arrow_status = null;
    target.arrow_time2 = null;
    target.tv_next = null;
  }
}
