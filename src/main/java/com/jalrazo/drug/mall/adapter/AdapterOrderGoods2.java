/*
 * Binds each OrderGoods of an order confirmation list into listitem_order_goods through
 * BaseMyQuickAdapter, whose convert fills one row from its holder. Rows split by goods type. Gift
 * and prize rows show a tag and a checkbox whose change is stored on the item, rebinds only that
 * row and notifies OnSelectSingleCouponListener.selectgift. Presale rows show a tag and no
 * checkbox. Ordinary rows show a coupon row plus the promotion and price-difference rows.
 * allowCoupon, set from outside, decides whether the coupon row can be used, and setting it
 * rebinds every row.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.OrderGoods;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

public class AdapterOrderGoods2 extends BaseMyQuickAdapter<OrderGoods, BaseViewHolder> {

    /**
     * Optional callback: every call site checks it for null, so rows still bind and toggle without
     * it.
     */
    private OnSelectSingleCouponListener onSelectSingleCouponListener;

    /**
     * 0 means coupons are not allowed, and any other value lets a row with coupons open the
     * picker. It stays 0 until setAllowCoupon runs.
     */
    private int allowCoupon;

    /**
     * selectCoupon receives the bean whose coupon row was tapped. selectgift carries no arguments
     * and only signals that a gift or prize selection changed.
     */
    public interface OnSelectSingleCouponListener {
        void selectCoupon(OrderGoods orderGoodsResultsItem);

        void selectgift();
    }

    public AdapterOrderGoods2(Activity mContext, List<OrderGoods> mDatas) {
        super(mContext, R.layout.listitem_order_goods, mDatas);
    }

    /**
     * notifyDataSetChanged makes every visible row bind again and read the new flag.
     */
    public void setAllowCoupon(int allowCoupon) {
        this.allowCoupon = allowCoupon;
        notifyDataSetChanged();
    }

    public void setOnSelectSingleCouponListener(OnSelectSingleCouponListener onSelectSingleCouponListener
    ) {
        this.onSelectSingleCouponListener = onSelectSingleCouponListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderGoods bean) {

        SimpleDraweeView goodsImg = holder.getView(R.id.iv_goods_img);
        TextView goodsName = holder.getView(R.id.tv_goods_name);
        TextView goodsSpec = holder.getView(R.id.tv_goods_spec);
        TextView goodsPartSpec = holder.getView(R.id.tv_goods_part_spec);
        TextView goodsPd = holder.getView(R.id.tv_goods_pd);

        TextView rmb = holder.getView(R.id.tv_rmb);
        TextView goodsPrice = holder.getView(R.id.tv_goods_price);
        TextView giftTag = holder.getView(R.id.tv_tag_gift);
        TextView couponAmount = holder.getView(R.id.tv_coupon_amount);
        TextView discountMoney = holder.getView(R.id.tv_discount_money);
        TextView abSalesMoney = holder.getView(R.id.tv_ab_sales_money);
        RelativeLayout singleCouponLayout = holder.getView(R.id.rl_select_single_coupon);
        RelativeLayout discountSalesLayout = holder.getView(R.id.rl_discount_sales);
        RelativeLayout abSalesLayout = holder.getView(R.id.rl_ab_sales);

        CheckBox storeCheck = holder.getView(R.id.cb_store_check);

        final TextView medicineNum = holder.getView(R.id.tv_medicine_num);
        View minusView = holder.getView(R.id.v_minus);
        LinearLayout goodsNumLayout = holder.getView(R.id.ll_goods_num);
        final RelativeLayout minusLayout = holder.getView(R.id.rl_minus);
        final RelativeLayout plusLayout = holder.getView(R.id.rl_plus);

        // Both stepper buttons are hidden in every row, although their look and click handlers are
        // still set below.
        minusLayout.setVisibility(View.GONE);
        plusLayout.setVisibility(View.GONE);
        if (bean.getGoodsCount() <= 1) {
            // 数量不大于1时，减少按钮置灰
            minusLayout.setBackgroundResource(R.drawable.stroke_round4dp_gray_ca);
            minusView.setBackgroundResource(R.color.color_ca);
            minusLayout.setEnabled(false);
        } else {
            minusLayout.setBackgroundResource(R.drawable.stroke_round4dp_red);
            minusView.setBackgroundResource(R.color.text_red);
            minusLayout.setEnabled(true);
        }
        // 数量减少
        minusLayout.setOnClickListener(v -> {
            int num = Integer.parseInt(medicineNum.getText().toString());
            num = num - 1;
            bean.setGoodsCount(num);
            notifyDataSetChanged();
        });
        plusLayout.setOnClickListener(v -> {
            int num = Integer.parseInt(medicineNum.getText().toString());
            num = num + 1;
            bean.setGoodsCount(num);
            notifyDataSetChanged();
        });//是否允许使用优惠券 0 :不允许 1:允许
        // For ordinary goods, the coupon-list check further down runs after this and, when
        // coupons are allowed, sets the coupon row's enabled state and text again.
        if (allowCoupon == 0) {
            singleCouponLayout.setEnabled(false);
            couponAmount.setText("暂无可用");
            couponAmount.setTextColor(mContext.getResources().getColor(R.color.text_999));
        } else {
            singleCouponLayout.setEnabled(true);
        }

        FrescoUtils.getInstance().setImageUri(goodsImg,
                bean.getGoodsPic() + MyApplication.getInstance().getPicQuality(),
                R.drawable.default_image);

        goodsName.setText(bean.getGoodsName());

        goodsPrice.setText(bean.getOriginalPrice());

        discountMoney.setText("-" + PriceUtils.parsePriceSign(bean.getPromotionAmount()));

        // A count of 0 or below is shown as 1.
        medicineNum.setText(bean.getGoodsCount() > 0 ? "数量：" + bean.getGoodsCount() : "数量：1");


        // goodsType 为 6 时隐藏规格和效期
        if (bean.getGoodsType() == 6) {
            // GONE的话后面View会往上移动VISIBLE或者INVISIBLE就不会
            goodsSpec.setVisibility(View.INVISIBLE);
            goodsPartSpec.setVisibility(View.INVISIBLE);
            goodsPd.setVisibility(View.INVISIBLE);
        } else {
            goodsSpec.setVisibility(View.VISIBLE);
            goodsPartSpec.setVisibility(View.VISIBLE);
            goodsPd.setVisibility(View.VISIBLE);

            goodsSpec.setText("规格：" + bean.getSpecification());
            goodsPartSpec.setText("件装规格：" + bean.getPartSpecification());
            String validDate = bean.getValidDate();
            goodsPd.setText("效期优于：" + (NullUtil.isStringEmpty(validDate) ? "暂无" : validDate));
        }

        // Types 1, 2, 8 and 11 take this branch. Type 1 shows the gift label with a checkbox, type
        // 8 shows a filled presale tag without one, and types 2 and 11 both reach the final else
        // and show the prize label.
        if (bean.getGoodsType() == 1 || bean.getGoodsType() == 2 || bean.getGoodsType() == 8 || bean.getGoodsType() == 11) {
            // 赠品、奖品和预售不显示优惠券和促销信息
            singleCouponLayout.setVisibility(View.GONE);
            discountSalesLayout.setVisibility(View.GONE);
            abSalesLayout.setVisibility(View.GONE);

            // The old listener is removed before the checked state is restored. Otherwise
            // restoring a recycled checkbox would run the listener bound for the previous item and
            // change that item's checked flag.
            storeCheck.setOnCheckedChangeListener(null);
            giftTag.setVisibility(View.VISIBLE);
            giftTag.setBackgroundResource(R.drawable.stroke_round4dp_trans_red);
            giftTag.setTextColor(mContext.getResources().getColor(R.color.text_red));
            if (bean.getGoodsType() == 1) {
                // 显示赠品
                giftTag.setText("赠品");
                storeCheck.setVisibility(View.VISIBLE);
                if (bean.isChecked()) {
                    storeCheck.setChecked(true);
                } else {
                    storeCheck.setChecked(false);
                }
            } else if (bean.getGoodsType() == 8) {
                giftTag.setText("预售");
                giftTag.setBackgroundResource(R.drawable.round2dp_activity_red);
                giftTag.setTextColor(mContext.getResources().getColor(R.color.white));
                storeCheck.setVisibility(View.GONE);
            } else {
                giftTag.setText("奖品");
                storeCheck.setVisibility(View.VISIBLE);
                if (bean.isChecked()) {
                    storeCheck.setChecked(true);
                } else {
                    storeCheck.setChecked(false);
                }
            }
            // Price and currency sign turn grey here, and the ordinary branch sets them back to
            // red, so each bind must set them.
            goodsPrice.setTextColor(mContext.getResources().getColor(R.color.text_333));
            rmb.setTextColor(mContext.getResources().getColor(R.color.text_333));

            // Detaching again before setChecked(bean.isChecked()) repeats the restore with no
            // listener attached, so neither pass of restoring fires a change.
            storeCheck.setOnCheckedChangeListener(null);
            storeCheck.setChecked(bean.isChecked());
            storeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean ischeck) {
                    // A user toggle stores the state on the bean, and the row is rebound at the
                    // holder's current adapter position.
                    if (ischeck) {
                        bean.setChecked(true);
                    } else {
                        bean.setChecked(false);
                    }
                    // Only this row is redrawn, not the whole list, and the listener is told
                    // afterwards without a position or state.
                    notifyItemChanged(holder.getAdapterPosition());
                    if (onSelectSingleCouponListener != null) {
                        onSelectSingleCouponListener.selectgift();
                    }
                }
            });
        } else {
            storeCheck.setVisibility(View.GONE);
            singleCouponLayout.setVisibility(View.VISIBLE);
            // The coupon row becomes usable only when coupons are allowed and the item's coupon
            // list is not empty. Otherwise the row is disabled and shows the placeholder text in
            // grey.
            if (allowCoupon != 0 && !NullUtil.isListEmpty(bean.getCouponList())) {
                int size = bean.getCouponList().size();
                if (size > 0) {
                    //如果couponId 为 -1 ，表示不使用优惠券
                    if (("-1").equals(bean.getCouponId())) {
                        couponAmount.setText(size + "张可用优惠券");
                        couponAmount.setTextColor(mContext.getResources().getColor(R.color.text_red));
                    } else {
                        couponAmount.setText("-¥" + ToolUtil.stringFormat(bean.getCouponAmount()));
                        couponAmount.setTextColor(mContext.getResources().getColor(R.color.text_333));
                    }
                    singleCouponLayout.setEnabled(true);
                    // The click handler is set only on this path and hands the whole bean to the
                    // listener.
                    singleCouponLayout.setOnClickListener(v -> {
                        if (onSelectSingleCouponListener != null) {
                            onSelectSingleCouponListener.selectCoupon(bean);
                        }
                    });
                } else {
                    singleCouponLayout.setEnabled(false);
                    couponAmount.setText("暂无可用");
                    couponAmount.setTextColor(mContext.getResources().getColor(R.color.text_999));
                }
            } else {
                singleCouponLayout.setEnabled(false);
                couponAmount.setText("暂无可用");
                couponAmount.setTextColor(mContext.getResources().getColor(R.color.text_999));
            }

            // Types 4 and 5 hide the promotion discount row. Type 4 alone shows the
            // price-difference row, filled from getPriceDifference.
            discountSalesLayout.setVisibility(bean.getGoodsType() == 4 || bean.getGoodsType() == 5 ? View.GONE : View.VISIBLE);
            if (bean.getGoodsType() == 4) {
                abSalesLayout.setVisibility(View.VISIBLE);
                abSalesMoney.setText("-" + PriceUtils.parsePriceSign(bean.getPriceDifference()));
            } else {
                abSalesLayout.setVisibility(View.GONE);
            }

            // Ordinary rows hide the type tag and show the price and currency sign in red.
            giftTag.setVisibility(View.GONE);
            goodsPrice.setTextColor(mContext.getResources().getColor(R.color.text_red));
            rmb.setTextColor(mContext.getResources().getColor(R.color.text_red));
        }

    }

}
