/*
 * Shows dialog_ious_use_intro in the shared my_dialog style, holds no data, and closes when tv_ok
 * is tapped.
 */
package com.jalrazo.drug.mall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.jalrazo.drug.mall.R;

/**
 * 白条使用指南. Its title and text are fixed in the layout.
 */
public class IousUseIntroDialog extends Dialog {

    public IousUseIntroDialog(Context context) {
        super(context, R.style.my_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ious_use_intro);
        // tv_ok must exist in the layout; otherwise findViewById returns null here.
        findViewById(R.id.tv_ok).setOnClickListener(v -> dismiss());
    }
}
