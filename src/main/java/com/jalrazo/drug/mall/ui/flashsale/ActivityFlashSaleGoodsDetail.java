/*
 * Shows the detail page of one flash-sale pack, identified by the "promotion_id" intent extra, and
 * lets the user start checkout for it. onCreate wires the click listeners and then requests the
 * pack detail. The success callback fills in the image, stock, prices, purchase limit, step
 * prices, spec list and HTML description. It also starts a background thread that reads a remote
 * server's clock to decide whether the sale has begun and to start the countdown. The fields
 * packDetail and goods are set only by that callback and read later by the click handler, so
 * tapping buy does nothing until the detail has loaded.
 */
package com.jalrazo.drug.mall.ui.flashsale;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterGoodsContent;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.constant.AppConstant;
import com.jalrazo.drug.mall.dialog.ActivityDescDialog;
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

import butterknife.BindView;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

/**
 * 限时抢购
 */
public class ActivityFlashSaleGoodsDetail extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_goods_img)
    SimpleDraweeView iv_goods_img;
    @BindView(R.id.tv_time_tip)
    TextView tv_time_tip;
    @BindView(R.id.tv_left_day)
    TextView tv_left_day;
    @BindView(R.id.ll_count_timer)
    LinearLayout ll_count_timer;
    @BindView(R.id.tv_hour)
    TextView tv_hour;
    @BindView(R.id.tv_minute)
    TextView tv_minute;
    @BindView(R.id.tv_second)
    TextView tv_second;
    @BindView(R.id.tv_stock_count)
    TextView tv_stock_count;
    @BindView(R.id.tv_flash_sale_name)
    TextView tv_flash_sale_name;
    @BindView(R.id.ll_sales)
    LinearLayout ll_sales;
    @BindView(R.id.tv_flash_sale_desc)
    TextView tv_flash_sale_desc;
    @BindView(R.id.tv_renminbi)
    TextView tv_renminbi;
    @BindView(R.id.tv_activity_price)
    TextView tv_activity_price;
    @BindView(R.id.tv_origin_price)
    TextView tv_origin_price;
    @BindView(R.id.tv_limit_count)
    TextView tv_limit_count;
    @BindView(R.id.rl_step_price)
    RelativeLayout rl_step_price;
    @BindView(R.id.tv_step_price)
    TextView tv_step_price;
    @BindView(R.id.lv_goods_content)
    ListView lv_goods_content;
    @BindView(R.id.wv_imgs)
    WebView wv_imgs;
    @BindView(R.id.ll_spec_title)
    LinearLayout ll_spec_title;
    @BindView(R.id.ll_bottom_shoppingcart)
    LinearLayout ll_bottom_shoppingcart;
    @BindView(R.id.ll_contact_cs)
    LinearLayout ll_contact_cs;
    @BindView(R.id.ll_to_home)
    LinearLayout ll_to_home;
    @BindView(R.id.tv_go_buy)
    TextView tv_go_buy;
    @BindView(R.id.empty_goods_detail)
    EmptyLayout empty_goods_detail;

    /**
     * Sent as "promotionId" in the detail request and again in the GoodsToOrder built on purchase;
     * it is read from the "promotion_id" extra and is null when that extra is absent.
     */
    private String promotionId;
    /**
     * Null until a successful response is parsed; the buy branch of onClick returns early while it
     * is still null.
     */
    private PackBean packDetail;
    /**
     * First entry of the pack's product list; only this product feeds the spec rows and the HTML
     * description, while the order uses every product in the pack.
     */
    private GoodsBean goods;
    /**
     * Created on the first buy tap and reused on later taps, so it keeps the packDetail it was
     * built with.
     */
    private NewGroupGoodsDialog goodsDialog;
    /**
     * At most one countdown exists; showCountDownTimer creates it and onDestroy cancels it so
     * ticks stop updating views of a closed page.
     */
    private CountDownTimer downTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        promotionId = getIntent().getStringExtra("promotion_id");
        initView();
        getGoodsDetail();
    }

    /**
     * Sets the view state that exists before any data arrives: the original price is drawn struck
     * through, a non-cancelable loading dialog is created, and the empty layout starts in error
     * type 2 until a successful response switches it to 4.
     */
    private void initView() {
        tv_origin_price.setPaintFlags(tv_origin_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        smallDialog = new LoadingDialog(this, false);
        empty_goods_detail.setErrorType(2);

        tv_go_buy.setOnClickListener(this);
        ll_contact_cs.setOnClickListener(this);
        ll_bottom_shoppingcart.setOnClickListener(this);
        ll_to_home.setOnClickListener(this);
    }

    /**
     * Requests the pack by promotionId and renders it on success. A non-success response or a
     * network failure shows the message in a toast and finishes the activity, so the page does not
     * stay open after a failed load.
     */
    private void getGoodsDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("promotionId", promotionId);
        OKhttpUtils.getInstance().doGet(this,
                "https://api.shop.example/blade-promotion/flashSale/detail",
                map, new JsonResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            empty_goods_detail.setErrorType(4);
                            // If "data" cannot be parsed into a PackBean, the callback returns
                            // here and leaves every field as initView set it.
                            packDetail = JsonUtil.getInstance().
                                    getDataObjectByName(response,
                                            "data", PackBean.class);
                            if (packDetail == null) {
                                return;
                            }
                            // Requires at least one product in the list; get(0) on an empty list
                            // throws IndexOutOfBoundsException.
                            goods = packDetail.getProductVOList().get(0);
                            //商品图片
                            FrescoUtils.getInstance().setImageUri(iv_goods_img,
                                    packDetail.getImages(), R.drawable.default_image);
                            // Remaining stock is total minus used. For example, 100 - 37 = 63
                            // shows "库存剩余63" followed by the first product's unit. The same value
                            // later decides whether the buy button is enabled.
                            long stock = packDetail.getComboTotal() - packDetail.getComboUsage();
                            tv_stock_count.setText("库存剩余" + stock + packDetail.getProductArray().get(0).getUnit());
                            tv_flash_sale_name.setText(packDetail.getName());
                            //副标题
                            if (!NullUtil.isStringEmpty(packDetail.getDescription())) {
                                ll_sales.setVisibility(View.VISIBLE);
                                tv_flash_sale_desc.setText(packDetail.getDescription());
                                // Tapping the subtitle opens ActivityDescDialog with the same
                                // description text.
                                tv_flash_sale_desc.setOnClickListener(view -> {
                                    ToolUtil.showDialog(new ActivityDescDialog(context, packDetail.getDescription()));
                                });
                            } else {
                                ll_sales.setVisibility(View.GONE);
                            }
                            //vip价格可见
                            tv_renminbi.setText((packDetail.getAuditUserStatus() == 0) ?
                                    "" : "¥");
                            String activityPrice = (packDetail.getAuditUserStatus()
                                    == 0) ? "会员可见" : PriceUtils.parsePrice(packDetail.getComboPrice());
                            tv_activity_price.setText(activityPrice);
                            tv_origin_price.setText((packDetail.getAuditUserStatus()
                                    != 0) ? PriceUtils.parsePriceSign(packDetail.getMemberPrice()) : "会员可见");

                            //限购
                            tv_limit_count.setText("限购" + packDetail.getComboUserTotal()
                                    + packDetail.getProductArray().get(0).getUnit());

                            //倒计时&按钮可点是否判断
                            new Thread() {
                                public void run() {
                                    super.run();
                                    try {
                                        final URL url = new URL("https://www.baidu.com");//取得资源对象
                                        final URLConnection uc = url.openConnection();//生成连接对象
                                        uc.connect(); //发出连接
                                        // getDate gives milliseconds since the epoch, or 0 when
                                        // the header is missing; with 0, any later begin timestamp
                                        // compares as not yet started.
                                        final long curTime = uc.getDate(); //读取网站日期时间
                                        context.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The reply can arrive after the user has left the
                                                // page, so the callback returns instead of updating
                                                // a destroyed activity.
                                                if (isDestroyed()) {//页面已关闭则不再计时
                                                    return;
                                                }
                                                // The sale counts as started when beginDate is at or
                                                // before server time. Buy is then enabled only if
                                                // stock is at least 1, and the countdown gets
                                                // endDate minus now, so two hours left passes
                                                // 7,200,000 ms. Otherwise buy stays disabled, and
                                                // the begin date is shown in place of the timer.
                                                if (TimeHelper.getTimeStamp(packDetail.getBeginDate()) <= curTime) {//限时抢购开始了
                                                    tv_go_buy.setEnabled(stock >= 1);
                                                    tv_go_buy.setText("立即购买");
                                                    tv_time_tip.setText("距限时购结束");
                                                    ll_count_timer.setVisibility(View.VISIBLE);
                                                    showCountDownTimer(TimeHelper.getTimeStamp(packDetail.getEndDate()) - curTime);
                                                } else {//未开始
                                                    tv_go_buy.setEnabled(false);
                                                    tv_go_buy.setText(packDetail.getBeginDate() + "限时抢购");
                                                    tv_time_tip.setText("限时购开始");
                                                    tv_left_day.setText(packDetail.getBeginDate());
                                                    ll_count_timer.setVisibility(View.GONE);
                                                }
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }.start();
                            //梯度价格
                            if (!NullUtil.isListEmpty(packDetail.getNumPriceDetailVOList())) {
                                rl_step_price.setVisibility(View.VISIBLE);
                                StringBuilder builder = new StringBuilder();
                                for (PriceBean bean : packDetail.getNumPriceDetailVOList()) {
                                    builder.append("满" + bean.getNum()
                                            + packDetail.getProductArray().get(0).getUnit() + "享" + bean.getPrice() + "元/"
                                            + packDetail.getProductArray().get(0).getUnit());
                                    builder.append(',');
                                }
                                String s = builder.toString().substring(0, builder.toString().lastIndexOf(','));
                                tv_step_price.setText(s);
                                // The dialog receives the same joined tier text that the row
                                // shows.
                                rl_step_price.setOnClickListener(view -> {
                                    ToolUtil.showDialog(new StepPriceDialog(context, s));
                                });
                            } else {
                                rl_step_price.setVisibility(View.GONE);
                            }

                            /*规格格式字段*/
                            Type headerType = new TypeToken<ArrayList<ParamContent>>() {
                            }.getType();
                            List<ParamContent> headerContent = new Gson().fromJson(goods.getParameterValues(),
                                    headerType);
                            // Rows are shown in the order they are added below, not the order they
                            // are created; the insurance type row therefore comes before the
                            // insurance code row.
                            List<Content> contents = new ArrayList<>();
                            Content content1 = new Content("商品编号", goods.getProductSn());
                            Content content2 = new Content("药品名称", goods.getName());
                            Content content3 = new Content("品牌", goods.getBrandName());
                            Content content4 = new Content("生产厂家", goods.getManufacturerName());
                            Content content5 = new Content("国药准字", goods.getApprovalNo(), true);
                            Content content6 = new Content("条形编码", goods.getBarCode() != null ? goods.getBarCode() : "", true);
                            Content content7 = new Content("药品规格", goods.getSpecification());
                            Content content71 = new Content("件装规格", goods.getPartSpecification());
                            // An empty production or expiry date is shown as "暂无" instead of a
                            // blank cell.
                            String produceDat = goods.getProducedDateFromat();
                            if (NullUtil.isStringEmpty(produceDat)) {
                                produceDat = "暂无";
                            }
                            Content content8 = new Content("生产日期优于", produceDat);
                            String validDate = goods.getValidDateFromat();
                            if (NullUtil.isStringEmpty(validDate)) {
                                validDate = "暂无";
                            }
                            Content content9 = new Content("效期优于", validDate);
                            Content content10 = new Content("药品类别", goods.getErpProductTypeName());
                            Content content11 = new Content("医保代码", goods.getInsuranceCode(), true);
                            // 0 maps to 非医保, 1 to 甲类医保 and 2 to 乙类医保; any other value gives an
                            // empty cell.
                            int medicalType = goods.getMedicalInsuranceType();
                            String medicalTypeDesc = medicalType == 0 ? "非医保" : (medicalType == 1 ?
                                    "甲类医保" : (medicalType == 2 ? "乙类医保" : ""));
                            Content content111 = new Content("医保类别", medicalTypeDesc);
                            // Both 1 and -1 show 全国; every other value shows 部分.
                            String nationwide = (goods.getIsNationwide() == 1
                                    || goods.getIsNationwide() == -1) ? "全国" : "部分";
                            Content content112 = new Content("医保范围", nationwide);

                            contents.add(content1);
                            contents.add(content2);
                            contents.add(content3);
                            contents.add(content4);
                            contents.add(content5);
                            contents.add(content6);
                            contents.add(content7);
                            contents.add(content71);
                            contents.add(content8);
                            contents.add(content9);
                            contents.add(content10);
                            contents.add(content111);
                            contents.add(content11);
                            contents.add(content112);

                            if (!NullUtil.isListEmpty(headerContent) && headerContent.get(0) != null) {
                                contents.addAll(headerContent.get(0).getEntries());
                            }

                            AdapterGoodsContent adapter = new AdapterGoodsContent(context, contents);
                            lv_goods_content.setAdapter(adapter);

                            // The description is wrapped by getHtmlData and loaded with a null
                            // base URL; when there is no description, both the section title and
                            // the WebView are hidden.
                            if (!NullUtil.isStringEmpty(goods.getDescription())) {
                                wv_imgs.loadDataWithBaseURL(null,
                                        getHtmlData(goods.getDescription()), "text/html", "utf-8", null);
                                ll_spec_title.setVisibility(View.VISIBLE);
                                wv_imgs.setVisibility(View.VISIBLE);
                            } else {
                                ll_spec_title.setVisibility(View.GONE);
                                wv_imgs.setVisibility(View.GONE);
                            }

                            // The button is red and enabled only when stock is at least 1, and
                            // grey and disabled otherwise. The time thread's later callback can
                            // still disable it if the sale has not started.
                            if (stock >= 1) {
                                tv_go_buy.setEnabled(true);
                                tv_go_buy.setBackground(getResources().getDrawable(R.drawable.round20dp_red));
                            } else {
                                tv_go_buy.setEnabled(false);
                                tv_go_buy.setBackground(getResources().getDrawable(R.drawable.round20dp_ccc));
                            }
                        } else {
                            ToastUtil.showToastWithImg(context,
                                    JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtil.showToastWithImg(context, error_msg, 30);
                        finish();
                    }
                });
    }

    //计时功能
    private void showCountDownTimer(long mss) {
        if (downTimer == null) {
            if (mss > 0) {
                downTimer = new CountDownTimer(mss, 1000) {
                    @Override
                    public void onTick(long l) {
                        // l is the time left in milliseconds. Whole days are shown on their own,
                        // and the remainder within the day is formatted. For example, l =
                        // 90,061,000 gives day = 1 and d = 3,661,000 (1 h 1 min 1 s). The three
                        // entries returned by formatSecKillTime fill the hour, minute and second
                        // views.
                        long d = l % (24 * 60 * 60 * 1000);
                        long nd = 24 * 60 * 60;
                        long day = l / 1000 / nd;

                        if (day > 0) {
                            tv_left_day.setVisibility(View.VISIBLE);
                            tv_left_day.setText(day + "天");
                        } else {
                            tv_left_day.setVisibility(View.GONE);
                        }

                        String[] s = TimeHelper.formatSecKillTime(d);
                        tv_hour.setText(s[0]);
                        tv_minute.setText(s[1]);
                        tv_second.setText(s[2]);
                    }

                    @Override
                    public void onFinish() {
                        tv_time_tip.setText("活动已结束");
                        ll_count_timer.setVisibility(View.GONE);
                        tv_left_day.setVisibility(View.GONE);
                        tv_go_buy.setEnabled(false);
                        tv_go_buy.setBackgroundColor(getResources().getColor(R.color.color_ccc));
                    }
                };
            } else {
                // With no positive time left, no timer is created, so the null check below skips
                // start.
                tv_time_tip.setText("活动已结束");
                ll_count_timer.setVisibility(View.GONE);
                tv_left_day.setVisibility(View.GONE);
                tv_go_buy.setEnabled(false);
                tv_go_buy.setBackgroundColor(getResources().getColor(R.color.color_ccc));
            }
        }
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
            case R.id.ll_to_home:
                Intent toHome = new Intent(context, MainActivity.class);
                toHome.putExtra("to", 0);
                startActivity(toHome);
                break;
            case R.id.ll_bottom_shoppingcart:
                Intent toShopcar = new Intent(context, MainActivity.class);
                toShopcar.putExtra("to", 3);
                startActivity(toShopcar);
                break;
            case R.id.tv_go_buy:
                /*立即购买*/
                if (packDetail == null) return;
                StoreBean store = MyApplication.getInstance().getCurStore();
                if (store == null || !"4".equals(store.getAuditStatus())) {
                    ToastUtil.showToastWithImg(this, "门店未审核无法下单", 30);
                    return;
                }
                if (packDetail.getComboUserTotal() - packDetail.getUserUsage() == 0) {
                    ToastUtil.showShort("已达到用户最大购买数量");
                    return;
                }
                if (goodsDialog == null) {
                    goodsDialog = new NewGroupGoodsDialog(this, packDetail);
                }
                ToolUtil.showDialog(goodsDialog);

                // On confirm, one order detail is built for each product in the pack, using the
                // chosen priceId and buyCount. buyCount is a String, so Long.parseLong throws
                // NumberFormatException if it is not numeric. The resulting GoodsToOrder is sent
                // to ActivityOrderSettlement marked as activity goods, and the click is logged.
                goodsDialog.setOnConfirmListener((priceId, buyCount) -> {
                    List<GoodsToOrder.Details> details = new ArrayList<>();
                    for (GoodsBean goodsBean : packDetail.getProductVOList()) {
                        GoodsToOrder.Details  detail = new GoodsToOrder.Details(goodsBean.getId(), priceId,
                                goodsBean.getGoodNum(), Long.parseLong(buyCount),
                                9, 0);
                        details.add(detail);
                    }
                    // This local goods is the order object and hides the goods field inside the
                    // lambda.
                    GoodsToOrder goods = new GoodsToOrder(details, promotionId,
                            7, buyCount);

                    Intent intent = new Intent(context, ActivityOrderSettlement.class);
                    intent.putExtra("toOrderFrom", AppConstant.FROM_ACTIVITY_GOODS);
                    intent.putExtra("goodsToOrder", goods);
                    startActivity(intent);
                    SDKUtil.UMengClickMul(context, "shoppingcart", "限时抢购立即购买");
                });
             break;
        }
    }

    /**
     * Wraps the body in a page with a device-width, non-zoomable viewport and a rule capping
     * images at full width with automatic height, so wide description images scale to the WebView
     * instead of scrolling sideways. The body text is inserted as is, without escaping.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto!important;}</style></head>";
        return head + "<body>" + bodyHTML + "</body></html>";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (downTimer != null) {
            downTimer.cancel();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flash_sale_goods_detail;
    }

    @Override
    public String getTitleCenter() {
        return "";
    }
}
