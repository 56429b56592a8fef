/*
 * Shows rule text passed in by the caller under a fixed title, with a close icon that dismisses
 * the dialog.
 */
package com.jalrazo.drug.mall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;

/**
 * 控销规则弹框
 */

public class ControlRuleDialog extends Dialog {
    /**
     * Shown as given in the content view; a null value leaves the view empty.
     */
    private String desc;


    public ControlRuleDialog(Context context, String str) {
        super(context, R.style.my_dialog);
        desc = str;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rule);
        ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        // The title is fixed whatever text is passed in.
        tv_title.setText("控销规则");
        TextView tv_rule_content = (TextView) findViewById(R.id.tv_rule_content);
        tv_rule_content.setText(desc);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

}
