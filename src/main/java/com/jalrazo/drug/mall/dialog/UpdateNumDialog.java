/*
 * Quantity input dialog that checks a typed amount against stock, a minimum and a step before
 * passing it to an optional listener. The three-argument constructor uses the minimum as the step
 * too. On OK the checks run in this order: empty, above stock, below minimum, off-step. A failed
 * check shows a toast and keeps the dialog open. An amount that passes closes the dialog, hides
 * the keyboard and is reported.
 */
package com.jalrazo.drug.mall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.util.KeyboardUtil;
import com.jalrazo.drug.mall.util.ToastUtil;

import me.nereo.multi_image_selector.util.NullUtil;

public class UpdateNumDialog extends Dialog {

    private Activity activity;

    private long minOrderNum;

    private long addNum;

    private long stock;

    private OnEditGoodsNumListener onEditGoodsNumListener;

    /**
     * With the step equal to the minimum, valid amounts are min, 2*min, 3*min and so on, up to
     * stock.
     */
    public UpdateNumDialog(Activity activity, long minOrderNum, long stock) {
        super(activity, R.style.my_dialog);
        this.activity = activity;
        this.minOrderNum = minOrderNum;
        this.addNum = minOrderNum;
        this.stock = stock;
    }

    public UpdateNumDialog(Activity activity, long minOrderNum, long addNum, long stock) {
        super(activity, R.style.my_dialog);
        this.activity = activity;
        this.minOrderNum = minOrderNum;
        this.addNum = addNum;
        this.stock = stock;
    }

    public void setOnEditGoodsNumListener(OnEditGoodsNumListener onEditGoodsNumListener) {
        this.onEditGoodsNumListener = onEditGoodsNumListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_num);
        TextView tv_ok = findViewById(R.id.tv_ok);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        EditText et_goods_num = findViewById(R.id.et_goods_num);

        tv_ok.setOnClickListener(view -> {
            if (NullUtil.isTextEmpty(et_goods_num)) {
                ToastUtil.showShort("请输入商品数量");
                return;
            }

            // The field is expected to hold only digits; the text is trimmed before parsing.
            long goodsNum = Long.parseLong(et_goods_num.getText().toString().trim());

            // Stock is checked before the minimum. When stock is below the minimum, every amount
            // fails with one of these two toasts.
            if (goodsNum > stock) {
                ToastUtil.showShort("超出最大购买量");
                return;
            }

            if (goodsNum < minOrderNum) {
                ToastUtil.showShort("商品数量不可小于" + minOrderNum);
                return;
            }

            // The amount must be minOrderNum plus a whole number of steps. With min 10 and step 5,
            // it accepts 10, 15 and 20 and rejects 12, since (12-10)%5 is 2.
            if ((goodsNum - minOrderNum) % addNum != 0) {
                ToastUtil.showShort("（商品数量-" + minOrderNum + "）必须为" + addNum + "的倍数");
                return;
            }

            // Dismissing and hiding the keyboard come before the callback, so the listener runs
            // with the dialog already closed.
            dismiss();
            KeyboardUtil.hideSoftKeyboard(UpdateNumDialog.this.activity);
            if (onEditGoodsNumListener != null) {
                onEditGoodsNumListener.editGoodsNum(goodsNum);
            }
        });

        tv_cancel.setOnClickListener(view -> {
            dismiss();
            KeyboardUtil.hideSoftKeyboard(activity);
        });
    }

    public interface OnEditGoodsNumListener {
        void editGoodsNum(long goodsNum);
    }
}
