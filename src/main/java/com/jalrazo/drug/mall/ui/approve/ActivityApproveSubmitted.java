/*
 * Shows a fixed layout under a title bar with the img_back drawable on the left and a constant
 * centered title; tapping tv_back closes the screen.
 */
package com.jalrazo.drug.mall.ui.approve;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;

/**
 * Result page after ActivityApproveExpire submitted a qualification: it is under review now.
 */
public class ActivityApproveSubmitted extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tv_back;

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approve_submitted;
    }

    @Override
    public String getTitleCenter() {
        return "资质补充";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The field is used right after super.onCreate, so that call must have set the layout and
        // bound tv_back, or the next line throws NullPointerException.
        super.onCreate(savedInstanceState);
        // The form already finished itself, so this returns to the screen that opened it.
        tv_back.setOnClickListener(v -> finish());
    }
}
