/*
 * Shows the upgrade artwork for a given level. The drawable is looked up by name at runtime, and
 * tapping the image closes the dialog.
 */
package com.jalrazo.drug.mall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalrazo.drug.mall.R;

import me.nereo.multi_image_selector.util.ToolUtil;

public class VipUpgradeDialog extends Dialog {
    private Activity mActivity;
    /**
     * Appended to the drawable name, so each level needs its own drawable resource.
     */
    private int level;

    public VipUpgradeDialog(Activity context, int level) {
        super(context, R.style.my_dialog);
        this.mActivity = context;
        this.level = level;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_upgrade);
        ImageView iv_image = findViewById(R.id.iv_image);
        // Level 3, for example, looks up the drawable named bg_vip_upgrade3.
        int resId_bg = ToolUtil.getResId(mActivity, "bg_vip_upgrade" + level, "drawable");
        iv_image.setImageResource(resId_bg);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_image.getLayoutParams();
        // Same sizing as the other VIP dialogs: 80% of the window width, height 1.3 times that. A
        // 1080 px window gives 864 × 1123.
        layoutParams.width = (int) (ToolUtil.getWindowWidth(getContext()) * 0.8);
        layoutParams.height = (int) (layoutParams.width * 1.3d);
        iv_image.setOnClickListener(v -> dismiss());
    }
}
