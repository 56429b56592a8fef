/*
 * Shows a one-time, non-refreshable list of XiFeiBean records fetched from a single endpoint.
 * onCreate first builds the RecyclerView with an empty AdapterXifeiList and a divider decoration,
 * then initData requests the data. Its callback passes the result, an empty-list end, or a failure
 * into that adapter through UnitSociax. The adapter is the only state that view setup and the
 * network callback share, and the title bar and layout come from BaseActivity hooks.
 */
package com.jalrazo.drug.mall.ui.feidai;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterXifeiList;
import com.jalrazo.drug.mall.entity.XiFeiBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.jalrazo.drug.mall.view.MySwipeRefreshLayout;
import com.jalrazo.drug.mall.view.RecyclerViewDivider;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import butterknife.Bind;
import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONObject;

public class ActivityXifeiList extends BaseActivity {


    @Bind(R.id.refresh_layout)
    MySwipeRefreshLayout refresh_layout;

    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;

    private AdapterXifeiList mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView uses the @Bind fields, which this class does not bind itself, so it must come
        // after the base onCreate.
        super.onCreate(savedInstanceState);
        initView();
        // Runs after initView because the response callback writes into mAdapter.
        initData();
    }

    private void initView() {
        // Refresh is off, so the list is fetched once and can only be reloaded by reopening the
        // screen.
        refresh_layout.setEnabled(false);
        mAdapter = new AdapterXifeiList(this, new ArrayList<XiFeiBean>());
        ((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
        // The divider is drawn from the given drawable, and the layout manager on the next line
        // controls how the rows are stacked.
        recycler_view.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, R.drawable.divider_marginleft_12));
        recycler_view.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recycler_view.setAdapter(mAdapter);
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back,  this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    public String getTitleCenter() {
        return "提取记录";
    }

    /**
     * 从服务器获取提取记录
     */
    private void initData() {
        // No parameter map is sent, so unlike the repayment screen this request depends on no
        // Intent extras.
        OKhttpUtils.getInstance().doGet(this, "https://api.mall.example/blade-credit-fd/interest/getCurrentMemberStoreInterestHistory", null, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    List<XiFeiBean> list = JsonUtil.getInstance().getDataArrayByName(response, "data", XiFeiBean.class);
                    if (!NullUtil.isListEmpty(list)) {
                        // Page index 1 is passed in every branch because only one page is ever
                        // requested.
                        UnitSociax.dealAdapter(mAdapter, 1, list);
                    } else {
                        UnitSociax.dealEnd(mAdapter, 1);
                    }
                } else {
                    // A reply that is not marked successful is handled like a failure. The
                    // server's message, or "" if it is missing, is shown in a toast.
                    UnitSociax.dealFailure(mAdapter, 1);
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Transport errors get the same adapter failure handling, and the HTTP layer's
                // error text is toasted.
                UnitSociax.dealFailure(mAdapter, 1);
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });

    }

}
