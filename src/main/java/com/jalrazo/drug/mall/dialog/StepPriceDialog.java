/*
 * Bottom sheet that shows the constructor's text with each comma turned into a line break, and
 * closes on its close icon.
 */
package com.jalrazo.drug.mall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;

public class StepPriceDialog extends Dialog {

    private String desc;

    public StepPriceDialog(Context context, String desc) {
        super(context, R.style.my_dialog);

        this.desc = desc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_step_price, null, false));

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        ImageView iv_close = findViewById(R.id.iv_close);
        TextView tv_activity_content = findViewById(R.id.tv_activity_content);

        // replaceAll takes a regex, but a lone comma has no special meaning, so "a,b,c" shows as
        // three lines. desc must be non-null when the dialog is created.
        tv_activity_content.setText(desc.replaceAll(",","\n"));

        iv_close.setOnClickListener(v -> dismiss());
    }
}
