/*
 * Bottom sheet for buying an A+B pair. It lists the base product and its partner through
 * AdapterMustGoods and keeps a set count in tv_goods_num that the minus and plus buttons edit. On
 * confirm it builds one CommitGoods per product and sends both to UnitSociax.addCart. The count
 * text is the only state and is parsed back to a long on every tap, so it must always hold digits.
 */
package com.jalrazo.drug.mall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterMustGoods;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.ABGoodsBean;
import com.jalrazo.drug.mall.entity.CommitGoods;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.util.NoDoubleClickListener;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合购买 bottom sheet for an A+B promotion: lists the product and its partner, lets the user
 * pick how many sets to buy, and adds both to the cart. One set holds each product's minimum
 * order quantity.
 */
public class ABGoodsDialog extends Dialog {
    /** Cart type sent for A+B goods. Not confirmed by any other code in the app. */
    private static final int CART_TYPE_AB = 5;

    private Activity activity;
    private ABGoodsBean abGoods;
    private TextView tv_goods_num;

    public ABGoodsDialog(Activity activity, ABGoodsBean abGoods) {
        super(activity, R.style.my_dialog);
        this.activity = activity;
        this.abGoods = abGoods;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ab_goods);
        // Clears the decor view's default padding so the sheet spans the full screen width.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Changes the live window attributes: full width, height of the content, pinned to the
        // bottom edge.
        attributes.gravity = Gravity.BOTTOM;

        ImageView iv_close = findViewById(R.id.iv_close);
        ListView lv_ab_goods = findViewById(R.id.lv_ab_goods);
        TextView tv_minus = findViewById(R.id.tv_minus);
        TextView tv_plus = findViewById(R.id.tv_plus);
        TextView tv_confirm = findViewById(R.id.tv_confirm);
        tv_goods_num = findViewById(R.id.tv_goods_num);

        List<GoodsBean> goodsList = new ArrayList<>();
        // Base product first, partner second; the confirm loop sends them in this order.
        goodsList.add(abGoods.getProductVO());
        goodsList.add(abGoods.getAbPromotionProductVO());
        // Built with the goods detail activity, so the rows show promotion and original prices.
        lv_ab_goods.setAdapter(new AdapterMustGoods(activity, goodsList));

        iv_close.setOnClickListener(v -> dismiss());
        tv_minus.setOnClickListener(v -> {
            long num = Long.parseLong(tv_goods_num.getText().toString()) - 1;
            // The count never drops below 1; at 1 a minus tap keeps the value and shows a toast
            // instead.
            if (num < 1) {
                ToastUtil.showShort("不能再少了");
            } else {
                tv_goods_num.setText(String.valueOf(num));
            }
        });
        tv_plus.setOnClickListener(v ->
                tv_goods_num.setText(String.valueOf(Long.parseLong(tv_goods_num.getText().toString()) + 1)));

        tv_confirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Without a current store nothing is added, as on the detail page.
                if (MyApplication.getInstance().getCurStore() != null) {
                    long sets = Long.parseLong(tv_goods_num.getText().toString());
                    // Both lines carry the base product's promotion id, which ties them to the
                    // same offer.
                    String promotionId = abGoods.getProductVO().getPromotionId();
                    String storeId = MyApplication.getInstance().getCurStore().getId();
                    List<CommitGoods> commitList = new ArrayList<>();
                    for (GoodsBean goods : goodsList) {
                        // Each product's quantity is sets times its own minimum order number. For
                        // example, 3 sets with minimums of 10 and 5 send "30" and "15".
                        commitList.add(new CommitGoods(CART_TYPE_AB, goods.getIsRecentExpiration(), promotionId, goods.getId(),
                                String.valueOf(sets * goods.getMinOrderNum()), goods.getGoodNum(), storeId));
                    }
                    // A new LoadingDialog is passed for addCart to use while the request runs.
                    UnitSociax.addCart(commitList, activity, new LoadingDialog(activity));
                }
                // Dismisses in every case, even when no store is set and nothing was sent.
                dismiss();
            }
        });
    }
}
