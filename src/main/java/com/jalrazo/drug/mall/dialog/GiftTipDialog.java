/*
 * Shows dialog_gift_tip in the shared my_dialog style, holds no data, and closes when tv_ok is
 * tapped.
 */
package com.jalrazo.drug.mall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.jalrazo.drug.mall.R;

/**
 * 赠品说明弹框. Its title and text are fixed in the layout.
 */
public class GiftTipDialog extends Dialog {

    public GiftTipDialog(Context context) {
        super(context, R.style.my_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gift_tip);
        // tv_ok must exist in the layout; otherwise findViewById returns null here.
        findViewById(R.id.tv_ok).setOnClickListener(v -> dismiss());
    }
}
