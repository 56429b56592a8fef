/*
 * Runs the points mall: a two-column grid of redeemable goods loaded page by page from a list
 * endpoint, with sort and points-range filters that reset paging. Each sort click, filter
 * confirmation or load-more request goes to initData. initData builds the query from the shared
 * fields sort, mPage, minPoints and maxPoints and hands the parsed records to UnitSociax helpers.
 * mPage advances only after a non-empty page arrives, so a retry reuses the same page number. A
 * failed first page closes the screen, and later failures go to the adapter's failure handling.
 */
package com.jalrazo.drug.mall.ui.score;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterDrawCategory;
import com.jalrazo.drug.mall.adapter.AdapterScoreGoodsList;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.dialog.CustomPopWindow;
import com.jalrazo.drug.mall.entity.ScoreGoods;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.CustomPartShadowPopupView;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * describe :
 * 积分商城
 */
public class ActivityScoreMall extends BaseActivity {
    TextView tv_default_sort;
    TextView tv_score_sort;
    ImageView iv_score_sort;
    TextView tv_filter;
    TextView tv_exchange_order;
    TextView tv_exchange_goods;
    TextView tv_sure;
    View view1;
    RecyclerView rv_goods_list;
    RecyclerView type_recyclerview;
    LinearLayout ll_select;
    DrawerLayout drawerlayout;
    GridView gv_goods_type;
    CustomPopWindow customPopWindow;
    private AdapterScoreGoodsList mAdapter;
    /**
     * "" selects the default order. Score-sort clicks move it to "ascs" and then alternate between
     * "ascs" and "descs", and initData uses the value itself as a query key.
     */
    private String sort = "";
    /**
     * Next page to request. Every sort or filter change resets it to 1 before initData runs.
     */
    private int mPage = 1;
    private boolean select = false;
    /**
     * Points bounds chosen in the filter popup. Both stay null until the popup reports a
     * selection, and both are put into every request map.
     */
    String maxPoints = null;
    String minPoints = null;

