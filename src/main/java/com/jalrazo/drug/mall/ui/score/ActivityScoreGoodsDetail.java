/*
 * Shows one redeemable item, picked by the "goods_id" extra, and enables the exchange button only
 * when the user has enough points. onCreate reads the id, wires the back and exchange buttons and
 * creates a loading dialog. The detail request runs in onResume, so it is fetched again each time
 * the screen returns. A successful response fills the views and stores the item in goods, which
 * the exchange button needs before it opens the exchange dialog. A failed request closes the
 * screen.
 */
package com.jalrazo.drug.mall.ui.score;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.dialog.LoadingDialog;
import com.jalrazo.drug.mall.dialog.ScoreGoodsDialog;
import com.jalrazo.drug.mall.entity.ScoreGoods;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.view.EmptyLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

/**
 * desc:积分商品详情
 */
public class ActivityScoreGoodsDetail extends BaseActivity {

    /**
     * 积分商品详情
     */
    private final static String SCORE_GOODS_DETAIL_URL = "https://api.pharmacy.example/blade-business/pointsredeemproduct/detail";
    @BindView(R.id.empty_goods_detail)
    EmptyLayout empty_goods_detail;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_goods_img)
    SimpleDraweeView iv_goods_img;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_exchanged_num)
    TextView tv_exchanged_num;
    @BindView(R.id.tv_stock)
    TextView tv_stock;
    @BindView(R.id.tv_need_score)
    TextView tv_need_score;
    @BindView(R.id.tv_category_name)
    TextView tv_category_name;
    @BindView(R.id.tv_bottom_tip)
    TextView tv_bottom_tip;
    @BindView(R.id.tv_shortage_tip)
    TextView tv_shortage_tip;
    @BindView(R.id.tv_exchange)
    TextView tv_exchange;
    @BindView(R.id.wv_imgs)
    WebView wv_imgs;

    private String goods_id;
    /**
     * Stays null until the first successful detail response.
     */
    private ScoreGoods goods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        goods_id = getIntent().getStringExtra("goods_id");
        smallDialog = new LoadingDialog(this, false);
        // The empty layout starts in state 2 and switches to state 4 only when a detail response
        // succeeds.
        empty_goods_detail.setErrorType(2);
        iv_back.setOnClickListener(view -> {
            finish();
        });
        tv_exchange.setOnClickListener(view -> {
            // Ignores taps made before the first response arrives.
            if (goods != null) {
                ToolUtil.showDialog(new ScoreGoodsDialog((ActivityScoreGoodsDetail) context, goods));
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on resume rather than in onCreate, so price, stock and button state are rebuilt
        // each time the user comes back, including after the dialog or another screen.
        getGoodsDetail();
    }

    @Override
    public String getTitleCenter() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_score_goods_detail;
    }

    private void getGoodsDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("id", goods_id);
        OKhttpUtils.getInstance().doGet(ActivityScoreGoodsDetail.this, SCORE_GOODS_DETAIL_URL, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    empty_goods_detail.setErrorType(4);
                    goods = JsonUtil.getInstance().getDataObjectByName(response, "data", ScoreGoods.class);

                    //设置数据
                    FrescoUtils.getInstance().setImageUri(iv_goods_img, goods.getPic(), R.drawable.default_image);
                    tv_goods_name.setText(goods.getName());
                    tv_category_name.setText(goods.getBusinessTypeName());
                    // The redeemed count is set only when it is positive; otherwise the layout's
                    // own text stays.
                    if (goods.getSale() > 0) {
                        tv_exchanged_num.setText("已有" + goods.getSale() + "个兑换");
                    }
                    // Stock is shown only for type 1; other types get an empty label.
                    tv_stock.setText(goods.getType() == 1 ? "剩余数量：" + goods.getStock() : "");
                    // Pay type 1 shows points only. Pay type 2 adds cash: 100 points with money
                    // 9.9 reads "需要:100积分+9.9元现金". Any other pay type leaves the label unchanged.
                    if (goods.getPayType() == 1) {
                        tv_need_score.setText("需要:" + goods.getPoints() + "积分");
                    } else if (goods.getPayType() == 2) {
                        tv_need_score.setText("需要:" + goods.getPoints() + "积分+" + goods.getMoney() + "元现金");
                    }

                    //商品说明
                    if (!NullUtil.isStringEmpty(goods.getDescription())) {
                        // The description is wrapped by getHtmlData and loaded with no base URL.
                        // An empty description hides the web view.
                        wv_imgs.loadDataWithBaseURL(null, getHtmlData(goods.getDescription()), "text/html", "utf-8", null);
                        wv_imgs.setVisibility(View.VISIBLE);
                    } else {
                        wv_imgs.setVisibility(View.GONE);
                    }

                    //根据积分是否足够，设置兑换按钮是否可用
                    if (MyApplication.getInstance().getUserScore() < goods.getPoints()) {
                        tv_exchange.setEnabled(false);
                        tv_exchange.setBackgroundColor(getResources().getColor(R.color.color_d8));
                        tv_shortage_tip.setVisibility(View.VISIBLE);
                    } else {
                        tv_exchange.setEnabled(true);
                        tv_exchange.setBackgroundColor(getResources().getColor(R.color.text_red));
                        tv_shortage_tip.setVisibility(View.GONE);
                    }

                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                    // No retry is attempted; the screen closes after the message.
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

    /**
     * 设置底部说明显示/隐藏
     */
    public void showRangeTip(boolean show) {
        // GONE is used rather than INVISIBLE, so the hidden tip takes no layout space.
        tv_bottom_tip.setVisibility(show ? View.VISIBLE : View.GONE);
    }


    private String getHtmlData(String bodyHTML) {
        // The viewport meta tag fixes the page to device width. The img rule caps images at the
        // view's width with proportional height, so wide images are scaled down rather than
        // scrolled.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto!important;}</style>" + "</head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;

    }
}
