/*
 * A payment-failure dialog whose background frame and both buttons only dismiss it.
 */
package com.jalrazo.drug.mall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.jalrazo.drug.mall.R;

public class PayFailurelDialog extends Dialog {

    public PayFailurelDialog(Context context) {
        super(context, R.style.my_dialog);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pay_failure, null, false);
        setContentView(view);
        getWindow().getDecorView().setPadding(-1, 0, -1, 0);

        FrameLayout fl_pay_failure = findViewById(R.id.fl_pay_failure);
        Button btn_left = findViewById(R.id.btn_left);
        Button btn_right = findViewById(R.id.btn_right);
        // A tap on the outer frame closes the dialog just like the buttons do.
        fl_pay_failure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Both buttons only dismiss, so callers cannot tell which button was pressed; nothing else
        // is reported back.
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