    CustomPartShadowPopupView popupView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads the view fields straight away, so they must already be bound when
        // super.onCreate returns.
        initView();
    }

    /**
     * Each resume rewrites the right title text from the application-wide score, replacing the
     * "0积分" set in setCustomTitle.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((TextView) getRightView()).setText(MyApplication.getInstance().getUserScore() + "积分");
    }

    public void initView() {
        drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Two columns whose items keep their own heights. The next line turns off change
        // animations on this list.
        rv_goods_list.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        ((SimpleItemAnimator) rv_goods_list.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new AdapterScoreGoodsList(ActivityScoreMall.this, new ArrayList<>());
        rv_goods_list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(context, ActivityScoreGoodsDetail.class);
            intent.putExtra("goods_id", mAdapter.getItem(position).getId());
            startActivity(intent);
        });
        // Load-more calls initData with the current mPage, which already points at the page after
        // the last one received.
        mAdapter.setOnLoadMoreListener(this::initData, rv_goods_list);

        // The category grid gets five empty entries. Tapping any of them only closes the drawer
        // and leaves the query unchanged.
        List<String> list = new ArrayList<>();
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        AdapterDrawCategory adapterDrawCategory = new AdapterDrawCategory(ActivityScoreMall.this, list);
        gv_goods_type.setAdapter(adapterDrawCategory);
        gv_goods_type.setOnItemClickListener((parent, view, position, id) -> {
           drawerlayout.closeDrawers();
        });
        popupView = new CustomPartShadowPopupView(this);
        // Confirming the popup stores both bounds and reloads from page 1, keeping the current
        // sort.
        popupView.setSelect((max, min) -> {
            maxPoints = max;
            minPoints = min;
            mPage = 1;
            initData();
        });
        tv_filter.setOnClickListener(v -> XPopup.get(this)
               .asCustom(popupView)
               .atView(v)
               .show());

        tv_exchange_order.setOnClickListener(v ->  startActivity(new Intent(context, ActivityScoreOrder.class)));
        tv_exchange_goods.setOnClickListener(v -> startActivity(new Intent(context,ActivityExchangedGoods.class)));
        TextPaint paint = tv_default_sort.getPaint();
        TextPaint paint1 = tv_score_sort.getPaint();
        // Bolds this label and un-bolds the default one. It then moves the sort from "" or "descs"
        // to "ascs", or from "ascs" to "descs", and reloads page 1.
        tv_score_sort.setOnClickListener(v -> {
            paint1.setFakeBoldText(true);
            paint.setFakeBoldText(false);
            tv_score_sort.postInvalidate();
            tv_default_sort.postInvalidate();
            if ("".equals(sort)) { //升序
                sort = "ascs";
                iv_score_sort.setImageResource(R.drawable.arrow_filter_ascs);
            } else if ("ascs".equals(sort)) { //降序
                sort = "descs";
                iv_score_sort.setImageResource(R.drawable.arrow_filter_descs);
            } else if ("descs".equals(sort)) { //升序
                sort = "ascs";
                iv_score_sort.setImageResource(R.drawable.arrow_filter_ascs);
            }
            mPage = 1;
            initData();
        });
        // Restores the neutral arrow and the "" sort, so the next score click starts again at
        // ascending.
        tv_default_sort.setOnClickListener(v -> { //默认排序
            iv_score_sort.setImageResource(R.drawable.arrow_filter);
            paint.setFakeBoldText(true);
            paint1.setFakeBoldText(false);
            tv_default_sort.postInvalidate();
            tv_score_sort.postInvalidate();
            //加载默认适配过后的数据集
            mPage = 1;
            sort = "";
            initData();
        });
        // The simulated click makes the first request with the default sort and shows the default
        // label in bold.
        tv_default_sort.performClick();
    }

    /**
     * Example: sort "descs" on page 2 gives current=2, size=20, status=1, descs=points plus the
     * two bound entries. With sort "" the sort pair is descs=weight instead.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("current", String.valueOf(mPage));
        map.put("size", "20");
        map.put("status", "1");
        if (!NullUtil.isStringEmpty(sort)) {
            map.put(sort, "points");
        } else {
            map.put("descs", "weight");
        }
        map.put("maxPoints", maxPoints);
        map.put("minPoints", minPoints);
        OKhttpUtils.getInstance().doGet(this,
                "https://api.shop.example/blade-business/pointsredeemproduct/list",
                map, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int code, JSONObject response) {
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            try {
                                List<ScoreGoods> list = JsonUtil.getInstance()
                                        .getDataArrayByName(response.getJSONObject("data"),
                                                "records",
                                                ScoreGoods.class);
                                // Only a non-empty page moves mPage forward. An empty one passes
                                // the current page to dealEnd and mPage stays where it is.
                                if (!NullUtil.isListEmpty(list)) {
                                    UnitSociax.dealAdapter(mAdapter, mPage, list);
                                    mPage++;
                                } else {
                                    UnitSociax.dealEnd(mAdapter, mPage);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtil.showToastWithImg(context,
                                    JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                            // A rejected first page closes the activity after the toast. On later
                            // pages the loaded items stay and the page goes to dealFailure.
                            if (mPage == 1)
                                finish();
                            else
                                UnitSociax.dealFailure(mAdapter, mPage);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtil.showToastWithImg(context, error_msg, 30);
                        // Transport failures follow the same page-1 rule as a rejected response.
                        if (mPage == 1)
                            finish();
                        else
                            UnitSociax.dealFailure(mAdapter, mPage);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back closes an open right drawer first and leaves the screen only when the drawer is
        // already closed.
        if (drawerlayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerlayout.closeDrawers();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public View.OnClickListener getLeftListener() {
        // The title's back button follows the same drawer-first rule as onBackPressed.
        return v -> {
            if (drawerlayout.isDrawerOpen(Gravity.RIGHT)) {
                drawerlayout.closeDrawers();
            } else {
                finish();
            }
        };
    }

    @Override
    public View.OnClickListener getRightListener() {
        // Tapping the right title, which shows the score, opens ActivityMyScore.
        return v -> {
           startActivity(new Intent(context, ActivityMyScore.class));
        };
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(ActivityScoreMall.this,
                R.drawable.img_back,
                "0积分");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_score_mall;
    }

    @Override
    public String getTitleCenter() {
        return "积分商城";
    }
}
