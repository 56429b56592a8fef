/*
 * Shows the coupons the current member store can receive, together with the coupons it already
 * holds, in one RecyclerView that cannot be pulled to refresh. onCreate calls initView, which
 * builds the adapter, the divider, the layout manager and a static header. It then calls initData,
 * which sends one GET request and hands the parsed result or the failure to UnitSociax helpers
 * that update mAdapter. This order matters because the network callbacks write into mAdapter,
 * which exists only after initView has run.
 */
package com.jalrazo.drug.mall.ui.my;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterMyCouponList;
import com.jalrazo.drug.mall.entity.PackBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.jalrazo.drug.mall.view.MySwipeRefreshLayout;
import com.jalrazo.drug.mall.view.RecyclerViewDivider;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONObject;

public class ActivityAllCoupon extends BaseActivity {
    RecyclerView recycler_view;
    MySwipeRefreshLayout refresh_layout;
    private AdapterMyCouponList mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    public void initView() {
        // Pull-to-refresh is switched off, so the swipe gesture cannot start another load and the
        // list is fetched once, from onCreate. Change animations are then disabled so that item
        // updates redraw in place without a cross-fade.
        refresh_layout.setEnabled(false);
        ((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);

        // The adapter starts with an empty list, and rows arrive later through
        // UnitSociax.dealAdapter.
        mAdapter = new AdapterMyCouponList(this, new ArrayList<>(), 1);
        // The divider is 5 dp converted to pixels for this screen's density and is drawn in the
        // bg_ios color.
        recycler_view.addItemDecoration(new RecyclerViewDivider(this, 0, DensityUtil.dip2px(this, 5), getResources().getColor(R.color.bg_ios)));
        recycler_view.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recycler_view.setAdapter(mAdapter);

        // Inflating with a null parent means the header root's layout_ attributes are not resolved
        // against any parent.
        View nHeaderView = LayoutInflater.from(this).inflate(R.layout.header_get_coupon, null);
        mAdapter.addHeaderView(nHeaderView);
    }

    public void initData() {
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-coupon/coupon/baseInfo/getCurrentMemberStoreCanReceiveCoupon", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    PackBean dataObjectByName = JsonUtil.getInstance().getDataObjectByName(response, "data", PackBean.class);
                    // Rows are shown only when the receivable list is non-empty; if it is empty,
                    // dealEnd is called even when held coupons exist, so held coupons on their own
                    // are never displayed.
                    if (!NullUtil.isListEmpty(dataObjectByName.getMemberStoreReceiveCouponVOList())) {
                        // receivable coupons first, followed by the coupons already held
                        List nMemberStoreReceiveCouponVOList = dataObjectByName.getMemberStoreReceiveCouponVOList();
                        nMemberStoreReceiveCouponVOList.addAll(dataObjectByName.getMemberStoreCouponVOList());
                        UnitSociax.dealAdapter(mAdapter, 1, nMemberStoreReceiveCouponVOList);
                    } else {
                        UnitSociax.dealEnd(mAdapter, 1);
                    }
                } else {
                    // A response that parses but reports failure is handled like a transport
                    // failure: the adapter gets dealFailure and the server's message is shown as a
                    // toast.
                    UnitSociax.dealFailure(mAdapter, 1);
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // onFailure covers transport errors, and error_msg is shown as received.
                UnitSociax.dealFailure(mAdapter, 1);
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    public String getTitleCenter() {
        return "领券中心";
    }

}
