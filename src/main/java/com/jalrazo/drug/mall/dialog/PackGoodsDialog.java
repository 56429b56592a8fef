/*
 * A dialog that lists the goods of a GROUP, COMBO or FLASH_SALE pack and lets the user choose how
 * many sets to buy, reporting the count to a listener. Minus, plus and the edit dialog all route
 * the new count through showUI. showUI is the only place that writes tv_goods_num after creation,
 * and it enforces the stock limits that apply to COMBO and FLASH_SALE packs. Both remaining-stock
 * values are computed once in onCreate.
 */
package com.jalrazo.drug.mall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterMustGoods;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.entity.PackBean;
import com.jalrazo.drug.mall.util.KeyboardUtil;
import com.jalrazo.drug.mall.util.NoDoubleClickListener;
import com.jalrazo.drug.mall.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.ToolUtil;

public class PackGoodsDialog extends Dialog {

    private PackBean pack;
    private Activity activity;
    private TextView tv_goods_num;
    private OnConfirmListener onConfirmListener;

    public PackGoodsDialog(Activity activity, PackBean pack) {
        super(activity, R.style.my_dialog);
        this.activity = activity;
        this.pack = pack;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pack_goods_detail, null, false);

        setContentView(view);
        getWindow().getDecorView().setPadding(-1, 0, -1, 0);
        ImageView iv_close = findViewById(R.id.iv_close);
        ListView lv_pack_goods = findViewById(R.id.lv_pack_goods);

        TextView tv_confirm = findViewById(R.id.tv_confirm);
        RelativeLayout rl_minus = findViewById(R.id.rl_minus);
        RelativeLayout rl_plus = findViewById(R.id.rl_plus);

        TextView tv_limit_count = findViewById(R.id.tv_limit_count);
        tv_goods_num = findViewById(R.id.tv_goods_num);

        // Wired before the null check, so the dialog can still be closed when pack is null.
        iv_close.setOnClickListener(v -> {
            dismiss();
            KeyboardUtil.hideSoftKeyboard(activity);
        });

        if (pack == null) {
            return;
        }

        // An unknown pack type keeps this empty list, so the adapter shows nothing and the limit
        // text keeps its layout value.
        List<GoodsBean> goodsBeans = new ArrayList<>();
        if ("GROUP".equals(pack.getType())) {
            goodsBeans = pack.getProductArray();

            // A GROUP pack shows its cumulative limit only when the flag is 1; otherwise the limit
            // label is hidden.
            if (pack.getCumsumLimitFlag()==1) {
                tv_limit_count.setText("限购" + pack.getCumsum() + "套");
            } else {
                tv_limit_count.setVisibility(View.GONE);
            }
        } else if ("COMBO".equals(pack.getType())) {
            goodsBeans = pack.getProductVOList();
            // COMBO limits are counted in sets (套); FLASH_SALE limits, below, are counted in boxes
            // (盒).
            tv_limit_count.setText("限购" + pack.getComboUserTotal() + "套");
        } else if ("FLASH_SALE".equals(pack.getType())) {
            goodsBeans = pack.getProductList();
            tv_limit_count.setText("限购" + pack.getComboUserTotal() + "盒");
        }
        // With more than three goods, the list height is capped at three fifths of the window
        // height. Integer division runs first: a window of 2000 gives 2000 / 5 * 3 = 1200.
        if (goodsBeans.size() > 3) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lv_pack_goods.getLayoutParams();
            layoutParams.height = ToolUtil.getWindowHeight(activity) / 5 * 3;
        }

        // Activity stock is the total minus the amount already used. User stock is the user's
        // allowance minus their usage. Neither is refreshed while the dialog is open.
        long activityStock = pack.getComboTotal() - pack.getComboUsage();
        long userStock = pack.getComboUserTotal() - pack.getUserUsage();

        lv_pack_goods.setAdapter(new AdapterMustGoods(activity, goodsBeans));
        // Each press changes the count by exactly 1, with no order-step rounding.
        rl_minus.setOnClickListener(v -> showUI(activityStock, userStock, Long.parseLong(tv_goods_num.getText().toString()) - 1));
        rl_plus.setOnClickListener(v -> showUI(activityStock, userStock, Long.parseLong(tv_goods_num.getText().toString()) + 1));

        tv_goods_num.setOnClickListener(v -> {

            // Only COMBO and FLASH_SALE cap the edit dialog, and only at the activity stock.
            // showUI still applies the user limit to the returned value.
            long maxCount = Integer.MAX_VALUE;
            if ("COMBO".equals(pack.getType()) || "FLASH_SALE".equals(pack.getType())) {
                maxCount = activityStock;
            }

            UpdateNumDialog updateNumDialog = new UpdateNumDialog(activity, 1L, maxCount);
            updateNumDialog.setOnEditGoodsNumListener(num -> showUI(activityStock, userStock, num));
            ToolUtil.showDialog(updateNumDialog);
        });

        tv_confirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onConfirmListener != null) {
                    onConfirmListener.confirm(tv_goods_num.getText().toString());
                }
                PackGoodsDialog.this.dismiss();
            }
        });
    }

    /**
     * Checks run in order: non-positive, then activity stock, then user stock. Only the first
     * failing check shows its toast, and a failed check leaves the count unchanged. Example:
     * activity stock 5, user stock 3; 6 hits the activity message, 4 hits the user message, and 3
     * is accepted. GROUP packs reject only counts of zero or less.
     */
    private void showUI(long activityStock, long userStock, long num) {
        if (num <= 0) {
            ToastUtil.showShort("不能再少了");
        } else if (("COMBO".equals(pack.getType()) || "FLASH_SALE".equals(pack.getType())) && num > activityStock) {
            ToastUtil.showShort("不可超出活动库存");
        } else if (("COMBO".equals(pack.getType()) || "FLASH_SALE".equals(pack.getType())) && num > userStock) {
            ToastUtil.showShort("已达到最大购买数量");
        } else {
            tv_goods_num.setText(String.valueOf(num));
        }
    }

    public interface OnConfirmListener {
        /**
         * count is the quantity text exactly as shown in tv_goods_num.
         */
        void confirm(String count);
    }
}
