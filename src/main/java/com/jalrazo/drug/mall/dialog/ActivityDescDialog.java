/*
 * Dialog that puts the constructor's title and text into two text views and closes when tv_ok is
 * tapped.
 */
package com.jalrazo.drug.mall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;

/**
 * 活动说明弹框: shows a description text under a title.
 */
public class ActivityDescDialog extends Dialog {
    private String title;
    private String desc;

    /**
     * Uses the default title "活动说明".
     */
    public ActivityDescDialog(Context context, String desc) {
        // The context is needed here to read the default title from resources before delegating to
        // the three-argument constructor.
        this(context, context.getString(R.string.adapters_activity_desc_title), desc);
    }

    public ActivityDescDialog(Context context, String title, String desc) {
        super(context, R.style.my_dialog);
        this.title = title;
        this.desc = desc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_activity_desc);
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_content = findViewById(R.id.tv_content);
        TextView tv_ok = findViewById(R.id.tv_ok);
        tv_title.setText(title);
        // Both strings are applied once in onCreate; there are no setters to change them
        // afterwards.
        tv_content.setText(desc);
        tv_ok.setOnClickListener(v -> dismiss());
    }
}
