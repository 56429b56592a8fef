/*
 * Screen that shows the group-buying rules, sizing its description image to the window width with
 * a fixed height ratio.
 */
package com.jalrazo.drug.mall.ui.newgroup;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;

import me.nereo.multi_image_selector.util.ToolUtil;

public class ActivityNewGroupRule extends BaseActivity {

  ImageView iv_desc_img;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Needs iv_desc_img assigned once super.onCreate returns, and its parent must be a
    // RelativeLayout or the cast throws ClassCastException.
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_desc_img.getLayoutParams();
    layoutParams.width = ToolUtil.getWindowWidth(this);
    // Height keeps a 1.73 ratio: a 1080 px wide window gives 1080 × 1.73 = 1868.4, truncated to
    // 1868.
    layoutParams.height = (int) (layoutParams.width * 1.73);
  }

  @Override
  protected CustomTitle setCustomTitle() {
    return new LeftAndRightTitle(R.drawable.img_back, this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_new_group_rule;
  }

  @Override
  public String getTitleCenter() {
    return "拼团规则";
  }
}
