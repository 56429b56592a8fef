/*
 * Drives the member-store "my" screen. It loads the current store from the server and shows its
 * name, VIP card, balance, sign-in state, points, coupon and gift counts and order badges, next to
 * a grid of service entries that grows or shrinks with server answers. getCurStoreInfo is the
 * central loader, run on later resumes, on re-showing and on pull-to-refresh; it saves the store
 * in curStore and the application, then showUserInfo starts the score, banner, group-count (which
 * chains into order counts), status and coupon requests. Grid taps dispatch on the tapped cell's
 * label, several through a network pre-check that picks the screen to open. Switching accounts
 * runs the picker, then switchStore, then refreshToken, then getCurStoreInfo, with isSwitch
 * holding off resume reloads meanwhile, and EventBus registration between onCreate and onDestroy
 * lets StoreBean and ScoreBean events reach the subscribers.
 */
package com.jalrazo.drug.mall.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterMyGirdview;
import com.jalrazo.drug.mall.adapter.RollPagerAdapter;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.dialog.CallCsDialog;
import com.jalrazo.drug.mall.dialog.LoadingDialog;
import com.jalrazo.drug.mall.dialog.PopUpWindowAlertDialog;
import com.jalrazo.drug.mall.dialog.VipPingTaiDialog;
import com.jalrazo.drug.mall.dialog.VipQianYueDialog;
import com.jalrazo.drug.mall.dialog.VipUpgradeDialog;
import com.jalrazo.drug.mall.entity.GamesDataBean;
import com.jalrazo.drug.mall.entity.IousBean;
import com.jalrazo.drug.mall.entity.ModelAds;
import com.jalrazo.drug.mall.entity.ModelMyFunction;
import com.jalrazo.drug.mall.entity.RefreshApprove;
import com.jalrazo.drug.mall.entity.ScoreBean;
import com.jalrazo.drug.mall.entity.StoreBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.approve.ActivityApproveExpire;
import com.jalrazo.drug.mall.ui.approve.ActivityMyApprove;
import com.jalrazo.drug.mall.ui.approve.ActivityPlatformApprove;
import com.jalrazo.drug.mall.ui.approve.ActivityStoreInput;
import com.jalrazo.drug.mall.ui.feidai.ActivityFeiDaiHome;
import com.jalrazo.drug.mall.ui.games.ActivityDrawRecords;
import com.jalrazo.drug.mall.ui.gift.ActivityGift;
import com.jalrazo.drug.mall.ui.goods.ActivityNewGoods;
import com.jalrazo.drug.mall.ui.group.ActivityGroupOrderList;
import com.jalrazo.drug.mall.ui.ious.ActivityIousApplying;
import com.jalrazo.drug.mall.ui.ious.ActivityIousApplying1;
import com.jalrazo.drug.mall.ui.ious.ActivityIousApplying2;
import com.jalrazo.drug.mall.ui.ious.ActivityIousHome;
import com.jalrazo.drug.mall.ui.login.ActivitySelectAccount;
import com.jalrazo.drug.mall.ui.membercenter.MemberCenterActivity;
import com.jalrazo.drug.mall.ui.my.ActivityAllCoupon;
import com.jalrazo.drug.mall.ui.my.ActivityApplyDaiFuBao;
import com.jalrazo.drug.mall.ui.my.ActivityBindStore;
import com.jalrazo.drug.mall.ui.my.ActivityControl;
import com.jalrazo.drug.mall.ui.my.ActivityDuiZhangDan;
import com.jalrazo.drug.mall.ui.my.ActivityMyBanlance;
import com.jalrazo.drug.mall.ui.my.ActivityMyCoupon;
import com.jalrazo.drug.mall.ui.my.ActivitySubscribeList;
import com.jalrazo.drug.mall.ui.order.ActivityAddressList;
import com.jalrazo.drug.mall.ui.order.ActivityEvaluateGuide;
import com.jalrazo.drug.mall.ui.order.ActivityJoinOrderList;
import com.jalrazo.drug.mall.ui.order.ActivityOrderList;
import com.jalrazo.drug.mall.ui.refund.ActivityRefundList;
import com.jalrazo.drug.mall.ui.score.ActivityCheckIn;
import com.jalrazo.drug.mall.ui.score.ActivityScoreDetail;
import com.jalrazo.drug.mall.ui.setting.ActivitySetting;
import com.jalrazo.drug.mall.ui.shouxin.ActivityMyShouXin;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.PreferenceUtils;
import com.jalrazo.drug.mall.util.SDKUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.MySwipeRefreshLayout;
import com.jalrazo.drug.mall.view.rollviewpager.RollPagerView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides being called directly, showUserInfo and updateScore are EventBus subscribers delivered
 * on the main thread, so a StoreBean or ScoreBean posted elsewhere repaints this screen or reloads
 * points. Most state here is written by asynchronous network callbacks, so the order in which
 * responses arrive decides what the grid and labels finally show.
 */
public class MyFragment extends FragmentSociax {

