/*
 * Binds order goods rows for a refund request in one of two modes, chosen at construction. In
 * full-refund mode the steppers and checkbox are hidden, and each row shows a type tag and the
 * full count. Otherwise each row lets the user pick how many to refund with plus and minus, and
 * tick the row with a checkbox. The chosen count and tick are written back to the OrderGoods bean.
 * A TextWatcher kept in the count view's tag keeps the stepper states in line with the displayed
 * count.
 */
package com.jalrazo.drug.mall.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.OrderGoods;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AdapterApplyRefundGoods extends CShawnAdapter<OrderGoods> {
    /**
     * When true, every item is refunded whole, so no per-row choice is offered.
     */
    private boolean needAllRefund;

    public AdapterApplyRefundGoods(Context mContext, List<OrderGoods> adsList, boolean needAllRefund) {
        super(mContext, adsList);
        this.needAllRefund = needAllRefund;
    }

    @Override
    protected void initView(final CShawnViewHolder holder, int position, final OrderGoods bean) {
        final RelativeLayout rl_cb_check = holder.getView(R.id.rl_cb_check);
        final CheckBox cb_cart = holder.getView(R.id.cb_cart);
        SimpleDraweeView iv_goods_img = holder.getView(R.id.iv_goods_img);
        TextView tv_goods_name = holder.getView(R.id.tv_goods_name);
        TextView tv_goods_spec = holder.getView(R.id.tv_goods_spec);
        TextView tv_goods_price = holder.getView(R.id.tv_goods_price);
        TextView tv_tag_gift = holder.getView(R.id.tv_tag_gift);
        final View v_minus = holder.getView(R.id.v_minus);
        final View v_plus_h = holder.getView(R.id.v_plus_h);
        final View v_plus_v = holder.getView(R.id.v_plus_v);
        final RelativeLayout rl_minus = holder.getView(R.id.rl_minus);
        final RelativeLayout rl_plus = holder.getView(R.id.rl_plus);
        final TextView tv_medicine_num = holder.getView(R.id.tv_medicine_num);
        // Rows are recycled, so the watcher from an earlier bind is removed before this bind sets
        // the text. Otherwise it would react with that bind's bean and count.
        if (tv_medicine_num.getTag() instanceof TextWatcher) {
            tv_medicine_num.removeTextChangedListener((TextWatcher) tv_medicine_num.getTag());
        }
        if (needAllRefund) {
            rl_minus.setVisibility(View.GONE);
            rl_plus.setVisibility(View.GONE);
            cb_cart.setVisibility(View.INVISIBLE);
            // Type tags: 1 shows 赠品, 2 and 11 show 奖品, and 3 shows 活动; any other type hides the
            // tag.
            if (bean.getGoodsType() == 1) {
                tv_tag_gift.setVisibility(View.VISIBLE);
                tv_tag_gift.setText("赠品");
            } else if (bean.getGoodsType() == 2) {
                tv_tag_gift.setVisibility(View.VISIBLE);
                tv_tag_gift.setText("奖品");
            } else if (bean.getGoodsType() == 3) {
                tv_tag_gift.setVisibility(View.VISIBLE);
                tv_tag_gift.setText("活动");
            } else if (bean.getGoodsType() == 11) {
                tv_tag_gift.setVisibility(View.VISIBLE);
                tv_tag_gift.setText("奖品");
            } else {
                tv_tag_gift.setVisibility(View.GONE);
            }
            // The count here has a label prefix, so the "1" and at-max checks below never match in
            // this mode; the steppers are hidden anyway.
            tv_medicine_num.setText("数量：" + bean.getGoodsCount());
        } else {
            rl_minus.setVisibility(View.VISIBLE);
            rl_plus.setVisibility(View.VISIBLE);
            // isCan 0 makes the checkbox INVISIBLE, which keeps its space, and also keeps minus
            // disabled at bind.
            cb_cart.setVisibility(bean.getIsCan() == 0 ? View.INVISIBLE : View.VISIBLE);
            tv_tag_gift.setVisibility(View.GONE);
            // Editable mode shows the count to refund, which the screen submits as refundCount;
            // 0 means none chosen yet, so it starts at the full goods count.
            tv_medicine_num.setText(String.valueOf(bean.getRefundCount() == 0 ? bean.getGoodsCount() : bean.getRefundCount()));
        }
        FrescoUtils.getInstance().setImageUri(iv_goods_img, bean.getGoodsPic() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
        tv_goods_name.setText(bean.getGoodsName());
        tv_goods_spec.setText(bean.getSpecification());
        tv_goods_price.setText("单价：" + PriceUtils.parsePriceSign(bean.getOriginalPrice()));
        // Plus is disabled at bind only when the count is already at the full goods count.
        boolean atMax = tv_medicine_num.getText().toString().equals(String.valueOf(bean.getGoodsCount()));
        rl_plus.setEnabled(!atMax);
        rl_plus.setBackgroundResource(atMax ? R.drawable.stroke_round4dp_gray_ca : R.drawable.round4dp_gradient_red);
        v_plus_h.setBackgroundResource(atMax ? R.color.color_ca : R.color.white);
        v_plus_v.setBackgroundResource(atMax ? R.color.color_ca : R.color.white);
        // The steppers change the count to refund by one; the watcher below sets their states.
        View.OnClickListener stepper = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds 1 if the tap came from plus and subtracts 1 otherwise, starting from the
                // displayed count; e.g. 3 becomes 4. The value is stored in the bean first so a
                // rebind keeps it, then set as the text, which fires the watcher.
                int count = Integer.parseInt(tv_medicine_num.getText().toString()) + (v == rl_plus ? 1 : -1);
                bean.setRefundCount(count);
                tv_medicine_num.setText(String.valueOf(count));
            }
        };
        rl_minus.setOnClickListener(stepper);
        rl_plus.setOnClickListener(stepper);
        // At bind, minus is off at a count of 1 or when isCan is 0, so the steppers cannot take
        // the count below 1.
        if (tv_medicine_num.getText().toString().equals("1") || bean.getIsCan() == 0) {
            rl_minus.setEnabled(false);
            rl_minus.setBackgroundResource(R.drawable.stroke_round4dp_gray_ca);
            v_minus.setBackgroundResource(R.color.color_ca);
        } else {
            rl_minus.setEnabled(true);
            rl_minus.setBackgroundResource(R.drawable.stroke_round4dp_red);
            v_minus.setBackgroundResource(R.color.text_red);
        }
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // After each text change, minus is off only at "1" and plus only at the full goods
                // count. For example, with a goods count of 4, reaching 4 disables plus.
                if (s.toString().equals("1")) {
                    rl_minus.setEnabled(false);
                    rl_minus.setBackgroundResource(R.drawable.stroke_round4dp_gray_ca);
                    v_minus.setBackgroundResource(R.color.color_ca);
                } else {
                    rl_minus.setEnabled(true);
                    rl_minus.setBackgroundResource(R.drawable.stroke_round4dp_red);
                    v_minus.setBackgroundResource(R.color.text_red);
                }
                // The upper bound is the full goods count.
                if (s.toString().equals(String.valueOf(bean.getGoodsCount()))) {
                    rl_plus.setEnabled(false);
                    rl_plus.setBackgroundResource(R.drawable.stroke_round4dp_gray_ca);
                    v_plus_h.setBackgroundResource(R.color.color_ca);
                    v_plus_v.setBackgroundResource(R.color.color_ca);
                } else {
                    rl_plus.setEnabled(true);
                    rl_plus.setBackgroundResource(R.drawable.round4dp_gradient_red);
                    v_plus_h.setBackgroundResource(R.color.white);
                    v_plus_v.setBackgroundResource(R.color.white);
                }
            }
        };
        // Added after the initial text is set, so it fires only for later changes. The tag keeps
        // it so the next bind can remove it.
        tv_medicine_num.addTextChangedListener(textWatcher);
        tv_medicine_num.setTag(textWatcher);
        // The bean's checked flag is the source of truth, so a recycled row shows the right tick.
        cb_cart.setChecked(bean.isChecked());

        rl_cb_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view and the bean are flipped from the same old value, so they stay equal.
                cb_cart.setChecked(!bean.isChecked());
                bean.setChecked(!bean.isChecked());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.listitem_apply_refund_goods;
    }

}
