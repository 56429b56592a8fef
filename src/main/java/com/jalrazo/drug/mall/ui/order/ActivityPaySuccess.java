/*
 * Shows the amount, ID and time of a paid order, all taken from intent extras. Its finish button
 * opens the matching order list and closes this screen.
 */
package com.jalrazo.drug.mall.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.ui.group.ActivityGroupOrderList;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;

public class ActivityPaySuccess extends BaseActivity {
    TextView tv_order_amount;
    TextView tv_order_id, tv_order_time;
    Button btn_finish;

    String order_id, order_time, amount;
    int orderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderType = getIntent().getIntExtra("order_type", 0);
        order_id = getIntent().getStringExtra("order_id");
        amount = getIntent().getStringExtra("amount");
        order_time = getIntent().getStringExtra("order_time");

        // The view fields are used straight after super.onCreate, so they must already refer to
        // the layout's views by then. The amount string goes through PriceUtils.parsePriceSign
        // before it is displayed.
        tv_order_amount.setText(PriceUtils.parsePriceSign(amount));
        tv_order_id.setText(order_id);
        tv_order_time.setText(order_time);

        btn_finish.setOnClickListener(view -> {
            // Orders of type 6 go to the group order list on its first tab. All others go to
            // ActivityOrderList on tab index 2, 待发货. In both cases finish() removes this screen
            // from the back stack.
            if (orderType == 6) {//拼团商品
                Intent intent = new Intent(context, ActivityGroupOrderList.class);
                intent.putExtra("default_check", 0);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(context, ActivityOrderList.class);
                intent.putExtra("default_check", 2);
                startActivity(intent);
                finish();
            }

        });

    }


    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public String getTitleCenter() {
        return "支付成功";
    }
}
