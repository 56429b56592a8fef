/*
 * Shows dialog_new_goods in the shared my_dialog style, holds no data, and closes when tv_ok is
 * tapped.
 */
package com.jalrazo.drug.mall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.jalrazo.drug.mall.R;

/**
 * 新品征集提示, shown on the first visit of the day. Its title and text are fixed in the layout.
 */
public class NewGoodsDialog extends Dialog {

    public NewGoodsDialog(Context context) {
        super(context, R.style.my_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_goods);
        // tv_ok must exist in the layout; otherwise findViewById returns null here.
        findViewById(R.id.tv_ok).setOnClickListener(v -> dismiss());
    }
}
