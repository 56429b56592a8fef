/*
 * Shows the store's messages in a paged list: onCreate sets up the adapter with an empty list and
 * a load-more callback, then fetches the first page. Each fetch sends the current page number with
 * a page size of 20, and the reply's data.records goes to UnitSociax helpers, which update the
 * adapter as a new page, an end of list or a failure. mPage is the only state shared between
 * fetches; it names the next page to ask for and advances only after a page with records.
 */
package com.jalrazo.drug.mall.ui.message;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterMsgList;
import com.jalrazo.drug.mall.entity.Msg;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Message centre: the store's messages, 20 per page, loading more at the end of the list.
 */
public class ActivityMessage extends BaseActivity {

    private RecyclerView recycler_view;
    private AdapterMsgList mAdapter;
    /**
     * Starts at 1, so the first request asks for page 1; after pages 1 and 2 load it is 3.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recycler_view = findViewById(R.id.recycler_view);
        // The adapter starts empty; records reach it only through UnitSociax.dealAdapter.
        mAdapter = new AdapterMsgList(this, new ArrayList<>(), smallDialog);
        recycler_view.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // The adapter is attached before the load-more listener is set, because
        // setOnLoadMoreListener is given the same RecyclerView.
        recycler_view.setAdapter(mAdapter);
        // Each load-more call fetches the page in mPage, so a failed page is asked for again on
        // the next load-more.
        mAdapter.setOnLoadMoreListener(() -> getMsgList(), recycler_view);
        getMsgList();
    }

    private void getMsgList() {
        Map<String, String> params = new HashMap<>();
        // "current" carries the page number, "size" the fixed page size of 20.
        params.put("current", String.valueOf(mPage));
        params.put("size", "20");
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-content/meaasgeUserRecord/showMessageList", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        // Records are read from data.records; a missing data object or records key
                        // throws JSONException and is handled as a failure.
                        List<Msg> list = JsonUtil.getInstance().getDataArrayByName(response.getJSONObject("data"), "records", Msg.class);
                        // mPage moves on only after a non-empty page.
                        if (!NullUtil.isListEmpty(list)) {
                            UnitSociax.dealAdapter(mAdapter, mPage, list);
                            mPage++;
                        } else {
                            // An empty page marks the end; mPage stays put, so with mPage at 3 a
                            // later load-more asks for page 3 again.
                            UnitSociax.dealEnd(mAdapter, mPage);
                        }
                    } catch (JSONException e) {
                        // A parse error is reported to the adapter as a failure without a toast.
                        UnitSociax.dealFailure(mAdapter, mPage);
                    }
                } else {
                    UnitSociax.dealFailure(mAdapter, mPage);
                    // On a reply that isSuccess rejects, the message comes from the response, with
                    // "" passed as the default when none is found.
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Network failures leave mPage unchanged, so the same page is retried later.
                UnitSociax.dealFailure(mAdapter, mPage);
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public String getTitleCenter() {
        return "消息中心";
    }
}
