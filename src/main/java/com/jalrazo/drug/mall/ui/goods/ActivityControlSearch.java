/*
 * Searches a list of goods as the user types. Every text change in the search box, and every Enter
 * press, sends one GET request for the first page of up to 100 matches. The JSON records that come
 * back replace what the RecyclerView shows. initView must run before initListener, because the
 * listeners call realTimeSerach, whose response handler writes into mAdapter. Tapping a row opens
 * ActivityGoodsDetail with that row's id and recent-expiration flag, and the back icon finishes
 * the activity.
 */
package com.jalrazo.drug.mall.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterControlGoods;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.SDKUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管控品种实时搜索
 */
public class ActivityControlSearch extends BaseActivity {

    @BindView(R.id.et_search_content)
    EditText et_search_content;
    @BindView(R.id.tv_search_goods)
    TextView tv_search_goods;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * Holds the trimmed text of the search box; afterTextChanged rewrites it on each edit, and
     * realTimeSerach reads it as the name filter. It starts as a single space, and no request is
     * sent until the text first changes.
     */
    private String realtimeWords = " ";
    private AdapterControlGoods mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_control_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Goes through onCreateNoTitle instead of onCreate. The @BindView fields must be bound by
        // the time it returns, because initListener uses et_search_content and iv_back straight
        // away.
        super.onCreateNoTitle(savedInstanceState);
        initView();
        initListener();
    }

    private void initView() {
        RecyclerView rv_goods = this.findViewById(R.id.rv_goods);
        ((SimpleItemAnimator) rv_goods.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new AdapterControlGoods(this,88, new ArrayList<>(), smallDialog);
        rv_goods.setLayoutManager(new WrapContentLinearLayoutManager(context));
        rv_goods.setAdapter(mAdapter);

        //跳转详情
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SDKUtil.UMengClickMul(context, "spxq", "新品上市进入商品详情");
            Intent intent = new Intent(context, ActivityGoodsDetail.class);
            intent.putExtra("goods_id", mAdapter.getItem(position).getId());
            //近期商品参数
            intent.putExtra("isRecentExpiration", mAdapter.getItem(position).getIsRecentExpiration());
            startActivity(intent);
        });
    }

    private void initListener() {
        et_search_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means that adding or removing only leading or trailing spaces does not
                // change the query. A request is still sent on every edit, including when the box
                // is emptied, in which case the name sent is an empty string.
                realtimeWords = s.toString().trim();
                realTimeSerach(realtimeWords);
            }
        });
        et_search_content.setOnKeyListener((v, keyCode, event) -> {
            // Checking for ACTION_DOWN runs the search once per Enter press instead of also on
            // key-up. Returning true consumes Enter so the EditText does not act on it itself,
            // while returning false lets every other key through for normal typing.
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && keyCode == KeyEvent.KEYCODE_ENTER) { // 修改回车键功能
                // 先隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden only while the input method is active, and this happens
                // before the request is sent.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(
                            v.getApplicationWindowToken(), 0);
                }
                realTimeSerach(et_search_content.getText().toString().trim());
                return true;
            }
            return false;
        });

        iv_back.setOnClickListener(v -> finish());
    }

    private void realTimeSerach(String words) {
        Map<String, String> map = new HashMap<>();
        // Each search asks for page 1 with a size of 100, so at most 100 matches are shown and no
        // further pages are ever requested.
        map.put("current", String.valueOf(1));
        map.put("size", "100");
        // The name filter comes from realtimeWords, not from words. afterTextChanged has already
        // set realtimeWords to the same trimmed text before either caller runs, so both callers
        // send the same query.
        map.put("name", realtimeWords);
        map.put("isSort", "0");
        OKhttpUtils.getInstance().doGet(this, "https://api.mall.example/blade-business/product/controlProduct", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Only a response that JsonUtil accepts as successful touches the list. A rejected
                // response, a JSONException or a call to the empty onFailure leaves the current
                // rows as they are.
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        List<GoodsBean> good_list = JsonUtil.getInstance().getDataArrayByName(response.getJSONObject("data"), "records", GoodsBean.class);
                        // An empty result list clears the rows left from the previous search.
                        if (!NullUtil.isListEmpty(good_list)) {
                            // Page 1 is passed every time, matching the fixed current=1 in the
                            // request.
                            UnitSociax.dealAdapter(mAdapter, 1, good_list);
                        } else {
                            mAdapter.setNewData(new ArrayList<>());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    @Override
    protected ImmersionBar initStateBar() {
        return mImmersionBar.statusBarDarkFont(true, 0.2f);
    }

    @Nullable
    @Override
    public String getTitleCenter() {
        return null;
    }
}
