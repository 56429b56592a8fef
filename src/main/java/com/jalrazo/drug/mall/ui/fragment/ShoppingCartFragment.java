/*
 * Shows the shopping cart as a fragment: it fetches the cart records, splits them into two groups
 * for AdapterCart, and keeps the check marks, the total price, the pay button count and the coupon
 * hints in step with each other. Data moves from getCartList into the adapter, then
 * setUIAndCountPrice syncs the select-all box and countPrice rebuilds a FullMoney request that
 * getCartCouponTip posts to get coupon hints. The adapter's data list is the shared state: the
 * select-all listener, the manage, delete, copy and pay buttons and every counting helper walk
 * that same list of groups and goods. The adapter is given the fragment itself and a delete
 * callback, and EventBus events reset or reload the view while the fragment is registered between
 * onCreate and onDestroy.
 */
package com.jalrazo.drug.mall.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterCart;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.constant.AppConstant;
import com.jalrazo.drug.mall.dialog.LoadingDialog;
import com.jalrazo.drug.mall.dialog.PopUpWindowAlertDialog;
import com.jalrazo.drug.mall.entity.AddCart;
import com.jalrazo.drug.mall.entity.AreaBean;
import com.jalrazo.drug.mall.entity.CartBean;
import com.jalrazo.drug.mall.entity.CartListBean;
import com.jalrazo.drug.mall.entity.CopyCart;
import com.jalrazo.drug.mall.entity.Coupon;
import com.jalrazo.drug.mall.entity.CouponTipTotal;
import com.jalrazo.drug.mall.entity.EditGoods;
import com.jalrazo.drug.mall.entity.FullMoney;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.entity.RefreshApprove;
import com.jalrazo.drug.mall.entity.StoreBean;
import com.jalrazo.drug.mall.entity.SwitchNoBuy;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.MainActivity;
import com.jalrazo.drug.mall.ui.goods.ActivityGoodsDetail;
import com.jalrazo.drug.mall.ui.login.ActivitySelectAccount;
import com.jalrazo.drug.mall.ui.order.ActivityOrderSettlement;
import com.jalrazo.drug.mall.util.Arith;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.jalrazo.drug.mall.util.SDKUtil;
import com.jalrazo.drug.mall.util.TimeHelper;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.MySwipeRefreshLayout;
import com.jalrazo.drug.mall.view.RecyclerViewDivider;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;
import com.jalrazo.drug.mall.view.switchbutton.SwitchButton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingCartFragment extends FragmentSociax {

    /**
     * Shows the name of the store picked in MyApplication; it is refreshed each time the fragment
     * becomes visible again.
     */
    TextView tv_current_store;

    /**
     * Banner for the best coupon hint; getCartCouponTip shows or hides it after each price
     * recount, and countPrice hides it when nothing is checked.
     */
    RelativeLayout rl_coupon_tip;
    TextView tv_coupon_total_amount;
    TextView tv_see_coupon;
    RecyclerView rv_cart_list;
    CheckBox cb_all_check;
    TextView tv_all_choose_is_or_no;
    TextView tv_cart_delete;
    TextView tv_copy_cart;
    TextView tv_total_amount;
    TextView tv_renminbi;
    TextView tvCouponDiscount;
    TextView tv_goto_pay;
    TextView tv_empty_cart;
    TextView tv_cart_manage;
    RelativeLayout rl_cart_top;

    /**
     * Views of the single coupon card filled by getCartCoupon from the first coupon the server
     * returns; the button first claims the coupon and, after a successful claim, opens where it
     * can be used.
     */
    Button btn_use_coupon;
    LinearLayout ll_cart_coupon;
    TextView tv_full_amount;
    TextView tv_coupon_date;
    TextView tv_coupon_amount;
    TextView tv_coupon_name;
    TextView tv_coupon_type;
    TextView tv_total_numb;
    LinearLayout ll_join_gift, ll_shoppingcart_bottom;

    MySwipeRefreshLayout refresh_layout;
    LinearLayout ll_cart_empty;
    SwitchButton sb_gift;
    Button btn_empty_action;

    /**
     * Holds the list of CartListBean groups that every selection and price helper in this class
     * reads and changes in place.
     */
    private AdapterCart adapterCart;
    /**
     * Rebuilt on every countPrice call with one entry per checked item, then stored inside
     * fullMoney as its order data.
     */
    private List<FullMoney.OrderDataBean> orderDataList;
    /**
     * Request body for the coupon hint call; replaced by each countPrice, so getCartCouponTip
     * always posts the state of the latest recount.
     */
    private FullMoney fullMoney;
    /**
     * True while the cart is in manage mode, where delete and copy replace the pay button; the
     * manage click listener flips it.
     */
    private boolean isEdit;

    /**
     * Sent to order settlement as "cancelGift": "0" while the gift switch is on and "1" when it is
     * off, so the start value agrees with the switch being set on in initView.
     */
    private String cancelGift = "0";
    /**
     * Set as a side effect of getIds: true when any checked item has allowCoupon equal to 0, and
     * then settlement gets allowCoupon 0.
     */
    private boolean isHaveSale;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shopping_cart;
    }

    @Override
    public void initView() {
        // Records a click event for the cart screen through the SDK helper before the views are
        // set up.
        SDKUtil.UMengClick(context, "MB_SC_click");
        smallDialog = new LoadingDialog(mActivity);

        // Pads the top bar by the status bar height plus 20 pixels, so its content sits below the
        // status bar.
        int statusHeight = ToolUtil.getStatusBarHeight(mActivity);
        rl_cart_top.setPadding(0, statusHeight + 20, 0, 0);

        refresh_layout.setHeaderView(UnitSociax.createHeadView(getActivity()));
        refresh_layout.setTargetScrollWithLayout(true);
        refresh_layout.setOnPullRefreshListener(new MySwipeRefreshLayout.OnPullRefreshListener() {

            // A pull refresh reloads the first page and the coupon card, then clears the
            // select-all box; when every item was chosen, the box listener also clears each check
            // mark.
            @Override
            public void onRefresh() {
                getCartList(1);
                getCartCoupon();
                cb_all_check.setChecked(false);
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
            }
        });

        ((SimpleItemAnimator) rv_cart_list.getItemAnimator()).setSupportsChangeAnimations(false);
        // The list uses a wrapping linear layout manager and a 12 dp divider painted in the page
        // background colour between rows.
        rv_cart_list.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        rv_cart_list.addItemDecoration(new RecyclerViewDivider(mActivity, 0, DensityUtil.dip2px(mActivity, 12), getResources().getColor(R.color.bg_ios)));
        // The adapter starts empty and gets the fragment plus a callback that sends the ids it
        // passes straight to deleteCart.
        adapterCart = new AdapterCart(mActivity, new ArrayList<>(), this, ids -> deleteCart(ids));
        rv_cart_list.setAdapter(adapterCart);

        // Stores the gift choice as the string that settlement expects; the listener is attached
        // before setChecked(true) so the start state goes through it too.
        sb_gift.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                cancelGift = "0";
            } else {
                cancelGift = "1";
            }
        });
        sb_gift.setChecked(true);

        // Select-all box. Checking it marks every store and checks only goods whose stock reaches
        // the minimum order and that are published, so unavailable goods stay unchecked.
        cb_all_check.setOnCheckedChangeListener((buttonView, isChecked) -> {
            tv_all_choose_is_or_no.setText(isChecked ? "取消全选" : "全选");
            List<CartListBean> data = adapterCart.getData();
            if (isChecked) {
                for (int i = 0; i < data.size(); i++) {
                    CartListBean bean = data.get(i);
                    bean.setStoreChecked(true);
                    for (int j = 0; j < bean.getGoodsList().size(); j++) {
                        CartBean bean1 = bean.getGoodsList().get(j);
                        if (bean1.getProduct().getStockTotal() >= bean1.getProduct().getMinOrderNum() && bean1.getProduct().isPublishStatus()) {
                            bean1.setGoodsChecked(true);
                        }
                    }
                }
                countPrice();
                adapterCart.notifyDataSetChanged();
            } else {
                // Unchecking clears everything only when all items are still chosen.
                // setUIAndCountPrice also calls setChecked(false) after a single item is
                // unchecked, and this guard keeps that from wiping the user's other choices.
                if (isAllChoose()) {
                    for (int i = 0; i < data.size(); i++) {
                        CartListBean bean = data.get(i);
                        bean.setStoreChecked(false);
                        for (int j = 0; j < bean.getGoodsList().size(); j++) {
                            CartBean bean1 = bean.getGoodsList().get(j);
                            bean1.setGoodsChecked(false);
                        }
                    }
                    countPrice();
                    adapterCart.notifyDataSetChanged();
                }
            }
        });


        // Toggles manage mode; leaving it restores the pay button and rewrites its label with the
        // current checked count.
        tv_cart_manage.setOnClickListener(view -> {
            isEdit = !isEdit;
            if (isEdit) {
                tv_cart_manage.setText("完成");
                tv_cart_delete.setVisibility(View.VISIBLE);
                tv_copy_cart.setVisibility(View.VISIBLE);
                tv_goto_pay.setVisibility(View.GONE);
            } else {
                tv_cart_manage.setText("管理");
                tv_cart_delete.setVisibility(View.GONE);
                tv_copy_cart.setVisibility(View.GONE);
                tv_goto_pay.setVisibility(View.VISIBLE);
                tv_goto_pay.setText("去付款（" + (getCheckedSize()) + "）");
            }
        });

        // Delete asks for confirmation with the checked count and then removes the ids from
        // getIds; with nothing checked getIds is empty and only a toast is shown.
        tv_cart_delete.setOnClickListener(view -> {
            if (!NullUtil.isStringEmpty(getIds())) {
                PopUpWindowAlertDialog.Builder builder = new PopUpWindowAlertDialog.Builder(context);
                builder.setMessage("确认将这" + getCheckedSize() + "个商品删除？", 16);
                builder.setCanCancelable(true);
                builder.setPositiveButton("删除", (dialog, which) -> deleteCart(getIds()));
                builder.setNegativeButton("我再想想", (dialog, which) -> dialog.dismiss());
                builder.create();
            } else {
                ToastUtil.showToastWithImg(mActivity, "您还没有选择商品哦", 20);
            }
        });

        // Copy passes the same comma-joined ids to ActivitySelectAccount with type 33 and the
        // extra name "cartIds".
        tv_copy_cart.setOnClickListener(view -> {
            String ids = getIds();
            if (!NullUtil.isStringEmpty(ids)) {
                Intent intent = new Intent(context, ActivitySelectAccount.class);
                intent.putExtra("type", 33);
                intent.putExtra("cartIds", ids);
                startActivity(intent);
            } else {
                ToastUtil.showToastWithImg(mActivity, "您还没有选择商品哦", 20);
            }
        });

        // getIds runs first because it also refreshes isHaveSale, which then picks the allowCoupon
        // extra for settlement.
        tv_goto_pay.setOnClickListener(view -> {
            String ids = getIds();
            if (!NullUtil.isStringEmpty(ids)) {
                Intent intent = new Intent(context, ActivityOrderSettlement.class);
                intent.putExtra("toOrderFrom", AppConstant.FROM_CART);
                intent.putExtra("cartIds", ids);
                intent.putExtra("cancelGift", cancelGift);
                // The count of checked items flagged as not-bought goes along with the cart ids
                // and the gift choice.
                intent.putExtra("notBuyNum", getNotBuyNum());

                if (isHaveSale) {
                    intent.putExtra("allowCoupon", 0);
                } else {
                    intent.putExtra("allowCoupon", 1);
                }
                startActivity(intent);
            } else {
                ToastUtil.showToastWithImg(mActivity, "您还没有选择商品哦", 20);
            }
        });

        // The empty-cart button posts SwitchNoBuy(1) before opening MainActivity with "to" set to
        // 2.
        btn_empty_action.setOnClickListener(view -> {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("to", 2);
            EventBus.getDefault().post(new SwitchNoBuy(1));
            startActivity(intent);
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initData() {
        // First load fetches page 1 of the cart and the coupon card in parallel; their replies
        // update separate views.
        getCartList(1);
        getCartCoupon();
    }

    /**
     * Fired on a RefreshApprove event: drops manage mode and all check marks, then reloads the
     * cart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchStore(RefreshApprove bean) {
        showDefaultView();
        getCartList(1);
    }

    /**
     * Fired on a CopyCart event: only returns the screen to normal mode with nothing checked, with
     * no reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recoverDefault(CopyCart bean) {
        showDefaultView();
    }

    /**
     * Fired on an AddCart event so items added elsewhere appear; existing check marks are replaced
     * by the reloaded data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addCart(AddCart bean) {
        getCartList(1);
    }

    /**
     * Each time the fragment is shown again, the header takes the enterprise name of the current
     * store, if a store is set.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            StoreBean curStore = MyApplication.getInstance().getCurStore();
            if (curStore != null)
                tv_current_store.setText(curStore.getEnterpriseName());
        }
    }

    /**
     * Asks the server for the free-delivery threshold and writes it into the description of the
     * group named "其他商品" as "满<value>包邮", replacing the default description that getCartList gives
     * that group.
     */
    private void getFreight() {
        String api_getFreeDelivery = "https://api.drugmall.example/blade-order/freightsite/getStartMoney";
        OKhttpUtils.getInstance().doGet(mActivity, api_getFreeDelivery, null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // All view work is skipped when the view fields are null.
                if (refresh_layout == null)
                    return;
                refresh_layout.setRefreshing(false);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        // Edits the groups already in the adapter, so it relies on getCartList
                        // having put its new groups there by the time this reply arrives.
                        for (CartListBean bean : adapterCart.getData()) {
                            if ("其他商品".equals(bean.getCartName())) {
                                bean.setCartDesc("满" + response.getString("data") + "包邮");
                            }
                        }
                        adapterCart.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtil.print("购物车运费接口：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.print("购物车运费接口错误：" + statusCode + "：" + error_msg);
            }
        });
    }

    /**
     * Loads one page of cart records; with a size of 2000 the whole cart comes back on page 1, and
     * page 1 replaces the adapter data while later pages append.
     */
    private void getCartList(final int page) {
        LogUtil.print("购物车page=" + page);
        String api_cart_list = "https://api.drugmall.example/blade-order/ordercart/list";
        Map<String, String> map = new HashMap<>();
        map.put("current", String.valueOf(page));
        map.put("size", "2000");

        OKhttpUtils.getInstance().doGet(mActivity, api_cart_list, map, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                LogUtil.print("购物车page=" + response.toString());
                if (refresh_layout == null)
                    return;
                refresh_layout.setRefreshing(false);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        JSONObject jsonObject = response.getJSONObject("data");
                        // The server total updates the cart badge in MainActivity; the cast means
                        // the host activity must be MainActivity.
                        if (jsonObject.has("total") && !jsonObject.isNull("total")) {
                            ((MainActivity) mActivity).setCartNum(jsonObject.getInt("total"));
                        }
                        List<CartBean> list = JsonUtil.getInstance().getDataArrayByName(jsonObject, "records", CartBean.class);

                        List<CartBean> list3 = new ArrayList<>();
                        List<CartBean> list4 = new ArrayList<>();
                        List<CartListBean> listCart = new ArrayList<>();
                        // Records with cartType 3 go to the small-order free-delivery group and
                        // the rest to "其他商品"; an empty group is not added, so the adapter holds
                        // zero, one or two groups.
                        for (CartBean bean : list) {
                            if (bean.getCartType() == 3) {
                                list3.add(bean);
                            } else {
                                list4.add(bean);
                            }
                        }

                        if (!NullUtil.isListEmpty(list3))
                            listCart.add(new CartListBean("小额包邮", "专区商品单独下单可免邮费", list3));
                        if (!NullUtil.isListEmpty(list4))
                            listCart.add(new CartListBean("其他商品", "满1000包邮", list4));
                        // Started before the adapter is filled, but its reply patches the groups
                        // then present, so it has to stay after the groups are built.
                        getFreight();
                        if (!NullUtil.isListEmpty(listCart)) {
                            if (page == 1)
                                adapterCart.getData().clear();
                            if (page == 1)
                                adapterCart.setNewData(listCart);
                            else
                                adapterCart.addData(listCart);
                            adapterCart.loadMoreComplete();
                            ll_cart_empty.setVisibility(View.GONE);
                            ll_join_gift.setVisibility(View.VISIBLE);
                            ll_shoppingcart_bottom.setVisibility(View.VISIBLE);
                            tv_cart_manage.setVisibility(View.VISIBLE);

                        } else {
                            // An empty first page switches to the empty view and hides the gift
                            // row, bottom bar and manage button; an empty later page only ends
                            // paging.
                            if (page == 1) {
                                adapterCart.setNewData(null);
                                ll_cart_empty.setVisibility(View.VISIBLE);
                                tv_empty_cart.setText("购物车暂无商品");
                                ll_join_gift.setVisibility(View.GONE);
                                ll_shoppingcart_bottom.setVisibility(View.GONE);
                                tv_cart_manage.setVisibility(View.GONE);
                            } else {
                                adapterCart.loadMoreEnd();
                            }
                        }
                        // Runs on both the filled and the empty path, so the select-all box and
                        // totals match the new data even when the cart becomes empty.
                        setUIAndCountPrice();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A server-side error on page 1 shows the server message in the empty view and
                    // sets the badge to 0; on later pages the adapter is told that loading more
                    // failed.
                    if (page == 1) {
                        adapterCart.setNewData(null);
                        ll_cart_empty.setVisibility(View.VISIBLE);
                        tv_empty_cart.setText(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                    } else {
                        adapterCart.loadMoreFail();
                    }
                    LogUtil.print("购物车接口：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                    if (page == 1) {
                        ll_join_gift.setVisibility(View.GONE);
                        ll_shoppingcart_bottom.setVisibility(View.GONE);
                        tv_cart_manage.setVisibility(View.GONE);
                        ((MainActivity) mActivity).setCartNum(0);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (refresh_layout == null)
                    return;
                refresh_layout.setRefreshing(false);
                if (page == 1) {
                    adapterCart.setNewData(null);
                    ll_cart_empty.setVisibility(View.VISIBLE);
                    tv_empty_cart.setText(error_msg);
                } else {
                    adapterCart.loadMoreFail();
                }
                LogUtil.print("购物车接口错误：" + statusCode + "：" + error_msg);
                if (page == 1) {
                    ll_join_gift.setVisibility(View.GONE);
                    ll_shoppingcart_bottom.setVisibility(View.GONE);
                    tv_cart_manage.setVisibility(View.GONE);
                    ((MainActivity) mActivity).setCartNum(0);
                }
            }
        });
    }

    /**
     * Sends the item id and its new quantity as strings to the update endpoint while a loading
     * dialog blocks input. On success the totals are recounted from the local data, which the
     * caller has already changed; the server reply carries no new numbers.
     */
    public void updateNum(CartBean cart) {
        String api_order_updateNum = "https://api.drugmall.example/blade-order/ordercart/update";
        EditGoods goods = new EditGoods(cart.getId(), String.valueOf(cart.getQuantity()));

        smallDialog.show();
        OKhttpUtils.getInstance().doPostByJson(mActivity, api_order_updateNum, new Gson().toJson(goods), new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    countPrice();
                } else {
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                ToastUtil.showShort(error_msg);
            }
        });
    }

    /**
     * Removes the cart rows for a comma-joined id string, such as "12,34", and on success reloads
     * page 1, so the list and badge reflect what the server kept.
     */
    private void deleteCart(String ids) {
        smallDialog.show();
        String api_order_delete = "https://api.drugmall.example/blade-order/ordercart/remove";
        Map<String, String> map = new HashMap<>();
        map.put("ids", ids);
        OKhttpUtils.getInstance().doPost(mActivity, api_order_delete, map, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    getCartList(1);
                } else {
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                ToastUtil.showShort(error_msg);
            }
        });
    }

    /**
     * Posts the FullMoney built by the last countPrice to get coupon hints, so it is only
     * meaningful right after a recount.
     */
    private void getCartCouponTip() {
        String api_coupon_full = "https://api.drugmall.example/blade-coupon/coupon/baseInfo/getMostExcellentCouponRemind";

        OKhttpUtils.getInstance().doPostByJson(mActivity, api_coupon_full, new Gson().toJson(fullMoney), new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                LogUtil.print("优惠券满减提示：" + response);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    CouponTipTotal dataObjectByName = JsonUtil.getInstance().getDataObjectByName(response, "data", CouponTipTotal.class);
                    // The banner shows when either the universal or the not-bought part is missing
                    // or carries a checked coupon; it is hidden only when both parts exist and
                    // neither has one.
                    if (dataObjectByName.getUniversalData() == null ||
                            dataObjectByName.getUniversalData().getMemberStoreCouponCheckedVO() != null ||
                            dataObjectByName.getNotBuyData() == null ||
                            dataObjectByName.getNotBuyData().getMemberStoreCouponCheckedVO() != null) {
                        rl_coupon_tip.setVisibility(View.VISIBLE);
                        if (dataObjectByName != null) {
                            // The universal coupon text wins; the not-bought coupon text is used
                            // only when the universal part has no checked coupon. Each fills a
                            // format string with the purchase amount or count and the coupon
                            // value.
                            if (dataObjectByName.getUniversalData() != null &&
                                    dataObjectByName.getUniversalData().getMemberStoreCouponCheckedVO() != null) {
                                tv_coupon_total_amount.setText("通用券" + Html.fromHtml(getResources().getString(R.string.text_cart_tip1, dataObjectByName.getUniversalData().getPurchaseAmount(), dataObjectByName.getUniversalData().getMemberStoreCouponCheckedVO().getPromotionValue())));
                            } else if (dataObjectByName != null &&
                                    dataObjectByName.getNotBuyData() != null &&
                                    dataObjectByName.getNotBuyData().getMemberStoreCouponCheckedVO() != null) {
                                tv_coupon_total_amount.setText("未购券" + Html.fromHtml(getResources().getString(R.string.text_cart_tip2, dataObjectByName.getNotBuyData().getPurchaseCount(), dataObjectByName.getNotBuyData().getMemberStoreCouponCheckedVO().getPromotionValue())));
                            }
                        }
                        tv_see_coupon.setVisibility(View.VISIBLE);

                        // "See coupon" posts SwitchNoBuy(0) and then opens MainActivity with "to"
                        // set to 2.
                        tv_see_coupon.setOnClickListener(view -> {
                            Intent intent = new Intent(mActivity, MainActivity.class);
                            intent.putExtra("to", 2);
                            EventBus.getDefault().post(new SwitchNoBuy(0));
                            mActivity.startActivity(intent);
                        });
                    } else {
                        rl_coupon_tip.setVisibility(View.GONE);
                    }
                    // The discount figure and the per-goods coupon list come from every successful
                    // reply, whether the banner is shown or not.
                    tvCouponDiscount.setText("可优惠" + PriceUtils.parsePriceSign(dataObjectByName.getCouponAmount()));
                    adapterCart.setCouponSingleList(dataObjectByName.getSingleGoodsData());
                } else {
                    rl_coupon_tip.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                rl_coupon_tip.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Recomputes the checked total and rebuilds fullMoney from scratch. Each checked item costs
     * quantity times its unit price, and all the arithmetic runs on decimal strings through Arith.
     */
    public void countPrice() {
        fullMoney = new FullMoney();
        orderDataList = new ArrayList<>();
        List<CartListBean> data = adapterCart.getData();
        String totalAmount = "0";
        for (int i = 0; i < data.size(); i++) {
            CartListBean bean = data.get(i);
            for (int j = 0; j < bean.getGoodsList().size(); j++) {
                CartBean bean1 = bean.getGoodsList().get(j);
                GoodsBean product = bean1.getProduct();
                if (bean1.isGoodsChecked()) {
                    Boolean matched = false;
                    String price = "0";
                    // Tiered pricing: the last tier whose quantity threshold is reached wins
                    if (product.getNumPrice() != null && !product.getNumPrice().isEmpty()) {
                        // Tiers are read in list order and each reached threshold overwrites the
                        // price. Example: tiers (10 → 9) and (50 → 8) with quantity 60 give 8, so
                        // the line is 60 × 8 = 480; quantity 5 reaches no tier and keeps the
                        // product price.
                        List<AreaBean> areaBeans = JsonUtil.GsonToList(bean1.getProduct().getNumPrice(), AreaBean.class);
                        for (AreaBean areaBean : areaBeans) {
                            if (bean1.getQuantity() >= Double.valueOf(areaBean.getNum())) {
                                price = String.valueOf(areaBean.getPrice());
                                matched = true;
                            }
                        }
                    }

                    // The same line amount is added to the total and stored in the item's
                    // OrderDataBean, together with its category ids and goods id, for the coupon
                    // request.
                    totalAmount = Arith.add(totalAmount, Arith.mul(String.valueOf(bean1.getQuantity()), !matched ? product.getPrice() : price));
                    FullMoney.OrderDataBean miniFullMoney = new FullMoney.OrderDataBean();
                    miniFullMoney.setAmount(Arith.mul(String.valueOf(bean1.getQuantity()), !matched ? product.getPrice() : price));
                    miniFullMoney.setCategoryId(product.getCategoryIds());
                    miniFullMoney.setGoodsId(product.getId());
                    orderDataList.add(miniFullMoney);
                }
            }
        }
        fullMoney.setOrderData(orderDataList);
        fullMoney.setOrderAmount(totalAmount);
        fullMoney.setNotBuyCount(getNotBuyNum());
        tv_total_amount.setText(PriceUtils.parsePriceSign(totalAmount));
        tv_goto_pay.setText("去付款（" + (getCheckedSize()) + "）");
        // With nothing checked there is nothing to post, so the discount resets to ¥0 and the
        // banner hides without a network call.
        if (!NullUtil.isListEmpty(fullMoney.getOrderData())) {
            getCartCouponTip();
        } else {
            tvCouponDiscount.setText("可优惠¥0");
            rl_coupon_tip.setVisibility(View.GONE);
        }
    }

    /**
     * Tells whether every purchasable item is checked. It returns false for an empty cart, false
     * at the first unchecked item that has enough stock and is published, and false when the
     * unchecked unavailable items counted so far equal every item counted so far. Example: one
     * store with a checked item and an unavailable one counts 2 items and 1 unavailable, so the
     * result is true.
     */
    public boolean isAllChoose() {
        if (NullUtil.isListEmpty(adapterCart.getData()))
            return false;
        List<CartListBean> data = adapterCart.getData();

        int unAvailableCount = 0;
        int allCount = 0;
        for (int i = 0; i < data.size(); i++) {
            CartListBean bean = data.get(i);
            for (int j = 0; j < bean.getGoodsList().size(); j++) {
                CartBean bean1 = bean.getGoodsList().get(j);
                allCount++;
                if (bean1.isGoodsChecked()) {
                    continue;
                } else {
                    if (bean1.getProduct().getStockTotal() < bean1.getProduct().getMinOrderNum() || !bean1.getProduct().isPublishStatus()) {
                        ++unAvailableCount;
                    }
                }
                if (!bean1.isGoodsChecked() && bean1.getProduct().getStockTotal() >= bean1.getProduct().getMinOrderNum() && bean1.getProduct().isPublishStatus()) {
                    return false;
                }
            }
            if (unAvailableCount == allCount)
                return false;
        }
        return true;
    }

    /**
     * Syncs the select-all box before recounting. Setting the box can fire its listener, which may
     * recount and redraw on its own.
     */
    public void setUIAndCountPrice() {
        cb_all_check.setChecked(isAllChoose());
        countPrice();
    }

    /**
     * Marks a store as checked exactly when all of its goods are checked, so one unavailable,
     * unchecked item keeps the store box off; the adapter is redrawn once per store.
     */
    public void storeAllChoose() {
        List<CartListBean> data = adapterCart.getData();
        for (int i = 0; i < data.size(); i++) {
            CartListBean bean = data.get(i);
            if (getStoreCheckedSize(bean) == bean.getGoodsList().size()) {
                bean.setStoreChecked(true);
            } else {
                bean.setStoreChecked(false);
            }
            adapterCart.notifyDataSetChanged();
        }
    }

    /**
     * Counts checked goods across all groups; this number goes on the pay button label and the
     * delete confirmation.
     */
    public int getCheckedSize() {
        int count = 0;
        List<CartListBean> data = adapterCart.getData();
        for (int i = 0; i < data.size(); i++) {
            CartListBean bean = data.get(i);
            for (int j = 0; j < bean.getGoodsList().size(); j++) {
                CartBean bean1 = bean.getGoodsList().get(j);
                if (bean1.isGoodsChecked()) {
                    count++;
                }
            }
        }
        return count;
    }

    public int getStoreCheckedSize(CartListBean cartListBean) {
        int count = 0;
        for (int j = 0; j < cartListBean.getGoodsList().size(); j++) {
            CartBean bean1 = cartListBean.getGoodsList().get(j);
            if (bean1.isGoodsChecked()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Joins the ids of checked goods with commas and removes the last comma, so three items give
     * "a,b,c" and no selection gives an empty string, which callers treat as nothing chosen. It
     * also resets and then sets isHaveSale.
     */
    private String getIds() {
        isHaveSale = false;
        StringBuilder stringBuilder = new StringBuilder();
        List<CartListBean> data = adapterCart.getData();
        for (int i = 0; i < data.size(); i++) {
            CartListBean bean = data.get(i);
            for (int j = 0; j < bean.getGoodsList().size(); j++) {
                CartBean bean1 = bean.getGoodsList().get(j);
                if (bean1.isGoodsChecked()) {
                    stringBuilder.append(bean1.getId());
                    stringBuilder.append(',');
                    if (bean1.getProduct().getAllowCoupon() == 0) {
                        isHaveSale = true;
                    }
                }
            }
        }
        String s = stringBuilder.toString();
        if (!NullUtil.isStringEmpty(s))
            s = s.substring(0, s.lastIndexOf(','));
        return s;
    }

    /**
     * Counts checked goods whose isNoBuy is 1; the result goes into fullMoney and into the
     * settlement intent.
     */
    private long getNotBuyNum() {
        long notBuy = 0;
        List<CartListBean> data = adapterCart.getData();
        for (int i = 0; i < data.size(); i++) {
            CartListBean bean = data.get(i);
            for (int j = 0; j < bean.getGoodsList().size(); j++) {
                CartBean bean1 = bean.getGoodsList().get(j);
                if (bean1.isGoodsChecked()) {
                    if (bean1.getIsNoBuy() == 1) {
                        notBuy++;
                    }
                }
            }
        }
        return notBuy;
    }

    public void showDefaultView() {
        // Forcing isEdit to true before performClick makes the click listener flip it to false, so
        // this always ends in normal mode with the pay button back. Calling the listener directly
        // would skip the button state updates. Before the views exist (MainActivity started with
        // "to"=3) the fragment is in its default view already.
        if (view == null)
            return;
        isEdit = true;
        tv_cart_manage.performClick();
        // After the mode switch, every store and goods check mark is cleared and the list redrawn;
        // the recount that follows leaves a zero total and a pay count of 0.
        List<CartListBean> data = adapterCart.getData();
        for (int i = 0; i < data.size(); i++) {
            CartListBean bean = data.get(i);
            bean.setStoreChecked(false);
            for (int j = 0; j < bean.getGoodsList().size(); j++) {
                CartBean bean1 = bean.getGoodsList().get(j);
                bean1.setGoodsChecked(false);
            }
        }
        adapterCart.notifyDataSetChanged();
        setUIAndCountPrice();
    }

    /**
     * Fetches the coupons on offer and shows only the first one in the card, also handing it to
     * the adapter; an empty list, a server error or a failure hides the card and clears the
     * adapter's coupon.
     */
    private void getCartCoupon() {
        String api_goHome = "https://api.drugmall.example/blade-coupon/coupon/baseInfo/getCurrentMemberStoreCouponShopping";
        OKhttpUtils.getInstance().doGet(mActivity, api_goHome, null, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                LogUtil.print("数据=" + response.toString());
                if (JsonUtil.getInstance().isSuccess(response)) {
                    List<Coupon> coupons = JsonUtil.getInstance().getDataArrayByName(response, "data", Coupon.class);
                    if (!NullUtil.isListEmpty(coupons)) {
                        ll_cart_coupon.setVisibility(View.VISIBLE);
                        Coupon coupon = coupons.get(0);
                        adapterCart.setBottomCoupon(coupon);
                        tv_coupon_name.setText(coupon.getCouponName());
                        tv_coupon_date.setText(TimeHelper.getYYYYMMddTime(coupon.getValidStartTime()) + "-" + TimeHelper.getYYYYMMddTime(coupon.getValidEndTime()));
                        UnitSociax.showCouponInfo(coupon, tv_full_amount, tv_coupon_amount, tv_coupon_type, tv_renminbi);
                        // The claim listener captures this coupon and button; getCoupon replaces
                        // the listener after a successful claim.
                        btn_use_coupon.setOnClickListener(view -> getCoupon(coupon, btn_use_coupon));
                    } else {
                        ll_cart_coupon.setVisibility(View.GONE);
                        adapterCart.setBottomCoupon(null);
                    }
                } else {
                    ll_cart_coupon.setVisibility(View.GONE);
                    adapterCart.setBottomCoupon(null);
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ll_cart_coupon.setVisibility(View.GONE);
                adapterCart.setBottomCoupon(null);
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

    /**
     * Claims the coupon by id. On success the button text changes and its click sends the user on
     * by coupon type: type 1 opens that goods' detail, type 3 opens MainActivity with "to" set to
     * 1, and any other type posts SwitchNoBuy(0) and opens it with "to" set to 2.
     */
    public void getCoupon(final Coupon coupon, Button btn_use_coupon) {
        String api_get_coupon = "https://api.drugmall.example/blade-coupon/coupon/baseInfo/receiveCoupon";
        Map<String, String> map = new HashMap<>();
        map.put("id", coupon.getId());
        OKhttpUtils.getInstance().doGet(mActivity, api_get_coupon, map, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ToastUtil.showToastWithImg(mActivity, "领取成功", 10);
                    btn_use_coupon.setText("立即使用");
                    btn_use_coupon.setOnClickListener(view -> {
                        if (coupon.getCouponType() == 1) {
                            Intent intent = new Intent(mActivity, ActivityGoodsDetail.class);
                            intent.putExtra("goods_id", coupon.getSingleGoodsId());
                            startActivity(intent);
                        } else if (coupon.getCouponType() == 3) {
                            Intent intent = new Intent(mActivity, MainActivity.class);
                            intent.putExtra("to", 1);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(mActivity, MainActivity.class);
                            intent.putExtra("to", 2);
                            EventBus.getDefault().post(new SwitchNoBuy(0));
                            startActivity(intent);
                        }
                    });
                } else {
                    ToastUtil.showToastWithImg(mActivity, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(mActivity, error_msg, 30);
            }
        });
    }

    /**
     * Registers for EventBus in onCreate and unregisters in onDestroy, so the subscribers can fire
     * before the view exists; showDefaultView returns early in that case.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
