/*
 * Single-choice coupon picker: receives a list of Coupon objects and keeps at most one checked at
 * a time. On start, it finds the first coupon already checked, shows its amount and passes its id
 * to AdapterSelectSingleCoupon. Item clicks toggle checked flags on the shared list and refresh
 * the total and the rows. The confirm button returns the same list object.
 */
package com.jalrazo.drug.mall.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterSelectSingleCoupon;
import com.jalrazo.drug.mall.entity.Coupon;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;

import java.io.Serializable;
import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

/**
 * 优惠券界面 ， 都为正常样式
 */

public class ActivitySelectSingleCoupon extends BaseActivity {

    ListView lv_coupon;
    Button btn_use_coupon;
    TextView tv_reduce_amount;


    private AdapterSelectSingleCoupon mAdapter;


    private boolean isSelectSpec; //能否选择专品券
    private boolean isSelectCommon; //能否选择通用券
    /**
     * Shared with the adapter and changed in place; this same object is what the result carries
     * back.
     */
    private List<Coupon> couponList; //携带过来的优惠券列表

    /**
     * Either the one coupon with isChecked() true or null; the click handler keeps this field and
     * the flags in step.
     */
    private Coupon checkCoupon = null; //已选择的优惠券

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //获得优惠券列表
        couponList = (List<Coupon>) getIntent().getSerializableExtra("couponList");

        //获得是否能选专品券
        isSelectSpec = getIntent().getBooleanExtra("isSelectSpec", false);

        //获得是否能选通用券
        isSelectCommon = getIntent().getBooleanExtra("isSelectCommon", false);

        if (!NullUtil.isListEmpty(couponList)) {

            for (Coupon coupon : couponList) {
                // Only the first checked coupon is used; when none is checked, tv_reduce_amount
                // keeps whatever text the layout gives it.
                if (coupon.isChecked()) {
                    checkCoupon = coupon;
                    tv_reduce_amount.setText(Html.fromHtml(getResources().getString(R.string.text_reduce_amount, checkCoupon.getExemptionAmount())));
                    break;
                }
            }

            // An empty id is passed when nothing is preselected.
            String checkCouponId = checkCoupon != null ? checkCoupon.getId() : "";

            mAdapter = new AdapterSelectSingleCoupon(this, couponList, checkCouponId);


            mAdapter.setSelectCommon(isSelectCommon);
            mAdapter.setSelectSpec(isSelectSpec);
            lv_coupon.setAdapter(mAdapter);


            // Tapping the checked coupon unchecks it; tapping any other clears every flag first,
            // then checks that one. For example, with A checked, tapping B leaves only B checked
            // and checkCoupon = B.
            mAdapter.setOnItemClickListener(coupon -> {
                if (coupon.isChecked()) { //选中变取消
                    coupon.setChecked(false);
                    checkCoupon = null;
                } else { //选择

                    for (Coupon item : couponList) {
                        item.setChecked(false);
                    }

                    coupon.setChecked(true);
                    checkCoupon = coupon;
                }

                if (checkCoupon != null) { //显示共优惠的钱
                    tv_reduce_amount.setText(Html.fromHtml(getResources().getString(R.string.text_reduce_amount, checkCoupon.getExemptionAmount())));
                } else {
                    // With nothing selected, the total is shown through the same format with "0".
                    tv_reduce_amount.setText(Html.fromHtml(getResources().getString(R.string.text_reduce_amount, "0")));
                }
                // Needed because only the Coupon objects changed, and the rows would otherwise
                // keep showing the old checkboxes.
                mAdapter.notifyDataSetChanged();
            });
        }


        // Reached even when the list was empty or absent, so the caller may get back an empty list
        // or null under "couponList".
        btn_use_coupon.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("couponList", (Serializable) couponList);
            setResult(RESULT_OK, intent);
            finish();
        });


    }


    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_single_coupon;
    }

    @Override
    public String getTitleCenter() {
        return "单品优惠券";
    }


}
