/*
 * Shows a one-buy promotion screen and decides whether the user may check out. A header shows the
 * first product of the A list, and the list below shows the B products. The user can check out
 * only when the one-buy cart reaches a minimum amount or a minimum number of distinct products.
 * onCreate reads the extras, then initView wires the views and listeners, then initData fetches
 * the detail, picks buyType and fills the header and list, and then chains into getCartList.
 * getCartList rebuilds buiedGoodsList and updates the badge, the tips and the checkout button. A
 * search result or a RefreshOneBuyGoods event re-runs the whole chain, while a
 * RefreshOneBuyCartNum event re-runs only the cart step.
 */
package com.jalrazo.drug.mall.ui.onebuy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.Adapter1RmbGoods;
import com.jalrazo.drug.mall.constant.AppConstant;
import com.jalrazo.drug.mall.dialog.OneRMBGoodsDialog;
import com.jalrazo.drug.mall.entity.CartBean;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.entity.GoodsToOrder;
import com.jalrazo.drug.mall.entity.OneBuyGoodsDetail;
import com.jalrazo.drug.mall.entity.RefreshOneBuyCartNum;
import com.jalrazo.drug.mall.entity.RefreshOneBuyGoods;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.ui.order.ActivityOrderSettlement;
import com.jalrazo.drug.mall.util.Arith;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;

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

