/*
 * Shows one related-medication article, fetched by the id passed in the launching intent, and
 * lists its recommended products with an action that adds all of them to the cart. onCreate reads
 * "related_id", wires the add-all button, then calls initData. The callback of initData fills the
 * text views and appends the returned products to goodsList. goodsList is shared: the list adapter
 * displays it and the button handler reads it to build the cart request, so the button has nothing
 * to add until a successful detail response with products arrives. Tapping a product row opens
 * ActivityGoodsDetail for that product.
 */
package com.jalrazo.drug.mall.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterGoods;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.CommitGoods;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.entity.RelatedBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.NoDoubleClickListener;
import com.jalrazo.drug.mall.util.SDKUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

/**
 * 关联用药详情
 */

public class ActivityRelatedDetail extends BaseActivity {
    TextView tv_title;
    TextView tv_time_and_read;
    TextView tv_content;
    TextView tv_reason;
    TextView tv_zhengzhuang;
    TextView tv_tip;
    TextView tv_zhiliao_item;
    TextView tv_changjian_drug;
    LinearLayout ll_recommend_goods;
    ListView lv_goods;
    Button btn_all_add_cart;
    private String related_id;
    /**
     * Starts empty and is filled only by the detail callback, so a button tap before the response
     * arrives builds an empty CommitGoods list.
     */
    private List<GoodsBean> goodsList = new ArrayList<>();


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the extra is missing this is null, and it is still sent as the "id" query parameter
        // by initData.
        related_id = getIntent().getStringExtra("related_id");
        btn_all_add_cart.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Runs before the store check, so the event is passed to SDKUtil even when nothing
                // ends up being sent to the cart.
                SDKUtil.UMengClickMul(context, "shoppingcart", "普通商品添加购物车");
                // Every CommitGoods needs the current store's id as its last argument, so with no
                // current store the tap does nothing further.
                if (MyApplication.getInstance().getCurStore() != null) {
                    List<CommitGoods> commitGoodsList = new ArrayList<>(goodsList.size());
                    for (GoodsBean goods : goodsList) {
                        // One CommitGoods per product; the minimum order number is turned into
                        // text, e.g. 5 becomes "5".
                        commitGoodsList.add(new CommitGoods(goods.getIsRecentExpiration(),
                                goods.getId(),
                                String.valueOf(goods.getMinOrderNum()),
                                goods.getGoodNum(),
                                MyApplication.getInstance().getCurStore().getId()));
                    }
                    UnitSociax.addCart(commitGoodsList, context, smallDialog);
                }
            }
        });
        // Called after the button is wired, so the request starts only once the handler that will
        // read goodsList is already in place.
        initData();
    }

    private void initData() {
        // Both onSuccess and onFailure dismiss the dialog first, so it closes whatever the
        // outcome, including a response that is not a success.
        smallDialog.show();
        Map<String, String> get = new HashMap<>();
        get.put("id", related_id);
        OKhttpUtils.getInstance().doGet(this,
                "https://api.shop.example/blade-content/correlationdrug/detail", get, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        smallDialog.dismiss();
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            // Only reached for a success response; otherwise the views keep their
                            // layout defaults and goodsList stays empty.
                            RelatedBean relatedBean = JsonUtil.getInstance().getDataObjectByName(response, "data",
                                    RelatedBean.class);
                            tv_title.setText(relatedBean.getTitle());
                            // Joins the creation time, four spaces and the read label with the
                            // view count formatted by ToolUtil.getWanString.
                            tv_time_and_read.setText(relatedBean.getCreateTime() + "    阅读" +
                                    ToolUtil.getWanString(relatedBean.getPviews()));
                            tv_content.setText(relatedBean.getDescription());
                            tv_reason.setText(relatedBean.getPathogeny());
                            tv_zhengzhuang.setText(relatedBean.getSymptom());
                            tv_tip.setText(relatedBean.getPrompt());
                            tv_zhiliao_item.setText(relatedBean.getTherapyPrinciple());
                            tv_changjian_drug.setText(relatedBean.getCommonUse());
                            // The recommendation section appears only when products came back; an
                            // empty or null list hides it.
                            if (!NullUtil.isListEmpty(relatedBean.getProducts())) {
                                ll_recommend_goods.setVisibility(View.VISIBLE);
                                // Appends rather than replaces; initData runs once from onCreate,
                                // so the list holds just this response's products.
                                goodsList.addAll(relatedBean.getProducts());
                                AdapterGoods goodsAdapter = new AdapterGoods(context, goodsList);
                                lv_goods.setAdapter(goodsAdapter);
                                lv_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                        SDKUtil.UMengClickMul(context, "spxq", "发现里关联用药进入商品详情");
                                        Intent intent = new Intent(context, ActivityGoodsDetail.class);
                                        // The adapter wraps goodsList, so position i maps directly
                                        // to the product shown in that row.
                                        intent.putExtra("goods_id", goodsAdapter.getItem(i).getId());
                                        intent.putExtra("isRecentExpiration", goodsAdapter.getItem(i).getIsRecentExpiration());
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                ll_recommend_goods.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // Failure only closes the dialog; the screen keeps its layout defaults and
                        // no retry is made.
                        smallDialog.dismiss();
                    }
                });
    }

    @Override
    public String getTitleCenter() {
        return "详情";
    }

    @Override
    protected CustomTitle setCustomTitle() {
        // Supplies the title bar, built with the back icon and this activity.
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_related_detail;
    }
}
