/*
 * Shows one group-buy promotion's product header and a paged list of its purchase records.
 * onCreate reads the promotion id and a serialized PackBean from the launching Intent, fills the
 * header from the PackBean and its first product, sets up the RecyclerView and adapter, then
 * requests page 1. initData is the only loader: onCreate calls it directly and also registers it
 * as the adapter's load-more callback, and it advances the shared mPage only after a non-empty
 * page arrives. A failed or rejected first page closes the screen, while a failure on a later page
 * only shows a toast.
 */
package com.jalrazo.drug.mall.ui.group;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterGroupInfoList;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.entity.GroupInfo;
import com.jalrazo.drug.mall.entity.PackBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.jalrazo.drug.mall.view.RecyclerViewDivider;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述: 查看全部拼团记录
 **/

public class ActivityAllGroup extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_goods_img)
    SimpleDraweeView iv_goods_img;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_group_price)
    TextView tv_group_price;
    @BindView(R.id.tv_origin_price)
    TextView tv_origin_price;
    @BindView(R.id.tv_group_info)
    TextView tv_group_info;
    @BindView(R.id.rv_group_list)
    RecyclerView rv_group_list;

    /**
     * Starts with an empty list; each page that initData receives is handed to it through
     * UnitSociax together with mPage.
     */
    private AdapterGroupInfoList mAdapter;
    private PackBean groupDetail;
    private String promotionId;
    /**
     * 1-based number of the next page to request. It grows only after a page with records, so a
     * failed or unparsable page is asked for again on the next load-more.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        promotionId = getIntent().getStringExtra("promotionId");
        groupDetail = (PackBean) getIntent().getSerializableExtra("groupDetail");
        // Without the PackBean the header stays empty and no request is made, because the list
        // setup and initData below are skipped.
        if (groupDetail == null) return;

        // Only the first product is used; its paid quantity feeds the summary text below.
        GoodsBean productBean = groupDetail.getProductArray().get(0);
        if (productBean == null) return;

        String[] picList = ToolUtil.getPicList(groupDetail.getImages());
        // Takes the first image of the parsed list and appends the app-wide quality suffix to its
        // URL, with R.drawable.default_image as the placeholder.
        FrescoUtils.getInstance().setImageUri(iv_goods_img, picList[0] + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
        tv_goods_name.setText(groupDetail.getName());
        tv_group_price.setText(PriceUtils.parsePriceSign(groupDetail.getGroupPrice()));
        // OR-ing keeps the view's existing paint flags and adds strike-through, so the original
        // price is drawn crossed out beside the group price.
        tv_origin_price.setPaintFlags(tv_origin_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_origin_price.setText(PriceUtils.parsePriceSign(groupDetail.getOriginalGroupPrice()));
        // The resource string is formatted with the paid order count and the product's paid
        // quantity, then parsed as HTML, so markup in the resource can style parts of the text.
        tv_group_info.setText(Html.fromHtml(getString(R.string.text_group_info, groupDetail.getPaidOrderNum(), productBean.getPaidQuantity())));

        iv_back.setOnClickListener(view -> finish());
        rv_group_list.setLayoutManager(new WrapContentLinearLayoutManager(ActivityAllGroup.this));
        rv_group_list.addItemDecoration(new RecyclerViewDivider(ActivityAllGroup.this, LinearLayoutManager.HORIZONTAL, R.drawable.divider_marginleft_12));

        mAdapter = new AdapterGroupInfoList(context, new ArrayList<>());
        rv_group_list.setAdapter(mAdapter);
        // Load-more reuses initData, which reads the current mPage, so each scroll to the end asks
        // for the following page.
        mAdapter.setOnLoadMoreListener(this::initData, rv_group_list);

        initData();
    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("promotionId", promotionId);
        params.put("current", String.valueOf(mPage));
        params.put("size", "20");
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-promotion/promotion/group/productPurchaseRecord", params, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        List<GroupInfo> list = JsonUtil.getInstance().getDataArrayByName(response.getJSONObject("data"), "records", GroupInfo.class);
                        // An empty or missing records list means there is no more data: the
                        // adapter is told through dealEnd and mPage stays unchanged.
                        if (NullUtil.isListEmpty(list)) {
                            UnitSociax.dealEnd(mAdapter, mPage);
                        } else {
                            UnitSociax.dealAdapter(mAdapter, mPage, list);
                            // Advanced only after the records reach the adapter. For example,
                            // after page 1 returns 20 records, mPage becomes 2 and the next
                            // load-more requests current=2.
                            mPage++;
                        }
                    } catch (JSONException e) {
                        // A parse error is only logged. mPage is unchanged, so the same page is
                        // requested again next time.
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                    // Closes only when page 1 fails, since nothing would be shown; later pages
                    // keep the records already loaded.
                    if (mPage == 1) {
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(context, error_msg, 30);
                if (mPage == 1) {
                    finish();
                }
            }
        });
    }

    @Override
    protected ImmersionBar initStateBar() {
        return mImmersionBar;
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, ActivityAllGroup.this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_group;
    }

    @Override
    public String getTitleCenter() {
        // Empty center title; the back button comes from setCustomTitle.
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
