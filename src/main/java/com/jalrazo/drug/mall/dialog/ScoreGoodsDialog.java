/*
 * Bottom sheet for choosing how many points goods to exchange from the goods detail screen. It
 * shows the unit price and the most the user can afford. Minus and plus step the count, which is
 * held only in a TextView, between the minimum order quantity and the affordable and stock limits.
 * Confirm closes the sheet first. If the business flag is set, it stores the count, checks the
 * limits again and opens the settlement screen with the goods. Otherwise it asks the detail screen
 * to show the range tip.
 */
package com.jalrazo.drug.mall.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.ScoreGoods;
import com.jalrazo.drug.mall.ui.score.ActivityScoreGoodsDetail;
import com.jalrazo.drug.mall.ui.score.ActivityScoreOrderSettlement;
import com.jalrazo.drug.mall.util.KeyboardUtil;
import com.jalrazo.drug.mall.util.NoDoubleClickListener;
import com.jalrazo.drug.mall.util.ToastUtil;

import me.nereo.multi_image_selector.util.ToolUtil;

public class ScoreGoodsDialog extends Dialog {

    private RelativeLayout rl_minus, rl_plus;
    private TextView tv_minus, tv_goods_num, v_plus_h, v_plus_v;
    private ActivityScoreGoodsDetail activity;
    private ScoreGoods goods;

    public ScoreGoodsDialog(ActivityScoreGoodsDetail context, ScoreGoods curGoods) {
        super(context, R.style.my_dialog);
        activity = context;
        this.goods = curGoods;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_score_goods_detail, null, false));
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.gravity = Gravity.BOTTOM;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        ImageView iv_close = findViewById(R.id.iv_close);
        TextView tv_confirm = findViewById(R.id.tv_confirm);
        TextView tv_need_score = findViewById(R.id.tv_need_score);
        TextView tv_max_count = findViewById(R.id.tv_max_count);
        rl_minus = findViewById(R.id.rl_minus);
        tv_minus = findViewById(R.id.tv_minus);
        v_plus_h = findViewById(R.id.v_plus_h);
        v_plus_v = findViewById(R.id.v_plus_v);
        tv_goods_num = findViewById(R.id.tv_goods_num);
        rl_plus = findViewById(R.id.rl_plus);

        iv_close.setOnClickListener(v -> {
            dismiss();
            KeyboardUtil.hideSoftKeyboard(activity);
        });

        // Without goods, only the close icon works; the count controls and confirm get no
        // listeners.
        if (goods == null) return;

        // Integer division rounds down: a score of 1050 at 100 points each allows 10. getPoints
        // must not be zero.
        long maxCount = MyApplication.getInstance().getUserScore() / goods.getPoints();

        if (goods.getPayType() == 1) {
            tv_need_score.setText(goods.getPoints() + "积分");
        } else if (goods.getPayType() == 2) {
            tv_need_score.setText(goods.getPoints() + "积分" + "+" + goods.getMoney() + "元");
        }
        tv_max_count.setText("最高可兑换数量为" + maxCount);
        // The count starts at the minimum order quantity when that is positive; otherwise it keeps
        // the layout's text.
        if (goods.getMinimumOrderQuantity() > 0) {
            tv_goods_num.setText(String.valueOf(goods.getMinimumOrderQuantity()));
        }

        rl_minus.setOnClickListener(v -> {
            // The TextView is the only place the count lives, so it is read back and parsed on
            // every tap.
            long num = Long.parseLong(tv_goods_num.getText().toString().trim());
            // The count never drops below the minimum. With a minimum of 2 and 2 shown, minus only
            // shows a toast.
            if (num > goods.getMinimumOrderQuantity()) {
                num--;
                tv_goods_num.setText(String.valueOf(num));
            } else {
                ToastUtil.showShort("不能再少了");
            }
        });

        rl_plus.setOnClickListener(v -> {
            long num = Long.parseLong(tv_goods_num.getText().toString().trim());
            // The next value is checked before it is shown. With maxCount 10 and 10 shown, 11 is
            // rejected with "积分不足" and 10 stays. Stock is only checked when the goods type is 1.
            num++;
            if (num > maxCount) {
                ToastUtil.showShort("积分不足");
            } else if (goods.getType() == 1 && num > goods.getStock()) {
                ToastUtil.showShort("超出商品库存");
            } else {
                tv_goods_num.setText(String.valueOf(num));
            }
        });

        tv_confirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The sheet closes before any check, so a failed check shows its toast after the
                // sheet is gone.
                dismiss();
                if (goods.isBusinessFlag()) {
                    activity.showRangeTip(false);
                    goods.setBuyNum(tv_goods_num.getText().toString().trim());
                    // The same two limits used by the plus button, checked again on the count
                    // stored into goods. Only a count that passes opens settlement.
                    if (ToolUtil.stringParseInt(goods.getBuyNum()) > maxCount) {
                        ToastUtil.showShort("积分不足");
                    } else if (goods.getType() == 1 && ToolUtil.stringParseInt(goods.getBuyNum()) > goods.getStock()) {
                        ToastUtil.showShort("超出商品库存");
                    } else {
                        Intent intent = new Intent(activity, ActivityScoreOrderSettlement.class);
                        intent.putExtra("scoreGoods", goods);
                        activity.startActivity(intent);
                    }
                } else {
                    // Without the business flag, no count is stored and no settlement opens; only
                    // the range tip is shown.
                    activity.showRangeTip(true);
                }
            }
        });
    }
}
