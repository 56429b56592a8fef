/*
 * Shows, for the cart, up to two coupon panels built from a CouponTipTotal: one from its universal
 * data and one from its not-bought data. onCreate sizes the window to sit 100dp above the bottom
 * edge and hides all four panel views. It then reveals each pair only when its checked coupon
 * exists, filling it through showCouponInfo and a formatted HTML tip. Each panel's go-buy button
 * dismisses, posts SwitchNoBuy(0) on the EventBus and opens MainActivity with extra "to" set to 2;
 * the close icon and the root layout also dismiss.
 */
package com.jalrazo.drug.mall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.Coupon;
import com.jalrazo.drug.mall.entity.CouponTipTotal;
import com.jalrazo.drug.mall.entity.SwitchNoBuy;
import com.jalrazo.drug.mall.ui.basic.MainActivity;
import com.jalrazo.drug.mall.util.FullScreenUtils;
import com.jalrazo.drug.mall.util.TimeHelper;
import com.jalrazo.drug.mall.util.UnitSociax;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车优惠券弹框
 */

public class CouponTipDialog extends Dialog {
    /**
     * Host activity, used for resources, screen metrics and starting MainActivity.
     */
    private Activity activity;
    /**
     * May be null; then both panels stay hidden and only the dialog frame shows.
     */
    private CouponTipTotal couponTotal;
    private RelativeLayout rl_common_coupon;
    private RelativeLayout rl_common_coupon_tip;
    private RelativeLayout rl_no_buy_coupon;
    private RelativeLayout rl_no_buy_coupon_tip;
    private TextView tv_coupon_name1;
    private TextView tv_coupon_type1;
    private TextView tv_coupon_date1;
    private TextView tv_renminbi1;
    private TextView tv_coupon_amount1;
    private TextView tv_full_amount1;
    private TextView tv_coupon_tip1;
    private TextView tv_gobuy_goods1;
    private TextView tv_coupon_name2;
    private TextView tv_coupon_type2;
    private TextView tv_coupon_date2;
    private TextView tv_renminbi2;
    private TextView tv_coupon_amount2;
    private TextView tv_full_amount2;
    private TextView tv_coupon_tip2;
    private TextView tv_gobuy_goods2;

