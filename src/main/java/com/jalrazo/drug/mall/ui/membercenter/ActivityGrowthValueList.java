/*
 * Shows the user's growth value history as a paged list under the stored total. onCreate runs
 * initView, which shows the total, wires the RecyclerView and adapter, registers getData as the
 * load-more callback and requests the first page. The field mPage is the cursor that getData and
 * its response handler share. It advances only after a non-empty page reaches the adapter. An
 * empty page ends loading, and any failure is reported to UnitSociax for the current page.
 */
package com.jalrazo.drug.mall.ui.membercenter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterGrowthValueList;
import com.jalrazo.drug.mall.entity.GrowthValueBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.PreferenceUtils;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.jalrazo.drug.mall.view.MySwipeRefreshLayout;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 成长值列表
 */
public class ActivityGrowthValueList extends BaseActivity {

    //当前页
    private int mPage = 1;
    RecyclerView recycler_view;
    MySwipeRefreshLayout refresh_layout;
    TextView tv_sum_growth_value;
    private AdapterGrowthValueList mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // Pull-to-refresh stays off, so only load-more drives requests, and mPage is never reset
        // to 1 while this screen lives.
        refresh_layout.setEnabled(false);
        // The total comes from the preference key "growthValue" and defaults to 0 when it is
        // absent; the list responses never update it.
        tv_sum_growth_value.setText("当前成长值：" + PreferenceUtils.getInt("growthValue", 0));
        ((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
        recycler_view.setLayoutManager(new WrapContentLinearLayoutManager(this));

        mAdapter = new AdapterGrowthValueList(this, new ArrayList<>());
        recycler_view.setAdapter(mAdapter);
        // getData reads mPage when it runs, so each load-more trigger asks for whatever page is
        // next.
        mAdapter.setOnLoadMoreListener(this::getData, recycler_view);

        //请求数据
        getData();
    }

    /**
     * 服务器拿去数据
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        // Pages start at 1 and hold 20 records; after two non-empty pages mPage is 3 and the
        // request sends current=3.
        map.put("current", String.valueOf(mPage));
        map.put("size", "20");
        OKhttpUtils.getInstance().doGet(this, "https://api.pharmacy.example/blade-user/usergrowthvalue/list", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        JSONObject jsonObject = response.getJSONObject("data");
                        // Records are read from the "records" array inside the "data" object.
                        List<GrowthValueBean> growthValueBeanList = JsonUtil.getInstance().getDataArrayByName(jsonObject,
                                "records", GrowthValueBean.class);
                        if (!NullUtil.isListEmpty(growthValueBeanList)) {
                            UnitSociax.dealAdapter(mAdapter, mPage, growthValueBeanList);
                            // Incrementing only after success means an empty or failed response
                            // leaves mPage unchanged, so the next trigger asks for the same page
                            // again.
                            mPage++;
                        } else {
                            UnitSociax.dealEnd(mAdapter, mPage);
                        }
                    } catch (JSONException e) {
                        // A parse error is only printed; the adapter gets neither an end nor a
                        // failure call.
                        e.printStackTrace();
                    }

                } else {
                    // An unsuccessful server reply shows a placeholder image with the text "暂无数据"
                    // and logs the server message.
                    UnitSociax.dealFailure(mAdapter, mPage, R.drawable.img_coming_soon, "暂无数据");
                    LogUtil.print("成长值列表接口错误：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A transport failure is reported without a placeholder and shows the error as a
                // toast.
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
        return R.layout.activity_growth_value_list;
    }

    @Override
    public String getTitleCenter() {
        return "成长值";
    }
}
