/*
 * Shows one SaleBean in a simple dialog: its type as the title, its name as the body, and tv_ok to
 * close.
 */
package com.jalrazo.drug.mall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.SaleBean;

/**
 * 促销活动弹框: one promotion of a product, its type as the title and its text below.
 */
public class ActivityDialog extends Dialog {
    private SaleBean sale;

    public ActivityDialog(Context context, SaleBean sale) {
        super(context, R.style.my_dialog);
        // The bean is read only in onCreate, when the dialog is first shown.
        this.sale = sale;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_activity);
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_content = findViewById(R.id.tv_content);
        TextView tv_ok = findViewById(R.id.tv_ok);
        tv_title.setText(sale.getType());
        // For a special price the list row has already replaced the name with the tier text.
        tv_content.setText(sale.getName());
        tv_ok.setOnClickListener(v -> dismiss());
    }
}