    @BindView(R.id.tv_setting)
    TextView tv_setting;
    @BindView(R.id.refresh_layout)
    MySwipeRefreshLayout refresh_layout;
    @BindView(R.id.iv_score_mall)
    ImageView iv_score_mall;
    @BindView(R.id.ll_my_score)
    LinearLayout ll_my_score;
    @BindView(R.id.tv_my_score)
    TextView tv_my_score;
    @BindView(R.id.ll_my_gift)
    LinearLayout ll_my_gift;
    @BindView(R.id.tv_gift_count)
    TextView tv_gift_count;
    @BindView(R.id.tv_checkin)
    TextView tv_checkin;
    @BindView(R.id.rollPagerView)
    RollPagerView rollPagerView;
    @BindView(R.id.tv_vip_desc)
    TextView tv_vip_desc;
    @BindView(R.id.tv_more_account)
    TextView tv_more_account;
    @BindView(R.id.ll_my_balance)
    LinearLayout ll_my_balance;
    @BindView(R.id.ll_my_coupon)
    LinearLayout ll_my_coupon;
    @BindView(R.id.iv_get_coupon)
    ImageView iv_get_coupon;
    @BindView(R.id.gv_service)
    GridView gv_service;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_store_status)
    TextView tv_store_status;
    @BindView(R.id.tv_all_order)
    TextView tv_all_order;
    @BindView(R.id.rl_daifukuan)
    RelativeLayout rl_daifukuan;
    @BindView(R.id.rl_daifahuo)
    RelativeLayout rl_daifahuo;
    @BindView(R.id.rl_daishouhuo)
    RelativeLayout rl_daishouhuo;
    @BindView(R.id.rl_refund)
    RelativeLayout rl_refund;
    @BindView(R.id.rl_my_group)
    RelativeLayout rl_my_group;
    @BindView(R.id.tv_vip_name)
    TextView tv_vip_name;
    @BindView(R.id.rl_vip)
    RelativeLayout rl_vip;
    @BindView(R.id.tv_my_balance)
    TextView tv_my_balance;
    @BindView(R.id.tv_my_coupon)
    TextView tv_my_coupon;
    @BindView(R.id.cv_banner)
    CardView cv_banner;
    @BindView(R.id.tv_group_count)
    TextView tv_group_count;
    @BindView(R.id.tv_refund_num)
    TextView tv_refund_num;
    @BindView(R.id.tv_delivery_num)
    TextView tv_delivery_num;
    @BindView(R.id.tv_need_pay_num)
    TextView tv_need_pay_num;
    @BindView(R.id.tv_paid_num)
    TextView tv_paid_num;

    /**
     * Starts with an empty list in initView; getBanner later hands it the fetched records.
     */
    private RollPagerAdapter rollPagerAdapter;
    /**
     * curStore holds the last store returned by the server and is read by click handlers, which do
     * nothing or show a toast while it is still null; selectStore is the store chosen in the
     * account picker and is passed to switchStore.
     */
    private StoreBean curStore, selectStore;
    /**
     * Backs gv_service with serviceList; each change to the list is followed by
     * notifyDataSetChanged so the grid redraws.
     */
    private AdapterMyGirdview adapterService;
    /**
     * Shared, mutable grid model: initBottom fills it, and the store, status and control responses
     * remove entries or insert one, so its size and order change during the fragment's life.
     */
    private List<ModelMyFunction> serviceList;
    /**
     * Kept as fields because later callbacks find these entries by identity to remove, re-insert
     * or relabel them; controlervice is built in initBottom but enters the list only through
     * getSoldOut.
     */
    private ModelMyFunction functionMyApprove, feidai, lssz, ious, mySX, controlervice, order;
    /**
     * True from the account-picker tap until onActivityResult, switchStore or refreshToken clears
     * it; while true, onResume does not reload.
     */
    private boolean isSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so showUserInfo and updateScore receive events
        // for the whole fragment lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initIntentData() {
    }

    /**
     * The first onResume after creation loads nothing; the flag is cleared at the end of that call
     * so every later resume can reload.
     */
    private boolean isFirstInit = true;

    @Override
    public void onResume() {
        super.onResume();
        if (!isFirstInit) {
            // Reloading is skipped during an account switch; refreshToken triggers the reload
            // itself once the new token has been saved.
            if (!isSwitch) {
                getCurStoreInfo();
                getSoldOut();
            }
        }
        isFirstInit = false;
    }

    @Override
    public void onHiddenChanged(boolean hide) {
        super.onHiddenChanged(hide);
        // Coming back into view after a hide reloads the store details without checking isSwitch;
        // getSoldOut is not called here directly, but getCurStoreInfo calls it on success.
        if (!hide) {
            getCurStoreInfo();
        }
    }

    /**
     * Last status from getSXStatus, forwarded to ActivityMyShouXin when its grid entry is tapped;
     * it stays 0 until that response arrives.
     */
    private int sx_status;

    /**
     * Wires every tap target, sizes the settings button, banner and the two image tiles from the
     * window width, builds the grid and hooks pull-to-refresh; it starts no data request itself.
     */
    @Override
    public void initView() {
        // One loading dialog shared by the request methods below; whichever callback finishes a
        // flow dismisses it.
        smallDialog = new LoadingDialog(mActivity);
        tv_more_account.setOnClickListener(view -> {
            // isSwitch stays true until the switch finishes, fails or is cancelled, and until then
            // onResume skips its reload. The request code 22 must match the check in onActivityResult.
            isSwitch = true;
            Intent intent = new Intent(mActivity, ActivitySelectAccount.class);
            intent.putExtra("type", 22);
            startActivityForResult(intent, 22);
        });
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_setting.getLayoutParams();
        // Pushes the settings button below the status bar: top margin is status-bar height plus 24
        // raw pixels (not dp), right margin 12dp; with a 72 px status bar at density 3 that gives
        // top 96 px and right 36 px. The existing LayoutParams object is edited in place.
        layoutParams.setMargins(0, ToolUtil.getStatusBarHeight(mActivity) + 24, DensityUtil.dip2px(mActivity, 12f), 0);
        //轮播图
        int width = ToolUtil.getWindowWidth(mActivity) - DensityUtil.dip2px(mActivity, 20f);
        // Banner keeps an 80:351 aspect ratio across the window width minus 20dp; at 1080 px wide
        // and density 3, width = 1080 - 60 = 1020 and height = 1020 * 80 / 351 = 232 after integer
        // division.
        int height = width * 80 / 351;
        FrameLayout.LayoutParams layoutParamsBanner = new FrameLayout.LayoutParams(width, height);
        rollPagerView.setLayoutParams(layoutParamsBanner);
        // Created with an empty list so the pager has an adapter before getBanner answers; that
        // response then shows or hides the banner card.
        rollPagerAdapter = new RollPagerAdapter(mActivity, rollPagerView, new ArrayList<>(), 2);
        rollPagerView.setAdapter(rollPagerAdapter);

        tv_setting.setOnClickListener(view -> startActivity(new Intent(mActivity, ActivitySetting.class)));
        ll_my_balance.setOnClickListener(view -> {
            // Ignored until curStore is loaded; the store's balance string is handed to the
            // balance screen as an extra.
            if (curStore != null) {
                Intent intent = new Intent(mActivity, ActivityMyBanlance.class);
                intent.putExtra("balance", curStore.getBalance());
                startActivity(intent);
            }
        });
        tv_checkin.setOnClickListener(view -> {
            // Sign-in and points both go through getUserStatus, which opens the target only when
            // the server reports a positive status; the argument picks the destination, 1 for
            // sign-in and 2 for points detail.
            getUserStatus(1);
        });
        ll_my_score.setOnClickListener(view -> {
            getUserStatus(2);
        });
        ll_my_balance.setOnLongClickListener(view -> false);
        ll_my_coupon.setOnLongClickListener(view -> false);
        ll_my_coupon.setOnClickListener(view -> {
            // Coupons open only for audit status "3" or "4", the same pair that gates the coupon
            // count and platform approve; a null curStore also falls through to the toast.
            if (curStore != null && ("3".equals(curStore.getAuditStatus()) || "4".equals(curStore.getAuditStatus()))) {
                SDKUtil.UMengClick(context, "MB_LQZX_click");
                startActivity(new Intent(mActivity, ActivityMyCoupon.class));
            } else {
                ToastUtil.showToastWithImg(mActivity, "门店资质未审核", 30);
            }
        });
        tv_all_order.setOnClickListener(view -> {
            SDKUtil.UMengClick(context, "MB_Order_click");
            // While the first_evaluate preference is unset or true, the evaluate guide opens
            // instead of the order list with the same default_check tab; the four order shortcuts
            // pass tabs 0 to 3 and return after the guide so the list does not open too.
            if (PreferenceUtils.getBoolean("first_evaluate", true)) {
                Intent intent = new Intent(mActivity, ActivityEvaluateGuide.class);
                intent.putExtra("default_check", 0);
                startActivity(intent);
                return;
            }
            Intent intent = new Intent(mActivity, ActivityOrderList.class);
            intent.putExtra("default_check", 0);
            startActivity(intent);
        });
        rl_daifukuan.setOnClickListener(view -> {
            if (PreferenceUtils.getBoolean("first_evaluate", true)) {
                Intent intent = new Intent(mActivity, ActivityEvaluateGuide.class);
                intent.putExtra("default_check", 1);
                startActivity(intent);
                return;
            }
            Intent intent = new Intent(mActivity, ActivityOrderList.class);
            intent.putExtra("default_check", 1);
            startActivity(intent);
        });
        rl_daifahuo.setOnClickListener(view -> {
            if (PreferenceUtils.getBoolean("first_evaluate", true)) {
                Intent intent = new Intent(mActivity, ActivityEvaluateGuide.class);
                intent.putExtra("default_check", 2);
                startActivity(intent);
                return;
            }
            Intent intent = new Intent(mActivity, ActivityOrderList.class);
            intent.putExtra("default_check", 2);
            startActivity(intent);
        });
        rl_daishouhuo.setOnClickListener(view -> {
            if (PreferenceUtils.getBoolean("first_evaluate", true)) {
                Intent intent = new Intent(mActivity, ActivityEvaluateGuide.class);
                intent.putExtra("default_check", 3);
                startActivity(intent);
                return;
            }
            Intent intent = new Intent(mActivity, ActivityOrderList.class);
            intent.putExtra("default_check", 3);
            startActivity(intent);
        });
        rl_refund.setOnClickListener(view -> {
            //退款退货
            startActivity(new Intent(mActivity, ActivityRefundList.class));
        });
        rl_my_group.setOnClickListener(view -> {
            //我的拼团
            Intent intent = new Intent(mActivity, ActivityGroupOrderList.class);
            intent.putExtra("default_check", 0);
            startActivity(intent);
        });
        ll_my_gift.setOnClickListener(view -> {
            //礼品列表
            startActivity(new Intent(mActivity, ActivityGift.class));
        });
        // Two tiles share one row: each is (window width - 58dp) / 2 wide with a 150:318 aspect
        // ratio; at 1080 px and density 3, (1080 - 174) / 2 = 453 wide and 453 * 150 / 318 = 213
        // high.
        int imgWidth = (ToolUtil.getWindowWidth(mActivity) - DensityUtil.dip2px(mActivity, 58)) / 2;
        int imgHeight = imgWidth * 150 / 318;
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) iv_get_coupon.getLayoutParams();
        layoutParams1.width = imgWidth;
        layoutParams1.height = imgHeight;
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) iv_score_mall.getLayoutParams();
        layoutParams2.width = imgWidth;
        layoutParams2.height = imgHeight;
        iv_get_coupon.setOnClickListener(view -> {
            startActivity(new Intent(mActivity, ActivityAllCoupon.class));
        });
        iv_score_mall.setOnClickListener(view -> {
            //积分商城
            SDKUtil.UMengClick(context, "MB_JFSC_click");
            startActivity(new Intent(context, ActivityScoreDetail.class));
        });
        // Built before the refresh listener is set, so serviceList and adapterService exist by the
        // time any pull-to-refresh reaches getCurStoreInfo.
        initBottom();

        refresh_layout.setHeaderView(UnitSociax.createHeadView(getActivity()));
        refresh_layout.setTargetScrollWithLayout(true);
        // Pulling reloads the store; getCurStoreInfo's callback stops the spinner, and
        // getCouponCount stops it again when it runs.
        refresh_layout.setOnPullRefreshListener(new MySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                getCurStoreInfo();
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });
    }

    /**
     * Builds the grid model once; insertion order is display order, 16 entries in all. Labels come
     * from string resources, and the item click handler matches the tapped text against the same
     * resources, so a renamed resource changes both sides together.
     */
    private void initBottom() {
        functionMyApprove = new ModelMyFunction(getString(R.string.my_approve), R.drawable.icon_my_approve, "");
        ModelMyFunction functionPlatformApprove = new ModelMyFunction(getString(R.string.platform_approve), R.drawable.icon_platform_approve, "");
        ModelMyFunction functionAddress = new ModelMyFunction(getString(R.string.address), R.drawable.icon_address, "");
        ModelMyFunction functionLQZX = new ModelMyFunction(getString(R.string.lqcenter), R.drawable.icon_lq, "");
        ModelMyFunction functionDZD = new ModelMyFunction(getString(R.string.dzd), R.drawable.icon_dzd, "");

        // The one entry created with a status text; the texts of ious, mySX and functionMyApprove
        // are changed later by XYDCredit, getSXStatus and showUserInfo.
        ModelMyFunction dfb = new ModelMyFunction(getString(R.string.dfb), R.drawable.icon_dfb, "去申请");
        feidai = new ModelMyFunction(getString(R.string.my_feidai), R.drawable.icon_feidai, "");
        ModelMyFunction functionYYDR = new ModelMyFunction(getString(R.string.yydr), R.drawable.icon_yydr, "");

        lssz = new ModelMyFunction(getString(R.string.lssz), R.drawable.icon_bind_store, "");
        ious = new ModelMyFunction(getString(R.string.ious), R.drawable.icon_ious, "");
        mySX = new ModelMyFunction(getString(R.string.my_sx), R.drawable.icon_my_sx, "");
        ModelMyFunction functionSubscribe = new ModelMyFunction(getString(R.string.subscribe), R.drawable.icon_subscribe, "");
        ModelMyFunction functionPriceRecord = new ModelMyFunction(getString(R.string.price_records), R.drawable.ic_price_records, "");
        ModelMyFunction functionNewGoods = new ModelMyFunction(getString(R.string.newgood), R.drawable.ic_new_good_bg, "");
        ModelMyFunction functionService = new ModelMyFunction(getString(R.string.cus_service), R.drawable.icon_cs_red, "");
        controlervice = new ModelMyFunction(getString(R.string.control_service), R.drawable.ic_con1, "");
        order = new ModelMyFunction(getString(R.string.join_order), R.drawable.join_order, "");
        serviceList = new ArrayList<>();
        serviceList.add(functionMyApprove);
        serviceList.add(functionPlatformApprove);
        serviceList.add(functionAddress);
        serviceList.add(functionLQZX);
        serviceList.add(functionDZD);
        serviceList.add(dfb);
        serviceList.add(feidai);
        serviceList.add(functionYYDR);
        serviceList.add(lssz);
        serviceList.add(ious);
        serviceList.add(mySX);
        serviceList.add(functionPriceRecord);
        serviceList.add(functionNewGoods);
        serviceList.add(functionService);
        serviceList.add(functionSubscribe);
        serviceList.add(order);
        adapterService = new AdapterMyGirdview(mActivity, serviceList);
        gv_service.setAdapter(adapterService);
        // Dispatch uses the tapped cell's label, not its position, so it still routes correctly
        // after callbacks remove or insert entries; a cell without a tv_function_name view, or
        // with empty text, is ignored.
        gv_service.setOnItemClickListener((parent, view, i, l) -> {
            TextView tv = view.findViewById(R.id.tv_function_name);
            if (tv == null || NullUtil.isStringEmpty(tv.getText().toString())) {
                return;
            }
            if (getString(R.string.my_approve).equals(tv.getText().toString())) {
                if(curStore != null){
                    // Maps the store's audit status to an auditStatus extra for the input screen:
                    // "1" or "3" gives 1, "4" gives 3, "2" or "5" gives 2; any other value, such
                    // as "0", opens ActivityMyApprove. With curStore null the tap does nothing.
                    if ("1".equals(curStore.getAuditStatus()) || "3".equals(curStore.getAuditStatus())) {
                        Intent intent = new Intent(context, ActivityStoreInput.class);
                        intent.putExtra("auditStatus", 1);
                        startActivity(intent);
                        return;
                    }
                    if ("4".equals(curStore.getAuditStatus())) {
                        Intent intent = new Intent(context, ActivityStoreInput.class);
                        intent.putExtra("auditStatus", 3);
                        startActivity(intent);
                        return;
                    }
                    if ("2".equals(curStore.getAuditStatus()) || "5".equals(curStore.getAuditStatus())) {
                        Intent intent = new Intent(context, ActivityStoreInput.class);
                        intent.putExtra("auditStatus", 2);
                        startActivity(intent);
                        return;
                    }
                    startActivity(new Intent(mActivity, ActivityMyApprove.class));
                }
            }
            if (getString(R.string.platform_approve).equals(tv.getText().toString())) {
                if(curStore != null){
                    // Opens only for status "3" or "4"; any other status gets a toast, and a null
                    // curStore does nothing.
                    if ("3".equals(curStore.getAuditStatus()) || "4".equals(curStore.getAuditStatus())) {
                        //审核通过之后再跳转
                        startActivity(new Intent(mActivity, ActivityPlatformApprove.class));
                        return;
                    }
                    ToastUtil.showToastWithImg(mActivity, "门店资质未审核", 30);
                }
            }
            if (getString(R.string.lqcenter).equals(tv.getText().toString())) {
                //领券中心
                startActivity(new Intent(mActivity, ActivityAllCoupon.class));
            }
            if (getString(R.string.dzd).equals(tv.getText().toString())) {
                //对账单
                startActivity(new Intent(context, ActivityDuiZhangDan.class));
            }
            // Searches stores by the current store's ERP number as parent and opens the first
            // match.
            if (getString(R.string.join_order).equals(tv.getText().toString())) {
                //我的加盟
                likeByName();
            }
            if (getString(R.string.cus_service).equals(tv.getText().toString())) {
                //客服咨询
                ToolUtil.showDialog(new CallCsDialog(mActivity));
            }
            if (getString(R.string.subscribe).equals(tv.getText().toString())) {
                //我的预约
                startActivity(new Intent(context, ActivitySubscribeList.class));
            }
            if (getString(R.string.newgood).equals(tv.getText().toString())) {
                //新品首发
                startActivity(new Intent(context, ActivityNewGoods.class));
            }
            if (getString(R.string.dfb).equals(tv.getText().toString())) {
                SDKUtil.UMengClick(mActivity, "dfbsq");
                //代付宝
                startActivity(new Intent(context, ActivityApplyDaiFuBao.class));
            }
            if (getString(R.string.address).equals(tv.getText().toString())) {
                //地址管理
                startActivity(new Intent(context, ActivityAddressList.class));
            }
            // Runs a two-step server check; the answers decide the screen's type extra.
            if (getString(R.string.my_feidai).equals(tv.getText().toString())) {
                //飞贷授信
                preCheckCredit();
            }
            if (getString(R.string.yydr).equals(tv.getText().toString())) {
                //拉起微信小程序
                String appId = getString(R.string.wx_app_id);
                IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
                // The open SDK is asked first whether WeChat is installed; without it a toast
                // shows and no request is sent.
                if (!api.isWXAppInstalled()) {
                    ToastUtil.showShort("您还没有安装微信");
                    return;
                }
                // Sends a launch request for the release build of the mini program named by
                // userName; the app id used to create the API comes from the wx_app_id string
                // resource.
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 0-正式版本  1-测试版 2-体验版
                api.sendReq(req);
            }
            if (getString(R.string.lssz).equals(tv.getText().toString())) {
                //绑定的联盟商
                startActivity(new Intent(context, ActivityBindStore.class));
            }
            // Opens one of several screens chosen by the server's isCan value.
            if (getString(R.string.ious).equals(tv.getText().toString())) {
                //小鱼授信
                XYDCredit();
            }
            if (getString(R.string.my_sx).equals(tv.getText().toString())) {
                //我的授信
                Intent intent = new Intent(context, ActivityMyShouXin.class);
                // Passes the last sx_status; before getSXStatus answers this is still 0.
                intent.putExtra("sx_status", sx_status);
                startActivity(intent);
            }
            if (getString(R.string.price_records).equals(tv.getText().toString())) {
                //开奖记录
                startActivity(new Intent(context, ActivityDrawRecords.class));
            }
            // Reachable only while getSoldOut has put controlervice into the list.
            if (getString(R.string.control_service).equals(tv.getText().toString())) {
                //空销
                startActivity(new Intent(context, ActivityControl.class));
            }
        });
    }

    /**
     * Fetches banner records for advLocation "3"; the list sits under data.records. An empty list
     * hides the whole card, otherwise the card is shown and the pager adapter receives the
     * records. Errors only log, leaving the card as it was.
     */
    private void getBanner() {
        Map<String, String> map = new HashMap<>();
        map.put("advLocation", "3");
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.mall.example/blade-content/banner/list", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject object) {
                if (JsonUtil.getInstance().isSuccess(object)) {
                    try {
                        List<ModelAds> data = JsonUtil.getInstance().getDataArrayByName(object.getJSONObject("data"), "records", ModelAds.class);
                        if (NullUtil.isListEmpty(data)) {
                            cv_banner.setVisibility(View.GONE);
                        } else {
                            cv_banner.setVisibility(View.VISIBLE);
                            rollPagerAdapter.setData(data);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtil.print("获取banner失败=" + JsonUtil.getInstance().getMsgFromResponse(object, ""));
                }
            }

            @Override
            public void onFailure(int code, String message) {
                LogUtil.print("获取banner失败=" + message);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 22 comes from the account picker, and resultCode -1 is Activity.RESULT_OK.
        // The chosen store goes into the application before the server confirms the switch, then
        // switchStore performs it; any other result, including backing out, clears isSwitch.
        if (requestCode == 22) {
            if (resultCode == -1) {
                //切换账号
                selectStore = (StoreBean) data.getSerializableExtra("store");
                MyApplication.getInstance().setCurStore(selectStore);
                switchStore(selectStore);
            } else {
                isSwitch = false;
            }
        }
    }

    /**
     * Asks the server to make the chosen store current, keeps the returned store in curStore and
     * then refreshes the token; a non-success response or a failure dismisses the dialog, clears
     * isSwitch and toasts the message.
     */
    private void switchStore(StoreBean store) {
        smallDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("memberStoreId", store.getId());
        OKhttpUtils.getInstance().doPost(mActivity, "https://api.mall.example/blade-user/changeMemberStore", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject object) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(object)) {
                    curStore = JsonUtil.getInstance().getDataObjectByName(object, "data", StoreBean.class);
                    // Reset to defaults so the next getCurStoreInfo finds oldType 0 and an empty
                    // level, and so shows no type-change or upgrade dialog for the new account.
                    PreferenceUtils.put("memberStoreType", 0);
                    PreferenceUtils.put("memberStoreLevel", "");
                    PreferenceUtils.putInt("growthValue", 0);
                    refreshToken();
                } else {
                    isSwitch = false;
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(object, ""));
                }
            }

            @Override
            public void onFailure(int code, String message) {
                smallDialog.dismiss();
                isSwitch = false;
                ToastUtil.showShort(message);
            }
        });
    }

    /**
     * Exchanges the stored refresh token for a new access token under the tenant id. On success
     * the access token, refresh token, nick name and avatar are saved, and only then is the store
     * reloaded and RefreshApprove posted, so both run under the new session.
     */
    private void refreshToken() {
        Map<String, String> map = new HashMap<>();
        map.put("grant_type", "refresh_token");
        map.put("scope", "all");
        map.put("refresh_token", MyApplication.getInstance().getRefreshToken());
        OKhttpUtils.getInstance().login(mActivity, "https://api.mall.example/blade-auth/oauth/token", MyApplication.getInstance().getTenantId(), map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject object) {
                // Cleared on any successful HTTP answer, whether or not it carries a token; a
                // response without access_token does nothing more.
                smallDialog.dismiss();
                isSwitch = false;
                if (object.has("access_token") && !object.isNull("access_token")) {
                    try {
                        MyApplication.getInstance().setToken(object.getString("access_token"));
                        MyApplication.getInstance().setRefreshToken(object.getString("refresh_token"));
                        MyApplication.getInstance().setUname(object.getString("nick_name"));
                        MyApplication.getInstance().setAvatar(object.getString("avatar"));
                        // The switch flag is cleared once the response arrives, so resumes start reloading again.
                        // The RefreshApprove event tells other subscribers to reload for the new
                        // account.
                        isSwitch = false;
                        getCurStoreInfo();
                        EventBus.getDefault().post(new RefreshApprove());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                isSwitch = false;
                ToastUtil.showToastWithImg(context, message, 30);
            }
        });
    }

    /**
     * Central loader: fetches the currently checked store and stops the refresh spinner. On
     * success it compares the new membership type and level with those saved last time to decide
     * on dialogs, saves the new ones, publishes the store and hands it to showUserInfo, then
     * re-checks the control entry. A non-success response only logs.
     */
    private void getCurStoreInfo() {
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.mall.example/blade-user/memberstore/checkedDetail", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject object) {
                LogUtil.print("店铺数据=" + object.toString());
                if (refresh_layout == null) {
                    return;
                }
                refresh_layout.setRefreshing(false);
                if (JsonUtil.getInstance().isSuccess(object)) {
                    curStore = JsonUtil.getInstance().getDataObjectByName(object, "data", StoreBean.class);
                    // Stores with fewer than one child ERP number lose the join-order entry;
                    // removing an absent entry changes nothing, and nothing in this class adds it
                    // back.
                    if (curStore.getChildErpNumberCount() < 1) {
                        serviceList.remove(order);
                        adapterService.notifyDataSetChanged();
                    }

                    // Levels are strings such as "V3": substring(1) drops the first character and
                    // parses the rest, giving 3. An empty saved level, as when nothing is saved or
                    // after switchStore resets it, counts as 0.
                    int oldType = PreferenceUtils.getInt("memberStoreType", 0);
                    String strOldLevel = PreferenceUtils.getString("memberStoreLevel", "");
                    int oldLevel = 0;
                    if (!NullUtil.isStringEmpty(strOldLevel)) {
                        oldLevel = Integer.parseInt(strOldLevel.substring(1));
                    }
                    // A type dialog appears only when a type was saved before (non-zero) and the
                    // new one differs: type 1 shows VipPingTaiDialog, type 2 VipQianYueDialog, any
                    // other type nothing.
                    if (oldType != 0) {
                        if (oldType != curStore.getMemberStoreType()) {
                            if (curStore.getMemberStoreType() == 1) {
                                //平台会员
                                ToolUtil.showDialog(new VipPingTaiDialog(mActivity));
                            }
                            if (curStore.getMemberStoreType() == 2) {
                                //签约会员
                                ToolUtil.showDialog(new VipQianYueDialog(mActivity));
                            }
                        }
                    }
                    int currentLevel = Integer.parseInt(curStore.getMemberStoreLevel().substring(1));
                    // The upgrade dialog needs a saved level and a strictly higher new one: saved
                    // "V2" and new "V4" give 4 > 2 and show VipUpgradeDialog with 4; an equal or
                    // lower level shows nothing.
                    if (oldLevel != 0) {
                        if (currentLevel > oldLevel) {
                            //升级 弹会员升级弹窗
                            ToolUtil.showDialog(new VipUpgradeDialog(mActivity, currentLevel));
                        }
                    }
                    // Saved after the comparisons so the next load compares against this response;
                    // saving before comparing would make old and new equal and suppress every
                    // dialog.
                    PreferenceUtils.put("memberStoreType", curStore.getMemberStoreType());
                    PreferenceUtils.put("memberStoreLevel", curStore.getMemberStoreLevel());
                    PreferenceUtils.putInt("growthValue", curStore.getGrowthValue());

                    // The application copy is set before showUserInfo, so code that reads
                    // getCurStore, such as likeByName and getActivityId, sees the new store.
                    MyApplication.getInstance().setCurStore(curStore);
                    showUserInfo(curStore);
                    getSoldOut();
                } else {
                    LogUtil.print("获取当前登录门店错误：" + JsonUtil.getInstance().getMsgFromResponse(object, ""));
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (refresh_layout == null) {
                    return;
                }
                refresh_layout.setRefreshing(false);
                LogUtil.print("获取当前登录门店详情错误：" + message);
            }
        });
    }

    /**
     * Asks whether the control entry applies to this store. false removes controlervice; true
     * inserts it at index 3 if missing, which in the list initBottom builds puts it ahead of the
     * lqcenter entry. Non-success responses and failures only log, leaving the grid as it was.
     */
    private void getSoldOut() {
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.mall.example/blade-control/controlSalesIntellect/isControl", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject object) {
                LogUtil.print("kongxiao数据=" + object.toString());
                if (JsonUtil.getInstance().isSuccess(object)) {
                    boolean isSuccess = JsonUtil.getInstance().getDataObjectByName(object, "data", Boolean.class);
                    if (!isSuccess) {
                        serviceList.remove(controlervice);
                        adapterService.notifyDataSetChanged();
                    } else {
                        if (!serviceList.contains(controlervice)) {
                            serviceList.add(3, controlervice);
                            adapterService.notifyDataSetChanged();
                        }
                    }
                } else {
                    LogUtil.print("获取当前登录门店错误：" + JsonUtil.getInstance().getMsgFromResponse(object, ""));
                }
            }

            @Override
            public void onFailure(int code, String message) {
                LogUtil.print("获取当前登录门店详情错误：" + message);
            }
        });
    }

    /**
     * Writes the server's coupon count string straight into tv_my_coupon and stops the refresh
     * spinner; showUserInfo calls it only for audit status "3" or "4" and sets "0" otherwise.
     */
    private void getCouponCount() {
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.mall.example/blade-coupon/coupon/baseInfo/getCurrentMemberStoreCouponCount", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject object) {
                if (refresh_layout == null) {
                    return;
                }
                refresh_layout.setRefreshing(false);
                if (JsonUtil.getInstance().isSuccess(object)) {
                    if (object.has("data") && !object.isNull("data")) {
                        try {
                            String data = object.getString("data");
                            tv_my_coupon.setText(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    LogUtil.print("优惠券数量接口错误：" + JsonUtil.getInstance().getMsgFromResponse(object, ""));
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (refresh_layout == null) {
                    return;
                }
                refresh_layout.setRefreshing(false);
                LogUtil.print("获取优惠券数量接口错误：" + message);
            }
        });
    }

    /**
     * Reads the four order counts, defaulting any missing or null field to 0, and passes them with
     * allNum from getGroupCount to showRedDot. A non-success response or failure clears every
     * badge, allNum included; a success without data leaves the badges unchanged.
     */
    private void getOrderCount(int allNum) {
        OKhttpUtils.getInstance().doPost(mActivity, "https://api.mall.example/blade-order/order/orderCount", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject object) {
                if (JsonUtil.getInstance().isSuccess(object)) {
                    if (object.has("data") && !object.isNull("data")) {
                        try {
                            JSONObject data = object.getJSONObject("data");
                            int refundCount = 0;
                            if (data.has("refundCount") && !data.isNull("refundCount")) {
                                refundCount = data.getInt("refundCount");
                            }
                            int toBeDelivery = 0;
                            if (data.has("toBeDelivery") && !data.isNull("toBeDelivery")) {
                                toBeDelivery = data.getInt("toBeDelivery");
                            }
                            int toBePaid = 0;
                            if (data.has("toBePaid") && !data.isNull("toBePaid")) {
                                toBePaid = data.getInt("toBePaid");
                            }
                            int paided = 0;
                            if (data.has("paided") && !data.isNull("paided")) {
                                paided = data.getInt("paided");
                            }
                            showRedDot(allNum, refundCount, toBeDelivery, toBePaid, paided);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    showRedDot(0, 0, 0, 0, 0);
                    LogUtil.print("订单数量接口错误：" + JsonUtil.getInstance().getMsgFromResponse(object, ""));
                }
            }

            @Override
            public void onFailure(int code, String message) {
                showRedDot(0, 0, 0, 0, 0);
                LogUtil.print("订单数量接口错误：" + message);
            }
        });
    }

    /**
     * Reads group and gift counts. The order-count request starts from here, and only when allNum
     * is present, so order badges refresh in step with this response. giftNum fills the gift
     * label; a non-success response or failure sets it to "0".
     */
    private void getGroupCount() {
        OKhttpUtils.getInstance().doPost(mActivity, "https://api.mall.example/blade-promotion/promotiongroupwork/statsStoreGroupWork", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject object) {
                if (JsonUtil.getInstance().isSuccess(object)) {
                    if (object.has("data") && !object.isNull("data")) {
                        try {
                            JSONObject data = object.getJSONObject("data");
                            if (data.has("allNum") && !data.isNull("allNum")) {
                                getOrderCount(data.getInt("allNum"));
                            }
                            if (data.has("giftNum") && !data.isNull("giftNum")) {
                                tv_gift_count.setText(data.getString("giftNum"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    tv_gift_count.setText("0");
                    LogUtil.print("拼团数量接口错误：" + JsonUtil.getInstance().getMsgFromResponse(object, ""));
                }
            }

            @Override
            public void onFailure(int code, String message) {
                tv_gift_count.setText("0");
                LogUtil.print("拼团数量接口错误：" + message);
            }
        });
    }

    /**
     * Fetches the home game activity and, when its id is non-empty, opens draw records for the
     * current store read from the application; failures show the message as a toast.
     */
    public void getActivityId() {
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.mall.example/blade-content/gameactivity/getWinPriceHome", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject object) {
                if (JsonUtil.getInstance().isSuccess(object)) {
                    GamesDataBean tips = JsonUtil.getInstance().getDataObjectByName(object,"data",GamesDataBean.class);
                    if (!tips.getId().isEmpty()){
                        Intent intent = new Intent(context, ActivityDrawRecords.class);
                        intent.putExtra("memberStoreId", MyApplication.getInstance().getCurStore().getId());
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {

                ToastUtil.showToastWithImg(context, message, 30);
            }
        });
    }

    /**
     * Renders a level icon inline after a TextView's text. The drawable is looked up by name as
     * "vip" + level, placed in an off-screen LinearLayout that is measured unbounded and laid out
     * at the icon's size, and its drawing cache becomes the bitmap of an ImageSpan over the
     * placeholder character. Example: title "Shop" and level "3" give prefix "Shop  " (6 chars)
     * and text "Shop  占", so the span covers index 6 to 7. An empty title leaves only the icon;
     * without a cache only the prefix is set.
     */
    private void addTagToTextView(TextView textView, String title, String level) {
        String prefix = TextUtils.isEmpty(title) ? "" : title + "  ";
        String targetText = prefix + "占";

        LinearLayout linearLayout = new LinearLayout(mActivity);
        ImageView tagView = new ImageView(mActivity);
        int vipIcon = ToolUtil.getResId(mActivity, "vip" + level, "drawable");
        tagView.setImageResource(vipIcon);
        tagView.setPadding(0, 0, 0, DensityUtil.dip2px(mActivity, 1.5f));
        linearLayout.addView(tagView);

        linearLayout.setDrawingCacheEnabled(true);
        linearLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        linearLayout.layout(0, 0, tagView.getMeasuredWidth() + DensityUtil.dip2px(mActivity, 0), tagView.getMeasuredHeight());

        if (linearLayout.getDrawingCache() != null) {
            // The bitmap is built from the cache before destroyDrawingCache runs; reversing the
            // two would leave nothing to build from.
            Bitmap convertViewBitmap = Bitmap.createBitmap(linearLayout.getDrawingCache());
            linearLayout.destroyDrawingCache();
            ImageSpan span = new ImageSpan(mActivity, convertViewBitmap);
            SpannableStringBuilder spanString = new SpannableStringBuilder(targetText);
            spanString.setSpan(span, prefix.length(), targetText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            textView.setText(spanString);
        } else {
            textView.setText(prefix);
        }
    }

    /**
     * First step of the my_feidai entry. data true hands over to checkCreditStatus, which leaves
     * the loading dialog up and dismisses it itself; false dismisses it and opens
     * ActivityFeiDaiHome with type 66. A non-success response toasts the server message.
     */
    private void preCheckCredit() {
        smallDialog.show();
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.mall.example/blade-credit-fd/creditUserInfo/preCheckCredit", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject object) {
                if (JsonUtil.getInstance().isSuccess(object)) {
                    if (object != null && object.has("data")) {
                        try {
                            boolean isFirst = object.getBoolean("data");
                            if (isFirst) {
                                checkCreditStatus();
                            } else {
                                smallDialog.dismiss();
                                Intent intent = new Intent(context, ActivityFeiDaiHome.class);
                                intent.putExtra("type", 66);
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    smallDialog.dismiss();
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(object, ""), 20);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                smallDialog.dismiss();
                ToastUtil.showToastWithImg(context, message, 30);
            }
        });
    }

    /**
     * Opens a screen chosen by data.isCan: 1 sets the ious status text to "去申请" and opens
     * ActivityIousApplying1, 0 opens ActivityIousApplying2, 2 opens ActivityIousHome with the
     * parsed authInfo when present, 3 opens ActivityIousApplying, and 4 builds a dialog whose
     * positive button opens ActivityApproveExpire with data.type. Cases 0, 2 and 3 clear the
     * status text, and the grid is redrawn afterwards to show it. A missing or null isCan does
     * nothing.
     */
    private void XYDCredit() {
        smallDialog.show();
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.mall.example/blade-credit-fd/authinfo/applyXYuDianAuth", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject object) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(object)) {
                    if (object != null && object.has("data")) {
                        try {
                            JSONObject data = object.getJSONObject("data");
                            if (data.has("isCan") && !data.isNull("isCan")) {
                                int isCan = data.getInt("isCan");
                                if (isCan == 1) {
                                    ious.setStatusText("去申请");
                                    Intent intent = new Intent(context, ActivityIousApplying1.class);
                                    startActivity(intent);
                                } else if (isCan == 0) {
                                    ious.setStatusText("");
                                    Intent intent = new Intent(context, ActivityIousApplying2.class);
                                    startActivity(intent);
                                } else if (isCan == 2) {
                                    ious.setStatusText("");
                                    if (data.has("authInfo") && !data.isNull("authInfo")) {
                                        IousBean iousBean = JsonUtil.getInstance().getDataObjectByName(data, "authInfo", IousBean.class);
                                        Intent intent = new Intent(context, ActivityIousHome.class);
                                        intent.putExtra("ious", iousBean);
                                        startActivity(intent);
                                    }
                                } else if (isCan == 3) {
                                    ious.setStatusText("");
                                    Intent intent = new Intent(context, ActivityIousApplying.class);
                                    startActivity(intent);
                                } else if (isCan == 4) {
                                    //资质过期/缺失
                                    int type = data.getInt("type");
                                    PopUpWindowAlertDialog.Builder builder = new PopUpWindowAlertDialog.Builder(context);
                                    builder.setMessage("核查您的资质有缺失/过期，需补充资质后才可进行下一步操作", 16);
                                    builder.setCanCancelable(true);
                                    builder.setPositiveButton("去补充", (dialog, which) -> {
                                        Intent intent = new Intent(context, ActivityApproveExpire.class);
                                        intent.putExtra("type", type);
                                        startActivity(intent);
                                    });
                                    builder.setNegativeButton("再想想", (dialog, which) -> dialog.dismiss());
                                    builder.create();
                                }
                                adapterService.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(object, ""), 20);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                smallDialog.dismiss();
                ToastUtil.showToastWithImg(context, message, 30);
            }
        });
    }

    /**
     * Searches stores with the current store's ERP number as parentErpNumber and opens
     * ActivityJoinOrderList for the first result's name and id; an empty list gives a toast
     * instead. It reads getCurStore from the application, so a store must already have been set
     * there.
     */
    public void likeByName() {
        Map<String, String> params = new HashMap<>();
        params.put("parentErpNumber",MyApplication.getInstance().getCurStore().getErpNumber());
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.mall.example/blade-user/memberstore/likeByName", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject object) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(object)) {
                    LogUtil.print("门店=" + object.toString());
                    List<StoreBean> data = JsonUtil.getInstance().getDataArrayByName(object, "data", StoreBean.class);
                    if (data.size()>0){
                         //我的加盟列表
                        Intent intent = new Intent(context, ActivityJoinOrderList.class);
                        intent.putExtra("enterpriseName",data.get(0).getEnterpriseName());
                        intent.putExtra("id",data.get(0).getId());
                        startActivity(intent);
                    }else{
                        ToastUtil.showToastWithImg(context, "暂无加盟订单", 20);
                    }

                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(object, ""), 20);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                smallDialog.dismiss();
                ToastUtil.showToastWithImg(context, message, 30);
            }
        });
    }

    /**
     * Second step of the my_feidai entry; picks the type extra for ActivityFeiDaiHome. isSuccess
     * true gives 100; otherwise an empty applyResult gives 99; "F" adds reason and nextApplyTime
     * and gives 77 with creditInfo when isUpdate, else 88. Any other applyResult opens the screen
     * with no type extra. All six fields are read first, so if any is absent the JSONException is
     * caught and no screen opens.
     */
    public void checkCreditStatus() {
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.mall.example/blade-credit-fd/creditUserInfo/checkCreditStatus", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject object) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(object)) {
                    Intent intent = new Intent(context, ActivityFeiDaiHome.class);
                    try {
                        JSONObject data = object.getJSONObject("data");
                        boolean isSuccess = data.getBoolean("isSuccess");
                        boolean isUpdate = data.getBoolean("isUpdate");
                        String applyResult = data.getString("applyResult");
                        String frozenRemark = data.getString("frozenRemark");
                        String nextApplyTime = data.getString("nextApplyTime");
                        String creditInfo = data.getString("creditInfo");
                        if (isSuccess) {
                            //是否授信成功
                            intent.putExtra("type", 100);
                        } else if ("".equals(applyResult)) {
                            intent.putExtra("type", 99);
                        } else if ("F".equals(applyResult)) {
                            intent.putExtra("reason", frozenRemark);
                            intent.putExtra("nextApplyTime", nextApplyTime);
                            if (isUpdate) {
                                intent.putExtra("type", 77);
                                intent.putExtra("creditInfo", creditInfo);
                            } else {
                                intent.putExtra("type", 88);
                            }
                        }
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(object, ""), 20);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                smallDialog.dismiss();
                ToastUtil.showToastWithImg(context, message, 30);
            }
        });
    }

    /**
     * Fills the header from a store that comes either from getCurStoreInfo or from a StoreBean
     * event. A null store resets the approve status, balance and coupon count and stops. Otherwise
     * it starts the group-count, score, status and banner requests, then sets name, sign-in
     * button, VIP card, balance, grid entries and certification label from the store's fields.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showUserInfo(StoreBean store) {
        LogUtil.e("ss33333",1111);
        if (store == null) {
            functionMyApprove.setStatusText("");
            adapterService.notifyDataSetChanged();
            tv_my_balance.setText("0");
            tv_my_coupon.setText("0");
            return;
        }
        // Started before the views are filled; their responses arrive later and do not depend on
        // what is set below.
        getGroupCount();
        getMyScore();
        getSXStatus();
        getBanner();
        tv_user_name.setText(store.getEnterpriseName());
        // A getToDayIsSign of 1 shows the red signed style; any other value shows the yellow
        // sign-in style.
        if (store.getToDayIsSign() == 1) {
            tv_checkin.setBackgroundResource(R.drawable.round35dp_gradient_red3);
            tv_checkin.setText("已签");
        } else {
            tv_checkin.setBackgroundResource(R.drawable.round35dp_gradient_yellow);
            tv_checkin.setText("签到");
        }
        if (store.getMemberStoreType() == 1) {
            // The card's click to the member center is set only for platform members (type 1).
            rl_vip.setOnClickListener(view -> {
                startActivity(new Intent(mActivity, MemberCenterActivity.class));
            });
            // The level text such as "V5" loses its first character and parses to 5, which picks
            // the card background drawable by name; the V1 to V8 chain then sets the label and a
            // matching colour for name and description, compared case-insensitively. An unmatched
            // level keeps the previous label.
            tv_vip_desc.setVisibility(View.VISIBLE);
            //平台
            int level = Integer.parseInt(store.getMemberStoreLevel().substring(1));
            int resId = ToolUtil.getResId(mActivity, "bg_vip" + "104704" + level, "drawable");
            rl_vip.setBackgroundResource(resId);
            if ("V1".equalsIgnoreCase(store.getMemberStoreLevel())) {
                tv_vip_name.setText("Lv1. 普通会员");
                tv_vip_name.setTextColor(Color.parseColor("#2A476B"));
                tv_vip_desc.setTextColor(Color.parseColor("#2A476B"));
            } else if ("V2".equalsIgnoreCase(store.getMemberStoreLevel())) {
                tv_vip_name.setText("Lv2. 标准会员");
                tv_vip_name.setTextColor(Color.parseColor("#72442F"));
                tv_vip_desc.setTextColor(Color.parseColor("#72442F"));
            } else if ("V3".equalsIgnoreCase(store.getMemberStoreLevel())) {
                tv_vip_name.setText("Lv3. VIP会员");
                tv_vip_name.setTextColor(Color.parseColor("#92310D"));
                tv_vip_desc.setTextColor(Color.parseColor("#92310D"));
            } else if ("V4".equalsIgnoreCase(store.getMemberStoreLevel())) {
                tv_vip_name.setText("Lv4. 五星会员");
                tv_vip_name.setTextColor(Color.parseColor("#194C9E"));
                tv_vip_desc.setTextColor(Color.parseColor("#194C9E"));
            } else if ("V5".equalsIgnoreCase(store.getMemberStoreLevel())) {
                tv_vip_name.setText("Lv5. 金牌会员");
                tv_vip_name.setTextColor(Color.parseColor("#8F3100"));
                tv_vip_desc.setTextColor(Color.parseColor("#8F3100"));
            } else if ("V6".equalsIgnoreCase(store.getMemberStoreLevel())) {
                tv_vip_name.setText("Lv6. 钻石会员");
                tv_vip_name.setTextColor(Color.parseColor("#573C95"));
                tv_vip_desc.setTextColor(Color.parseColor("#573C95"));
            } else if ("V7".equalsIgnoreCase(store.getMemberStoreLevel())) {
                tv_vip_name.setText("Lv7. 超级会员");
                tv_vip_name.setTextColor(Color.parseColor("#FFFFFF"));
                tv_vip_desc.setTextColor(Color.parseColor("#FFFFFF"));
            } else if ("V8".equalsIgnoreCase(store.getMemberStoreLevel())) {
                tv_vip_name.setText("Lv8. 至尊会员");
                tv_vip_name.setTextColor(Color.parseColor("#FFFFFF"));
                tv_vip_desc.setTextColor(Color.parseColor("#FFFFFF"));
            }
        } else if (store.getMemberStoreType() == 2) {
            //签约会员
            tv_vip_desc.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams) tv_vip_name.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);
            // Contracted members (type 2) hide the description and centre the name vertically; the
            // rule is added to the existing layout params on each call. Types other than 1 and 2
            // leave the card as it was.
            rl_vip.setBackgroundResource(R.drawable.bg_qy_vip);
            tv_vip_name.setText("您好，您是Example的签约会员");
            tv_vip_name.setTextColor(Color.parseColor("#945239"));
        }
        // The VIP card keeps a 200:702 ratio across the window width minus 24dp: at 1080 px and
        // density 3, 1080 - 72 = 1008 wide and 1008 * 200 / 702 = 287 high.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_vip.getLayoutParams();
        int width = ToolUtil.getWindowWidth(mActivity) - DensityUtil.dip2px(mActivity, 24f);
        int height = width * 200 / 702;
        params.width = width;
        params.height = height;

        tv_my_balance.setText(store.getBalance());

        // Stores without a parent ERP number lose the lssz entry; nothing in this class re-adds
        // it, so it stays out even after a later store that has one.
        if (NullUtil.isStringEmpty(store.getParentErpNumber())) {
            serviceList.remove(lssz);
            adapterService.notifyDataSetChanged();
        }
        // Coupon count is fetched only for audit status "3" or "4"; other statuses show "0"
        // without a request.
        if ("3".equals(store.getAuditStatus()) || "4".equals(store.getAuditStatus())) {
            getCouponCount();
        } else {
            tv_my_coupon.setText("0");
        }
        // Only status "4" gets the certified label, red text and red icon. setBounds is needed
        // because setCompoundDrawables draws each drawable at the bounds it already has.
        if ("4".equals(store.getAuditStatus())) {
            tv_store_status.setText("已认证");
            tv_store_status.setTextColor(getResources().getColor(R.color.text_red));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_v_red);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_store_status.setCompoundDrawables(drawable, null, null, null);
        } else {
            tv_store_status.setText("未认证");
            tv_store_status.setTextColor(getResources().getColor(R.color.text_666));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_v_gray);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_store_status.setCompoundDrawables(drawable, null, null, null);
        }
        // Approve entry status text: "0" pending, "1" or "2" in progress, "3" first review passed,
        // any other value including "4" empty.
        if ("0".equals(store.getAuditStatus())) {
            //待认证
            functionMyApprove.setStatusText("待认证");
        } else if ("1".equals(store.getAuditStatus()) || "2".equals(store.getAuditStatus())) {
            functionMyApprove.setStatusText("认证中");
        } else if ("3".equals(store.getAuditStatus())) {
            //初审通过
            functionMyApprove.setStatusText("初审通过");
        } else {
            functionMyApprove.setStatusText("");
        }
        // One redraw covers the lssz removal above and the new approve status text.
        adapterService.notifyDataSetChanged();

    }

    /**
     * Any ScoreBean event, whatever its content, reloads the points from the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateScore(ScoreBean recharge) {
        //积分变化后刷新积分数据
        getMyScore();
    }

    /**
     * Sets five badges the same way: a positive count shows the badge with the number, capped as
     * "99+" above 99 (150 shows "99+", 99 shows "99"); zero or a negative count hides it with
     * INVISIBLE, which keeps its layout space, and a transparent background. The null check on
     * tv_refund_num skips everything when views are not bound.
     */
    private void showRedDot(int allNum, int refundCount, int toBeDelivery, int toBePaid, int paided) {
        if (tv_refund_num == null) {
            return;
        }
        if (allNum > 0) {
            tv_group_count.setVisibility(View.VISIBLE);
            tv_group_count.setText(allNum > 99 ? "99+" : String.valueOf(allNum));
            tv_group_count.setBackgroundResource(R.drawable.stroke_white_round35dp_red);
        } else {
            tv_group_count.setVisibility(View.INVISIBLE);
            tv_group_count.setBackgroundResource(R.drawable.transparent);
        }
        if (refundCount > 0) {
            tv_refund_num.setVisibility(View.VISIBLE);
            tv_refund_num.setText(refundCount > 99 ? "99+" : String.valueOf(refundCount));
            tv_refund_num.setBackgroundResource(R.drawable.stroke_white_round35dp_red);
        } else {
            tv_refund_num.setVisibility(View.INVISIBLE);
            tv_refund_num.setBackgroundResource(R.drawable.transparent);
        }
        if (toBeDelivery > 0) {
            tv_delivery_num.setVisibility(View.VISIBLE);
            tv_delivery_num.setText(toBeDelivery > 99 ? "99+" : String.valueOf(toBeDelivery));
            tv_delivery_num.setBackgroundResource(R.drawable.stroke_white_round35dp_red);
        } else {
            tv_delivery_num.setVisibility(View.INVISIBLE);
            tv_delivery_num.setBackgroundResource(R.drawable.transparent);
        }
        if (toBePaid > 0) {
            tv_need_pay_num.setVisibility(View.VISIBLE);
            tv_need_pay_num.setText(toBePaid > 99 ? "99+" : String.valueOf(toBePaid));
            tv_need_pay_num.setBackgroundResource(R.drawable.stroke_white_round35dp_red);
        } else {
            tv_need_pay_num.setVisibility(View.INVISIBLE);
            tv_need_pay_num.setBackgroundResource(R.drawable.transparent);
        }
        if (paided > 0) {
            tv_paid_num.setVisibility(View.VISIBLE);
            tv_paid_num.setText(paided > 99 ? "99+" : String.valueOf(paided));
            tv_paid_num.setBackgroundResource(R.drawable.stroke_white_round35dp_red);
        } else {
            tv_paid_num.setVisibility(View.INVISIBLE);
            tv_paid_num.setBackgroundResource(R.drawable.transparent);
        }
    }

    /**
     * Loads the points balance into tv_my_score and the application, together with the userId;
     * errors only log and keep the old value.
     */
    private void getMyScore() {
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.mall.example/blade-user/userpoints/userPointsInfo", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject object) {
                if (JsonUtil.getInstance().isSuccess(object)) {
                    try {
                        JSONObject jsonObject = object.getJSONObject("data");
                        long points = jsonObject.getLong("points");
                        tv_my_score.setText(String.valueOf(points));
                        MyApplication.getInstance().setUserScore(points);
                        MyApplication.getInstance().setUserId(jsonObject.getString("userId"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtil.print("我的积分余额接口错误：" + JsonUtil.getInstance().getMsgFromResponse(object, ""));
                }
            }

            @Override
            public void onFailure(int code, String message) {
                LogUtil.print("我的积分余额接口错误：" + message);
            }
        });
    }

    /**
     * Stores the status in sx_status and adjusts the mySX entry: -1, 0 or 2 remove it, 3 sets its
     * label to "已冻结", any other value clears the label. Error responses and failures remove it
     * too. Since only initBottom adds mySX, once removed it stays out for the fragment's life.
     */
    private void getSXStatus() {
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.mall.example/blade-credit-fd/credit/memberStore/getCurrentMemberStoreCreditStatus", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject object) {
                if (JsonUtil.getInstance().isSuccess(object)) {
                    try {
                        JSONObject data = object.getJSONObject("data");
                        sx_status = data.getInt("status");
                        if (sx_status == -1 || sx_status == 0 || sx_status == 2) {
                            serviceList.remove(mySX);
                        } else if (sx_status == 3) {
                            //已冻结
                            mySX.setStatusText("已冻结");
                        } else {
                            mySX.setStatusText("");
                        }
                        adapterService.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtil.print("授信状态接口错误：" + JsonUtil.getInstance().getMsgFromResponse(object, ""));
                    serviceList.remove(mySX);
                    adapterService.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                LogUtil.print("授信状态接口错误：" + message);
                serviceList.remove(mySX);
                adapterService.notifyDataSetChanged();
            }
        });
    }

    /**
     * Gate for sign-in (type 1) and points detail (type 2): the target opens only when data is
     * above 0, otherwise a toast asks the user to contact support. A non-success response or a
     * failure just dismisses the loading dialog.
     */
    private void getUserStatus(final int type) {
        smallDialog.show();
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.mall.example/blade-user/getUserStatus", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject object) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(object)) {
                    try {
                        int data = object.getInt("data");
                        LogUtil.print("data=" + data);
                        if (data > 0) {
                            if (type == 1) {
                                //跳转签到
                                SDKUtil.UMengClick(context, "MB_Sign_click");
                                Intent intent = new Intent(context, ActivityCheckIn.class);
                                startActivity(intent);
                            } else if (type == 2) {
                                //点击我的积分
                                Intent intent = new Intent(context, ActivityScoreDetail.class);
                                startActivity(intent);
                            }
                        } else {
                            ToastUtil.showToastWithImg(mActivity, "您的门店资质未认证，请联系客服人员！", 30);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(int code, String message) {
                smallDialog.dismiss();
            }
        });
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscribers registered in onCreate.
        EventBus.getDefault().unregister(this);
    }

}
