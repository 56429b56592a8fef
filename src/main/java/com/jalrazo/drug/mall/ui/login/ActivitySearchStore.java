/*
 * Searches member stores by name and hands the chosen one back to the caller. Every text change
 * with non-blank content requests the first page of at most 10 matches, while clearing the box
 * empties the list without a request. Tapping a row sets it as the activity result and closes the
 * screen. A reply is shown only if the box still holds the text it was requested for, so late
 * replies cannot overwrite newer results.
 */
package com.jalrazo.drug.mall.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterStoreList;
import com.jalrazo.drug.mall.entity.StoreBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.view.EmptyLayout;
import com.jalrazo.drug.mall.view.RecyclerViewDivider;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONObject;

/**
 * 搜索店铺
 */
public class ActivitySearchStore extends BaseActivity {
    EditText et_search_words;
    ImageView iv_back;
    RecyclerView rv_store_list;
    EmptyLayout empty_layout;

    private AdapterStoreList mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);

        initView();
        initListener();
    }

    private void initView() {
        mAdapter = new AdapterStoreList(this, new ArrayList<>());
        ((SimpleItemAnimator) rv_store_list.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_store_list.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rv_store_list.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL,
                1, getResources().getColor(R.color.color_line)));
        rv_store_list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The result holds the StoreBean under searchStore. A null item still returns
                // RESULT_OK, but with an intent that has no extra.
                StoreBean mData = mAdapter.getItem(position);
                Intent intent = new Intent();
                if (mData != null) {
                    intent.putExtra("searchStore", mData);
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initListener() {
        et_search_words.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so whitespace-only input counts as empty and clears the
                // list instead of searching.
                String words = s.toString().trim();
                if (!NullUtil.isStringEmpty(words)) {
                    searchStore(words);
                } else {
                    //清空数据
                    mAdapter.setNewData(null);
                    // Clearing shows the now-empty list and hides the empty layout, so no "no
                    // data" message is shown for a blank query.
                    rv_store_list.setVisibility(View.VISIBLE);
                    empty_layout.setVisibility(View.GONE);
                }
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void searchStore(String enterpriseName) {
        Map<String, String> params = new HashMap<>();
        // The request always asks for page 1 with size 10; no later pages are requested anywhere
        // in this class.
        params.put("current", "1");
        params.put("enterpriseName", enterpriseName);
        params.put("size", "10");
        String url = "https://api.drugmall.example/blade-user/memberstore/likeByName";
        OKhttpUtils.getInstance().doGet(this, url, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // enterpriseName is the trimmed text at the time of the request. For example, if
                // the reply for "ab" arrives after the user has typed "abc", it is dropped here,
                // and only the "abc" reply updates the list.
                if (!enterpriseName.equals(et_search_words.getText().toString().trim())) {
                    return;
                }
                if (JsonUtil.getInstance().isSuccess(response)) {
                    List<StoreBean> list = JsonUtil.getInstance().getDataArrayByName(response, "data", StoreBean.class);
                    if (!NullUtil.isListEmpty(list)) {
                        mAdapter.setNewData(list);
                        mAdapter.loadMoreComplete();
                        empty_layout.setVisibility(View.GONE);
                        rv_store_list.setVisibility(View.VISIBLE);
                    } else {
                        // Error type 3 with the coming-soon image and "暂无数据" forms the no-data
                        // state, and the list is hidden behind it.
                        empty_layout.setErrorType(3);
                        empty_layout.setErrorImag(R.drawable.img_coming_soon);
                        empty_layout.showTvNoData("暂无数据");
                        rv_store_list.setVisibility(View.GONE);
                    }
                } else {
                    // A server-side rejection only shows a toast; the list and empty layout keep
                    // whatever they last showed.
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A network failure likewise only shows a toast, and the previous results stay on
                // screen.
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_store;
    }

    @Override
    public String getTitleCenter() {
        return "";
    }
}
