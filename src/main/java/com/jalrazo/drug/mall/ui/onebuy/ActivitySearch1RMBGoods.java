/*
 * Searches the goods of one promotion as the user types and shows the matches in a list. Every
 * edit to the search box trims the text into keyword and, if it is not empty, sends a request
 * carrying that text and the promotionId from the launching Intent; clearing the box empties the
 * list instead. A response is applied only if keyword still equals the text it was sent for, so
 * slower replies to older text are dropped. Leaving the page by the back icon or the system back
 * key finishes with RESULT_OK.
 */
package com.jalrazo.drug.mall.ui.onebuy;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.Adapter1RmbGoods;
import com.jalrazo.drug.mall.constant.AppConstant;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.view.EmptyLayout;
import com.jalrazo.drug.mall.view.RecyclerViewDivider;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONObject;

/**
 * 一元购商品列表搜索页
 */
public class ActivitySearch1RMBGoods extends BaseActivity {
    ImageView iv_back;
    EditText et_search_words;
    TextView tv_search;
    RecyclerView rv_goods_list;
    EmptyLayout empty_layout;

    private Adapter1RmbGoods mAdapter;
    /**
     * Latest trimmed text from the search box. It stays null until the first edit, so the search
     * button does nothing before the user types.
     */
    private String keyword;
    /**
     * Read once from the launching Intent and sent unchanged with every search, so results are
     * limited to one promotion.
     */
    private String promotionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        promotionId = getIntent().getStringExtra("promotionId");
        initView();
        initListener();
    }

    private void initView() {
        mAdapter = new Adapter1RmbGoods(this, new ArrayList<>(), AppConstant.FROM_SEARCH);
        ((SimpleItemAnimator) rv_goods_list.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_goods_list.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rv_goods_list.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.color_line)));
        rv_goods_list.setAdapter(mAdapter);
    }

    private void initListener() {
        et_search_words.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A search is sent on every keystroke with no delay; replies that arrive out of
                // order are filtered in searchGoods.
                keyword = editable.toString().trim();
                if (!NullUtil.isStringEmpty(keyword)) {
                    searchGoods(keyword);
                } else {
                    // An empty box clears the list and hides the empty view, so a no-data message
                    // from an earlier search does not linger.
                    mAdapter.setNewData(null);
                    rv_goods_list.setVisibility(View.VISIBLE);
                    empty_layout.setVisibility(View.GONE);
                }
            }
        });

        tv_search.setOnClickListener(view -> {
            if (!NullUtil.isStringEmpty(keyword)) {
                searchGoods(keyword);
            }
        });

        iv_back.setOnClickListener(view -> {
            // The result is the same whether the page is left by this icon or by onBackPressed,
            // which clicks it.
            setResult(RESULT_OK);
            finish();
        });
    }

    private void searchGoods(String keyWord) {
        Map<String, String> map = new HashMap<>();
        map.put("name", keyWord);
        map.put("promotionId", promotionId);
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-promotion/front/oneBuy/oneBuySearch", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Drops stale replies. If the user types "ab" and then "abc", the reply for "ab"
                // arrives with keyWord "ab" while keyword is already "abc", so it is ignored.
                if (!keyWord.equals(keyword)) {
                    return;
                }
                if (JsonUtil.getInstance().isSuccess(response)) {
                    List<GoodsBean> goodsBeans = JsonUtil.getInstance().getDataArrayByName(response, "data", GoodsBean.class);
                    if (!NullUtil.isListEmpty(goodsBeans)) {
                        mAdapter.setNewData(goodsBeans);
                        mAdapter.loadMoreComplete();
                        empty_layout.setVisibility(View.GONE);
                        rv_goods_list.setVisibility(View.VISIBLE);
                    } else {
                        empty_layout.setErrorType(3);
                        empty_layout.setErrorImag(R.drawable.img_coming_soon);
                        empty_layout.showTvNoData("暂无数据");
                        rv_goods_list.setVisibility(View.GONE);
                    }
                } else {
                    // Error replies and failed requests only show a toast. The list and the empty
                    // view keep whatever state the last applied search left.
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Routes the back key through the icon's listener so the result code is set before the
        // page finishes.
        iv_back.performClick();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_1rmb_goods;
    }

    @Override
    public String getTitleCenter() {
        return "";
    }
}
