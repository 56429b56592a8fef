/*
 * A bottom dialog that shows one product from a PackBean, lets the user pick a quantity, and
 * reports the chosen price and count to a listener. onCreate picks the product: the first entry of
 * the product list for FLASH_SALE packs, otherwise the promotion product. The current quantity
 * lives only as the text of tv_goods_num. The minus button, plus button and edit dialog each
 * rewrite that text and then call showTotalPrice, which matches the quantity to a price tier and
 * refreshes the unit and total prices. The confirm button reads both values back from the views.
 */
package com.jalrazo.drug.mall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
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
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.entity.PackBean;
import com.jalrazo.drug.mall.entity.PriceBean;
import com.jalrazo.drug.mall.util.Arith;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.KeyboardUtil;
import com.jalrazo.drug.mall.util.NoDoubleClickListener;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

public class NewGroupGoodsDialog extends Dialog {

    private Activity activity;
    private PackBean pack;
    private OnConfirmListener onConfirmListener;
    /**
     * These views are fields because the click listeners and showTotalPrice read and rewrite them
     * after onCreate returns.
     */
    private TextView tv_goods_num, tv_goods_price, tv_total_price;

    /**
     * pack may be null; onCreate then shows the layout without data and without any listeners.
     */
    public NewGroupGoodsDialog(Activity activity, PackBean pack) {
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
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_new_group_goods, null, false);

        setContentView(view);
        getWindow().getDecorView().setPadding(-1, 0, -1, 0);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;

        ImageView iv_close = findViewById(R.id.iv_close);
        SimpleDraweeView iv_goods_img = findViewById(R.id.iv_goods_img);
        TextView tv_goods_name = findViewById(R.id.tv_goods_name);
        TextView tv_goods_spec = findViewById(R.id.tv_goods_spec);
        TextView tv_goods_pd = findViewById(R.id.tv_goods_pd);
        TextView tv_goods_factory = findViewById(R.id.tv_goods_factory);
        tv_goods_price = findViewById(R.id.tv_goods_price);
        TextView tv_goods_origin_price = findViewById(R.id.tv_goods_origin_price);
        tv_total_price = findViewById(R.id.tv_total_price);
        TextView tv_confirm = findViewById(R.id.tv_confirm);

        RelativeLayout rl_step_price = findViewById(R.id.rl_step_price);
        TextView tv_step_price = findViewById(R.id.tv_step_price);

        RelativeLayout rl_minus = findViewById(R.id.rl_minus);
        RelativeLayout rl_plus = findViewById(R.id.rl_plus);
        tv_goods_num = findViewById(R.id.tv_goods_num);

        // Views are looked up first, but this early return skips all listener wiring, including
        // the close button.
        if (pack == null) {
            return;
        }

        GoodsBean goodsBean = null;
        // Assumes a flash-sale pack has at least one product, since only the first entry is shown.
        if ("FLASH_SALE".equals(pack.getType())) {
            goodsBean = pack.getProductList().get(0);
        } else {
            goodsBean = pack.getPromotionProductRelationVO();
        }
        if (goodsBean == null) {
            return;
        }
        FrescoUtils.getInstance().setImageUri(iv_goods_img, goodsBean.getPic() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);

        tv_goods_name.setText(goodsBean.getName());
        // An auditUserStatus of 0 hides every price behind the member-only text; any other value
        // shows formatted prices.
        tv_goods_price.setText(pack.getAuditUserStatus()==0?
                "会员可见":PriceUtils.parsePriceSign(goodsBean.getPrice()));
        tv_goods_origin_price.setText(pack.getAuditUserStatus()==0?
                "会员可见":PriceUtils.parsePriceSign(goodsBean.getMemberPrice()));
        // ORing the strike-through flag keeps the paint flags the view already had.
        tv_goods_origin_price.setPaintFlags(tv_goods_origin_price.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);
        tv_goods_spec.setText("规格：" + goodsBean.getSpecification());

        String validDateFromat = goodsBean.getValidDateFromat();
        // An empty valid-date string is replaced by a placeholder word.
        tv_goods_pd.setText("效期优于：" + (NullUtil.isStringEmpty(validDateFromat) ? "暂无" : validDateFromat));
        tv_goods_factory.setText("厂家：" + goodsBean.getManufacturerName());

        // finalGoodsCount: starting and lowest count; minGoodsCount: upper limit; orderStep: plus/minus step
        long finalGoodsCount, minGoodsCount, orderStep;
        // The minimum order quantity is the amount that each plus or minus press adds or removes.
        orderStep = goodsBean.getMinOrderQuantity();
        if ("FLASH_SALE".equals(pack.getType())) {
            finalGoodsCount = goodsBean.getPerQuantity();
            // Takes the smaller of the activity's remaining stock and the user's remaining
            // allowance. Example: user total 10 with 2 used leaves 8, and combo total 100 with 95
            // used leaves 5; 8 − 5 > 0, so the limit is 5. When the two are equal, the else branch
            // gives the same value.
            if (pack.getComboUserTotal() - pack.getUserUsage() - (pack.getComboTotal() - pack.getComboUsage()) > 0) {
                minGoodsCount = pack.getComboTotal() - pack.getComboUsage();
            } else {
                minGoodsCount = pack.getComboUserTotal() - pack.getUserUsage();
            }
        } else {
            // Other pack types start at the minimum order number and have no real upper limit.
            finalGoodsCount = goodsBean.getMinOrderNum();
            minGoodsCount = Integer.MAX_VALUE;
        }
        tv_goods_num.setText(String.valueOf(finalGoodsCount));

