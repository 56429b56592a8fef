/*
 * Chooses between two bodies in one layout by the ad's target: a coupon list filled by
 * AdapterHomeDialogCoupon, or a single picture loaded with Glide. After onCreate exactly one of
 * ll_coupon and iv_ads is visible, and iv_close dismisses the dialog in both cases.
 */
package com.jalrazo.drug.mall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterHomeDialogCoupon;
import com.jalrazo.drug.mall.entity.ModelAds;

/**
 * 首页聚合弹窗. Target "4" lists the coupons the store has received; any other target shows the
 * ad picture. The close icon below either one dismisses it.
 */
public class AdsDialog extends Dialog {
    private Activity activity;
    private ModelAds ads;

    public AdsDialog(Activity activity, ModelAds ads) {
        super(activity, R.style.my_dialog);
        this.activity = activity;
        this.ads = ads;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ads);
        ImageView iv_ads = findViewById(R.id.iv_ads);
        LinearLayout ll_coupon = findViewById(R.id.ll_coupon);
        RecyclerView rv_coupon = findViewById(R.id.rv_coupon);
        ImageView iv_close = findViewById(R.id.iv_close);

        // The constant comes first, so a null target falls into the picture branch instead of
        // throwing.
        if ("4".equals(ads.getAdvTarget())) {
            iv_ads.setVisibility(View.GONE);
            ll_coupon.setVisibility(View.VISIBLE);
            rv_coupon.setLayoutManager(new LinearLayoutManager(activity));
            // The coupons come from the same ModelAds, so an ad with target "4" must carry its
            // received-coupon list.
            rv_coupon.setAdapter(new AdapterHomeDialogCoupon(activity, ads.getMemberStoreReceiveCouponVO()));
        } else {
            ll_coupon.setVisibility(View.GONE);
            iv_ads.setVisibility(View.VISIBLE);
            // Reads img, the field the type 1 banners use, not advImg.
            Glide.with(activity).load(ads.getImg()).into(iv_ads);
        }
        iv_close.setOnClickListener(v -> dismiss());
    }
}
