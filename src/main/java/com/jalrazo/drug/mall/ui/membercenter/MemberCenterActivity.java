/*
 * Member benefits screen: a carousel of eight level cards, a background and title colour per
 * level, and a coupon grid for the selected level. onCreate uses the no-title setup, then runs
 * initBannerData, initView and initData in that order. initData needs the adapter built in
 * initView and the pager position set in initBannerData. The pager index maps to member level as
 * index plus one, in both the initial selection and the coupon request. Each page change reloads
 * coupons and recolours the header.
 */
package com.jalrazo.drug.mall.ui.membercenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterMemberCoupon;
import com.jalrazo.drug.mall.dialog.VipUpgradeDialog;
import com.jalrazo.drug.mall.entity.Coupon;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.ui.basic.WebViewActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.PreferenceUtils;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.memberView.BannerPagerAdapter;
import com.jalrazo.drug.mall.view.memberView.transformer.ZoomPageTransformer;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

/**
 * 会员权益
 */

public class MemberCenterActivity extends BaseActivity {

    ImageView iv_back;
    TextView tv_title;
    TextView tv_use_desc;
    ViewPager mViewPager;
    LinearLayout ll_layout;
    RecyclerView recycler_view;

    // 会员等级
    private int currentLevel;
    private AdapterMemberCoupon mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        initBannerData();
        initView();
        initData();

    }

    private void initBannerData() {
        // The stored level string has its first character dropped and the rest parsed as an int; a
        // value whose tail is "3" gives currentLevel 3. A non-numeric tail throws
        // NumberFormatException. A missing or empty value leaves currentLevel at 0.
        String currentMemberLevel = PreferenceUtils.getString("memberStoreLevel", "");
        if (!NullUtil.isStringEmpty(currentMemberLevel)) {
            currentLevel = Integer.parseInt(currentMemberLevel.substring(1));
        }

        // Levels 1 to 7 set only the background, and level 8 also turns the title and description
        // white. Level 0 or any value above 8 keeps the layout's default colours.
        switch (currentLevel) {
            case 1:
                ll_layout.setBackgroundColor(getResources().getColor(R.color.member1));
                break;

            case 2:
                ll_layout.setBackgroundColor(getResources().getColor(R.color.member2));
                break;

            case 3:
                ll_layout.setBackgroundColor(getResources().getColor(R.color.member3));
                break;

            case 4:
                ll_layout.setBackgroundColor(getResources().getColor(R.color.member4));
                break;

            case 5:
                ll_layout.setBackgroundColor(getResources().getColor(R.color.member5));
                break;

            case 6:
                ll_layout.setBackgroundColor(getResources().getColor(R.color.member6));
                break;

            case 7:
                ll_layout.setBackgroundColor(getResources().getColor(R.color.member7));
                break;

            case 8:
                tv_title.setTextColor(Color.WHITE);
                tv_use_desc.setTextColor(Color.WHITE);
                ll_layout.setBackgroundColor(getResources().getColor(R.color.member8));
                break;
        }

        // Eight banners in level order, so index i is the card for level i + 1.
        List<Integer> imgIds = new ArrayList<>();
        imgIds.add(R.drawable.member_center_bg1);
        imgIds.add(R.drawable.member_center_bg3);
        imgIds.add(R.drawable.member_center_bg33);
        imgIds.add(R.drawable.member_center_bg4);
        imgIds.add(R.drawable.member_center_bg5);
        imgIds.add(R.drawable.member_center_bg6);
        imgIds.add(R.drawable.member_center_bg7);
        imgIds.add(R.drawable.member_center_bg8);
        // 设置适配器
        mViewPager.setAdapter(new BannerPagerAdapter(this, imgIds));
        // 设置两个屏幕之间边距的像素值
        mViewPager.setPageMargin(10);
        // 设置左右Menu缓存个数
        mViewPager.setOffscreenPageLimit(imgIds.size());
        // 调用setPageTransformer方法设置缩放动画
        mViewPager.setPageTransformer(true, new ZoomPageTransformer());

        // Level 3 selects index 2. Level 0 gives -1, which ViewPager clamps to the first page. The
        // listener is added only after this call, so the initial selection does not fire
        // onPageSelected, and onCreate calls initData itself.
        mViewPager.setCurrentItem(currentLevel-1);

        //添加滑动事件监听，设置背景色
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Coupons for the newly selected index are requested before recolouring. Indices 5
                // to 7 get white text and 0 to 4 get black text, and index i uses background
                // colour member(i+1).
                initData();
                // 根据页面设置标题颜色和背景色
                if (i == 7) {
                    tv_title.setTextColor(Color.WHITE);
                    tv_use_desc.setTextColor(Color.WHITE);
                    ll_layout.setBackgroundColor(getResources().getColor(R.color.member8));
                } else if (i == 6) {
                    tv_title.setTextColor(Color.WHITE);
                    tv_use_desc.setTextColor(Color.WHITE);
                    ll_layout.setBackgroundColor(getResources().getColor(R.color.member7));
                } else if (i == 5) {
                    tv_title.setTextColor(Color.WHITE);
                    tv_use_desc.setTextColor(Color.WHITE);
                    ll_layout.setBackgroundColor(getResources().getColor(R.color.member6));
                } else if (i == 4) {
                    tv_title.setTextColor(Color.BLACK);
                    tv_use_desc.setTextColor(Color.BLACK);
                    ll_layout.setBackgroundColor(getResources().getColor(R.color.member5));
                } else if (i == 3) {
                    tv_title.setTextColor(Color.BLACK);
                    tv_use_desc.setTextColor(Color.BLACK);
                    ll_layout.setBackgroundColor(getResources().getColor(R.color.member4));
                } else if (i == 2) {
                    tv_title.setTextColor(Color.BLACK);
                    tv_use_desc.setTextColor(Color.BLACK);
                    ll_layout.setBackgroundColor(getResources().getColor(R.color.member3));
                } else if (i == 1) {
                    tv_title.setTextColor(Color.BLACK);
                    tv_use_desc.setTextColor(Color.BLACK);
                    ll_layout.setBackgroundColor(getResources().getColor(R.color.member2));
                } else if (i == 0) {
                    tv_title.setTextColor(Color.BLACK);
                    tv_use_desc.setTextColor(Color.BLACK);
                    ll_layout.setBackgroundColor(getResources().getColor(R.color.member1));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initView() {
         ((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new AdapterMemberCoupon(this, new ArrayList<>());
        // Coupons are laid out in a two-column vertical staggered grid.
        recycler_view.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recycler_view.setAdapter(mAdapter);

        iv_back.setOnClickListener(v -> finish());
        tv_use_desc.setOnClickListener(v -> {
            // The level description opens in WebViewActivity, which receives the page address
            // under the "url" extra.
            Intent intent = new Intent(context, WebViewActivity.class);
            String url = "https://html5.pharmacy.example/#/MemberLevelPage";
            intent.putExtra("url", url);
            startActivity(intent);
        });

        // A long press on the back arrow shows VipUpgradeDialog with argument 1. Returning false
        // leaves the long press unconsumed, so the back click listener can still run when the
        // finger lifts.
        iv_back.setOnLongClickListener(v -> {
            ToolUtil.showDialog(new VipUpgradeDialog(context, 1));
            return false;
        });

    }

    @Override
    protected ImmersionBar initStateBar() {
        // The base class's mImmersionBar is returned unchanged.
        return mImmersionBar;
    }

    /**
     * 初始化页面数据
     */
    public void initData() {
        Map<String, String> param = new HashMap<>();
        // The level sent is the pager index plus one; index 2 sends "3". It follows the card on
        // screen, not the stored member level.
        param.put("memberLevel", String.valueOf(mViewPager.getCurrentItem()+1));
        OKhttpUtils.getInstance().doGet(this, "https://api.pharmacy.example/blade-coupon/coupon/baseInfo/getCurrentMemberStoreCouponCenter", param, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // The "data" field is read directly as an array; there is no paging here.
                    List<Coupon> couponList = JsonUtil.getInstance().getDataArrayByName(response,
                            "data", Coupon.class);
                    if (!NullUtil.isListEmpty(couponList)) {
                        // Every response is passed as page 1, including the reload after each
                        // swipe.
                        UnitSociax.dealAdapterNoBgc(mAdapter, 1, couponList);
                    } else {
                        UnitSociax.dealEndNoBgc(mAdapter, 1);
                    }
                } else {
                    // An unsuccessful reply shows the server's message as a toast, while a
                    // transport failure below shows the error text.
                    UnitSociax.dealFailureNoBgc(mAdapter, 1);
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                UnitSociax.dealFailureNoBgc(mAdapter, 1);
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_center;
    }

    @Override
    public String getTitleCenter() {
        // The title is empty because the screen is created without the base title bar and uses the
        // layout's own tv_title.
        return "";
    }


}
