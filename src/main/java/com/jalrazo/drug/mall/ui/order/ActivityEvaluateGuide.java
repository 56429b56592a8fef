/*
 * Shows a four-page guide to writing evaluations, advanced by tapping the image. current counts
 * the page on screen: taps on pages 1 to 3 swap in the next picture. A tap on page 4 stores
 * first_evaluate as false, opens ActivityOrderList with the default_check value received at
 * launch, and finishes.
 */
package com.jalrazo.drug.mall.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.PreferenceUtils;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 评价 新手导读
 */
public class ActivityEvaluateGuide extends BaseActivity {

    ImageView image_guide;
    private int current = 1;//当前步骤 初始为第一步骤1
    /**
     * Passed through untouched to ActivityOrderList; it is 0 when the launching Intent omits it.
     */
    private int default_check;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        default_check = getIntent().getIntExtra("default_check", 0);

        image_guide.setOnClickListener(view -> {
            if (current == 1) {
                image_guide.setImageResource(R.drawable.evaluate_guide2);
                current = 2;
            } else if (current == 2) {
                image_guide.setImageResource(R.drawable.evaluate_guide3);
                current = 3;
            } else if (current == 3) {
                image_guide.setImageResource(R.drawable.evaluate_guide4);
                current = 4;
            } else if (current == 4) {
                // The preference is written only when the last page is tapped, so leaving early
                // with the back key keeps first_evaluate unchanged.
                PreferenceUtils.putBoolean("first_evaluate", false);
                Intent intent = new Intent(context, ActivityOrderList.class);
                intent.putExtra("default_check", default_check);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected ImmersionBar initStateBar() {
        return mImmersionBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_guide;
    }

    @Override
    public String getTitleCenter() {
        return "";
    }


}
