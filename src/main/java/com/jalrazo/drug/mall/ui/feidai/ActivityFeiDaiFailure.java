/*
 * Shows why a credit application failed and whether the user may apply again. Everything happens
 * in onCreate from intent extras: the reason text is built and part of it is coloured, then the
 * type extra decides the state of the reapply button. The creditInfo extra is only carried on to
 * ActivityApplyFeiDai when the user reapplies.
 */
package com.jalrazo.drug.mall.ui.feidai;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

public class ActivityFeiDaiFailure extends BaseActivity {
    TextView tv_failure_reason;
    Button btn_reapply;
    private String reason;
    private String nextApplyTime;
    private String creditInfo;
    /**
     * Defaults to 0 when the extra is absent. Only 88 and 77 change the button; any other value
     * leaves it as the layout sets it, with no click listener.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", 0);
        reason = getIntent().getStringExtra("reason");
        nextApplyTime = getIntent().getStringExtra("nextApplyTime");
        creditInfo = getIntent().getStringExtra("creditInfo");
        // The reason line appears only when both strings are non-empty, since the colour span
        // needs nextApplyTime inside the message.
        if (!NullUtil.isStringEmpty(reason) && !NullUtil.isStringEmpty(nextApplyTime)) {
            tv_failure_reason.setVisibility(View.VISIBLE);
            String message = reason + getString(R.string.tip_fd_failure) + nextApplyTime;
            tv_failure_reason.setText(message);
            // 下次申请时间用红色突出显示
            int startIndex = message.indexOf(nextApplyTime);
            // indexOf returns the first match. For example, with a 5-character reason and a
            // 10-character tip, a 10-character time spans 15 to 25.
            ToolUtil.setTextDifferentColorClick(tv_failure_reason, startIndex, startIndex + nextApplyTime.length(), Color.parseColor("#F03030"), 1.0f, null);
        } else {
            tv_failure_reason.setVisibility(View.GONE);
        }

        if (type == 88) {
            // Type 88 greys the button and attaches no listener.
            btn_reapply.setEnabled(false);
            btn_reapply.setBackgroundResource(R.drawable.round35dp_gray_ccc);
        } else if (type == 77) {
            btn_reapply.setEnabled(true);
            btn_reapply.setBackgroundResource(R.drawable.round35dp_gradient_red);
            btn_reapply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ActivityApplyFeiDai.class);
                    // The new screen gets type 77 again along with creditInfo. finish then removes
                    // this result screen, so back does not return to it.
                    intent.putExtra("type", 77);
                    intent.putExtra("creditInfo", creditInfo);
                    startActivity(intent);
                    finish();
                }
            });
        }
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feidai_failure;
    }

    @Override
    public String getTitleCenter() {
        return "申请结果";
    }
}
