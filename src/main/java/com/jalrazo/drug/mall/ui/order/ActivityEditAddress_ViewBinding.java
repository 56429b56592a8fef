/*
 * Looks up the five form views of ActivityEditAddress in its layout by id, stores them in the
 * activity's fields, and clears them again on unbind. The one-argument constructor searches the
 * window's decor view. A second unbind throws IllegalStateException because the first one sets
 * target to null.
 */
package com.jalrazo.drug.mall.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class ActivityEditAddress_ViewBinding implements Unbinder {
    private ActivityEditAddress target;

    public ActivityEditAddress_ViewBinding(ActivityEditAddress target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityEditAddress_ViewBinding(ActivityEditAddress target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is absent or the view has another type, and the
        // quoted field name is included in that error.
        target.et_receiver_name = Utils.findRequiredViewAsType(source, R.id.et_receiver_name, "field 'et_receiver_name'", EditText.class);
        target.et_receiver_mobile = Utils.findRequiredViewAsType(source, R.id.et_receiver_mobile, "field 'et_receiver_mobile'", EditText.class);
        target.et_receive_address = Utils.findRequiredViewAsType(source, R.id.et_receive_address, "field 'et_receive_address'", EditText.class);
        target.cb_set_default = Utils.findRequiredViewAsType(source, R.id.cb_set_default, "field 'cb_set_default'", CheckBox.class);
        target.btn_save_address = Utils.findRequiredViewAsType(source, R.id.btn_save_address, "field 'btn_save_address'", Button.class);
    }

    @Override
    public void unbind() {
        ActivityEditAddress target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_receiver_name = null;
        target.et_receiver_mobile = null;
        target.et_receive_address = null;
        target.cb_set_default = null;
        target.btn_save_address = null;
    }
}