public class ActivityOneRMBBuy extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.ll_search_title)
    LinearLayout ll_search_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.iv_back_gray)
    ImageView iv_back_gray;
    @BindView(R.id.tv_search_by_key)
    TextView tv_search_by_key;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.iv_see_cart)
    ImageView iv_see_cart;
    @BindView(R.id.tv_cart_num)
    TextView tv_cart_num;
    @BindView(R.id.tv_bottom_tip)
    TextView tv_bottom_tip;
    @BindView(R.id.tv_go_buy)
    TextView tv_go_buy;
    @BindView(R.id.rv_goods_list)
    RecyclerView rv_goods_list;

    /**
     * Header child views, looked up in initView from the inflated header and filled by initData's
     * success callback.
     */
    private SimpleDraweeView iv_goods_img;
    private TextView tv_goods_name;
    private TextView tv_goods_num;
    private TextView tv_goods_spec;
    private TextView tv_goods_pd;
    private TextView tv_goods_price;
    private TextView tv_small_tip;

    /**
     * Holds the header view plus the B product list that initData feeds in.
     */
    private Adapter1RmbGoods mAdapter;

    /**
     * Both come from intent extras and go with the detail request; promotionId is also passed to
     * the search screen and into the order.
     */
    private String promotionId;
    private String productId;

    /**
     * Running sum of vertical scroll deltas since creation, compared against a 10dp threshold to
     * swap the two title bars.
     */
    private long totalDy;

    /**
     * Replaced by every successful detail response.
     */
    private OneBuyGoodsDetail goodsDetail;

    private String minPrice;//必须满足该金额才能参与活动   都满足则满足该金额参与活动
    private int minSKU;//买满SKU数参与活动
    /**
     * Set by initData: 1 when minPrice parses above zero, otherwise 2, so an empty or "0" minPrice
     * falls back to the SKU rule; it stays 0 until the first detail succeeds.
     */
    private int buyType;//1:minPrice 2:minSKU
    /**
     * Null until the first successful cart response, then replaced by a new list each time; the
     * dialog, checkout and getCartIds all read it.
     */
    private List<GoodsBean> buiedGoodsList;

    /**
     * Kept so refreshGoodsList can refresh the most recently created cart dialog.
     */
    private OneRMBGoodsDialog oneRMBGoodsDialog;

    /**
     * The extras are read before initData, which sends them; registering here pairs with the
     * unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        EventBus.getDefault().register(this);
        promotionId = getIntent().getStringExtra("promotionId");
        productId = getIntent().getStringExtra("productId");
        initView();
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_rmb_purchase;
    }

    @Override
    public String getTitleCenter() {
        return "";
    }

    @Override
    protected ImmersionBar initStateBar() {
        return mImmersionBar.statusBarDarkFont(true, 0.2f);
    }

    /**
     * Must run before initData, because initData's callback writes into the header views created
     * here.
     */
    public void initView() {
        // Dismissed by getCartList's callbacks after a successful detail request, or by
        // initData's callbacks when the detail request fails.
        smallDialog.show();
        rv_goods_list.setLayoutManager(new WrapContentLinearLayoutManager(this));
        ((SimpleItemAnimator)rv_goods_list.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new Adapter1RmbGoods(this, new ArrayList<>(), 0);
        rv_goods_list.setAdapter(mAdapter);
        // Shows the search bar once the list has scrolled past the threshold and restores the
        // plain title bar when scrolled back; the search bar goes INVISIBLE rather than GONE, so
        // it keeps its layout space.
        rv_goods_list.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example at a density of 3: the threshold is 30px, so after +40px of scrolling
                // the search bar shows, and after -15px (total 25) the plain title returns.
                totalDy += dy;
                LogUtil.print("一元购dy======" + totalDy);

                if (totalDy > DensityUtil.dip2px(context, 10.0f)) {//滚动后切换为搜索标题栏
                    ll_search_title.setVisibility(View.VISIBLE);
                    rl_title.setVisibility(View.GONE);
                } else {
                    ll_search_title.setVisibility(View.INVISIBLE);
                    rl_title.setVisibility(View.VISIBLE);
                }
            }
        });

        // Inflated with no parent and handed to the adapter as its header; the fields below keep
        // references to its children.
        View headView = LayoutInflater.from(this).inflate(R.layout.header_1_rmb_list, null);
        iv_goods_img = headView.findViewById(R.id.iv_goods_img);
        tv_goods_name = headView.findViewById(R.id.tv_goods_name);
        tv_goods_num = headView.findViewById(R.id.tv_goods_num);
        tv_goods_spec = headView.findViewById(R.id.tv_goods_spec);
        tv_goods_pd = headView.findViewById(R.id.tv_goods_pd);
        tv_goods_price = headView.findViewById(R.id.tv_goods_price);
        tv_small_tip = headView.findViewById(R.id.tv_small_tip);
        mAdapter.addHeaderView(headView);

        // A new dialog is built on each tap from the current cart list and buyType; nothing opens
        // while the cart is empty.
        iv_see_cart.setOnClickListener(v -> {
            if (!NullUtil.isListEmpty(buiedGoodsList)) {
                oneRMBGoodsDialog = new OneRMBGoodsDialog(this, buiedGoodsList, buyType);
                ToolUtil.showDialog(oneRMBGoodsDialog);
            }
        });
        // All three search entry points open the same screen with request code 999, which
        // onActivityResult checks before reloading.
        iv_search.setOnClickListener(v -> {
            Intent intent = new Intent(context, ActivitySearch1RMBGoods.class);
            intent.putExtra("promotionId", promotionId);
            startActivityForResult(intent, 999);
        });
        tv_search.setOnClickListener(v -> {
            Intent intent = new Intent(context, ActivitySearch1RMBGoods.class);
            intent.putExtra("promotionId", promotionId);
            startActivityForResult(intent, 999);
        });
        tv_search_by_key.setOnClickListener(v -> {
            Intent intent = new Intent(context, ActivitySearch1RMBGoods.class);
            intent.putExtra("promotionId", promotionId);
            startActivityForResult(intent, 999);
        });
        // Builds one order detail per cart product (id and quantity) plus the comma-joined cart
        // ids and the promotion id; getCartList disables this button while the threshold is unmet.
        tv_go_buy.setOnClickListener(v -> {
            List<GoodsToOrder.Details> detailList = new ArrayList<>();
            for (GoodsBean bean : buiedGoodsList) {
                detailList.add(new GoodsToOrder.Details(bean.getId(), bean.getQuantity()));
            }
            GoodsToOrder goodsToOrder = new GoodsToOrder(detailList, getCartIds(), promotionId, 10);
            Intent intent = new Intent(context, ActivityOrderSettlement.class);
            intent.putExtra("toOrderFrom", AppConstant.FROM_ACTIVITY_GOODS);
            intent.putExtra("goodsToOrder", goodsToOrder);
            startActivity(intent);
        });
        iv_back.setOnClickListener(v -> finish());
        iv_back_gray.setOnClickListener(v -> finish());
    }

    /**
     * Requests the promotion detail; on success it fills the header and list and then loads the
     * cart, and on any failure it stops there.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("promotionId", promotionId);
        params.put("productId", productId);
        OKhttpUtils.getInstance().doGet(this, "https://api.mall.example/blade-promotion/front/oneBuy/oneBuyDetail", params, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {

                    goodsDetail = JsonUtil.getInstance().getDataObjectByName(response, "data", OneBuyGoodsDetail.class);
                    minPrice = goodsDetail.getMinPrice();
                    minSKU = goodsDetail.getMinSku();
                    // Example: minPrice "50" gives buyType 1 (amount rule); minPrice "" or "0"
                    // gives buyType 2 (count rule).
                    if (!NullUtil.isStringEmpty(minPrice) && ToolUtil.stringParseDouble(minPrice) > 0) {
                        buyType = 1;
                    } else {
                        buyType = 2;
                    }

                    // The header always shows element 0 of the A list.
                    GoodsBean mainBean = goodsDetail.getProductAList().get(0);
                    FrescoUtils.getInstance().setImageUri(iv_goods_img, mainBean.getPic(), R.drawable.default_image);
                    tv_goods_name.setText(mainBean.getName());
                    tv_goods_num.setText("采购数量：" + mainBean.getMinOrderNum());
                    tv_goods_spec.setText("药品规格：" + mainBean.getSpecification());
                    String theDate = mainBean.getValidDateFromat();
                    // A missing valid date is shown as placeholder text instead of an empty value.
                    if (NullUtil.isStringEmpty(theDate)) theDate = "暂无";
                    tv_goods_pd.setText("效期优于：" + theDate);
                    tv_goods_price.setText(PriceUtils.parsePriceSign(mainBean.getPrice()));

                    // Page 1 of the adapter gets the B list, or dealEnd when that list is empty.
                    if (!NullUtil.isListEmpty(goodsDetail.getProductBList())) {
                        UnitSociax.dealAdapter(mAdapter, 1, goodsDetail.getProductBList());
                    } else {
                        UnitSociax.dealEnd(mAdapter, 1);
                    }
                    // The cart is loaded only after buyType, minPrice and minSKU are set, because
                    // the cart evaluation depends on them; on this path the progress dialog is
                    // dismissed by getCartList.
                    getCartList();
                } else {
                    // getCartList won't run on this path, so the progress dialog is dismissed
                    // here.
                    smallDialog.dismiss();
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                    UnitSociax.dealFailure(mAdapter, 1);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                ToastUtil.showToastWithImg(context, error_msg, 30);
                UnitSociax.dealFailure(mAdapter, 1);
            }
        });
    }

    /**
     * Fetches up to 2000 one-buy cart entries in one page and keeps only those with cartType 4.
     * The cart quantity and cart id are copied onto each product bean, so totals, the dialog and
     * checkout can work from product objects alone.
     */
    private void getCartList() {
        Map<String, String> params = new HashMap<>();
        params.put("current", "1");
        params.put("size", "2000");
        params.put("cartType", "4");//4：一元购
        OKhttpUtils.getInstance().doGet(this, "https://api.mall.example/blade-order/ordercart/list", params, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        JSONObject jsonObject = response.getJSONObject("data");
                        List<CartBean> goodsList = JsonUtil.getInstance().getDataArrayByName(jsonObject, "records", CartBean.class);
                        buiedGoodsList = new ArrayList<>();
                        for (CartBean bean : goodsList) {
                            if (bean.getCartType() == 4) {
                                bean.getProduct().setQuantity(bean.getQuantity());
                                bean.getProduct().setCartId(bean.getId());
                                buiedGoodsList.add(bean.getProduct());
                            }
                        }

                        // The badge counts cart entries, not the summed quantities.
                        if (!NullUtil.isListEmpty(buiedGoodsList)) {
                            tv_cart_num.setVisibility(View.VISIBLE);
                            tv_cart_num.setText(String.valueOf(buiedGoodsList.size()));
                        } else {
                            tv_cart_num.setVisibility(View.GONE);
                        }

                        // If buyType is still 0 (a cart event arriving before any detail
                        // succeeded), neither branch runs and the button keeps its previous state.
                        if (buyType == 1) {//必须购买指定金额
                            tv_small_tip.setText("需满" + minPrice + "元");//采购清单中必须满足该金额才能参与活动
                            // Example: two items at "3.5" plus one at "4" total 11; with minPrice
                            // "10", 11 - 10 = 1 >= 0, so checkout is enabled.
                            if (ToolUtil.stringParseDouble(Arith.sub(totalAmount(buiedGoodsList), minPrice)) >= 0) {//购物车中总金额不小于一元购金额  可参与活动
                                tv_go_buy.setEnabled(true);
                                tv_go_buy.setTextColor(getResources().getColor(R.color.white));
                                tv_bottom_tip.setTextColor(getResources().getColor(R.color.white));
                                tv_go_buy.setBackgroundResource(R.drawable.round_right35dp_orange);
                                tv_bottom_tip.setText("已选" + totalAmount(buiedGoodsList) + "元");
                            } else {
                                tv_go_buy.setEnabled(false);
                                tv_go_buy.setTextColor(getResources().getColor(R.color.text_939));
                                tv_bottom_tip.setTextColor(getResources().getColor(R.color.text_939));
                                tv_go_buy.setBackgroundResource(R.drawable.round_right35dp_black);
                                tv_bottom_tip.setText("需满" + minPrice + "元可享受活动价");//采购清单中必须满足该金额才能参与活动
                            }
                        } else if (buyType == 2) {//必须购买指定SKU
                            tv_small_tip.setText("需购买" + minSKU + "个品种");
                            // Example: with minSKU 3, two entries of quantity 5 each give a size
                            // of 2, so checkout stays disabled.
                            if (buiedGoodsList.size() >= minSKU) {//购物车中商品SKU数量不小于一元购SKU  可参与活动
                                tv_go_buy.setEnabled(true);
                                tv_go_buy.setTextColor(getResources().getColor(R.color.white));
                                tv_bottom_tip.setTextColor(getResources().getColor(R.color.white));
                                tv_go_buy.setBackgroundResource(R.drawable.round_right35dp_orange);
                                tv_bottom_tip.setText("已选" + buiedGoodsList.size() + "个品种");
                            } else {
                                tv_go_buy.setEnabled(false);
                                tv_go_buy.setTextColor(getResources().getColor(R.color.text_939));
                                tv_bottom_tip.setTextColor(getResources().getColor(R.color.text_939));
                                tv_go_buy.setBackgroundResource(R.drawable.round_right35dp_black);
                                tv_bottom_tip.setText("需购买" + minSKU + "个品种可享受活动价");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A business error only logs; the previous cart list and button state remain.
                    LogUtil.print("一元购购物车接口错误：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                LogUtil.print("一元购购物车接口错误：" + error_msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the search screen (code 999) reloads the detail and the
        // cart.
        if (resultCode == RESULT_OK && requestCode == 999) {
            initData();
        }
    }

    /**
     * Refreshes only the cart and button state; the thresholds from the last detail stay in use.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCartNum(RefreshOneBuyCartNum bean) {
        getCartList();
    }

    /**
     * showTotalTip runs right after the reload request is sent, so it runs before the new
     * responses arrive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshGoodsList(RefreshOneBuyGoods bean) {
        initData();
        if(oneRMBGoodsDialog != null) oneRMBGoodsDialog.showTotalTip();
    }

    /**
     * Sums quantity × price with Arith's string arithmetic, starting from "0"; an empty list
     * returns "0". Example: 2 × "3.5" plus 1 × "4" gives 11.
     */
    public String totalAmount(List<GoodsBean> intentionGoodsList) {
        String totalAmount = "0";
        for (int i = 0; i < intentionGoodsList.size(); i++) {
            GoodsBean bean = intentionGoodsList.get(i);
            totalAmount = Arith.add(totalAmount, Arith.mul(String.valueOf(bean.getQuantity()), bean.getPrice()));
        }
        return totalAmount;
    }

    /**
     * Joins the cart ids with commas and removes the trailing comma. Example: ids 11 and 12 give
     * "11,12"; an empty list gives "".
     */
    public String getCartIds() {
        StringBuilder cartIdsBuilder = new StringBuilder();
        for (int i = 0; i < buiedGoodsList.size(); i++) {
            cartIdsBuilder.append(buiedGoodsList.get(i).getCartId());
            cartIdsBuilder.append(',');
        }
        String cartIds = cartIdsBuilder.toString();
        if (!NullUtil.isStringEmpty(cartIds)) {
            cartIds = cartIds.substring(0, cartIds.lastIndexOf(','));
        }
        return cartIds;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so that events stop reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
