/*
 * Shows one product's detail screen. onCreate reads goods_id, promotion_id, type and
 * isRecentExpiration from the launching Intent, fetches the product over HTTP, and dealGoodsData
 * then fills the image pager, prices, coupons, promotions, tags, parameter table and HTML
 * description. The type code picks both the endpoint and the layout: 22 loads a
 * combination-purchase record that wraps a product, while 11 and 55 load the plain product, and 55
 * also sends promotion_id. Each detail load also starts requests for related products and a
 * hot-category tag, and the subscription lookup, purchase-limit check and certificate PDF link are
 * separate requests. The bottom buttons turn the product into CommitGoods entries for the cart,
 * either directly or through a quantity dialog, and any RefreshOrder event on the EventBus closes
 * the screen.
 */
package com.jalrazo.drug.mall.ui.goods;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterGoodsContent;
import com.jalrazo.drug.mall.adapter.AdapterRelatedDrug;
import com.jalrazo.drug.mall.adapter.AdapterSaleActivity;
import com.jalrazo.drug.mall.adapter.RollPagerAdapterImg;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.dialog.ABGoodsDialog;
import com.jalrazo.drug.mall.dialog.ActivityDialog;
import com.jalrazo.drug.mall.dialog.CallCsDialog;
import com.jalrazo.drug.mall.dialog.GetCouponDialog;
import com.jalrazo.drug.mall.dialog.GoodsDialog;
import com.jalrazo.drug.mall.dialog.LoadingDialog;
import com.jalrazo.drug.mall.dialog.PriceDialog;
import com.jalrazo.drug.mall.entity.ABGoodsBean;
import com.jalrazo.drug.mall.entity.AreaBean;
import com.jalrazo.drug.mall.entity.AttachInfoBean;
import com.jalrazo.drug.mall.entity.CommitGoods;
import com.jalrazo.drug.mall.entity.Content;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.entity.ParamContent;
import com.jalrazo.drug.mall.entity.PurchaseLimitationBean;
import com.jalrazo.drug.mall.entity.RefreshOrder;
import com.jalrazo.drug.mall.entity.SaleBean;
import com.jalrazo.drug.mall.entity.TagBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.ui.basic.MainActivity;
import com.jalrazo.drug.mall.ui.setting.ActivityPdfViewer;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.EmptyLayout;
import com.jalrazo.drug.mall.view.rollviewpager.RollPagerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Type;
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
 * 商品详情页
 */
public class ActivityGoodsDetail extends BaseActivity implements View.OnClickListener {

    /**
     * Page-level state view: initView sets error type 2 before any request, and dealGoodsData
     * switches it to 4 as soon as a successful detail response is handled.
     */
    @BindView(R.id.empty_goods_detail)
    EmptyLayout empty_goods_detail;
    /**
     * Left bottom button. dealGoodsData labels it 加入购物车 for types 11 and 55 and 单独购买 for type 22,
     * and for 11 and 55 it is disabled when stock is below the minimum order.
     */
    @BindView(R.id.ll_left_btn)
    LinearLayout ll_left_btn;
    /**
     * Right bottom button: 立即购买 for types 11 and 55, 组合购买 for type 22; it is enabled and disabled
     * together with the left one.
     */
    @BindView(R.id.ll_right_btn)
    LinearLayout ll_right_btn;
    @BindView(R.id.tv_left_btn)
    TextView tv_left_btn;
    @BindView(R.id.tv_right_btn)
    TextView tv_right_btn;
    @BindView(R.id.ll_contact_cs)
    LinearLayout ll_contact_cs;
    /**
     * Hot-category tag, shown only when the commission lookup in getGoodsHotInfo returns a
     * non-null categroyName.
     */
    @BindView(R.id.ll_hot_tag)
    LinearLayout ll_hot_tag;
    @BindView(R.id.tv_hot_name)
    TextView tv_hot_name;

