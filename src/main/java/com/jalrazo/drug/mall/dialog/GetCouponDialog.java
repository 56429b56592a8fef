/*
 * Shows the coupons the user can claim in a list that sits at the bottom of the screen. The
 * constructor copies the given coupons into the dialog's own list, and onCreate builds the list
 * from that copy. updateCoupon can later swap in new coupons, but only after onCreate has created
 * the adapter.
 */
package com.jalrazo.drug.mall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterGoodsCouponList;
import com.jalrazo.drug.mall.entity.Coupon;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取优惠券列表dialog
 */
public class GetCouponDialog extends Dialog {
    private Activity activity;
    /**
     * The coupons are held in a separate list, so later changes to the caller's list do not reach
     * the dialog.
     */
    private List<Coupon> couponList = new ArrayList<>();
    private AdapterGoodsCouponList mAdapter;

    public GetCouponDialog(Activity activity, List<Coupon> couponList) {
        super(activity, R.style.my_dialog);
        this.activity = activity;
        this.couponList.addAll(couponList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View convertView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_get_coupon, null, false);
        setContentView(convertView);
        // The window attributes are set to full width, bottom gravity and content height, so the
        // dialog sits along the bottom edge of the screen.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ImageView iv_close = findViewById(R.id.iv_close);
        RecyclerView rv_coupon_list = findViewById(R.id.rv_coupon_list);
        mAdapter = new AdapterGoodsCouponList(activity, couponList);
        ((SimpleItemAnimator) rv_coupon_list.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_coupon_list.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        rv_coupon_list.setAdapter(mAdapter);
        iv_close.setOnClickListener(v -> dismiss());
    }

    /**
     * 更新数据
     */
    public void updateCoupon(List<Coupon> couponList) {
        // mAdapter is null until onCreate runs, so a call made before the dialog is first shown is
        // ignored.
        if (mAdapter != null) {
            mAdapter.setNewData(couponList);
        }
    }
}
