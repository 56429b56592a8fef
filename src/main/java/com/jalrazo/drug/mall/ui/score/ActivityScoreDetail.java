/*
 * Shows the user's points balance, a notice about points that will soon expire, and a paged
 * two-column list of goods that can be redeemed. It also links to the mall, check-in, history,
 * rules and goods detail screens. onCreate configures the views, asks for the first page of goods
 * and, as a separate request, asks for the expiring amount. The adapter's load-more callback
 * requests later pages, and mPage holds the next page number across those calls. If the first page
 * fails the screen closes; if a later page fails, the failure goes to the adapter and loaded rows
 * stay.
 */
package com.jalrazo.drug.mall.ui.score;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterScoreGoodsList;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.ScoreGoods;
import com.jalrazo.drug.mall.entity.UserPointExpireV0;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.ui.basic.WebViewActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.PreferenceUtils;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc:积分明细界面
 */
public class ActivityScoreDetail extends BaseActivity {

    /**
     * Queried once per creation, with no parameters, for the amount of points about to expire.
     */
    private final static String POINT_EXPIRE_URL = "https://api.pharmacy.example/blade-user/userpoints/userPointsExpire";
    /**
     * 积分商品列表单次请求条数
     */
    private final static String GOODS_PAGE_SIZE = "20";
    /**
     * 积分商品分页请求
     */
    private final static String SCORE_GOODS_LIST_URL = "https://api.pharmacy.example/blade-business/pointsredeemproduct/list";
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.tv_score_rule)
    TextView tv_score_rule;
    @BindView(R.id.tv_score_balance)
    TextView tv_score_balance;
    @BindView(R.id.tv_score_tip)
    TextView tv_score_tip;
    @BindView(R.id.ll_score_mall)
    LinearLayout ll_score_mall;
    @BindView(R.id.rl_score)
    RelativeLayout rl_score;
    @BindView(R.id.ll_checkin)
    ImageView ll_checkin;
    @BindView(R.id.rv_goods_list)
    RecyclerView rv_goods_list;

    /**
     * 分页请求数据页码
     */
    private int mPage = 1;

    /**
     * Starts empty and receives rows only through the pagination helpers called from initData.
     */
    private AdapterScoreGoodsList mAdapter;

    @Override
    protected ImmersionBar initStateBar() {
        return mImmersionBar.statusBarDarkFont(true, 0.2f);
    }

    @Override
    public String getTitleCenter() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: initView attaches the adapter before initData can deliver rows into
        // it. The expiry query runs alongside and touches only tv_score_tip.
        super.onCreateNoTitle(savedInstanceState);
        initView();
        initData();
        userPointsExpire();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_score_detail;
    }

    public void initView() {
        // Reads the saved login account, or an empty value if none is stored.
        tv_account.setText("账户：" + PreferenceUtils.getString("login_account", ""));

        // Two staggered columns that scroll vertically.
        rv_goods_list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // A zero change duration, together with turning off change animations below, makes item
        // updates redraw in place without a fade.
        rv_goods_list.getItemAnimator().setChangeDuration(0);
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        // This dedicated pool keeps up to ten recycled holders of view type 0.
        pool.setMaxRecycledViews(0, 10);
        rv_goods_list.setRecycledViewPool(pool);
        ((SimpleItemAnimator) rv_goods_list.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new AdapterScoreGoodsList(this, new ArrayList<>());
        rv_goods_list.setAdapter(mAdapter);
        // Each load-more event calls initData again, which requests whatever page mPage currently
        // holds.
        mAdapter.setOnLoadMoreListener(() -> initData(), rv_goods_list);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(context, ActivityScoreGoodsDetail.class);
            // The row's id is passed under "goods_id", the key that ActivityScoreGoodsDetail reads
            // in its onCreate.
            intent.putExtra("goods_id", mAdapter.getItem(position).getId());
            startActivity(intent);
        });

        //积分商城
        ll_score_mall.setOnClickListener(view -> {
            startActivity(new Intent(context, ActivityScoreMall.class));

        });
        //签到
        ll_checkin.setOnClickListener(view -> {
            startActivity(new Intent(context, ActivityCheckIn.class));

        });
        //积分明细
        rl_score.setOnClickListener(view -> {
            startActivity(new Intent(context, ActivityMyScore.class));

        });
        //返回
        iv_back.setOnClickListener(view -> {
            finish();
        });
        tv_score_rule.setOnClickListener(view -> {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", "https://html5.pharmacy.example/#/integralRule");
            startActivity(intent);

        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is read from the application object on every resume, so it shows the current
        // value after a launched screen closes.
        tv_score_balance.setText(String.valueOf(MyApplication.getInstance().getUserScore()));
    }

    /**
     * Requests one page of goods with status 1. With mPage 1, the query is current=1, size=20 and
     * status=1. A non-empty "records" array goes to the adapter helper and mPage becomes 2, so the
     * next load-more asks for page 2. An empty array ends the list without advancing mPage.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("current", String.valueOf(mPage));
        map.put("size", GOODS_PAGE_SIZE);
        map.put("status", "1");
        OKhttpUtils.getInstance().doGet(ActivityScoreDetail.this, SCORE_GOODS_LIST_URL, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        List<ScoreGoods> mList = JsonUtil.getInstance().getDataArrayByName(response.getJSONObject("data"), "records", ScoreGoods.class);
                        if (!NullUtil.isListEmpty(mList)) {
                            UnitSociax.dealAdapter(mAdapter, mPage, mList);
                            mPage++;
                        } else {
                            UnitSociax.dealEnd(mAdapter, mPage);
                        }
                    } catch (JSONException e) {
                        // A malformed "data" object is only logged. mPage does not advance and the
                        // adapter is not told.
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                    // With no first page there is nothing to show, so the screen closes. On later
                    // pages the rows already loaded are kept.
                    if (mPage == 1) {
                        finish();
                    } else {
                        UnitSociax.dealFailure(mAdapter, mPage);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(context, error_msg, 30);
                if (mPage == 1) {
                    finish();
                } else {
                    UnitSociax.dealFailure(mAdapter, mPage);
                }
            }
        });
    }

    /**
     * 查询积分即将过期数额
     */
    private void userPointsExpire() {
        // The notice keeps its layout visibility unless the server reports a positive amount.
        OKhttpUtils.getInstance().doGet(ActivityScoreDetail.this, POINT_EXPIRE_URL, null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    UserPointExpireV0 data = JsonUtil.getInstance().getDataObjectByName(response, "data", UserPointExpireV0.class);
                    if (data.getPoints() > 0) {
                        tv_score_tip.setVisibility(View.VISIBLE);
                        int number = data.getPoints();
                        // Example: 150 points gives a text that starts with two characters
                        // followed by "150".
                        String tip = "您有" + number + "积分于" + data.getExpireData() + "即将过期\n请尽快使用！";
                        SpannableStringBuilder builder = new SpannableStringBuilder(tip);
                        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#FFE905"));
                        // The span runs from index 2 to 2 plus the digit count, covering only the
                        // number. For 150 that is indexes 2 to 5.
                        builder.setSpan(redSpan, 2, String.valueOf(number).length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_score_tip.setText(builder);
                    }
                } else {
                    // A failed expiry query only shows a toast, and the screen stays open.
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

}