        // Prices are computed only after the starting count is in tv_goods_num, because
        // showTotalPrice parses that text.
        showTotalPrice(goodsBean);
        if (!NullUtil.isListEmpty(pack.getNumPriceDetailVOList())) {
            rl_step_price.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            for (PriceBean priceBean : pack.getNumPriceDetailVOList()) {
                // Each tier reads "满N<unit>享P元/<unit>". The unit is taken from the first entry of
                // productArray, not from the product shown.
                sb.append("满" + priceBean.getNum() + pack.getProductArray().get(0).getUnit() + "享" + priceBean.getPrice() + "元/" + pack.getProductArray().get(0).getUnit());
                sb.append(',');
            }
            // Removes the comma added after the last tier. The list is non-empty here, so there is
            // always a trailing character to drop.
            tv_step_price.setText(sb.toString().substring(0, sb.toString().length() - 1));
        } else {
            rl_step_price.setVisibility(View.GONE);
        }

        iv_close.setOnClickListener(v -> {
            dismiss();
            KeyboardUtil.hideSoftKeyboard(activity);
        });

        // goodsBean is reassigned above, so it is not effectively final; lambdas need this copy.
        GoodsBean finalGoodsBean = goodsBean;
        rl_minus.setOnClickListener(v -> {
            // Subtracts one step and refuses to go below the starting count. Example: start 10,
            // step 5; 15 → 10 is accepted, 10 → 5 shows a toast.
            long num = Long.parseLong(tv_goods_num.getText().toString()) - orderStep;
            if (num < finalGoodsCount) {
                ToastUtil.showShort("不能再少了");
            } else {
                tv_goods_num.setText(String.valueOf(num));
                showTotalPrice(finalGoodsBean);
            }
        });

        final long finalMinGoodsCount = minGoodsCount;
        // Adds one step and refuses to exceed the upper limit. Example: limit 5, step 2, count 4;
        // the result 6 is rejected, so the count can stay below the limit.
        rl_plus.setOnClickListener(v -> {
            long num = Long.parseLong(tv_goods_num.getText().toString()) + orderStep;
            if (num > finalMinGoodsCount) {
                ToastUtil.showShort("超出最大购买量");
            } else {
                tv_goods_num.setText(String.valueOf(num));
                showTotalPrice(finalGoodsBean);
            }
        });

        GoodsBean finalGoodsBean1 = goodsBean;
        tv_goods_num.setOnClickListener(v -> {
            // The edit dialog gets the starting count, the step and the upper limit. Its result is
            // written back and the prices are recomputed.
            UpdateNumDialog updateDialog = new UpdateNumDialog(activity, finalGoodsCount, orderStep, finalMinGoodsCount);
            updateDialog.setOnEditGoodsNumListener(num -> {
                tv_goods_num.setText(String.valueOf(num));
                showTotalPrice(finalGoodsBean1);
            });
            ToolUtil.showDialog(updateDialog);
        });

        tv_confirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onConfirmListener != null) {
                    // Drops the first character of the unit-price text as shown, then passes the
                    // rest with the count text. The dialog is dismissed whether or not a listener
                    // is set.
                    String price = tv_goods_price.getText().toString();
                    onConfirmListener.confirm(price.substring(1), tv_goods_num.getText().toString());
                }
                NewGroupGoodsDialog.this.dismiss();
            }
        });
    }

    private void showTotalPrice(GoodsBean goodsBean) {
        boolean hasChange = false;
        for (int i = 0; i < pack.getNumPriceDetailVOList().size(); i++) {
            PriceBean priceBean = pack.getNumPriceDetailVOList().get(i);
            PriceBean nextPriceBean = null;
            if ((i + 1) < pack.getNumPriceDetailVOList().size()) {
                nextPriceBean = pack.getNumPriceDetailVOList().get((i + 1));
            }

            if (Integer.parseInt(tv_goods_num.getText().toString()) >= priceBean.getNum() &&
                    (nextPriceBean == null || (nextPriceBean != null && Integer.parseInt(tv_goods_num.getText().toString()) < nextPriceBean.getNum()))) {
                tv_goods_price.setText(pack.getAuditUserStatus() == 0 ?
                        "会员可见" : PriceUtils.parsePriceSign(priceBean.getPrice()));
                String price = pack.getAuditUserStatus() == 0 ?
                        "会员可见" : "¥" + Arith.mul(tv_goods_num.getText().toString(), priceBean.getPrice());
                tv_total_price.setText(price);
                hasChange = true;
                break;
            }
        }
        // No tier matched, for example an empty tier list or a count below the first tier, so the
        // product's own price is used.
        if (!hasChange) {
            tv_goods_price.setText(pack.getAuditUserStatus() == 0 ?
                    "会员可见" : PriceUtils.parsePriceSign(goodsBean.getPrice()));
            String price = pack.getAuditUserStatus() == 0 ?
                    "会员可见" : "¥" + Arith.mul(tv_goods_num.getText().toString(), goodsBean.getPrice());
            tv_total_price.setText(price);
        }
    }

    /**
     * Receives the price and count as the strings shown in the dialog.
     */
    public interface OnConfirmListener {
        void confirm(String price, String count);
    }
}
