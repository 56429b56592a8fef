/*
 * Shows one group-buy promotion's product detail page and sends the shopper into order settlement.
 * onCreate reads the promotion id, sets up listeners in initView, then getGoodsDetail fetches the
 * promotion and fills the price, group list, spec table, description and tiered prices. A
 * background thread reads the current time from a public web server, and the UI thread uses it to
 * pick the "not started" state or the running countdown in showCountDownTimer. packDetail and
 * goods are filled only by a successful response, and the click handlers read them later.
 */
package com.jalrazo.drug.mall.ui.newgroup;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterGoodsContent;
import com.jalrazo.drug.mall.adapter.AdapterGroupInfoList;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.constant.AppConstant;
import com.jalrazo.drug.mall.dialog.CallCsDialog;
import com.jalrazo.drug.mall.dialog.LoadingDialog;
import com.jalrazo.drug.mall.dialog.NewGroupGoodsDialog;
import com.jalrazo.drug.mall.dialog.StepPriceDialog;
import com.jalrazo.drug.mall.entity.Content;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.entity.GoodsToOrder;
import com.jalrazo.drug.mall.entity.PackBean;
import com.jalrazo.drug.mall.entity.ParamContent;
import com.jalrazo.drug.mall.entity.PriceBean;
import com.jalrazo.drug.mall.entity.StoreBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.ui.basic.MainActivity;
import com.jalrazo.drug.mall.ui.order.ActivityOrderSettlement;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.jalrazo.drug.mall.util.SDKUtil;
import com.jalrazo.drug.mall.util.TimeHelper;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.view.EmptyLayout;
import com.jalrazo.drug.mall.view.RecyclerViewDivider;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

public class ActivityNewGroupGoodsDetail extends BaseActivity implements View.OnClickListener {
    /**
     * Read from the "promotion_id" intent extra, and sent as the "promotionId" query parameter of
     * the detail request.
     */
    private String promotionId;
    /**
     * Whole promotion from the response's "data" object; stays null until a successful response,
     * so the buy button returns early before then.
     */
    private PackBean packDetail;
    /**
     * Product inside packDetail. Most product fields on the page, and every order line built in
     * onClick, are read from it.
     */
    private GoodsBean goods;

    EmptyLayout empty_goods_detail;

    TextView tv_goods_name;
    TextView tv_goods_desc;
    TextView tv_renminbi;
    TextView tv_activity_price;
    TextView tv_origin_price;
    TextView tv_time_tip;
    TextView tv_left_day;
    TextView tv_hour;
    TextView tv_minute;
    TextView tv_second;
    TextView tv_step_price;
    TextView tv_group_solution;
    TextView tv_rule;
    TextView tv_grouped_count;
    TextView tv_see_all_group;
    RecyclerView rv_group_list;
    TextView tv_go_buy;
    WebView wv_imgs;
    ListView lv_goods_content;
    RelativeLayout rl_group_list;
    RelativeLayout rl_step_price;
    LinearLayout ll_contact_cs;
    LinearLayout ll_bottom_shoppingcart;
    LinearLayout ll_to_home;
    LinearLayout ll_goods_content;
    LinearLayout ll_spec_title;
    LinearLayout ll_web_imgs;
    LinearLayout ll_count_timer;
    SimpleDraweeView iv_goods_img;

    /**
     * Lists at most the first three group orders; built only when the response has orders.
     */
    private AdapterGroupInfoList mAdapter;

