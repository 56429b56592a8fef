/*
 * Dialog with a fixed rule title from resources, the given rule text below it, and a close icon
 * that dismisses it.
 */
package com.jalrazo.drug.mall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;

/**
 * 活动规则弹框: shows the rule text of a promotion.
 */
public class RuleDialog extends Dialog {
    private String desc;

    public RuleDialog(Context context, String desc) {
        super(context, R.style.my_dialog);
        this.desc = desc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rule);
        ImageView iv_close = findViewById(R.id.iv_close);
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_rule_content = findViewById(R.id.tv_rule_content);
        // The title always comes from adapters_rule_title; only the body text varies.
        tv_title.setText(R.string.adapters_rule_title);
        tv_rule_content.setText(desc);
        iv_close.setOnClickListener(v -> dismiss());
    }
}
