/*
 * Shows the current member store's offline repayment records, under a header that holds the
 * current balance. initView builds the list with its adapter and header. It must run before
 * initData, because the response handler writes into tv_current_balance and mAdapter. initData
 * makes a single GET request: on success it fills the balance and the list, and on a server error
 * or failed request it shows a toast and closes the screen.
 */
package com.jalrazo.drug.mall.ui.shouxin;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterSXPaybackList;
import com.jalrazo.drug.mall.entity.SXRepay;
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

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySXPaybackList extends BaseActivity {
    @BindView(R.id.refresh_layout)
    MySwipeRefreshLayout refresh_layout;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    private AdapterSXPaybackList mAdapter;
    /**
     * Found in the inflated header rather than bound with BindView, because the header is not part
     * of the activity's layout.
     */
    private TextView tv_current_balance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        // Swipe refresh is turned off, so the single request in initData is the only load.
        refresh_layout.setEnabled(false);
        mAdapter = new AdapterSXPaybackList(this, new ArrayList<>());
        // The cast relies on the RecyclerView still having its default item animator, which is a
        // SimpleItemAnimator.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recycler_view.getItemAnimator();
        // 取消原有动画（若不取消，调用notifyItemChanged()会出现闪烁效果）
        itemAnimator.setSupportsChangeAnimations(false);
        recycler_view.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recycler_view.addItemDecoration(
                new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, R.drawable.divider_margin12));
        recycler_view.setAdapter(mAdapter);

        // Inflated with no parent, the header is attached to the list only through addHeaderView.
        View header = LayoutInflater.from(this).inflate(R.layout.header_sx_packback, null);
        tv_current_balance  = header.findViewById(R.id.tv_current_balance);
        mAdapter.addHeaderView(header);
    }
    private void initData(){
        OKhttpUtils.getInstance().doGet(this, "https://api.pharmacy-mall.example/blade-credit-fd/credit/offlineRepayRecord/getCurrentMemberStoreOfflineRepay", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if(JsonUtil.getInstance().isSuccess(response)){
                    try {
                        JSONObject data = response.getJSONObject("data");
                        // getString throws when balance is absent, which also skips the list
                        // update below.
                        String   balance = data.getString("balance");
                        tv_current_balance.setText(balance);

                        // A non-empty list is handed to dealAdapter as page 1; an empty list goes
                        // to dealEnd with page 1 instead.
                        List<SXRepay> offlineRepayData = JsonUtil.getInstance().getDataArrayByName(data,"offlineRepayData", SXRepay.class);
                        if (!NullUtil.isListEmpty(offlineRepayData)) {
                            UnitSociax.dealAdapter(mAdapter, 1, offlineRepayData);
                        } else {
                            UnitSociax.dealEnd(mAdapter, 1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    // An unsuccessful response shows its message, with an empty fallback, and then
                    // closes the screen.
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response,""), 20);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(context, error_msg, 30);
                // A failed request also finishes the activity, so the screen is not left open with
                // an empty list.
                finish();
            }
        });
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    public String getTitleCenter() {
        return "回款记录";
    }

}
