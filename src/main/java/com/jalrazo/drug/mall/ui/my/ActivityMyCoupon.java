/*
 * Lists the coupons returned by the coupon endpoint as a single page and offers a bottom button
 * that opens ActivityAllCoupon. The list is fetched again on every resume, so returning from the
 * all-coupons screen shows current data without pull-to-refresh.
 */
package com.jalrazo.drug.mall.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterMyCouponList;
import com.jalrazo.drug.mall.entity.Coupon;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.jalrazo.drug.mall.view.MySwipeRefreshLayout;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONObject;

public class ActivityMyCoupon extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.refresh_layout)
    MySwipeRefreshLayout refresh_layout;
    @BindView(R.id.btn_bottom)
    Button btn_bottom;
    private AdapterMyCouponList mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    public String getTitleCenter() {
        return "我的优惠券";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A refresh header is attached, but the gesture is disabled next; reloading happens only
        // through onResume.
        refresh_layout.setHeaderView(UnitSociax.createHeadView(ActivityMyCoupon.this));
        refresh_layout.setTargetScrollWithLayout(true);
        refresh_layout.setEnabled(false);

        mAdapter = new AdapterMyCouponList(ActivityMyCoupon.this, new ArrayList<>(), 2);
        ((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
        recycler_view.setLayoutManager(new WrapContentLinearLayoutManager(ActivityMyCoupon.this));
        recycler_view.setAdapter(mAdapter);

        btn_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, ActivityAllCoupon.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        // The request needs no parameters, so the map is null.
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-coupon/coupon/baseInfo/getCurrentMemberStoreCoupon", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // The coupon array sits directly under data, with no records or paging wrapper
                    // as in the paged endpoints.
                    List<Coupon> list = JsonUtil.getInstance().getDataArrayByName(response, "data", Coupon.class);
                    if (!NullUtil.isListEmpty(list)) {
                        // The whole list is treated as page 1, and no load-more listener is
                        // attached.
                        UnitSociax.dealAdapter(mAdapter, 1, list);
                        btn_bottom.setVisibility(View.VISIBLE);
                    } else {
                        // With no coupons the bottom button is hidden, and the empty state
                        // receives its own click listener that opens the same all-coupons screen,
                        // so that entry point stays available.
                        btn_bottom.setVisibility(View.GONE);
                        UnitSociax.dealEnd(mAdapter, 1, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(context, ActivityAllCoupon.class));
                            }
                        });
                    }
                } else {
                    // On an error response the adapter shows page 1 as failed, and the server
                    // message is shown in a toast.
                    UnitSociax.dealFailure(mAdapter, 1);
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                UnitSociax.dealFailure(mAdapter, 1);
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back,this);
    }

}
