/*
 * Asks the user to confirm exchanging points goods. It shows the order's total points, plus total
 * money when the goods cost both. When money is due (pay type 2), two payment rows are shown and
 * one must be picked before confirming. With points only (pay type 1), the rows are hidden. OK
 * passes the payment code to the listener and does not close the dialog; Cancel closes it.
 */
package com.jalrazo.drug.mall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.ScoreGoods;
import com.jalrazo.drug.mall.util.Arith;
import com.jalrazo.drug.mall.util.ToastUtil;

import me.nereo.multi_image_selector.util.NullUtil;

public class ScoreExchangeDialog extends Dialog {

    private RelativeLayout rl_wechat_pay;
    private RelativeLayout rl_ali_pay;
    private CheckBox cb_wechat_pay;
    private CheckBox cb_ali_pay;
    /**
     * "1" after the WeChat row is tapped, "2" after the Alipay row; null until either is tapped.
     */
    private String paymentMethod;
    private ScoreGoods scoreGoods;
    private OnConfirmExchangeListener onConfirmExchangeListener;

    public ScoreExchangeDialog(Activity context, ScoreGoods scoreGoods) {
        super(context, R.style.my_dialog);
        this.scoreGoods = scoreGoods;
    }

    public void setOnConfirmExchangeListener(OnConfirmExchangeListener onConfirmExchangeListener) {
        this.onConfirmExchangeListener = onConfirmExchangeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_score_exchange);
        rl_wechat_pay = findViewById(R.id.rl_wechat_pay);
        rl_ali_pay = findViewById(R.id.rl_ali_pay);
        cb_wechat_pay = findViewById(R.id.cb_wechat_pay);
        cb_ali_pay = findViewById(R.id.cb_ali_pay);
        TextView tv_content = findViewById(R.id.tv_content);
        Button btn_cancel = findViewById(R.id.btn_cancel);
        Button btn_ok = findViewById(R.id.btn_ok);

        // Order totals: the unit points and unit money are each multiplied by the buy count. For
        // example, 100 points with a count of 3 gives 300.
        String points = Arith.mul(String.valueOf(scoreGoods.getPoints()), scoreGoods.getBuyNum());
        String money = Arith.mul(String.valueOf(scoreGoods.getMoney()), scoreGoods.getBuyNum());

        // Any other pay type leaves the rows as the layout sets them and the content text
        // unchanged.
        if (scoreGoods.getPayType() == 2) { //积分+金额
            rl_ali_pay.setVisibility(View.VISIBLE);
            rl_wechat_pay.setVisibility(View.VISIBLE);
            tv_content.setText("是否使用" + points + "积分+" + money + "元兑换商品");
        } else if (scoreGoods.getPayType() == 1){ //仅积分
            rl_ali_pay.setVisibility(View.GONE);
            rl_wechat_pay.setVisibility(View.GONE);
            tv_content.setText("是否使用" + points + "积分兑换商品");
        }

        // The two rows act as a radio pair. Tapping one checks its box, unchecks the other and
        // overwrites paymentMethod.
        rl_wechat_pay.setOnClickListener(v -> {
            cb_wechat_pay.setChecked(true);
            cb_ali_pay.setChecked(false);
            paymentMethod = "1";
        });

        rl_ali_pay.setOnClickListener(v -> {
            cb_ali_pay.setChecked(true);
            cb_wechat_pay.setChecked(false);
            paymentMethod = "2";
        });

        btn_ok.setOnClickListener(v -> {
            // With no listener set, OK does nothing. The dialog stays open on every path, so the
            // caller must dismiss it.
            if (onConfirmExchangeListener == null) return;
            if (scoreGoods.getPayType() == 2) {
                if (!NullUtil.isStringEmpty(paymentMethod)) {
                    onConfirmExchangeListener.confirm(paymentMethod);
                } else {
                    ToastUtil.showToastWithImg(getContext(), "请选择支付方式", 20);
                }
            } else {
                // Points-only goods confirm without a choice, so paymentMethod can be null here.
                onConfirmExchangeListener.confirm(paymentMethod);
            }
        });

        btn_cancel.setOnClickListener(v -> dismiss());
    }

    public interface OnConfirmExchangeListener {
        void confirm(String paymentMethod);
    }
}
