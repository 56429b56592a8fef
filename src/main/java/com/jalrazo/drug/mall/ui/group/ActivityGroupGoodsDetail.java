/*
 * Shows one group-buy promotion and lets the user buy its item alone or start a group order.
 * onCreate registers with EventBus, reads the promotion id from the intent and requests the
 * promotion. dealGoodsData then fills either the single-product views (attribute list and HTML
 * description) or the package grid, plus the running-team list and the image pager, and reads a
 * remote clock to start showCountDownTimer. onClick turns the bottom buttons into cart and order
 * dialogs that read the shared group and goods fields, so the two buy buttons do nothing until a
 * response has filled goods. onDestroy unregisters and cancels both timer sources.
 */
package com.jalrazo.drug.mall.ui.group;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterGoodsContent;
import com.jalrazo.drug.mall.adapter.AdapterGroupList;
import com.jalrazo.drug.mall.adapter.AdapterPackGoods;
import com.jalrazo.drug.mall.adapter.RollPagerAdapterImg;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.constant.AppConstant;
import com.jalrazo.drug.mall.dialog.CallCsDialog;
import com.jalrazo.drug.mall.dialog.GoodsDialog;
import com.jalrazo.drug.mall.dialog.LoadingDialog;
import com.jalrazo.drug.mall.dialog.PackGoodsDialog;
import com.jalrazo.drug.mall.dialog.SharePicDialog;
import com.jalrazo.drug.mall.entity.AttachInfoBean;
import com.jalrazo.drug.mall.entity.CommitGoods;
import com.jalrazo.drug.mall.entity.Content;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.entity.GoodsToOrder;
import com.jalrazo.drug.mall.entity.PackBean;
import com.jalrazo.drug.mall.entity.ParamContent;
import com.jalrazo.drug.mall.entity.RefreshOrder;
import com.jalrazo.drug.mall.entity.StoreBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.ui.basic.MainActivity;
import com.jalrazo.drug.mall.ui.goods.ActivityGoodsDetail;
import com.jalrazo.drug.mall.ui.order.ActivityOrderSettlement;
import com.jalrazo.drug.mall.util.Arith;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.jalrazo.drug.mall.util.TimeHelper;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.EmptyLayout;
import com.jalrazo.drug.mall.view.rollviewpager.RollPagerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * All views are bound by ButterKnife from the layout id that getLayoutId returns. The activity is
 * also the click listener for every clickable view, so onClick tells them apart by view id.
 */