    public CouponTipDialog(Activity context, CouponTipTotal couponTipTotal) {
        super(context, R.style.my_dialogNoDim);
        couponTotal = couponTipTotal;
        activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_coupon_tip, null, false));
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM;

        // The status bar height is subtracted only when FullScreenUtils reports no notch; with a
        // notch this stays 0.
        int notchHeight = 0;
        if (!FullScreenUtils.hasNotchScreen(activity)) {
            notchHeight = ToolUtil.getStatusBarHeight(activity);
        }
        // Example: a 2000px window, 100dp at density 3 (300px) and a 75px status bar give 2000 -
        // 300 - 75 = 1625px of height.
        int  height = ToolUtil.getWindowHeight(activity)-DensityUtil.dip2px(activity, 100)-notchHeight;

        attributes.height = height;
        // With bottom gravity the y offset is measured up from the bottom edge, so the dialog sits
        // 100dp above it and its height is reduced by the same amount.
        attributes.y = DensityUtil.dip2px(activity, 100);
        ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
        RelativeLayout dialog_coupon_root = (RelativeLayout) findViewById(R.id.dialog_coupon_root);
        rl_common_coupon = (RelativeLayout) findViewById(R.id.rl_common_coupon);
        rl_no_buy_coupon = (RelativeLayout) findViewById(R.id.rl_no_buy_coupon);
        rl_common_coupon_tip = (RelativeLayout) findViewById(R.id.rl_common_coupon_tip);
        rl_no_buy_coupon_tip = (RelativeLayout) findViewById(R.id.rl_no_buy_coupon_tip);
        tv_coupon_name1 = (TextView) findViewById(R.id.tv_coupon_name1);
        tv_coupon_type1 = (TextView) findViewById(R.id.tv_coupon_type1);
        tv_coupon_date1 = (TextView) findViewById(R.id.tv_coupon_date1);
        tv_renminbi1 = (TextView) findViewById(R.id.tv_renminbi1);
        tv_coupon_amount1 = (TextView) findViewById(R.id.tv_coupon_amount1);
        tv_full_amount1 = (TextView) findViewById(R.id.tv_full_amount1);
        tv_coupon_tip1 = (TextView) findViewById(R.id.tv_coupon_tip1);
        tv_gobuy_goods1 = (TextView) findViewById(R.id.tv_gobuy_goods1);
        tv_coupon_name2 = (TextView) findViewById(R.id.tv_coupon_name2);
        tv_coupon_type2 = (TextView) findViewById(R.id.tv_coupon_type2);
        tv_coupon_date2 = (TextView) findViewById(R.id.tv_coupon_date2);
        tv_renminbi2 = (TextView) findViewById(R.id.tv_renminbi2);
        tv_coupon_amount2 = (TextView) findViewById(R.id.tv_coupon_amount2);
        tv_full_amount2 = (TextView) findViewById(R.id.tv_full_amount2);
        tv_coupon_tip2 = (TextView) findViewById(R.id.tv_coupon_tip2);
        tv_gobuy_goods2 = (TextView) findViewById(R.id.tv_gobuy_goods2);
        iv_close.setOnClickListener(view -> {
            dismiss();
        });
        // Tapping anywhere on the root layout closes the dialog, not only the close icon.
        dialog_coupon_root.setOnClickListener(view -> {
            dismiss();
        });

        // Every panel starts hidden, so a panel becomes visible only when its branch below runs.
        rl_common_coupon.setVisibility(View.GONE);
        rl_common_coupon_tip.setVisibility(View.GONE);
        rl_no_buy_coupon.setVisibility(View.GONE);
        rl_no_buy_coupon_tip.setVisibility(View.GONE);
        // The universal panel needs couponTotal, its universal data and that data's checked coupon
        // all to be non-null; any null leaves the panel hidden.
        if (null != couponTotal && null != couponTotal.getUniversalData() &&
                null != couponTotal.getUniversalData().getMemberStoreCouponCheckedVO()) {
            rl_common_coupon.setVisibility(View.VISIBLE);
            rl_common_coupon_tip.setVisibility(View.VISIBLE);
            tv_coupon_tip1.setVisibility(View.VISIBLE);
            if (null != couponTotal) {
                // The tip is a resource format string filled with the purchase amount and the
                // coupon's promotion value, then parsed as HTML so markup in the resource is
                // rendered.
                tv_coupon_tip1.setText(Html.fromHtml(activity.getResources().getString(
                        R.string.text_cart_tip1, couponTotal.getUniversalData().getPurchaseAmount(),
                        couponTotal.getUniversalData().getMemberStoreCouponCheckedVO()
                                .getPromotionValue())));
                showCouponInfo(couponTotal.getUniversalData().getMemberStoreCouponCheckedVO(), tv_coupon_name1, tv_coupon_type1, tv_full_amount1, tv_coupon_amount1, tv_renminbi1, tv_coupon_date1);
            }
            tv_gobuy_goods1.setOnClickListener(view -> {
                dismiss();
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("to", 2);
                // Posted before MainActivity is started; the second panel's button repeats the
                // same three steps.
                EventBus.getDefault().post(new SwitchNoBuy(0));
                activity.startActivity(intent);
            });
        }
        // Checked independently of the first panel, so either panel, both or neither may show.
        if (null != couponTotal && null != couponTotal.getNotBuyData()
                && null != couponTotal.getNotBuyData().getMemberStoreCouponCheckedVO()) {

            rl_no_buy_coupon.setVisibility(View.VISIBLE);
            rl_no_buy_coupon_tip.setVisibility(View.VISIBLE);
            tv_coupon_tip2.setVisibility(View.VISIBLE);
            if (null != couponTotal) {
                tv_coupon_tip2.setText(Html.fromHtml(activity.getResources().getString(
                        R.string.text_cart_tip2, (long) couponTotal.getNotBuyData().getPurchaseCount(),
                        couponTotal.getNotBuyData().getMemberStoreCouponCheckedVO()
                                .getPromotionValue())));

                showCouponInfo(couponTotal.getNotBuyData().getMemberStoreCouponCheckedVO(), tv_coupon_name2, tv_coupon_type2, tv_full_amount2, tv_coupon_amount2, tv_renminbi2, tv_coupon_date2);
            }
            tv_gobuy_goods2.setOnClickListener(view -> {
                dismiss();
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("to", 2);
                EventBus.getDefault().post(new SwitchNoBuy(0));
                activity.startActivity(intent);
            });
        }


    }

    /**
     * Fills one coupon card. The name is set directly, while the amounts, type and currency sign
     * are set through UnitSociax. The validity line is the start and end dates, each formatted by
     * TimeHelper and joined with "-".
     */
    private void showCouponInfo(Coupon coupon, TextView tv_coupon_name, TextView tv_coupon_type, TextView tv_full_amount, TextView tv_coupon_amount, TextView tv_renminbi, TextView tv_coupon_date) {
        tv_coupon_name.setText(coupon.getCouponName());
        UnitSociax.showCouponInfo(coupon, tv_full_amount, tv_coupon_amount, tv_coupon_type, tv_renminbi);
        tv_coupon_date.setText(TimeHelper.getYYYYMMddTime(coupon.getValidStartTime()) + "-" + TimeHelper.getYYYYMMddTime(coupon.getValidEndTime()));
    }


}
