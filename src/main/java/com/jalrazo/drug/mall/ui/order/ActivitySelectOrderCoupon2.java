/*
 * Lets the user tick coupons across several groups and returns the same list with their checked
 * flags changed. The coupon groups and the selection flags come from the launching intent and are
 * handed to AdapterSelectOrderCoupon, which decides what can be ticked. When a coupon is ticked,
 * the adapter's listener calls showReduceAmount, which sums every checked coupon. The confirm
 * button sends the list back under the same extra key it arrived with.
 */
package com.jalrazo.drug.mall.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterSelectOrderCoupon;
import com.jalrazo.drug.mall.entity.Coupon;
import com.jalrazo.drug.mall.entity.CouponLists;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.Arith;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.EmptyLayout;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;

import java.io.Serializable;
import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

/**
 * 优惠券界面 ， 都为正常样式
 */

public class ActivitySelectOrderCoupon2 extends BaseActivity {

    /**
     * These four view fields are filled by ActivitySelectOrderCoupon2_ViewBinding and set back to
     * null by its unbind().
     */
    ListView lv_order_coupon;
    Button btn_use_coupon;
    TextView tv_reduce_amount;
    EmptyLayout empty_coupon;


    private AdapterSelectOrderCoupon mAdapter;

    private boolean isSelectSingle; //能否选择单品券
    private boolean isSelectSpec; //能否选择专品券
    private boolean isSelectCommon; //能否选择通用券
    /**
     * The adapter receives this same list and its checked flags are changed in place, which is why
     * returning it on confirm carries the user's choices.
     */
    private List<CouponLists> couponListsList; //携带过来的优惠券列表

    private boolean checkedSingleCouponSuper;  //正在选择的单品券
    private boolean checkedSpecCouponSuper;  //正在选择的专品券

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获得优惠券列表
        couponListsList = (List<CouponLists>) getIntent().getSerializableExtra("couponListList");

        //获得是否能选单品
        isSelectSingle = getIntent().getBooleanExtra("isSelectSingle", false);

        //获得是否能选专品
        isSelectSpec = getIntent().getBooleanExtra("isSelectSpec", false);

        //获得是否能选通用
        isSelectCommon = getIntent().getBooleanExtra("isSelectCommon", false);

        //获得要使用的单品券超级传送门, 也可能没有
        checkedSingleCouponSuper = getIntent().getBooleanExtra("checkedSingleCouponSuper", false);

        //获得要使用的专品券超级传送门, 也可能没有
        checkedSpecCouponSuper = getIntent().getBooleanExtra("checkedSpecCouponSuper", false);

        // A null or empty list skips the adapter and shows the empty layout; the confirm button
        // below is still wired and returns that same list.
        if (!NullUtil.isListEmpty(couponListsList)) {
            mAdapter = new AdapterSelectOrderCoupon(this, couponListsList, isSelectSingle, isSelectSpec, isSelectCommon, checkedSingleCouponSuper, checkedSpecCouponSuper);

            lv_order_coupon.setAdapter(mAdapter);

            // Shows the total right away so that coupons already checked on arrival are counted
            // before any tap.
            showReduceAmount();

            //选择优惠券后
            mAdapter.setOnCheckCouponListener(() -> showReduceAmount());

        } else {
            empty_coupon.setErrorType(3);
            empty_coupon.showTvNoData("暂无优惠券");
            empty_coupon.setErrorImag(R.drawable.img_no_coupon);
        }

        // The result reuses the key "couponListList", so the caller reads back the very list it
        // passed in, with checked flags updated.
        btn_use_coupon.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("couponListList", (Serializable) couponListsList);
            setResult(RESULT_OK, intent);
            finish();
        });


    }


    /**
     * Starting from "0", passes each checked coupon's exemption amount through Arith.add as a
     * string; this runs only when couponListsList is non-empty.
     */
    private void showReduceAmount() {
        String reduceAmount = "0";
        for (CouponLists couponLists : couponListsList) {
            for (Coupon coupon : couponLists.getCouponList()) {
                if (coupon.isChecked())
                    reduceAmount = Arith.add(reduceAmount, coupon.getExemptionAmount());
            }
        }

        // With no coupon checked, reduceAmount stays "0", which is not empty, so the formatted
        // text shows 0 instead of being blanked.
        if (!NullUtil.isStringEmpty(reduceAmount)) { //显示共优惠的钱
            // The text_reduce_amount format is filled with the amount and then rendered through
            // Html.fromHtml, so any markup in that resource is shown as styling.
            tv_reduce_amount.setText(Html.fromHtml(getResources().getString(R.string.text_reduce_amount, reduceAmount)));
        } else {
            tv_reduce_amount.setText("");
        }
    }


    /**
     * These three overrides give BaseActivity the title bar (a back icon), the layout resource and
     * the centre title text.
     */
    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_order_coupon;
    }

    @Override
    public String getTitleCenter() {
        return "我的优惠券";
    }


}