    /**
     * Created once per page by showCountDownTimer and cancelled in onDestroy so that ticks stop
     * touching views after the page closes.
     */
    private CountDownTimer downTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_group_goods_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Uses the base class's no-title setup instead of super.onCreate, so the view fields must
        // already be usable before initView runs.
        super.onCreateNoTitle(savedInstanceState);
        // No null check: a missing extra sends the request with a null promotionId.
        promotionId = getIntent().getStringExtra("promotion_id");
        initView();
        getGoodsDetail();
    }

    private void initView() {
        // Adds the strike-through flag to the existing flags so the original price is shown
        // crossed out next to the activity price.
        tv_origin_price.setPaintFlags(tv_origin_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Stored in the base class's smallDialog field, so it is in place before the request in
        // getGoodsDetail starts.
        smallDialog = new LoadingDialog(this, false);
        empty_goods_detail.setErrorType(2);

        tv_see_all_group.setOnClickListener(this);
        tv_go_buy.setOnClickListener(this);
        ll_contact_cs.setOnClickListener(this);
        ll_bottom_shoppingcart.setOnClickListener(this);
        ll_to_home.setOnClickListener(this);
        tv_rule.setOnClickListener(this);
    }

    /**
     * Any failure, whether a transport error or a response whose success flag is false, shows the
     * message and closes the page. A success with null data or a null product returns quietly and
     * leaves the views unfilled.
     */
    private void getGoodsDetail() {
        Map<String, String> param = new HashMap<>();
        param.put("promotionId", promotionId);
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-promotion/flashGroup/detail", param, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (!JsonUtil.getInstance().isSuccess(response)) {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                    finish();
                    return;
                }

                // Switched away from the state set in initView only once the response is known to
                // be successful.
                empty_goods_detail.setErrorType(4);

                packDetail = JsonUtil.getInstance().getDataObjectByName(response, "data", PackBean.class);

                if (packDetail == null) {
                    return;
                }

                goods = packDetail.getPromotionProductRelationVO();

                if (goods == null) {
                    return;
                }

                FrescoUtils.getInstance().setImageUri(iv_goods_img, packDetail.getImages(), R.drawable.default_image);
                // An audit status of 0 hides both the currency sign and the prices behind the same
                // placeholder text; any other value shows real prices.
                tv_renminbi.setText(packDetail.getAuditUserStatus() == 0 ? "" : "¥");
                tv_goods_name.setText(packDetail.getName());
                tv_goods_desc.setText(goods.getSubTitle());
                // The activity price is the price of the last tier in the list. With tiers [{num
                // 10, price 5}, {num 50, price 4}] it shows parsePrice(4). An empty or null list
                // leaves it blank.
                String lasePrice = packDetail.getAuditUserStatus() == 0 ? "会员可见" : NullUtil.isListEmpty(packDetail.getNumPriceDetailVOList()) ? "" : PriceUtils.parsePrice(packDetail.getNumPriceDetailVOList().get(packDetail.getNumPriceDetailVOList().size() - 1).getPrice());
                tv_activity_price.setText(lasePrice);
                tv_origin_price.setText(packDetail.getAuditUserStatus() == 0 ? "会员可见" : PriceUtils.parsePriceSign(goods.getOriginalPrice()));

                // Shows the minimum boxes needed to form the group and the boxes already paid for.
                tv_group_solution.setText(goods.getPerQuantity() + "盒起拼/" + goods.getRealQuantity() + "盒已付款");

                if (!NullUtil.isListEmpty(goods.getOrderPromotionMsg())) {
                    rl_group_list.setVisibility(View.VISIBLE);
                    rv_group_list.setLayoutManager(new WrapContentLinearLayoutManager(context));
                    rv_group_list.addItemDecoration(new RecyclerViewDivider(context, 0, R.drawable.divider_margin12));

                    List list = new ArrayList<>();
                    // Caps the inline list at three entries, while the count text below uses the
                    // full size. With 5 orders, 3 rows show and the count reads 5.
                    if (goods.getOrderPromotionMsg().size() > 3) {
                        list.addAll(goods.getOrderPromotionMsg().subList(0, 3));
                    } else {
                        list.addAll(goods.getOrderPromotionMsg());
                    }
                    mAdapter = new AdapterGroupInfoList(context, list);
                    rv_group_list.setAdapter(mAdapter);
                    tv_grouped_count.setText(Html.fromHtml(getString(R.string.text_grouped_count, goods.getOrderPromotionMsg().size())));
                } else {
                    rl_group_list.setVisibility(View.GONE);
                }


                Type type1 = new TypeToken<ArrayList<ParamContent>>() {
                }.getType();
                // parameterValues is a JSON array string. Only the first ParamContent is used
                // further down; its entries are added to the end of the spec table.
                List<ParamContent> paramList = new Gson().fromJson(goods.getParameterValues(), type1);

                List<Content> contentList = new ArrayList<>();
                Content c0 = new Content("商品编号", goods.getProductSn());
                Content content1 = new Content("药品名称", goods.getName());
                Content content2 = new Content("品牌", goods.getBrandName());
                Content content3 = new Content("生产厂家", goods.getManufacturerName());
                Content content4 = new Content("国药准字", goods.getApprovalNo(), true);

                Content content5 = new Content("条形编码", goods.getBarCode() == null ? "" : goods.getBarCode(), true);

                Content content6 = new Content("药品规格", goods.getSpecification());
                Content content7 = new Content("件装规格", goods.getPartSpecification());

                String proDate = goods.getProducedDateFromat();
                if (NullUtil.isStringEmpty(proDate)) {
                    proDate = "暂无";
                }
                Content content8 = new Content("生产日期优于", proDate);

                String vailTime = goods.getValidDateFromat();
                if (NullUtil.isStringEmpty(vailTime)) {
                    vailTime = "暂无";
                }
                Content content9 = new Content("效期优于", vailTime);
                Content content12 = new Content("药品类别", goods.getErpProductTypeName());

                Content content13 = new Content("医保代码", goods.getInsuranceCode(), true);
                // Only 0, 1 and 2 map to a label; any other value leaves the insurance-category
                // row empty.
                int type = goods.getMedicalInsuranceType();
                String insuranceType = "";
                if (type == 0) {
                    insuranceType = "非医保";
                } else if (type == 1) {
                    insuranceType = "甲类医保";
                } else if (type == 2) {
                    insuranceType = "乙类医保";
                }
                Content content14 = new Content("医保类别", insuranceType);

                // Both 1 and -1 give the nationwide label; every other value gives the partial
                // one.
                Content content15 = new Content("医保范围", goods.getIsNationwide() == 1 || goods.getIsNationwide() == -1 ? "全国" : "部分");
                contentList.add(c0);
                contentList.add(content1);
                contentList.add(content2);
                contentList.add(content3);
                contentList.add(content4);
                contentList.add(content5);
                contentList.add(content6);
                contentList.add(content7);
                contentList.add(content8);
                contentList.add(content9);
                contentList.add(content12);
                // The insurance category (content14) is added before the insurance code
                // (content13), so the table rows do not follow the variable numbering.
                contentList.add(content14);
                contentList.add(content13);
                contentList.add(content15);

                if (!NullUtil.isListEmpty(paramList)) {
                    ParamContent pc = paramList.get(0);
                    if (pc != null) {
                        contentList.addAll(pc.getEntries());
                    }
                }

                AdapterGoodsContent contentAdapter = new AdapterGoodsContent(context, contentList);
                lv_goods_content.setAdapter(contentAdapter);

                if (!NullUtil.isStringEmpty(goods.getDescription())) {
                    // The description is wrapped by getHtmlData so that its images scale to the
                    // screen width. The null base URL means relative links in it have no base to
                    // resolve against.
                    wv_imgs.loadDataWithBaseURL(null, getHtmlData(goods.getDescription()), "text/html", "utf-8", null);
                    ll_spec_title.setVisibility(View.VISIBLE);
                    wv_imgs.setVisibility(View.VISIBLE);
                } else {
                    ll_spec_title.setVisibility(View.GONE);
                    wv_imgs.setVisibility(View.GONE);
                }

                //获取网络时间
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            URL url = new URL("https://www.baidu.com");
                            URLConnection conn = url.openConnection();
                            conn.connect();
                            // getDate returns 0 when the response has no Date header. The start
                            // check below then treats the activity as not started.
                            long onLineTimeStamp = conn.getDate();

                            // View updates are sent back to the UI thread. The isDestroyed check
                            // covers the case where the page closed while the request was in
                            // flight.
                            context.runOnUiThread(() -> {
                                if (isDestroyed()) {//页面已关闭则不再计时
                                    return;
                                }
                                //判断活动有没有开始
                                if (TimeHelper.getTimeStamp(packDetail.getBeginDate()) <= onLineTimeStamp) {
                                    tv_go_buy.setEnabled(true);
                                    tv_go_buy.setText("立即参团");
                                    tv_time_tip.setText("距拼团结束");

                                    ll_count_timer.setVisibility(View.VISIBLE);
                                    // Remaining time is end minus server time, in milliseconds. A
                                    // zero or negative value makes showCountDownTimer show the
                                    // ended state straight away.
                                    long delayTime = TimeHelper.getTimeStamp(packDetail.getEndDate()) - onLineTimeStamp;
                                    showCountDownTimer(delayTime);
                                } else {
                                    tv_go_buy.setEnabled(false);
                                    tv_go_buy.setText(packDetail.getBeginDate() + "限时拼团");
                                    tv_time_tip.setText("拼团开始");
                                    tv_left_day.setText(packDetail.getBeginDate());
                                    ll_count_timer.setVisibility(View.GONE);
                                }

                            });
                        } catch (Exception e) {
                            // On any network or parse error the button keeps the state the layout
                            // gave it, and no countdown starts.
                            e.printStackTrace();
                        }
                    }
                }.start();

                //阶梯价格
                if (!NullUtil.isListEmpty(packDetail.getNumPriceDetailVOList())) {
                    rl_step_price.setVisibility(View.VISIBLE);
                    StringBuilder sb = new StringBuilder();
                    for (PriceBean priceBean : packDetail.getNumPriceDetailVOList()) {
                        // Each tier becomes one "from N boxes, P per box" phrase followed by a
                        // comma. Two tiers (10 at 5, 50 at 4) give two phrases, and the substring
                        // below drops only the final comma.
                        sb.append("满" + priceBean.getNum() + "盒享" + priceBean.getPrice() + "元/盒");
                        sb.append(',');
                    }
                    String info = sb.toString().substring(0, sb.toString().length() - 1);

                    tv_step_price.setText(info);

                    rl_step_price.setOnClickListener(v -> {
                        // The dialog shows the same joined tier text as the row.
                        ToolUtil.showDialog(new StepPriceDialog(context, info));
                    });
                } else {
                    rl_step_price.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(context, error_msg, 30);
                finish();
            }
        });
    }


    /**
     * Builds the timer only on the first call. A positive duration gets a timer that ticks once
     * per second; zero or less shows the ended state with no timer. Any existing timer is then
     * cancelled and restarted from its original duration.
     */
    private void showCountDownTimer(long futureTime) {
        if (downTimer == null) {
            if (futureTime > 0) {
                downTimer = new CountDownTimer(futureTime, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        //毫秒化成时间
                        long leave_times = millisUntilFinished % 86400000L;
                        // Whole days come from integer division, and the sub-day remainder above
                        // is passed on for hours, minutes and seconds. For 90,061,000 ms this
                        // gives 1 day and a remainder of 3,661,000 ms, which is 1 h 1 min 1 s.
                        long leave_days = millisUntilFinished / 1000L / 86400L;
                        //剩余天数大于0时显示天数
                        if (leave_days > 0) {
                            tv_left_day.setVisibility(View.VISIBLE);
                            tv_left_day.setText(leave_days + "天");
                        } else {
                            tv_left_day.setVisibility(View.GONE);
                        }

                        // formatSecKillTime is expected to return hour, minute and second strings
                        // at indices 0, 1 and 2.
                        String[] timeUnits = TimeHelper.formatSecKillTime(leave_times);
                        tv_hour.setText(timeUnits[0]);
                        tv_minute.setText(timeUnits[1]);
                        tv_second.setText(timeUnits[2]);
                    }

                    @Override
                    public void onFinish() {

                        // The end state hides the countdown, disables buying and greys the button.
                        // The same steps are repeated below for a duration that is already over.
                        tv_time_tip.setText("活动已结束");
                        ll_count_timer.setVisibility(View.GONE);
                        tv_left_day.setVisibility(View.GONE);

                        tv_go_buy.setEnabled(false);
                        tv_go_buy.setBackground(getResources().getDrawable(R.drawable.round20dp_ccc));
                    }
                };
            } else {

                tv_time_tip.setText("活动已结束");
                ll_count_timer.setVisibility(View.GONE);
                tv_left_day.setVisibility(View.GONE);

                tv_go_buy.setEnabled(false);
                tv_go_buy.setBackground(getResources().getDrawable(R.drawable.round20dp_ccc));
            }
        }
        // Cancelling before starting means a repeated call restarts the same timer and does not
        // run two countdowns.
        if (downTimer != null) {
            downTimer.cancel();
            downTimer.start();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_contact_cs:
                ToolUtil.showDialog(new CallCsDialog(context));
                break;
            case R.id.tv_rule:
                startActivity(new Intent(context, ActivityNewGroupRule.class));
                break;
            case R.id.tv_see_all_group:
                Intent intent = new Intent(context, ActivityAllNewGroup.class);
                // Passes the promotion id and the whole promotion object, so the full-list page
                // does not need to fetch them again.
                intent.putExtra("promotionId", goods.getPromotionId());
                intent.putExtra("groupDetail", packDetail);
                startActivity(intent);
                break;
            case R.id.ll_to_home:
                Intent intent2 = new Intent(context, MainActivity.class);
                // Both shortcuts open MainActivity and only differ in the "to" extra (0 here, 3
                // below).
                intent2.putExtra("to", 0);
                startActivity(intent2);
                break;
            case R.id.ll_bottom_shoppingcart:
                Intent intent3 = new Intent(context, MainActivity.class);
                intent3.putExtra("to", 3);
                startActivity(intent3);
                break;
            case R.id.tv_go_buy:

                // Guards a tap made before the detail response has filled packDetail.
                if (packDetail == null) {
                    return;
                }

                StoreBean store = MyApplication.getInstance().getCurStore();
                // Ordering requires a current store whose audit status string equals "4"; a
                // missing store is rejected the same way.
                if (store == null || !"4".equals(store.getAuditStatus())) {
                    ToastUtil.showToastWithImg(this, "门店未审核无法下单", 30);
                    return;
                }

                NewGroupGoodsDialog dialog = new NewGroupGoodsDialog(this, packDetail);
                ToolUtil.showDialog(dialog);
                // The dialog reports the chosen item code and a count string. The count is parsed
                // with Long.parseLong, so a non-numeric value throws here.
                dialog.setOnConfirmListener((itemCode, count) -> {
                    List<GoodsToOrder.Details> details = new ArrayList<>();
                    details.add(new GoodsToOrder.Details(goods.getProductId(), goods.getPromotionId(), itemCode, goods.getGoodNum(), Long.parseLong(count), 10, 0));
                    SDKUtil.UMengClickMul(context, "shoppingcart", "限时拼团立即购买");
                    // The order carries one detail line built from the product, plus the
                    // promotion's own id. The settlement page gets it through the "goodsToOrder"
                    // extra.
                    GoodsToOrder gto = new GoodsToOrder(details, packDetail.getId(), 9, count);
                    Intent intent1 = new Intent(context, ActivityOrderSettlement.class);
                    intent1.putExtra("toOrderFrom", AppConstant.FROM_ACTIVITY_GOODS);
                    intent1.putExtra("goodsToOrder", gto);
                    startActivity(intent1);
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick calls, which would otherwise keep updating this page's
        // views after it is destroyed.
        super.onDestroy();
        if (downTimer != null) {
            downTimer.cancel();
        }
    }

    /**
     * Adds a device-width viewport with zoom disabled and limits images to their container's
     * width, so wide images in the description do not scroll sideways.
     */
    private String getHtmlData(String bodyHTML) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto!important;}</style></head><body>" + bodyHTML + "</body></html>";
    }

    @Override
    public String getTitleCenter() {
        // The empty string leaves the centre title blank; this page runs without the base title
        // bar.
        return "";
    }

}
