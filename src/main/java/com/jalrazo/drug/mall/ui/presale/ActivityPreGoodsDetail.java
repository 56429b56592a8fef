/*
 * Shows one presale product. onCreate reads the promotion id from the intent and requests the
 * product detail. The success callback fills in the price, purchase limits, stock, a parameter
 * list and an HTML description. A background thread then reads the current time from a web
 * server's Date header and, back on the UI thread, either shows the presale start date or starts a
 * countdown to the presale end. The loaded goods and the parsed price tiers stay in fields, so the
 * buy button can later open a quantity dialog and pass an order to the settlement screen.
 */
package com.jalrazo.drug.mall.ui.presale;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterGoodsContent;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.constant.AppConstant;
import com.jalrazo.drug.mall.dialog.CallCsDialog;
import com.jalrazo.drug.mall.dialog.LoadingDialog;
import com.jalrazo.drug.mall.dialog.PriceDialog;
import com.jalrazo.drug.mall.entity.AreaBean;
import com.jalrazo.drug.mall.entity.Content;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.entity.GoodsToOrder;
import com.jalrazo.drug.mall.entity.ParamContent;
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
 * Receives the clicks for the four views registered in initView. The layout and the empty centre
 * title come from the BaseActivity overrides below.
 */
public class ActivityPreGoodsDetail extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.empty_goods_detail)
    EmptyLayout empty_goods_detail;//页面所处的状态

    @BindView(R.id.tv_add_cart)
    TextView tv_add_cart;//预售状态

    @BindView(R.id.ll_count_timer)
    LinearLayout ll_count_timer;//时分秒 计时的layout

    @BindView(R.id.ll_to_home)
    LinearLayout ll_to_home;//去首页的layout

    @BindView(R.id.tv_hour)
    TextView tv_hour;

    @BindView(R.id.tv_second)
    TextView tv_second;

    @BindView(R.id.tv_minute)
    TextView tv_minute;

    @BindView(R.id.tv_time_tip)
    TextView tv_time_tip;

    @BindView(R.id.tv_left_day)
    TextView tv_left_day;

    @BindView(R.id.iv_goods_img)
    SimpleDraweeView iv_goods_img;//商品图片

    @BindView(R.id.ll_contact_cs)
    LinearLayout ll_contact_cs;//联系客服

    @BindView(R.id.ll_bottom_shoppingcart)
    LinearLayout ll_bottom_shoppingcart;//底部去购物车的layout

    @BindView(R.id.tv_renminbi)
    TextView tv_renminbi;//货币符

    @BindView(R.id.tv_activity_price)
    TextView tv_activity_price;//现价对应 销售价格

    @BindView(R.id.tv_origin_price)
    TextView tv_origin_price;//原价

    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;//药品名称

    @BindView(R.id.tv_goods_desc)
    TextView tv_goods_desc;//药品描述

    @BindView(R.id.tv_stock_count)
    TextView tv_stock_count;//库存

    @BindView(R.id.tv_min_order_num)
    TextView tv_min_order_num;//限制购买

    @BindView(R.id.tv_send_date)
    TextView tv_send_date;

    @BindView(R.id.lv_goods_content)
    ListView lv_goods_content;//商品详情

    @BindView(R.id.ll_spec_title)
    LinearLayout ll_spec_title;//说明

    @BindView(R.id.wv_imgs)
    WebView wv_imgs;//富文本标签

    /**
     * Created at most once, by showCountDownTimer, and cancelled in onDestroy. It stays null when
     * the presale has not started yet or has already ended.
     */
    private CountDownTimer downTimer;//倒计时

    /**
     * Read from the "promotion_id" intent extra and sent as the promotionId query parameter.
     */
    private String promotion_id;//活动Id
    /**
     * Price tiers parsed from goods.getNumPrice(). This is set only when that string is non-empty,
     * and it is passed to PriceDialog when buying.
     */
    List<AreaBean> gsonToList;
    /**
     * Null until the detail request succeeds, so the buy click does nothing before then. It is
     * also read by the time-check thread and by the dialog listener.
     */
    private GoodsBean goods;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_pre_goods_detail;
    }

    @Override
    public String getTitleCenter() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        promotion_id = getIntent().getStringExtra("promotion_id");
        // initView runs before the request so the status layout and click listeners are in place
        // when the callback fills the page.
        initView();
        getGoodsDetail();
    }

    private void initView() {
        smallDialog = new LoadingDialog(this, false);
        // Type 2 stays on the status layout until a successful response switches it to type 4.
        empty_goods_detail.setErrorType(2);
        tv_add_cart.setOnClickListener(this);
        ll_contact_cs.setOnClickListener(this);
        ll_bottom_shoppingcart.setOnClickListener(this);
        ll_to_home.setOnClickListener(this);
    }

    private void getGoodsDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("promotionId", promotion_id);
        // The request is asynchronous. A business failure and a network failure both show a toast
        // and close the page, so the screen only stays open once goods has been parsed.
        OKhttpUtils.getInstance().doGet(ActivityPreGoodsDetail.this,
                "https://api.mall.example/blade-promotion/presellpromotion/selectDetail",
                map, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject resJSONObj) {
                        if (JsonUtil.getInstance().isSuccess(resJSONObj)) {
                            empty_goods_detail.setErrorType(4);
                            goods = JsonUtil.getInstance().getDataObjectByName(resJSONObj, "data", GoodsBean.class);
                            // The image URI is the product picture path followed by the app-wide
                            // quality suffix from MyApplication.
                            FrescoUtils.getInstance().setImageUri(iv_goods_img, goods.getPic() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                            String presale_price;
                            // The last tier's price is shown. For example, tiers of 12.00, 11.50
                            // and 11.00 display 11.00. A price containing "*" shows the
                            // members-only text with no currency sign. When numPrice is empty,
                            // both price views keep their layout text.
                            if (goods.getNumPrice() != null && !goods.getNumPrice().isEmpty()) {
                                //解析价格列表,取最后一项的价格
                                gsonToList = JsonUtil.GsonToList(goods.getNumPrice(), AreaBean.class);
                                presale_price = goods.getPrice().contains("*") ? "会员可见" : gsonToList.get(gsonToList.size() - 1).getPrice();
                                tv_renminbi.setText(goods.getPrice().contains("*") ? "" : "¥");
                                tv_activity_price.setText(presale_price);
                            }
                            // OR-ing in the strike flag keeps the view's existing paint flags
                            // while crossing out the original price.
                            tv_origin_price.setPaintFlags(tv_origin_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            tv_origin_price.setText(PriceUtils.parsePriceSign(goods.getMemberPrice()));
                            tv_goods_name.setText(goods.getBrandName() + " " + goods.getName());//药品名称
                            tv_goods_desc.setText(goods.getSubTitle());//药品描述
                            // A times value of -1 shows only the per-order limit, using the fixed
                            // unit 盒. Otherwise the count is added too. For example, a restriction
                            // of 5, unit 盒 and times 2 gives "单次限购5盒,限购2次".
                            if(goods.getTimes() != -1L){
                                tv_min_order_num.setText("单次限购" + goods.getCountRestrict() + goods.getUnit() +",限购"+goods.getTimes()+"次");
                            }else{
                                tv_min_order_num.setText("单次限购" + goods.getCountRestrict() + "盒");
                            }
                            tv_send_date.setText("预计" + goods.getPresellDeliveryDate() + "发货");//发货时间

                            // Remaining stock is the presale total minus what has been used. For
                            // example, 1200 − 300 = 900 shows "库存剩余900" plus the unit, while 1500
                            // − 300 = 1200 shows "库存充足". A value of zero or less hides the line.
                            long left_stock_count = goods.getPresellTotal() - goods.getPresellUsage();
                            if (left_stock_count > 0) {
                                tv_stock_count.setVisibility(View.VISIBLE);
                                if (left_stock_count > 999) {
                                    tv_stock_count.setText("库存充足");
                                } else {
                                    tv_stock_count.setText("库存剩余" + (left_stock_count) + goods.getUnit());
                                }
                            } else {
                                tv_stock_count.setVisibility(View.GONE);
                            }


                            // Android forbids network calls on the main thread, so the time check
                            // runs here. URLConnection.getDate returns the server's Date header in
                            // milliseconds since the epoch, and that is used as "now" instead of
                            // the device clock. Any exception is only printed, which leaves the
                            // button and the countdown in their layout state.
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    try {
                                        URL url = new URL("https://www.baidu.com");//取得资源对象
                                        URLConnection uc = url.openConnection();//生成连接对象
                                        uc.connect(); //发出连接
                                        long curTime = uc.getDate();
                                        // Views may only be changed on the UI thread. This
                                        // callback can arrive after the page is closed, which is
                                        // why isDestroyed is checked first.
                                        context.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (isDestroyed()) {//页面已关闭则不再计时
                                                    return;
                                                }
                                                long startTime = TimeHelper.getTimeStamp(goods.getPresellBeginDate());
                                                // Both dates go through TimeHelper.getTimeStamp and
                                                // are compared with the header time. For a future
                                                // start, the button is disabled and the start date
                                                // replaces the countdown. Otherwise the countdown
                                                // length is end minus now. For example, an end
                                                // 86,400,000 ms ahead gives a one-day countdown, and
                                                // an end already passed gives a negative length,
                                                // which shows the ended state.
                                                if (startTime > curTime) {//预售未开始
                                                    tv_add_cart.setEnabled(false);
                                                    tv_add_cart.setText(goods.getPresellBeginDate() + "开始预售");
                                                    tv_time_tip.setText("预售开始");
                                                    tv_left_day.setText(goods.getPresellBeginDate() );
                                                    ll_count_timer.setVisibility(View.GONE);
                                                } else {//可以购买
                                                    tv_add_cart.setEnabled(true);
                                                    tv_add_cart.setText("立即购买");
                                                    tv_time_tip.setText("距预售结束");
                                                    ll_count_timer.setVisibility(View.VISIBLE);
                                                    long endTime = TimeHelper.getTimeStamp(goods.getPresellEndDate());
                                                    showCountDownTimer(endTime - curTime);
                                                }
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }.start();


                            // The TypeToken keeps the generic element type so Gson can build a
                            // list of ParamContent from the parameterValues JSON.
                            Type contentListType = new TypeToken<ArrayList<ParamContent>>() {
                            }.getType();
                            List<ParamContent> paramContents = new Gson().fromJson(goods.getParameterValues(), contentListType);
                            // Detail rows shown in the list: twelve fixed rows first, then the
                            // entries of the first parameter group.
                            List<Content> list = new ArrayList<>();
                            //1.商品编号
                            Content contentProductSn = new Content("商品编号", goods.getProductSn());
                            //2.药品名称
                            Content preDrugName = new Content("药品名称", goods.getName());
                            //3.品牌
                            Content preBrandName = new Content("品牌", goods.getBrandName());
                            //4.生产厂家
                            Content preManufName = new Content("生产厂家", goods.getManufacturerName());
                            //5.国药准字
                            Content preNoName = new Content("国药准字", goods.getApprovalNo(), true);
                            //6.条形编码
                            Content preBarCodeName = new Content("条形编码", goods.getBarCode() != null ? goods.getBarCode() : "", true);
                            //7.药品规格
                            Content specName = new Content("药品规格", goods.getSpecification());
                            //8.件装规格
                            Content partSpecName = new Content("件装规格", goods.getPartSpecification());
                            //9.药品类别
                            Content preDrugTypeName = new Content("药品类别", goods.getErpProductTypeName());
                            //10.医保代码
                            Content preInsuranceCodeName = new Content("医保代码", goods.getInsuranceCode(), true);
                            //11.医保类别
                            int insuranceType = goods.getMedicalInsuranceType();
                            String insuranceTypeStr = "";
                            // A medicalInsuranceType other than 0, 1 or 2 leaves the category row
                            // empty.
                            if (insuranceType == 0) {
                                insuranceTypeStr = "非医保";
                            } else if (insuranceType == 1) {
                                insuranceTypeStr = "甲类医保";
                            } else if (insuranceType == 2) {
                                insuranceTypeStr = "乙类医保";
                            }
                            Content insuranceTypeName = new Content("医保类别", insuranceTypeStr);
                            //12.医保范围
                            String isNationwideStr = "全国";
                            // Both 1 and -1 display 全国. Every other value displays 部分.
                            if (goods.getIsNationwide() == 1 || goods.getIsNationwide() == -1) {//-1 也按全国显示
                                isNationwideStr = "全国";
                            } else {
                                isNationwideStr = "部分";
                            }
                            Content isNationwideName = new Content("医保范围", isNationwideStr);

                            list.add(contentProductSn);
                            list.add(preDrugName);
                            list.add(preBrandName);
                            list.add(preManufName);
                            list.add(preNoName);
                            list.add(preBarCodeName);
                            list.add(specName);
                            list.add(partSpecName);
                            list.add(preDrugTypeName);
                            list.add(insuranceTypeName);
                            list.add(isNationwideName);
                            // The insurance code row is built tenth but added after the range row,
                            // so it is the last fixed row shown.
                            list.add(preInsuranceCodeName);
                            // Only the entries of the first ParamContent group are appended. Any
                            // later groups in the JSON are not shown.
                            if (!NullUtil.isListEmpty(paramContents)) {
                                if (paramContents.get(0) != null) {
                                    list.addAll(paramContents.get(0).getEntries());
                                }
                            }
                            AdapterGoodsContent adapterGoodsContent = new AdapterGoodsContent(context, list);
                            lv_goods_content.setAdapter(adapterGoodsContent);
                            // The description section is shown only for a non-empty description.
                            // Otherwise both its title and the WebView are hidden.
                            if (!NullUtil.isStringEmpty(goods.getDescription())) {
                                // The description is wrapped by getHtmlData and loaded with no
                                // base URL, as UTF-8 HTML.
                                wv_imgs.loadDataWithBaseURL(null, getHtmlData(goods.getDescription()), "text/html", "utf-8", null);
                                ll_spec_title.setVisibility(View.VISIBLE);
                                wv_imgs.setVisibility(View.VISIBLE);
                            } else {
                                ll_spec_title.setVisibility(View.GONE);
                                wv_imgs.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(resJSONObj, ""), 30);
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

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. The ids handled here match the listeners bound in
        // initView.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_contact_cs://联系客服
                ToolUtil.showDialog(new CallCsDialog(context));
                break;
            case R.id.tv_add_cart://立即购买
                if (goods != null) {
                    // Unaudited stores are blocked first. After that, times of zero or less means
                    // no count limit and the dialog opens. Otherwise purchases used are compared
                    // with times. For example, times 3 and cumsum 3 gives the "exceeded" toast,
                    // while cumsum 2 opens the dialog.
                    if (goods.getAuditUserStatus() == 0) {
                        ToastUtil.showToastWithImg(this, "门店未审核无法下单", 30);
                    }else{
                        if( goods.getTimes()<=0){
                            showDialog();
                        }else{
                            if(goods.getTimes() - goods.getCumsum() == 0){
                                ToastUtil.showShort("超出用户购买次数");
                            }else{
                                showDialog();
                            }
                        }
                    }

                }
                break;
            case R.id.ll_bottom_shoppingcart://底部去购物车
                // Passes "to" = 3 to MainActivity for the cart entry. The home entry below passes
                // 0.
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("to", 3);
                startActivity(intent);
                break;
            case R.id.ll_to_home://底部去首页
                Intent intent_home = new Intent(context, MainActivity.class);
                intent_home.putExtra("to", 0);
                startActivity(intent_home);
                break;
        }
    }

    private void showDialog(){
        // The dialog receives the loaded goods and the price tiers parsed in the detail callback.
        // Its listener returns the chosen quantity as a string.
        PriceDialog priceDialog = new PriceDialog(this, 33, goods, new ArrayList<>(),gsonToList,2);
        priceDialog.setOnAddCartListener((num,specList)->{//确认购买数量后去结算
            SDKUtil.UMengClickMul(context, "shoppingcart", "预售活动立即购买");
            // Without a current store in MyApplication, confirming the quantity does nothing.
            if (MyApplication.getInstance().getCurStore() != null) {
                List<GoodsToOrder.Details> list=new ArrayList<>();
                // The quantity string is parsed with Long.parseLong, which throws
                // NumberFormatException for text that is not a whole number.
                list.add(new GoodsToOrder.Details(goods.getId(),goods.getPromotionId(),Long.parseLong(num),
                        goods.getGoodNum(),8,0));
                GoodsToOrder goodsToOrder = new GoodsToOrder(list,3);
                Intent intent1 = new Intent(this,ActivityOrderSettlement.class);
                // AppConstant.FROM_ACTIVITY_GOODS tells the settlement screen where the order came
                // from. The order itself travels as the "goodsToOrder" extra.
                intent1.putExtra("toOrderFrom", AppConstant.FROM_ACTIVITY_GOODS);
                intent1.putExtra("goodsToOrder", goodsToOrder);
                startActivity(intent1);
            }
        });
        ToolUtil.showDialog(priceDialog);
    }
    /**
     * 开启计时器
     * @param countDown
     */
    private void showCountDownTimer(long countDown) {
        // A timer is created only on the first call. A later call reuses it, and start() below
        // restarts it from its original length.
        if (downTimer == null) {
            if (countDown > 0) {
                downTimer = new CountDownTimer(countDown, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Each tick splits the remaining time into whole days and a remainder
                        // within the day. For example, 90,061,000 ms gives 1 day, and the
                        // remainder 3,661,000 ms is shown as 1 hour, 1 minute and 1 second.
                        long leftLongTime = millisUntilFinished % (1000 * 60 * 60 * 24);

                        long leftTime = millisUntilFinished / 1000 / 24 / 3600;
                        if (leftTime > 0) {
                            tv_left_day.setVisibility(View.VISIBLE);
                            tv_left_day.setText(leftTime + "天");
                        } else {
                            tv_left_day.setVisibility(View.GONE);
                        }
                        // TimeHelper.formatSecKillTime returns the hour, minute and second
                        // strings, in that order.
                        String[] curTime = TimeHelper.formatSecKillTime(leftLongTime);
                        tv_hour.setText(curTime[0]);
                        tv_minute.setText(curTime[1]);
                        tv_second.setText(curTime[2]);
                    }

                    @Override
                    public void onFinish() {
                        tv_time_tip.setText("活动已结束");
                        ll_count_timer.setVisibility(View.GONE);
                        tv_left_day.setVisibility(View.GONE);
                        tv_add_cart.setEnabled(false);
                        tv_add_cart.setBackground(getResources().getDrawable(R.drawable.round20dp_ccc));
                    }
                };
            } else {
                // A length of zero or less means the presale already ended, so no timer is created
                // and the ended state is shown right away.
                tv_time_tip.setText("活动已结束");
                ll_count_timer.setVisibility(View.GONE);
                tv_left_day.setVisibility(View.GONE);
                tv_add_cart.setEnabled(false);
                tv_add_cart.setBackground(getResources().getDrawable(R.drawable.round20dp_ccc));
            }

        }
        // Skipped when no timer was created, so an ended presale never starts a countdown.
        if (downTimer != null) {
            downTimer.start();
        }
    }
    //将描述包装成适配屏幕宽度的html
    private String getHtmlData(String bodyHTML) {
        // The viewport meta matches the page to the device width and blocks zooming. The img rule
        // limits images to the screen width while keeping their aspect ratio.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto!important;}</style></head>";
        return head + "<body>" + bodyHTML + "</body></html>";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls from updating views of a destroyed
        // activity.
        if (downTimer != null) {
            downTimer.cancel();
        }
    }
}