    @BindView(R.id.vp_goods_img)
    RollPagerView vp_goods_img;
    @BindView(R.id.rl_goods_img)
    RelativeLayout rl_goods_img;
    /**
     * Holds the 1-based index of the image on show, written by the pager's real-position listener.
     */
    @BindView(R.id.tv_current_img_index)
    TextView tv_current_img_index;
    /**
     * Shows "/" followed by the number of pager images, so together with tv_current_img_index it
     * reads like 2/5.
     */
    @BindView(R.id.tv_total_img_count)
    TextView tv_total_img_count;
    @BindView(R.id.tv_new_tag)
    TextView tv_new_tag;
    @BindView(R.id.ll_tags)
    LinearLayout ll_tags;
    /**
     * Badge that becomes visible only when the comma-separated tag names contain exactly 中华老字号.
     */
    @BindView(R.id.im_zh)
    ImageView im_zh;
    /**
     * Shared row that is visible whenever the coupon row or the promotion row is visible, and
     * hidden when both are.
     */
    @BindView(R.id.ll_sale_coupon)
    LinearLayout ll_sale_coupon;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_goods_desc)
    TextView tv_goods_desc;
    /**
     * Main price text: the parsed price, the last price tier, or 会员可见 when the server sends a
     * price containing "*".
     */
    @BindView(R.id.tv_goods_price)
    TextView tv_goods_price;

    /**
     * Set to 起 when a 特价 promotion exists, marking the shown price as a starting price.
     */
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    /**
     * Price labels on the two buttons; only type 22 makes them visible, showing the plain price on
     * the left and the combination price on the right.
     */
    @BindView(R.id.tv_left_price)
    TextView tv_left_price;
    @BindView(R.id.tv_right_price)
    TextView tv_right_price;
    @BindView(R.id.tv_market_price)
    TextView tv_market_price;
    @BindView(R.id.tv_make_money)
    TextView tv_make_money;
    @BindView(R.id.tv_make_rate)
    TextView tv_make_rate;
    /**
     * Struck-through reference price: the product price for type 22, or the member price when a 特价
     * promotion exists for types 11 and 55.
     */
    @BindView(R.id.tv_goods_origin_price)
    TextView tv_goods_origin_price;
    /**
     * Stock text, visible only while stock is above zero.
     */
    @BindView(R.id.tv_stock)
    TextView tv_stock;
    @BindView(R.id.tv_min_order_num)
    TextView tv_min_order_num;
    /**
     * Arrival date, made visible only when stock is zero or less and the product has a delivery
     * date.
     */
    @BindView(R.id.tv_replenish_date)
    TextView tv_replenish_date;
    /**
     * Currency sign, blanked when the price is masked with "*", so 会员可见 does not follow a ¥.
     */
    @BindView(R.id.tv_renminbi)
    TextView tv_renminbi;

    /**
     * Coupon row; it is visible only when the product has coupons, and a tap opens a
     * GetCouponDialog.
     */
    @BindView(R.id.ll_coupon)
    LinearLayout ll_coupon;
    @BindView(R.id.tv_coupn_content)
    TextView tv_coupn_content;
    /**
     * Parameter table fed by AdapterGoodsContent with fourteen fixed rows plus any server-supplied
     * entries.
     */
    @BindView(R.id.lv_goods_content)
    ListView lv_goods_content;

    /**
     * Subscription icon; its background and the text of tv_subscribe are switched between the
     * subscribed and unsubscribed drawables.
     */
    @BindView(R.id.im_subscribe)
    SimpleDraweeView im_subscribe;
    @BindView(R.id.tv_subscribe)
    TextView tv_subscribe;


    @BindView(R.id.ll_spec_title)
    LinearLayout ll_spec_title;
    /**
     * Renders the product description HTML after getHtmlData wraps it in a page that scales images
     * to the screen width.
     */
    @BindView(R.id.wv_imgs)
    WebView wv_imgs;
    /**
     * Related-products section, shown only when getRelatedGoods returns a non-empty list.
     */
    @BindView(R.id.rl_related)
    RelativeLayout rl_related;
    @BindView(R.id.lv_related_drug)
    ListView lv_related_drug;
    //销售业务
    @BindView(R.id.ll_sales)
    LinearLayout ll_sales;
    /**
     * Promotion list; tapping a row opens an ActivityDialog for that promotion.
     */
    @BindView(R.id.lv_sale_activity)
    ListView lv_sale_activity;

    //药品说明书
    @BindView(R.id.rl_video_explain)
    RelativeLayout rl_video_explain;
    //底部
    @BindView(R.id.ll_bottom_heart)
    LinearLayout ll_bottom_heart;
    /**
     * Opens MainActivity with extra to=3.
     */
    @BindView(R.id.ll_bottom_shoppingcart)
    LinearLayout ll_bottom_shoppingcart;
    /**
     * Opens MainActivity with extra to=0.
     */
    @BindView(R.id.ll_to_home)
    LinearLayout ll_to_home;

    /**
     * Starts getShouYingUrl, which fetches a PDF link and opens it in ActivityPdfViewer.
     */
    @BindView(R.id.tv_download)
    TextView tv_download;


    /**
     * Replaced with a fresh adapter on every successful load, so images from an earlier load are
     * not kept in the pager.
     */
    private RollPagerAdapterImg rollPagerAdapter;
    /**
     * Null until a detail response is handled; the bottom-button handlers check it first. For type
     * 22 it is the product inside abGoods.
     */
    private GoodsBean goods;
    /**
     * Set only for type 22; the image list, price texts and ABGoodsDialog read its promotion
     * record.
     */
    private ABGoodsBean abGoods;
    /**
     * Product id from the Intent, sent as id, productId or productID depending on the request.
     */
    private String goods_id;//商品id
    /**
     * Promotion id from the Intent; it is sent for type 22 always and for type 55 in the detail
     * request and the cart entries.
     */
    private String promotion_id;//活动id(特价商品)
    /**
     * Filled by getRelatedGoods and passed to GoodsDialog and PriceDialog. It is cleared before
     * refilling, so repeated loads do not duplicate entries.
     */
    private List<GoodsBean> relatedList = new ArrayList<>();//相关商品
    /**
     * Related products the user ticked in a quantity dialog; they are added to the cart after the
     * main product, each at its own minimum order quantity.
     */
    private List<GoodsBean> selectRelatedList = new ArrayList<>();//选中的相关商品
    /**
     * Product type code, 11 when the Intent has no extra. Only 11, 22 and 55 get their own
     * branches, and any other value skips the product parsing in dealGoodsData.
     */
    private int type = 11;//商品类型
    /**
     * Cart payload for the left button with types 11 and 55. It is rebuilt on each press, and
     * getlimitNumb appends into it, so onClick must create it before that request starts.
     */
    List<CommitGoods> commitList;
    /**
     * Price tiers parsed from getNumPrice, assigned only in the branch where that string is
     * non-empty. A non-null value makes the right button open PriceDialog instead of GoodsDialog.
     */
    List<AreaBean> gsonToList;
    /**
     * Product code taken from the loaded product and sent to the certificate download request.
     */
    String goodNum;
    /**
     * The coupon dialog created by the most recent tap on the coupon row. When initData(true)
     * reloads, dealGoodsData pushes the new coupon list into it.
     */
    private GetCouponDialog getCouponDialog;
    /**
     * Subscription flag, 1 subscribed and 0 not. onClick flips it before setsubscribe sends it, so
     * the request carries the desired new state.
     */
    private int isFavorite = 0;//是否收藏
    /**
     * Copied from initData's argument so the asynchronous dealGoodsData can tell a coupon refresh
     * apart from the first load.
     */
    private boolean isUpdateCoupon;
    /**
     * Expiry flag from the Intent, 0 by default, sent with the detail request.
     */
    private int isRecentExpiration;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    /**
     * Empty because the screen is built without the base title bar.
     */
    @Override
    public String getTitleCenter() {
        return "";
    }

    /**
     * The Intent extras are read before initData because initData branches on type. Registration
     * with the EventBus comes before any request, so a RefreshOrder posted during loading still
     * closes the screen; onDestroy unregisters it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        EventBus.getDefault().register(this);

        goods_id = getIntent().getStringExtra("goods_id");
        promotion_id = getIntent().getStringExtra("promotion_id");
        type = getIntent().getIntExtra("type", 11);
        isRecentExpiration = getIntent().getIntExtra("isRecentExpiration",0);
        initView();
        initData(false);

    }


    /**
     * Public entry that reloads the page. Type 22 uses the combination endpoint and never calls
     * getsubscribe, so isFavorite keeps its initial 0 on that path.
     */
    public void initData(boolean isUpdateCoupon) {
        this.isUpdateCoupon = isUpdateCoupon;
        if (type == 22) {
            getSaleGoodsDetail();//特价商品详情
        } else {
            getGoodsDetail();//获取商品详情
            getsubscribe();//订阅
        }
    }


    /**
     * Binds the click handlers and prepares the pager. smallDialog is the loading dialog later
     * passed to UnitSociax.addCart and shown by getShouYingUrl.
     */
    private void initView() {
        smallDialog = new LoadingDialog(this, false);
        empty_goods_detail.setErrorType(2);
        ll_left_btn.setOnClickListener(this);
        ll_right_btn.setOnClickListener(this);
        ll_contact_cs.setOnClickListener(this);
        ll_bottom_shoppingcart.setOnClickListener(this);
        ll_bottom_heart.setOnClickListener(this);
        ll_to_home.setOnClickListener(this);
        tv_download.setOnClickListener(v -> getShouYingUrl());

        rollPagerAdapter = new RollPagerAdapterImg(context, vp_goods_img, new ArrayList<>());
        vp_goods_img.setAdapter(rollPagerAdapter);
        // relPosition is zero-based, hence the +1. The null check covers a callback that arrives
        // while the view is not bound.
        vp_goods_img.setRealPositionListener(relPosition -> {//当前图片的
            if (null != tv_current_img_index) {
                tv_current_img_index.setText(String.valueOf(relPosition + 1));
            }
        });
        // Makes the image box square: the width is the window width minus 40dp, and the height
        // copies it. For example, if 40dp is 120px on a 1080px-wide window, the box is 960 by 960.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_goods_img.getLayoutParams();
        layoutParams.width = ToolUtil.getWindowWidth(ActivityGoodsDetail.this) - DensityUtil.dip2px(ActivityGoodsDetail.this, 40);
        layoutParams.height = layoutParams.width;
    }


    //获取商品详情
    private void getGoodsDetail() {
        // Sends id and isRecentExpiration, plus promotionId only for type 55. An unsuccessful
        // response or a network failure shows a toast and closes the screen, since nothing can be
        // shown without the product.
        Map<String, String> params = new HashMap<>(4);
        params.put("id", goods_id);
        params.put("isRecentExpiration", String.valueOf(isRecentExpiration));
        if (type == 55) {
            params.put("promotionId", promotion_id);//限时抢购
        }
        OKhttpUtils.getInstance().doGet(ActivityGoodsDetail.this, "https://api.shop.example/blade-business/product/detail", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Only a successful response reaches dealGoodsData, which parses the data object
                // without further checks.
                if (JsonUtil.getInstance().isSuccess(response)) {
                    dealGoodsData(response);
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""),30);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(context, error_msg,30);
                finish();
            }
        });
    }

    /**
     * 设置,取消 关注
     */
    private void setsubscribe() {
        // Posts productId and the already flipped isFavorite as a JSON body. On success the toast,
        // label and icon follow the new value: 0 gives 取消订阅 and the unsubscribed icon, 1 gives
        // 订阅成功 and the subscribed icon.
        Map<String, String> parames = new HashMap<>();
        parames.put("productId", goods_id);//商品Id
        parames.put("isFavorite", "" + isFavorite);//是否收藏
        String json = new Gson().toJson(parames);
        OKhttpUtils.getInstance().doPostByJson(this, "https://api.shop.example/blade-business/productfavorite/submit", json, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    if (isFavorite == 0) {
                        ToastUtil.showShort("取消订阅");
                        tv_subscribe.setText("订阅");
                        im_subscribe.setBackgroundResource(R.drawable.icon_detail_subscribe);
                    } else {
                        ToastUtil.showShort("订阅成功");
                        tv_subscribe.setText("已订阅");
                        im_subscribe.setBackgroundResource(R.drawable.icon_subscribe_success);
                    }

                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""),30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(context, error_msg,30);
            }
        });
    }

    /**
     * 获取订阅信息
     */
    private void getsubscribe() {
        // Reads the integer data field into isFavorite and sets the icon and label to match, so a
        // later heart tap flips from the server's state.
        Map<String, String> parames = new HashMap<>();
        parames.put("productId", goods_id);//商品Id
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-business/productfavorite/detail", parames, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        // getInt throws JSONException when data is missing or not numeric. The
                        // catch only prints it, leaving isFavorite and the icon as they were.
                        int data = response.getInt("data");
                        isFavorite = data;
                        if (isFavorite == 1) {
                            im_subscribe.setBackgroundResource(R.drawable.icon_subscribe_success);
                            tv_subscribe.setText("已订阅");
                        } else {
                            im_subscribe.setBackgroundResource(R.drawable.icon_detail_subscribe);
                            tv_subscribe.setText("订阅");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        int code = response.getInt("code");
                        // Code 400 is treated silently as not subscribed; any other error code is
                        // shown to the user.
                        if (code == 400) {
                            isFavorite = 0;
                        } else {
                            ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""),30);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A network failure here closes the whole screen, as a failed detail request does.
                ToastUtil.showToastWithImg(context, error_msg,30);
                finish();
            }
        });
    }


    /**
     * 获取特价商品详情
     */
    private void getSaleGoodsDetail() {
        // Combination-purchase detail for type 22, keyed by both product and promotion id.
        // dealGoodsData parses the result through its type 22 branch.
        Map<String, String> parames = new HashMap<>(2);
        parames.put("productId", goods_id);//商品Id
        parames.put("promotionId", promotion_id);//促销活动Id
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-promotion/front/ab/select-ab-detail", parames, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    //优惠活动
                    dealGoodsData(response);
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""),30);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(context, error_msg,30);
                finish();
            }
        });
    }

    /**
     * Expects a response that already passed isSuccess. It starts the related-products request
     * first, then fills every section of the page from goods, and goodsStock carries the stock
     * figure from the type switch to the stock text and the button check at the end.
     */
    private void dealGoodsData(JSONObject response) {
        long goodsStock = 0;//商品库存

        getRelatedGoods();//相关商品
        empty_goods_detail.setErrorType(4);
        switch (type) {
            case 11:
            case 55:
                // Types 11 and 55 share the same parsing and differ only in the stock source:
                // getQuantity for 11 and getFpQuantity for 55.
                goods = JsonUtil.getInstance().getDataObjectByName(response, "data", GoodsBean.class);

                if (type == 11) {
                    goodsStock = goods.getQuantity();//商品库存
                } else {
                    goodsStock = goods.getFpQuantity();//限时抢购
                }
                goodNum = goods.getGoodNum();

                tv_left_btn.setText("加入购物车");
                tv_right_btn.setText("立即购买");
                tv_left_price.setVisibility(View.GONE);
                tv_right_price.setVisibility(View.GONE);
                //阶梯价
                if (goods.getNumPrice() == null || goods.getNumPrice().isEmpty()){
                    String goodsPrice;
                    goodsPrice = !goods.getPrice().contains("*") ? PriceUtils.parsePrice(goods.getPrice()) : "会员可见";//会员可见
                    tv_goods_price.setText(goodsPrice);
                }else{
                    gsonToList = JsonUtil.GsonToList(goods.getNumPrice(), AreaBean.class);
                    String price = "会员可见";//默认会员可见
                    if (!goods.getPrice().contains("*")){
                        price = NullUtil.isListEmpty(gsonToList) ? PriceUtils.parsePrice(goods.getPrice()) : gsonToList.get(gsonToList.size() - 1).getPrice();
                    }
                    tv_goods_price.setText(price);
                }
                //视频说明书
                if (!NullUtil.isStringEmpty(goods.getAppletUrl())){
                    // The video row appears only when the product has an applet URL. A tap checks
                    // that WeChat is installed and then launches the mini program in release mode,
                    // using that URL as the page path.
                    rl_video_explain.setVisibility(View.VISIBLE);
                    rl_video_explain.setOnClickListener(v -> {
                        // The app id comes from the string resource wx_app_id, so the SDK handle
                        // is created for each tap.
                        String wx_app_id = ActivityGoodsDetail.this.getString(R.string.wx_app_id);
                        IWXAPI api = WXAPIFactory.createWXAPI(context, wx_app_id);
                        if (!api.isWXAppInstalled()){
                            ToastUtil.showShort("您还没有安装微信");
                            return;
                        }
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName="YOUR_MINI_PROGRAM_ORIGIN_ID";
                        req.path= goods.getAppletUrl();

                        //0正式，1测试,2体验小程序
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                        api.sendReq(req);
                    });
                }else{
                    rl_video_explain.setVisibility(View.GONE);
                }

                break;
            // Combination purchase: the product comes from abGoods.getProductVO, and stock uses
            // getNoExpirationStock, which excludes near-expiry stock according to the code's
            // comment. The main price is the combination price, with the plain price struck
            // through and shown on the left button.
            case 22:
                //组合购买商品
                abGoods = JsonUtil.getInstance().getDataObjectByName(response, "data", ABGoodsBean.class);
                goods = abGoods.getProductVO();
                goodNum = goods.getGoodNum();
                goodsStock = goods.getNoExpirationStock();//不包含近效期库存

                tv_left_btn.setText("单独购买");
                tv_right_btn.setText("组合购买");
                tv_left_price.setVisibility(View.VISIBLE);
                tv_right_price.setVisibility(View.VISIBLE);
                // Masking is judged from the plain product price even though the combination price
                // is the one displayed.
                String goodsPrice = !goods.getPrice().contains("*") ? PriceUtils.parsePrice(abGoods.getAbPromotionProductVO().getPrice()) : "会员可见";//会员可见
                tv_goods_price.setText(goodsPrice);
                tv_goods_origin_price.setVisibility(View.VISIBLE);
                tv_goods_origin_price.setPaintFlags(tv_goods_origin_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tv_goods_origin_price.setText(PriceUtils.parsePriceSign(goods.getPrice()));
                tv_left_price.setText(PriceUtils.parsePriceSign(goods.getPrice()));
                tv_right_price.setText(goods.getPrice().contains("*") ? "会员可见" : PriceUtils.parsePriceSign(abGoods.getAbPromotionProductVO().getPrice()));
                break;
            default:
                break;
        }
        // Called only after goods is set, because getGoodsHotInfo reads its id or promotion id.
        getGoodsHotInfo();
        //优惠券
        if (!NullUtil.isListEmpty(goods.getCoupons())) {
            // On a reload triggered by initData(true), the coupon dialog already created refreshes
            // its list in place instead of being recreated.
            if (isUpdateCoupon && null != getCouponDialog) {
                getCouponDialog.updateCoupon(goods.getCoupons());
            }
            ll_coupon.setVisibility(View.VISIBLE);
            // Each tap creates a new GetCouponDialog and keeps it in getCouponDialog, so the
            // refresh above always targets the latest one.
            ll_coupon.setOnClickListener(v -> ToolUtil.showDialog(getCouponDialog = new GetCouponDialog(context, goods.getCoupons())));
            // Builds a one-text summary of the coupons. useCondition picks none, amount or count
            // thresholds; promotionMethod picks cash or discount; for count thresholds couponType
            // 2, 3 or 4 picks SKU, category or not-yet-bought items. Combinations that match no
            // branch add nothing. For example, condition 1, method 0, amount 100 and value 10 give
            // 满100元减10元.
            StringBuilder couponBuilder = new StringBuilder();

            for (int i = 0; i < goods.getCoupons().size(); i++) {
                if (goods.getCoupons().get(i).getUseCondition() == 0) {//0无门槛
                    if (goods.getCoupons().get(i).getPromotionMethod() == 0) {//0 现金
                        couponBuilder.append(goods.getCoupons().get(i).getPromotionValue() + "元无门槛优惠券    ");
                    } else if (goods.getCoupons().get(i).getPromotionMethod() == 1) {//1折扣
                        couponBuilder.append(goods.getCoupons().get(i).getPromotionValue() + "折无门槛优惠券 ");
                    }
                } else if (goods.getCoupons().get(i).getUseCondition() == 1) {//1满金额
                    if (goods.getCoupons().get(i).getPromotionMethod() == 0) {//0 现金
                        // Only the amount-and-cash form breaks lines, and it omits the newline on
                        // the last coupon; the other forms are separated by spaces.
                        if (i == goods.getCoupons().size() - 1) {
                            couponBuilder.append("满" + goods.getCoupons().get(i).getUseAmountCondition() + "元减" + goods.getCoupons().get(i).getPromotionValue() + "元");
                        } else {
                            couponBuilder.append("满" + goods.getCoupons().get(i).getUseAmountCondition() + "元减" + goods.getCoupons().get(i).getPromotionValue() + "元\n");
                        }
                    } else if (goods.getCoupons().get(i).getPromotionMethod() == 1) {//1折扣
                        couponBuilder.append("满" + goods.getCoupons().get(i).getUseAmountCondition() + "元" + goods.getCoupons().get(i).getPromotionValue() + "折   ");
                    }

                } else if (goods.getCoupons().get(i).getUseCondition() == 2) {//2满数量
                    if (goods.getCoupons().get(i).getPromotionMethod() == 0) {//0 现金
                        if (goods.getCoupons().get(i).getCouponType() == 2) {
                            couponBuilder.append("满" + goods.getCoupons().get(i).getUseNumCondition() + "SKU减" + goods.getCoupons().get(i).getPromotionValue() + "元   ");
                        } else if (goods.getCoupons().get(i).getCouponType() == 3) {
                            couponBuilder.append("满" + goods.getCoupons().get(i).getUseNumCondition() + "种品类减" + goods.getCoupons().get(i).getPromotionValue() + "元   ");
                        } else if (goods.getCoupons().get(i).getCouponType() == 4) {
                            couponBuilder.append("满" + goods.getCoupons().get(i).getUseNumCondition() + "个未购商品减" + goods.getCoupons().get(i).getPromotionValue() + "元   ");
                        }
                    } else if (goods.getCoupons().get(i).getPromotionMethod() == 1) {//1折扣
                        if (goods.getCoupons().get(i).getCouponType() == 2) {
                            couponBuilder.append("满" + goods.getCoupons().get(i).getUseNumCondition() + "SKU" + goods.getCoupons().get(i).getPromotionValue() + "折   ");
                        } else if (goods.getCoupons().get(i).getCouponType() == 3) {
                            couponBuilder.append("满" + goods.getCoupons().get(i).getUseNumCondition() + "种品类" + goods.getCoupons().get(i).getPromotionValue() + "折   ");
                        } else if (goods.getCoupons().get(i).getCouponType() == 4) {
                            couponBuilder.append("满" + goods.getCoupons().get(i).getUseNumCondition() + "个未购商品" + goods.getCoupons().get(i).getPromotionValue() + "折   ");
                        }
                    }
                }
            }

            tv_coupn_content.setText(couponBuilder.toString());

        } else {

            ll_coupon.setVisibility(View.GONE);

        }
        //销售信息
        if (!NullUtil.isListEmpty(goods.getPromotionMap())) {//优惠活动
            ll_sales.setVisibility(View.VISIBLE);
            // The adapter also receives the tier string and member price for the promotion rows it
            // draws.
            AdapterSaleActivity adapter = new AdapterSaleActivity(context, goods.getPromotionMap(), goods.getNumPrice(), goods.getMemberPrice());
            lv_sale_activity.setAdapter(adapter);
            lv_sale_activity.setOnItemClickListener((parent, view, position, id) -> ToolUtil.showDialog(new ActivityDialog(context, goods.getPromotionMap().get(position))));
            //特价商品进来后多显示市场价
            if (type == 11 || type == 55) {
                //有特价活动
                for (SaleBean sale : goods.getPromotionMap()) {
                    // Only the first promotion whose type contains 特价 changes the price area. It
                    // marks the price with 起 and strikes through the member price, and the break
                    // stops later matches from repeating this.
                    if (sale.getType().contains("特价")) {
                        tv_unit.setText("起");
                        tv_goods_origin_price.setText(PriceUtils.parsePriceSign(goods.getMemberPrice()));
                        tv_goods_origin_price.setPaintFlags(tv_goods_origin_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        break;
                    }

                }

            }

        } else {
            ll_sales.setVisibility(View.GONE);
            // With no promotions, types 11 and 55 hide the reference price; type 22 keeps its
            // struck-through plain price.
            if (type == 11 || type == 55) {
                //无特价活动
                tv_goods_origin_price.setVisibility(View.GONE);
            }
        }

        //将优惠的显示和优惠券同行展示
        if (ll_coupon.getVisibility() == View.VISIBLE || ll_sales.getVisibility() == View.VISIBLE) {
            // Runs after both the coupon and promotion rows are decided, because it reads their
            // final visibility.
            ll_sale_coupon.setVisibility(View.VISIBLE);
        } else {
            ll_sale_coupon.setVisibility(View.GONE);
        }

        // Shown only when the product has new status.
        tv_new_tag.setVisibility(goods.isNewStatus() ? View.VISIBLE : View.GONE);
        //标签
        int milsLabel = goods.getMedicalInsuranceType();//是否医保标签
        List<TagBean> tags = new ArrayList<>();
        if (milsLabel == 1) {//甲类
            TagBean tag = new TagBean("甲类医保", "");
            tags.add(tag);
        }
        if (milsLabel == 2) {//乙类
            TagBean tag = new TagBean("乙类医保", "");
            tags.add(tag);
        }
        if (goods.getProprietary() == 1) {//自营
            TagBean tag = new TagBean("自营", "");
            tags.add(tag);
        }
        if (goods.getOtcType() == 1) {//otc和甲乙类
            // An OTC product gets a tag only for drug category 0 or 1; other categories add no OTC
            // tag.
            if (goods.getDrugCategory() == 0) {//甲类
                TagBean tag = new TagBean("OTC", "甲级");
                tags.add(tag);
            }
            if (goods.getDrugCategory() == 1) {//乙类
                TagBean tag = new TagBean("OTC", "乙级");
                tags.add(tag);
            }
        }

        if (goods.getOtcType() == 0) {//处方药
            TagBean tag = new TagBean("Rx", "");
            tags.add(tag);
        }
        if (goods.getIsReview() == 1) {//是否支持追溯码
            TagBean tag = new TagBean("追溯码", "");
            tags.add(tag);
        }
        UnitSociax.initTagUI(context, ll_tags, tags);
        //中华老字号
        if (!TextUtils.isEmpty(goods.getTagNameJson())) {
            // Matching is exact and case-sensitive on each comma-separated name. When names exist
            // but none matches, the badge visibility is left as it was.
            String tagName = goods.getTagNameJson();
            String[] split = tagName.split(",");
            for (String tag : split) {
                if (tag.equals("中华老字号")) {
                    im_zh.setVisibility(View.VISIBLE);
                }
            }
        }else {
            im_zh.setVisibility(View.GONE);
        }

        // Brand and name are joined with one space.
        tv_goods_name.setText(goods.getBrandName() + " " + goods.getName());
        tv_goods_desc.setText(goods.getSubTitle());
        // Goes with the 会员可见 masking: a price containing "*" gets no currency sign.
        tv_renminbi.setText(goods.getPrice().contains("*") ? "" : "¥");

        // auditUserStatus 0 hides the retail price and earnings behind 会员可见, while the margin and
        // minimum order are always shown.
        String tv_market = goods.getAuditUserStatus() == 0 ? "指导零售价：会员可见" : "指导零售价：¥" + goods.getOriginalPrice();
        String tv_make_money1 = goods.getAuditUserStatus() == 0 ? "净赚：会员可见" : "净赚：¥" + goods.getEarnings();
        tv_market_price.setText(tv_market);
        tv_make_money.setText(tv_make_money1);
        tv_make_rate.setText("毛利率：" + goods.getGrossProfitMargin() + "%");
        tv_min_order_num.setText("起购" + goods.getMinOrderNum() + goods.getUnit());
        //库存
        if (goodsStock > 0) {
            // More than 999 shows 库存充足. From 1 to 999 it shows the exact count followed by the
            // unit, so 25 gives 库存25 and the unit.
            tv_stock.setVisibility(View.VISIBLE);
            if (goodsStock > 999) {
                tv_stock.setText("库存充足");
            } else {
                tv_stock.setText("库存" + goodsStock + goods.getUnit());
            }
        } else {
            tv_stock.setVisibility(View.GONE);
            // At zero or negative stock, the arrival date is shown only if the server supplies
            // one.
            String replenishDate = goods.getDeliveryTimeFormat();
            if (!NullUtil.isStringEmpty(replenishDate)) {
                tv_replenish_date.setVisibility(View.VISIBLE);
                tv_replenish_date.setText("到货日期：" + replenishDate);

            } else {
                tv_replenish_date.setVisibility(View.GONE);
            }
        }
        String[] imgs = ToolUtil.getPicList(goods.getAlbumPics());
        //查看大图穿透数据
        List<AttachInfoBean> bigPictureItems = new ArrayList<>(imgs.length);
        // For type 22 the combination picture goes first, so a product with three album pictures
        // shows four images and the count reads /4.
        if (type == 22) {
            AttachInfoBean attachInfoBean = new AttachInfoBean();
            attachInfoBean.setAttach_url(abGoods.getAbPromotionProductVO().getPic());
            bigPictureItems.add(attachInfoBean);
        }
        for (int i = 0; i < imgs.length; i++) {
            AttachInfoBean attachInfoBean = new AttachInfoBean();
            attachInfoBean.setAttach_url(imgs[i]);
            bigPictureItems.add(attachInfoBean);
        }

        // A fresh adapter, rather than adding to the old one, keeps pictures from an earlier load
        // out of the pager.
        rollPagerAdapter = new RollPagerAdapterImg(context, vp_goods_img, new ArrayList<>());
        vp_goods_img.setAdapter(rollPagerAdapter);
        rollPagerAdapter.addData(bigPictureItems);
        tv_total_img_count.setText("/" + bigPictureItems.size());

        // parameterValues is a JSON array of ParamContent, and only the first element's entries
        // are appended after the fixed rows.
        Type typeToken = new TypeToken<ArrayList<ParamContent>>() {
        }.getType();
        List<ParamContent> params = new Gson().fromJson(goods.getParameterValues(), typeToken);

        List<Content> contents = new ArrayList<>();
        Content c1 = new Content("商品编号", goods.getProductSn());
        Content c2 = new Content("药品名称", goods.getName());
        Content c3 = new Content("品牌", goods.getBrandName());
        Content c4 = new Content("生产厂家", goods.getManufacturerName());
        Content c5 = new Content("国药准字", goods.getApprovalNo(),true);
        // A null barcode becomes an empty string.
        Content c6 = new Content("条形编码", goods.getBarCode() != null ? goods.getBarCode() : "",true);
        Content c7 = new Content("药品规格", goods.getSpecification());
        Content c8 = new Content("件装规格", goods.getPartSpecification());
        // Type 22 uses a different production-date getter from types 11 and 55; an empty date from
        // either getter shows 暂无.
        String producedDate = type == 22 ? goods.getNoProducedDateFromat() : goods.getProducedDateFromat();
        Content c9 = new Content("生产日期优于", NullUtil.isStringEmpty(producedDate) ? "暂无" : producedDate);
        String validDate = goods.getValidDateFromat();
        Content c10 = new Content("效期优于", NullUtil.isStringEmpty(validDate) ? "暂无" : validDate);
        Content c11 = new Content("药品类别", goods.getErpProductTypeName());
        Content c12 = new Content("医保代码", goods.getInsuranceCode(),true);

        int milsLabel1 = goods.getMedicalInsuranceType();//医保类别：0非医保：1甲类：2乙类
        String milsLabel1String = "";
        // Insurance values other than 0, 1 and 2 leave the category text empty.
        if (milsLabel1 == 0) {
            milsLabel1String = "非医保";
        } else if (milsLabel1 == 1) {
            milsLabel1String = "甲类医保";
        } else if (milsLabel1 == 2) {
            milsLabel1String = "乙类医保";
        }
        Content c13 = new Content("医保类别", milsLabel1String);//非医保：甲类医保：乙类医保
        //医保范围：1或-1为全国，其余为部分
        String isNationwide = goods.getIsNationwide() == 1 || goods.getIsNationwide() == -1 ? "全国" : "部分";
        // 1 or -1 counts as nationwide, and every other value as partial.
        Content c14 = new Content("医保范围", isNationwide);

        contents.add(c1);
        contents.add(c2);
        contents.add(c3);
        contents.add(c4);
        contents.add(c5);
        contents.add(c6);
        contents.add(c7);
        contents.add(c8);
        contents.add(c9);
        contents.add(c10);
        contents.add(c11);
        // c13 is added before c12, so 医保类别 appears above 医保代码.
        contents.add(c13);
        contents.add(c12);
        contents.add(c14);

        // The guard covers an empty or null parse result and a null first element, so getEntries
        // is called only on a real object.
        if (!NullUtil.isListEmpty(params) && params.get(0) != null) {
            contents.addAll(params.get(0).getEntries());
        }
        AdapterGoodsContent adapterGoodsContent = new AdapterGoodsContent(context, contents);
        lv_goods_content.setAdapter(adapterGoodsContent);

        //商品详情
        if (!NullUtil.isStringEmpty(goods.getDescription())) {
            // A null base URL loads the wrapped description as standalone HTML in UTF-8; the title
            // strip and the WebView are shown or hidden together.
            wv_imgs.loadDataWithBaseURL(null, getHtmlData(goods.getDescription()), "text/html", "utf-8", null);
            ll_spec_title.setVisibility(View.VISIBLE);
            wv_imgs.setVisibility(View.VISIBLE);
        } else {
            ll_spec_title.setVisibility(View.GONE);
            wv_imgs.setVisibility(View.GONE);
        }
        //非特价商品库存判断
        if (type == 11 || type == 55) {
            // Types 11 and 55 can be bought only when stock reaches the minimum order. For
            // example, stock 5 with a minimum of 10 disables both buttons and greys them. Type 22
            // buttons are never toggled here.
            if (goodsStock >= goods.getMinOrderNum()) {
                ll_left_btn.setEnabled(true);
                ll_right_btn.setEnabled(true);
                ll_left_btn.setBackgroundColor(getResources().getColor(R.color.text_yellow));
                tv_right_btn.setBackground(getResources().getDrawable(R.drawable.round20dp_red));
            } else {
                ll_left_btn.setEnabled(false);
                ll_right_btn.setEnabled(false);
                ll_left_btn.setBackgroundColor(getResources().getColor(R.color.color_ccc));
                tv_right_btn.setBackground(getResources().getDrawable(R.drawable.round20dp_ccc));
            }
        }
    }


    //获取相关商品
    private void getRelatedGoods() {
        // Always sends isRecentExpiration as "0". The isFinishing check drops responses that
        // arrive after the screen closes, and failures are ignored, leaving the section as it was.
        Map<String, String> parames = new HashMap<>();
        parames.put("id", goods_id);//商品Id
        parames.put("isRecentExpiration", "0");
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-business/product/getRelevanceProducts", parames, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (isFinishing()) return;
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // The list is cleared and refilled in place because the dialogs hold a
                    // reference to relatedList.
                    List<GoodsBean> dataArray = JsonUtil.getInstance().getDataArrayByName(response, "data", GoodsBean.class);
                    relatedList.clear();
                    relatedList.addAll(dataArray);
                    if (!NullUtil.isListEmpty(relatedList)) {
                        rl_related.setVisibility(View.VISIBLE);
                        AdapterRelatedDrug adapter = new AdapterRelatedDrug(context, relatedList);
                        lv_related_drug.setAdapter(adapter);
                        // Opens another detail screen for the tapped item with only goods_id and
                        // isRecentExpiration, so that screen falls back to type 11.
                        lv_related_drug.setOnItemClickListener((parent, view, position, id) -> {
                            Intent intent_item = new Intent(context, ActivityGoodsDetail.class);
                            intent_item.putExtra("goods_id", adapter.getItem((int) id).getId());
                            intent_item.putExtra("isRecentExpiration", adapter.getItem((int) id).getIsRecentExpiration());
                            startActivity(intent_item);
                        });
                    } else
                        rl_related.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    private void getGoodsHotInfo() {
        Map<String, String> params = new HashMap<>();
        switch (type) {
            case 11:
            case 55:
                // Types 11 and 55 look up by product id, type 22 by the product's promotion id,
                // and any other type sends no productId.
                params.put("productId", goods.getId());
                break;
            case 22:
                params.put("productId", goods.getPromotionId());
                break;
        }
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-commission/commissionproduct/getByGoodsId", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        JSONObject jsonObject = response.getJSONObject("data");
                        // The keys categroyId and categroyName must match the response exactly.
                        // Missing categroyName hides the tag, and a getString failure is only
                        // printed.
                        if (!jsonObject.isNull("categroyName")) {
                            ll_hot_tag.setVisibility(View.VISIBLE);
                            String categroyId = jsonObject.getString("categroyId");
                            String categroyName = jsonObject.getString("categroyName");
                            tv_hot_name.setText(categroyName);
                            ll_hot_tag.setOnClickListener(v -> {
                                Intent intent = new Intent(context, ActivityHotGoods.class);
                                intent.putExtra("categroyId", categroyId);
                                intent.putExtra("categroyName", categroyName);
                                startActivity(intent);
                            });
                        } else {
                            ll_hot_tag.setVisibility(View.GONE);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // Both a failed response and a network error hide the tag and log instead of
                    // showing a toast.
                    ll_hot_tag.setVisibility(View.GONE);
                    LogUtil.print("热门商品：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ll_hot_tag.setVisibility(View.GONE);
                LogUtil.print("热门商品接口：" + statusCode + "：" + error_msg);
            }
        });
    }

    /**
     * Handles every bottom control. The buy buttons do nothing until goods is loaded, and they
     * stop with a toast when the store's audit status is 0.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_bottom_heart:
                // Flips the flag first, so setsubscribe sends the state the user is asking for.
                if (isFavorite == 1) {
                    isFavorite = 0;
                } else {
                    isFavorite = 1;
                }
                setsubscribe();
                break;

            case R.id.ll_bottom_shoppingcart:
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("to", 3);//直接去购物车
                startActivity(intent);
                break;
            case R.id.ll_contact_cs://联系客服
                ToolUtil.showDialog(new CallCsDialog(context));
                break;
            case R.id.ll_to_home:
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("to", 0);//直接去首页
                startActivity(intent);

                break;
            case R.id.ll_left_btn:
                if (goods != null) {
                    if (goods.getAuditUserStatus() == 0) {
                        ToastUtil.showToastWithImg(ActivityGoodsDetail.this, "门店未审核无法下单",30);
                        return;
                    }
                    switch (type) {
                        case 11:
                        case 55:
                            // clear empties the previous list object before the field is replaced
                            // with a new one.
                            if (commitList != null) {
                                commitList.clear();
                            }
                            commitList = new ArrayList<>();
                            // Without a current store nothing is added and no message is shown.
                            if (MyApplication.getInstance().getCurStore() != null) {
                                if (type == 55) {
                                    // Type 55 uses the constructor with a leading 3 and the
                                    // promotion id; the quantity is the product's minimum order.
                                    CommitGoods commit = new CommitGoods(3, goods.getIsRecentExpiration(), promotion_id, goods.getId(), String.valueOf(goods.getMinOrderNum()), goods
                                            .getGoodNum(), MyApplication.getInstance()
                                            .getCurStore()
                                            .getId());
                                    commitList.add(commit);
                                    UnitSociax.addCart(commitList, context, smallDialog);
                                } else {
                                    //药品限购
                                    if (goods.getIsLimit() ==1){
                                        // A limited product is added to the cart only after
                                        // getlimitNumb confirms quota remains, and that request
                                        // appends to commitList.
                                        getlimitNumb();
                                    }else {
                                        CommitGoods commit = new CommitGoods(goods.getIsRecentExpiration(), goods.getId(), String.valueOf(goods.getMinOrderNum()), goods.getGoodNum(), MyApplication.getInstance()
                                                .getCurStore()
                                                .getId());
                                        commitList.add(commit);
                                        UnitSociax.addCart(commitList, context, smallDialog);
                                    }

                                }
                            }

                            break;
                        case 22:
                            // For type 22 the left button opens the quantity dialog rather than
                            // adding straight to the cart.
                            initDialog();
                            break;

                    }
                }
                break;
            case R.id.ll_right_btn:
                if (goods != null) {
                    if (goods.getAuditUserStatus() == 0) {
                        ToastUtil.showToastWithImg(ActivityGoodsDetail.this, "门店未审核无法下单",30);
                        return;
                    }
                    switch (type) {
                        case 11:
                        case 55:
                            // Tiered products always go to PriceDialog. Otherwise a limited
                            // product opens the quantity dialog only when the limit count from the
                            // detail response is above zero.
                            if (null != gsonToList) {
                                priceDialog();
                            } else {
                                if (goods.getIsLimit() == 1) {//药品限购
                                    if (goods.getPurchaseLimitationNum() > 0){
                                        initDialog();//加入购物车
                                    }else {
                                        ToastUtil.showShort("已达购买上限，暂无法下单");
                                    }
                                } else {
                                    initDialog();//加入购物车
                                }

                            }

                            break;
                        case 22:
                            // Type 22 opens the combination dialog with the whole abGoods record.
                            ToolUtil.showDialog(new ABGoodsDialog(ActivityGoodsDetail.this, abGoods));
                            break;
                    }
                }
                break;


        }
    }
    //请求限购接口
    public void getlimitNumb() {
        // The key is spelled productID here. Only the first element's remaining quota decides:
        // above zero adds the product at its minimum order through addCart, otherwise a toast says
        // the limit is reached. Missing data and network failures are silent.
        Map<String, String> params = new HashMap<>();
        params.put("productID", goods_id);
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-promotion/bladePromotionPurchaseLimitationOrder/getPurchaseLimitationNum", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    if (response.has("data") && !response.isNull("data")) {
                        List<PurchaseLimitationBean> limitBean = JsonUtil.getInstance().getDataArrayByName(response, "data", PurchaseLimitationBean.class);
                        if (limitBean.get(0).getPurchaseLimitationNum() > 0){
                            CommitGoods commit = new CommitGoods(goods.getIsRecentExpiration(), goods.getId(), String.valueOf(goods.getMinOrderNum()), goods.getGoodNum(), MyApplication.getInstance()
                                    .getCurStore()
                                    .getId());
                            commitList.add(commit);
                            UnitSociax.addCart(commitList, context, smallDialog);
                        }else{
                            ToastUtil.showShort("已达购买上限，暂无法下单");
                        }

                    }
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    /**
     * The dialog reports the chosen quantity and ticked related items. The callback builds a local
     * list with the main product first and each selected related product after it at its own
     * minimum order, then sends all of them in one addCart call. Type 11 uses goods_id from the
     * Intent, while type 55 uses goods.getId with the promotion.
     */
    private void initDialog() {
        GoodsDialog goodsDialog = new GoodsDialog(this, type, goods, relatedList);
        goodsDialog.setOnAddCartListener((goodsNum, relate) -> {
            selectRelatedList.clear();
            selectRelatedList.addAll(relate);
            if (MyApplication.getInstance().getCurStore() != null) {
                List<CommitGoods> commitList = new ArrayList<>();
                if (type == 55) {
                    commitList.add(new CommitGoods(3, goods.getIsRecentExpiration(), promotion_id, goods.getId(), goodsNum, goods.getGoodNum(), MyApplication.getInstance()
                            .getCurStore()
                            .getId()));
                } else {
                    commitList.add(new CommitGoods(goods.getIsRecentExpiration(), goods_id, goodsNum, goods.getGoodNum(), MyApplication.getInstance()
                            .getCurStore()
                            .getId()));
                }
                if (!NullUtil.isListEmpty(selectRelatedList)) {
                    for (GoodsBean good : selectRelatedList) {
                        commitList.add(new CommitGoods(good.getIsRecentExpiration(), good.getId(), String.valueOf(good.getMinOrderNum()), good.getGoodNum(), MyApplication.getInstance()
                                .getCurStore()
                                .getId()));
                    }
                }
                UnitSociax.addCart(commitList, context, smallDialog);
            }
        });
        ToolUtil.showDialog(goodsDialog);
    }

    /**
     * 阶梯价
     */
    private void priceDialog() {
        // Builds the same cart payload as initDialog, but PriceDialog also receives the price
        // tiers and a trailing 1; both callbacks must be changed together when the cart format
        // changes.
        PriceDialog priceDialog = new PriceDialog(this, type, goods, relatedList,gsonToList,1);
        priceDialog.setOnAddCartListener((goodsNum, relate) -> {
            selectRelatedList.clear();
            selectRelatedList.addAll(relate);
            if (MyApplication.getInstance().getCurStore() != null) {
                List<CommitGoods> commitList = new ArrayList<>();
                if (type == 55) {
                    commitList.add(new CommitGoods(3, goods.getIsRecentExpiration(), promotion_id, goods.getId(), goodsNum, goods.getGoodNum(), MyApplication.getInstance()
                            .getCurStore()
                            .getId()));
                } else {
                    commitList.add(new CommitGoods(goods.getIsRecentExpiration(), goods_id, goodsNum, goods.getGoodNum(), MyApplication.getInstance()
                            .getCurStore()
                            .getId()));
                }
                if (!NullUtil.isListEmpty(selectRelatedList)) {
                    for (GoodsBean good : selectRelatedList) {
                        commitList.add(new CommitGoods(good.getIsRecentExpiration(), good.getId(), String.valueOf(good.getMinOrderNum()), good.getGoodNum(), MyApplication.getInstance()
                                .getCurStore()
                                .getId()));
                    }
                }
                UnitSociax.addCart(commitList, context, smallDialog);
            }
        });
        ToolUtil.showDialog(priceDialog);
    }

    /**
     * 获取OSS中的药品信息
     */
    private void getShouYingUrl() {
        // The loading dialog is dismissed on both success and failure. A non-empty data string is
        // passed to ActivityPdfViewer as pdfUrl, and an empty or null data field does nothing.
        smallDialog.show();
        Map<String, String> parames = new HashMap<>();
        parames.put("goodsNum", goodNum);//商品编码
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-business/product/downloadDrugCertificateOss", parames, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    if (response.has("data") && !response.isNull("data")) {
                        try {
                            String data = response.getString("data");
                            if (!NullUtil.isStringEmpty(data)) {
                                Intent intent = new Intent(context, ActivityPdfViewer.class);
                                intent.putExtra("pdfUrl", data);
                                startActivity(intent);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""),30);
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(context, error_msg, 30);
                smallDialog.dismiss();
            }
        });
    }

    /**
     * Overloads finish for EventBus on the main thread. Every registered detail screen, including
     * ones stacked from related items, closes when a RefreshOrder is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(RefreshOrder order) {
        finish();
    }

    /**
     * The viewport meta fixes the page to device width without zoom, and the img rule caps images
     * at 100% width with automatic height so wide pictures fit the WebView.
     */
    private String getHtmlData(String bodyHTML) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto!important;}</style></head><body>" + bodyHTML + "</body></html>";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the destroyed screen no longer receives
        // RefreshOrder events.
        EventBus.getDefault().unregister(this);
    }


}