public class ActivityGroupGoodsDetail extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.vp_goods_img)
    RollPagerView vp_goods_img;
    @BindView(R.id.lv_goods_content)
    ListView lv_goods_content;
    @BindView(R.id.wv_imgs)
    WebView wv_imgs;
    @BindView(R.id.ll_contact_cs)
    LinearLayout ll_contact_cs;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.ll_left_btn)
    LinearLayout ll_left_btn;
    @BindView(R.id.ll_right_btn)
    LinearLayout ll_right_btn;
    @BindView(R.id.ll_bottom_shoppingcart)
    LinearLayout ll_bottom_shoppingcart;
    @BindView(R.id.tv_current_img_index)
    TextView tv_current_img_index;
    @BindView(R.id.tv_total_img_count)
    TextView tv_total_img_count;
    @BindView(R.id.ll_multi_goods)
    LinearLayout ll_multi_goods;
    @BindView(R.id.empty_goods_detail)
    EmptyLayout empty_goods_detail;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_goods_desc)
    TextView tv_goods_desc;
    @BindView(R.id.ll_goods_content)
    LinearLayout ll_goods_content;
    @BindView(R.id.ll_web_imgs)
    LinearLayout ll_web_imgs;
    @BindView(R.id.ll_spec_title)
    LinearLayout ll_spec_title;
    @BindView(R.id.tv_group_rule)
    TextView tv_group_rule;
    @BindView(R.id.tv_renminbi)
    TextView tv_renminbi;
    @BindView(R.id.tv_count_time)
    TextView tv_count_time;
    @BindView(R.id.tv_goods_group_price)
    TextView tv_goods_group_price;
    @BindView(R.id.tv_group_solution)
    TextView tv_group_solution;
    @BindView(R.id.tv_goods_origin_price)
    TextView tv_goods_origin_price;
    @BindView(R.id.gv_group_goods)
    GridView gv_group_goods;
    @BindView(R.id.tv_left_price)
    TextView tv_left_price;
    @BindView(R.id.tv_right_price)
    TextView tv_right_price;
    @BindView(R.id.tv_right_btn)
    TextView tv_right_btn;
    @BindView(R.id.tv_grouping_count)
    TextView tv_grouping_count;
    @BindView(R.id.lv_group_list)
    ListView lv_group_list;
    @BindView(R.id.ll_to_home)
    LinearLayout ll_to_home;
    @BindView(R.id.rl_group)
    RelativeLayout rl_group;
    @BindView(R.id.tv_see_all)
    TextView tv_see_all;
    /**
     * Starts with an empty list in initView; dealGoodsData later appends the promotion images to
     * it.
     */
    private RollPagerAdapterImg rollPagerAdapter;
    /**
     * Promotion id read from the intent extra "promotion_id". It is sent as the query parameter
     * and again in the GoodsToOrder built for a group order.
     */
    private String promotion_id;
    /**
     * Set only when the response has a non-empty product array: true when that array holds exactly
     * one product. It decides which half of the page dealGoodsData fills.
     */
    private boolean isSingle; //true:为单品，false:套餐
    /**
     * First product of the promotion; stays null when the product array is empty, and the null
     * checks in onClick rely on that.
     */
    private GoodsBean goods;
    /**
     * Whole promotion parsed from the response "data" object, shared by the share dialog, the
     * group dialog, the team list and the countdown ticks.
     */
    private PackBean group;
    private AdapterGroupList adapterGroup;
    /**
     * Created at most once by showCountDownTimer and cancelled in onDestroy.
     */
    private CountDownTimer downTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration comes before the request so a RefreshOrder event posted while the page is
        // open always reaches finish(RefreshOrder).
        super.onCreateNoTitle(savedInstanceState);
        EventBus.getDefault().register(this);
        promotion_id = getIntent().getStringExtra("promotion_id");
        initView();
        getGoodsDetail();
    }

    /**
     * Wires the listeners, sets the initial empty-layout state and prepares the image pager, so
     * the views exist before any response arrives.
     */
    private void initView() {
        smallDialog = new LoadingDialog(this, false);
        // Empty-layout type 2 is the state shown until dealGoodsData switches it to type 4.
        empty_goods_detail.setErrorType(2);
        tv_see_all.setOnClickListener(this);
        ll_left_btn.setOnClickListener(this);
        ll_right_btn.setOnClickListener(this);
        ll_contact_cs.setOnClickListener(this);
        ll_bottom_shoppingcart.setOnClickListener(this);
        tv_group_rule.setOnClickListener(this);
        ll_to_home.setOnClickListener(this);
        // The share icon is shown only when the current store's audit status is "4". With no
        // current store, the icon keeps its layout default.
        StoreBean curStore = MyApplication.getInstance().getCurStore();
        if (curStore != null) {
            if ("4".equals(curStore.getAuditStatus())) {
                iv_share.setVisibility(View.VISIBLE);
            } else {
                iv_share.setVisibility(View.GONE);
            }
        }
        rollPagerAdapter = new RollPagerAdapterImg(context, vp_goods_img, new ArrayList<>());
        vp_goods_img.setAdapter(rollPagerAdapter);
        // The pager reports zero-based positions, so the counter adds one: position 0 is shown as
        // "1", next to the "/N" total from dealGoodsData.
        vp_goods_img.setRealPositionListener(new RollPagerView.RealPositionListener() {
            @Override
            public void onPageSelected(int position) {
                // Guards against a page callback arriving after the bound view was cleared.
                if (tv_current_img_index != null)
                    tv_current_img_index.setText(String.valueOf(position + 1));
            }
        });
    }

    /**
     * GET request for the promotion detail. A success response goes to dealGoodsData; any failure
     * shows the server or error message and closes the page, so the page never stays open with no
     * data.
     */
    private void getGoodsDetail() {
        Map<String, String> p = new HashMap<>();
        p.put("promotionId", promotion_id);
        OKhttpUtils.getInstance().doGet(this, "https://api.mall.example/blade-promotion/promotion/group/productdetail", p, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    dealGoodsData(response);
                } else {
                    // The empty string is the fallback text passed in case the response carries no
                    // message.
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                    //请求失败，关闭页面
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(context, error_msg, 30);
                //请求失败，关闭页面
                finish();
            }
        });
    }

    /**
     * Runs on a successful response and fills the whole page from the "data" object. It stops
     * early, leaving the rest of the page unfilled, when the promotion has no products.
     */
    private void dealGoodsData(JSONObject response) {
        empty_goods_detail.setErrorType(4);
        group = JsonUtil.getInstance().getDataObjectByName(response, "data", PackBean.class);
        // Example: a product array of three entries gives isSingle false and the first entry as
        // goods; an array of one gives isSingle true.
        if (!NullUtil.isListEmpty(group.getProductArray())) {
            isSingle = group.getProductArray().size() == 1;
            goods = group.getProductArray().get(0);
        }
        if (goods == null) {
            return;
        }
        String groupPrice = group.getGroupPrice();
        // A price containing "*" is treated as masked. The group price, the original price and the
        // right-hand price then all show the members-only label, and the currency sign is cleared.
        String groupDes = goods.getPrice().contains("*") ? "会员可见" : PriceUtils.parsePrice(groupPrice);
        tv_goods_group_price.setText(groupDes);
        tv_renminbi.setText(goods.getPrice().contains("*") ? "" : "¥");
        // The flag is ORed onto the existing paint flags so the original price is struck through
        // without losing the other flags.
        tv_goods_origin_price.setPaintFlags(tv_goods_origin_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_goods_origin_price.setText(goods.getPrice().contains("*") ? "会员可见" : PriceUtils.parsePriceSign(group.getOriginalGroupPrice()));
        // The left price always uses the product's own price formatter, even when masked.
        tv_left_price.setText(PriceUtils.parsePriceSign(goods.getPrice()));
        tv_right_price.setText(!goods.getPrice().contains("*") ? PriceUtils.parsePriceSign(groupPrice) : "会员可见");
        // Single product: show the attribute list, the description web view and the single-buy
        // button, and hide the package grid.
        if (isSingle) {
            ll_goods_content.setVisibility(View.VISIBLE);
            ll_web_imgs.setVisibility(View.VISIBLE);
            ll_left_btn.setVisibility(View.VISIBLE);
            ll_multi_goods.setVisibility(View.GONE);
            gv_group_goods.setVisibility(View.GONE);

            // TypeToken keeps the generic list type at runtime so Gson can parse the
            // parameterValues JSON into ParamContent objects.
            Type contentList = new TypeToken<ArrayList<ParamContent>>() {
            }.getType();
            List<ParamContent> paramContentList = new Gson().fromJson(goods.getParameterValues(), contentList);
            List<Content> contentList1 = new ArrayList<>();
            Content content = new Content("商品编号", goods.getProductSn());
            Content content2 = new Content("药品名称", goods.getName());
            Content content3 = new Content("品牌", goods.getBrandName());
            Content content4 = new Content("生产厂家", goods.getManufacturerName());
            // The third argument true marks approval number, barcode and insurance code;
            // AdapterGoodsContent decides what that flag does. A null barcode becomes an empty
            // string.
            Content content5 = new Content("国药准字", goods.getApprovalNo(), true);
            Content content6 = new Content("条形编码", goods.getBarCode() != null ? goods.getBarCode() : "", true);
            Content content7 = new Content("药品规格", goods.getSpecification());
            Content content8 = new Content("件装规格", goods.getPartSpecification());
            //生产日期
            String producedDateStr = goods.getProducedDateFromat();
            // A missing production or expiry date is shown as the "none yet" text instead of
            // blank.
            if (NullUtil.isStringEmpty(producedDateStr)) {
                producedDateStr = "暂无";
            }
            Content content11 = new Content("生产日期优于", producedDateStr);
            //效期
            String validDateStr = goods.getValidDateFromat();
            if (NullUtil.isStringEmpty(validDateStr)) {
                validDateStr = "暂无";
            }
            Content content9 = new Content("效期优于", validDateStr);
            Content content10 = new Content("药品类别", goods.getErpProductTypeName());
            Content content12 = new Content("医保代码", goods.getInsuranceCode(), true);
            // Insurance type 0, 1 and 2 map to three labels; any other value leaves the row empty.
            int medType = goods.getMedicalInsuranceType();
            String medTypeStr = "";
            if (medType == 0) {
                medTypeStr = "非医保";
            } else if (medType == 1) {
                medTypeStr = "甲类医保";
            } else if (medType == 2) {
                medTypeStr = "乙类医保";
            }
            Content content13 = new Content("医保类别", medTypeStr);
            // Coverage reads as nationwide for isNationwide 1 or -1 and as partial for every other
            // value.
            Content content14 = new Content("医保范围", goods.getIsNationwide() == 1 || goods.getIsNationwide() == -1 ? "全国" : "部分");
            // Rows are added in display order: the expiry row goes after the production-date row,
            // and the insurance category goes before the insurance code.
            contentList1.add(content);
            contentList1.add(content2);
            contentList1.add(content3);
            contentList1.add(content4);
            contentList1.add(content5);
            contentList1.add(content6);
            contentList1.add(content7);
            contentList1.add(content8);
            contentList1.add(content11);
            contentList1.add(content9);
            contentList1.add(content10);
            contentList1.add(content13);
            contentList1.add(content12);
            contentList1.add(content14);
            // Only the first ParamContent's entries are appended after the fixed rows; a null
            // first element adds nothing.
            if (!NullUtil.isListEmpty(paramContentList)) {
                if (paramContentList.get(0) != null) {
                    List<Content> paramList = paramContentList.get(0).getEntries();
                    contentList1.addAll(paramList);
                }
            }
            AdapterGoodsContent adapterGoodsContent = new AdapterGoodsContent(context, contentList1);
            lv_goods_content.setAdapter(adapterGoodsContent);
            if (!NullUtil.isStringEmpty(goods.getDescription())) {
                // The description is wrapped by getHtmlData so its images fit the screen width. A
                // null base URL means relative links in the HTML have no base to resolve against.
                wv_imgs.loadDataWithBaseURL(null, getHtmlData(goods.getDescription()), "text/html", "utf-8", null);
                ll_spec_title.setVisibility(View.VISIBLE);
                wv_imgs.setVisibility(View.VISIBLE);
            } else {
                ll_spec_title.setVisibility(View.GONE);
                wv_imgs.setVisibility(View.GONE);
            }
        } else {
            // Package of several products: hide the single-product sections and the single-buy
            // button, and list the products in a grid.
            ll_goods_content.setVisibility(View.GONE);
            ll_web_imgs.setVisibility(View.GONE);
            ll_left_btn.setVisibility(View.GONE);
            ll_multi_goods.setVisibility(View.VISIBLE);
            AdapterPackGoods adapterPackGoods = new AdapterPackGoods(context, group.getProductArray());
            gv_group_goods.setAdapter(adapterPackGoods);
            // Tapping a grid cell opens the normal goods detail for that product, passing its id
            // and recent-expiration flag.
            gv_group_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    GoodsBean goodsBean = adapterPackGoods.getItem(position);
                    Intent intent = new Intent(context, ActivityGoodsDetail.class);
                    intent.putExtra("goods_id", goodsBean.getId());
                    intent.putExtra("isRecentExpiration", goodsBean.getIsRecentExpiration());
                    startActivity(intent);
                }
            });
        }

        tv_goods_name.setText(group.getName());
        tv_goods_desc.setText(group.getDescription());
        // Example: perQuantity 10 and paidQuantity 4 give "10盒起拼/4盒已付款", meaning groups start at
        // 10 boxes and 4 boxes are paid.
        tv_group_solution.setText(goods.getPerQuantity() + "盒起拼/" + goods.getPaidQuantity() + "盒已付款");

        // The running-team section appears only when at least one team is in progress. Its adapter
        // runs timers that onDestroy cancels.
        if (group.getTeamOngoingNum() > 0) {
            tv_grouping_count.setText(Html.fromHtml(getString(R.string.text_grouping_count, group.getTeamOngoingNum(),
                    group.getStoreJoinedNum())));
            rl_group.setVisibility(View.VISIBLE);
            adapterGroup = new AdapterGroupList(context, group);
            lv_group_list.setAdapter(adapterGroup);
        } else {
            rl_group.setVisibility(View.GONE);
        }
        // ToolUtil splits the image field into URLs, each wrapped in an AttachInfoBean for the
        // pager. Three images give "/3" as the total.
        String[] images = ToolUtil.getPicList(group.getImages());
        List<AttachInfoBean> data = new ArrayList<>(images.length);
        for (int i = 0; i < images.length; i++) {
            AttachInfoBean attachInfoBean = new AttachInfoBean();
            attachInfoBean.setAttach_url(images[i]);
            data.add(attachInfoBean);
        }
        rollPagerAdapter.addData(data);
        tv_total_img_count.setText("/" + data.size());
        // Stock status 1 or 2 disables both buy buttons and greys them out; every other value
        // enables them with yellow and red. The countdown ticks repeat this same check.
        if (group.getStockStatus() == 1 || group.getStockStatus() == 2) {
            ll_left_btn.setEnabled(false);
            ll_right_btn.setEnabled(false);
            ll_left_btn.setBackgroundColor(getResources().getColor(R.color.color_ccc));
            ll_right_btn.setBackgroundColor(getResources().getColor(R.color.color_ccc));
        } else {
            ll_left_btn.setEnabled(true);
            ll_right_btn.setEnabled(true);
            ll_left_btn.setBackgroundColor(getResources().getColor(R.color.text_yellow));
            ll_right_btn.setBackgroundColor(getResources().getColor(R.color.text_red));
        }
        //获取网络时间
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Runs off the main thread because opening a connection blocks. The time comes
                // from the response's Date header, so the countdown follows a remote clock instead
                // of the device clock.
                try {
                    URL url = new URL("https://www.baidu.com");
                    URLConnection urlConnection = url.openConnection();
                    urlConnection.connect();
                    long curTime = urlConnection.getDate();
                    // The view work must run on the UI thread, and it is skipped once the activity
                    // is destroyed. The timer starts only if the begin date is not after that
                    // time, with the remaining time being end minus now. Example: end 90,061,000
                    // ms after now gives a countdown of that length.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //判断活动是否已开始（页面已关闭则不再计时）
                            if (!isDestroyed() && TimeHelper.getTimeStamp(group.getBeginDate()) <= curTime) {
                                showCountDownTimer(TimeHelper.getTimeStamp(group.getEndDate()) - curTime);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any network or parse failure is only logged, so the countdown simply never
                    // appears.
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public String getTitleCenter() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_goods_detail;
    }

    /**
     * ButterKnife binds back and share here. The other cases get their listener in initView, so
     * both paths reach this method.
     */
    @OnClick({R.id.iv_back, R.id.iv_share})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // Opens the share-picture dialog with the promotion, so it needs group to be
                // loaded.
                ToolUtil.showDialog(new SharePicDialog(this, group));
                break;
            case R.id.ll_bottom_shoppingcart:
                Intent intent = new Intent(context, MainActivity.class);
                // The extra "to" picks the tab MainActivity opens: 3 from the cart button, 0 from
                // the home button.
                intent.putExtra("to", 3);
                startActivity(intent);
                break;
            case R.id.ll_contact_cs:
                ToolUtil.showDialog(new CallCsDialog(context));
                break;
            case R.id.ll_left_btn:
                // A store whose audit user status is 0 cannot order, so the method returns before
                // any dialog opens.
                if (goods != null) {
                    if (goods.getAuditUserStatus() == 0) {
                        ToastUtil.showToastWithImg(this, "门店未审核无法下单", 30);
                        return;
                    }
                    GoodsDialog goodsDialog = new GoodsDialog(this, 44, goods, new ArrayList<>());
                    // Adding to the cart needs a current store. The chosen quantity from the
                    // dialog becomes a single CommitGoods for that store, and smallDialog is
                    // passed so UnitSociax can show loading.
                    goodsDialog.setOnAddCartListener((data, tag) -> {
                        if (MyApplication.getInstance().getCurStore() != null) {
                            List<CommitGoods> goodsList = new ArrayList<>();
                            CommitGoods commitGoods = new CommitGoods(goods.getIsRecentExpiration(), goods.getId(), data, goods.getGoodNum(), MyApplication.getInstance().getCurStore().getId());
                            goodsList.add(commitGoods);
                            UnitSociax.addCart(goodsList, context, smallDialog);
                        }
                    });
                    ToolUtil.showDialog(goodsDialog);
                }
                break;
            case R.id.ll_right_btn:
                //拼团
                if (goods != null) {
                    if (goods.getAuditUserStatus() == 0) {
                        ToastUtil.showToastWithImg(this, "门店未审核无法下单", 30);
                        return;
                    }
                    PackGoodsDialog goodsDialog = new PackGoodsDialog(this, group);
                    // The dialog returns the chosen number of groups as a string. Every product in
                    // the package becomes an order line whose quantity is its per-group amount
                    // times that number, and the order is marked as creating a group.
                    goodsDialog.setOnConfirmListener(data -> {
                        List<GoodsToOrder.Details> detailsList = new ArrayList<>();
                        for (GoodsBean goods : group.getProductArray()) {
                            // The Arith.mul result must be a whole-number string for
                            // Long.parseLong. Example: perQuantity 10 and data "3" give 30.
                            long totalQuantity = Long.parseLong(Arith.mul(String.valueOf(goods.getPerQuantity()), data));
                            GoodsToOrder.Details details = new GoodsToOrder.Details(goods.getId(), goods.getPromotionPrice(),
                                    goods.getGoodNum(), totalQuantity, 7, 0);
                            detailsList.add(details);
                        }
                        // Passes the promotion id and the chosen number along with the lines; the
                        // settlement screen reads the flag "isCreateGroup".
                        GoodsToOrder toOrder = new GoodsToOrder(detailsList, promotion_id, 6, "", data);
                        Intent orderIntent = new Intent(context, ActivityOrderSettlement.class);
                        orderIntent.putExtra("toOrderFrom", AppConstant.FROM_ACTIVITY_GOODS);
                        orderIntent.putExtra("goodsToOrder", toOrder);
                        orderIntent.putExtra("isCreateGroup", true);
                        startActivity(orderIntent);
                    });
                    ToolUtil.showDialog(goodsDialog);
                }
                break;
            case R.id.ll_to_home:
                Intent i = new Intent(context, MainActivity.class);
                i.putExtra("to", 0);
                startActivity(i);
                break;
            case R.id.tv_group_rule:
                Intent intent1 = new Intent(context, ActivityGroupTricks.class);
                startActivity(intent1);
                break;
            case R.id.tv_see_all:
                // Opens the full team list only once the promotion has loaded, passing both its id
                // and the whole object.
                if (group != null) {
                    Intent intent2 = new Intent(context, ActivityAllGroup.class);
                    intent2.putExtra("promotionId", group.getId());
                    intent2.putExtra("groupDetail", group);
                    startActivity(intent2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Creates the timer only the first time. A non-positive remaining time shows the ended state
     * at once and creates no timer. Whenever a timer exists, it is cancelled and restarted,
     * counting down from the time given when it was created.
     */
    private void showCountDownTimer(long countTime) {
        if (downTimer == null) {
            if (countTime > 0) {
                downTimer = new CountDownTimer(countTime, 1000) {
                    @Override
                    public void onTick(long time) {
                        // Every tick re-enables both buttons with their active colours, unless
                        // the stock status in dealGoodsData disabled them.
                        if (group.getStockStatus() != 1 && group.getStockStatus() != 2) {
                            ll_left_btn.setEnabled(true);
                            ll_right_btn.setEnabled(true);
                            ll_left_btn.setBackgroundColor(getResources().getColor(R.color.text_yellow));
                            ll_right_btn.setBackgroundColor(getResources().getColor(R.color.text_red));
                        }
                        // Splits the remaining milliseconds into whole days and the rest of a day.
                        // Example: 90,061,000 ms gives daySum 1 and time2 3,661,000, shown as days
                        // plus the three parts from TimeHelper.formatSecKillTime.
                        long time2 = time % (24 * 3600 * 1000);
                        long daySum = time / 1000 / (24 * 3600);
                        String[] date = TimeHelper.formatSecKillTime(time2);
                        // With days left the text includes a day count; otherwise only the three
                        // time parts are shown.
                        if (daySum >= 0) {
                            tv_count_time.setVisibility(View.VISIBLE);
                            if (daySum > 0) {
                                tv_count_time.setText("还剩" + daySum + "天" + date[0] + ":" + date[1] + ":" + date[2]);
                            } else {
                                tv_count_time.setText("还剩" + date[0] + ":" + date[1] + ":" + date[2]);
                            }
                        } else {
                            tv_count_time.setVisibility(View.GONE);
                        }
                    }

                    // At the end the buy buttons are disabled and the ended text stays on screen.
                    @Override
                    public void onFinish() {
                        tv_count_time.setText("活动已结束");
                        ll_left_btn.setEnabled(false);
                        ll_right_btn.setEnabled(false);
                        ll_left_btn.setBackgroundColor(getResources().getColor(R.color.color_ccc));
                        tv_right_btn.setBackground(getResources().getDrawable(R.drawable.round20dp_ccc));
                    }
                };
            } else {
                // Same ended state as onFinish, for a promotion already over when the remote time
                // arrived.
                tv_count_time.setText("活动已结束");
                ll_left_btn.setEnabled(false);
                ll_right_btn.setEnabled(false);
                ll_left_btn.setBackgroundColor(getResources().getColor(R.color.color_ccc));
                tv_right_btn.setBackground(getResources().getDrawable(R.drawable.round20dp_ccc));
            }
        }
        if (downTimer != null) {
            downTimer.cancel();
            downTimer.start();
        }
    }

    /**
     * EventBus delivers RefreshOrder on the main thread and the page closes. This overload is
     * separate from Activity.finish(), which it calls.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(RefreshOrder refreshOrder) {
        finish();
    }

    /**
     * Wraps the description in a page with a viewport tag and a style rule that limits images to
     * the screen width while keeping their aspect ratio.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, " +
                "initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto!important;}</style></head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

    /**
     * Unregisters from EventBus and stops the team-list timers and the countdown, so no timer
     * updates views of a destroyed page.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (adapterGroup != null) {
            adapterGroup.cancelAllTimers();
        }
        if (downTimer != null) {
            downTimer.cancel();
        }
    }
}
