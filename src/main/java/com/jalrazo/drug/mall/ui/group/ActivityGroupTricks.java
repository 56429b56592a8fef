/*
 * Shows the screen that explains how group buying works, as a single tall image. In onCreate the
 * image is sized to the full window width, with a height 1.664 times that width.
 */
package com.jalrazo.drug.mall.ui.group;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;

import me.nereo.multi_image_selector.util.ToolUtil;

public class ActivityGroupTricks extends BaseActivity {

    @BindView(R.id.iv_desc_img)
    ImageView iv_desc_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sized after super.onCreate because iv_desc_img must already be bound. For example, a
        // window 1080 px wide gives a height of (int) 1797.12 = 1797 px.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_desc_img.getLayoutParams();
        lp.width = ToolUtil.getWindowWidth(this);
        lp.height = (int) (lp.width * 1.664);
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_tricks;
    }

    @Override
    public String getTitleCenter() {
        return "拼团玩法";
    }
}
