/*
 * Shows one image scaled to the window. Tapping the image is the only close action wired up here.
 */
package com.jalrazo.drug.mall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalrazo.drug.mall.R;

import me.nereo.multi_image_selector.util.ToolUtil;

public class VipQianYueDialog extends Dialog {
    public VipQianYueDialog(Activity context) {
        super(context, R.style.my_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_qianyue);
        ImageView iv_image = findViewById(R.id.iv_image);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_image.getLayoutParams();
        // Width is 80% of the window width and height is 1.3 times the width, truncated. A 1440 px
        // window gives 1152 × 1497 (1152 × 1.3 = 1497.6).
        layoutParams.width = (int) (ToolUtil.getWindowWidth(getContext()) * 0.8);
        layoutParams.height = (int) (layoutParams.width * 1.3d);
        iv_image.setOnClickListener(v -> dismiss());
    }
}
