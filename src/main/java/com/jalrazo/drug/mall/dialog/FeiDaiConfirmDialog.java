/*
 * Confirmation dialog with an image scaled to a fixed width and two buttons. Cancel only
 * dismisses, while OK dismisses and then calls the OnConfirmGoH5Listener registered through
 * setOnConfirmGoH5Listener, if there is one.
 */
package com.jalrazo.drug.mall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;

import me.nereo.multi_image_selector.util.DensityUtil;

/**
 * 飞贷确认弹框
 */
public class FeiDaiConfirmDialog extends Dialog {
    private OnConfirmGoH5Listener onConfirmGoH5Listener;

    public FeiDaiConfirmDialog(Context context) {
        super(context, R.style.my_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_feidai_confirm);
        TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) findViewById(R.id.tv_ok);
        ImageView iv_feidai = (ImageView) findViewById(R.id.iv_feidai);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv_feidai.getLayoutParams();
        // Width is 310dp and the height keeps a 960:603 ratio using integer division. At density 2
        // the width is 620px and the height is 620 * 603 / 960 = 389px after truncation.
        params.width = DensityUtil.dip2px(getContext(), 310);
        params.height = (params.width * 603) / 960;
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // With no listener registered, OK behaves like cancel.
                if (onConfirmGoH5Listener != null) {
                    onConfirmGoH5Listener.confirmGoH5();
                }
            }
        });

    }

    public void setOnConfirmGoH5Listener(OnConfirmGoH5Listener onConfirmGoH5Listener) {
        this.onConfirmGoH5Listener = onConfirmGoH5Listener;
    }

    public interface OnConfirmGoH5Listener {

        void confirmGoH5();
    }
}
