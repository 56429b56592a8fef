/*
 * Dialog for editing an order's note. It shows the order's id and current note, takes new text and
 * passes it to an optional listener. OK with an empty field shows a toast and keeps the dialog
 * open. Otherwise the dialog closes, the keyboard hides and the text is reported without trimming.
 * Cancel just closes and hides the keyboard.
 */
package com.jalrazo.drug.mall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.OrderBean;
import com.jalrazo.drug.mall.util.KeyboardUtil;
import com.jalrazo.drug.mall.util.ToastUtil;

import me.nereo.multi_image_selector.util.NullUtil;

public class UpdateTipDialog extends Dialog {

    private Activity activity;

    /**
     * Read only in onCreate, for the id and the current note; the dialog does not change it.
     */
    private OrderBean orderBean;

    private OnEditTipListener onEditTipListener;

    public UpdateTipDialog(Activity activity, OrderBean orderBean) {
        super(activity, R.style.my_dialog);
        this.activity = activity;

        this.orderBean = orderBean;
    }

    /**
     * Despite its name, this sets the OnEditTipListener that receives the new note.
     */
    public void setOnEditGoodsNumListener(OnEditTipListener onEditGoodsNumListener) {
        this.onEditTipListener = onEditGoodsNumListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_tip);
        TextView tv_ok = findViewById(R.id.tv_ok);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        EditText et_order_tip = findViewById(R.id.et_order_tip);
        TextView tv_order_tip = findViewById(R.id.tv_order_tip);
        TextView tv_order_id = findViewById(R.id.tv_order_id);

        // The current note goes to tv_order_tip, apart from the et_order_tip field where the new
        // text is typed.
        tv_order_id.setText(orderBean.getId());

        tv_order_tip.setText(orderBean.getNote());

        tv_ok.setOnClickListener(view -> {
            if (NullUtil.isTextEmpty(et_order_tip)) {
                ToastUtil.showShort("请输入备注");
                return;
            }

            dismiss();
            KeyboardUtil.hideSoftKeyboard(UpdateTipDialog.this.activity);
            if (onEditTipListener != null) {
                onEditTipListener.editUpdateTip(et_order_tip.getText().toString());
            }
        });

        tv_cancel.setOnClickListener(view -> {
            dismiss();
            KeyboardUtil.hideSoftKeyboard(activity);
        });
    }

    /**
     * Receives the text from et_order_tip exactly as typed.
     */
    public interface OnEditTipListener {
        void editUpdateTip(String tip);
    }
}
