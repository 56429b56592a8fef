/*
 * Shows the pre-sale notice dialog from a fixed layout. The close icon and the OK button only
 * dismiss it and report nothing back. On creation, the quoted agree phrase inside the agreement
 * text is made bold and black.
 */
package com.jalrazo.drug.mall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;

/**
 * 预售须知弹窗
 */
public class PreTipDialog extends Dialog {

    public PreTipDialog(Context context) {
        super(context, R.style.my_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pre_sale_intro);

        ImageView iv_close = findViewById(R.id.iv_close);
        TextView tv_ok = findViewById(R.id.tv_ok);
        TextView tv_agree = findViewById(R.id.tv_agere);

        iv_close.setOnClickListener(v -> dismiss());
        tv_ok.setOnClickListener(v -> dismiss());

        // The searched phrase is four characters long: two quote marks around a two-character
        // word. That is why both spans end at index + 4. The layout text must contain the phrase,
        // because a -1 index is not a valid span start.
        int index = tv_agree.getText().toString().indexOf("“同意”");
        SpannableStringBuilder builder = new SpannableStringBuilder(tv_agree.getText().toString());
        StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
        builder.setSpan(boldStyle, index, index + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColor = new ForegroundColorSpan(Color.parseColor("#000000"));
        builder.setSpan(foregroundColor, index, index + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_agree.setText(builder);
    }
}
