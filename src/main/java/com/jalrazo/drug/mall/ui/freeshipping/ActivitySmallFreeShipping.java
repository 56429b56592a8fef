/*
 * Shows a pull-to-refresh list of goods fetched with one GET request and opens a goods detail
 * screen when an item is tapped. onCreate wires the views and then loads the data, and each pull
 * runs the same load again. A successful response is handed to the adapter through UnitSociax,
 * while a response not marked successful, or a failed request, closes the screen. The rule button
 * shows the description of the first loaded item in a dialog.
 */
package com.jalrazo.drug.mall.ui.freeshipping;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterFreeShippingGoodsList;
import com.jalrazo.drug.mall.dialog.RuleDialog;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.ui.goods.ActivityGoodsDetail;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.MySwipeRefreshLayout;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

public class ActivitySmallFreeShipping extends BaseActivity {

  /**
   * initView uses these four views without null checks, so they must be bound before onCreate
   * calls it.
   */
  @BindView(R.id.refresh_layout) MySwipeRefreshLayout refresh_layout;
  @BindView(R.id.rv_goods_list) RecyclerView rv_goods_list;
  @BindView(R.id.tv_rule) TextView tv_rule;
  @BindView(R.id.iv_back) ImageView iv_back;

  /**
   * Created empty in initView. The request callbacks and click handlers read it, so initView must
   * run before the first request is sent.
   */
  private AdapterFreeShippingGoodsList mAdapter;

  @Override protected ImmersionBar initStateBar() {
    // Returns the inherited mImmersionBar unchanged.
    return mImmersionBar;
  }

  @Override public int getLayoutId() {
    return R.layout.activity_small_free_shipping;
  }

  @Override public String getTitleCenter() {
    return "";
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    // The title-less base setup runs first. Views are wired before the first load because the
    // request callbacks use refresh_layout and mAdapter.
    super.onCreateNoTitle(savedInstanceState);

    initView();
    initData();
  }

  public void initView() {
    rv_goods_list.setLayoutManager(new WrapContentLinearLayoutManager(this));
    mAdapter = new AdapterFreeShippingGoodsList(this, new ArrayList<>());
    rv_goods_list.setAdapter(mAdapter);
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position comes from the adapter's own click. The item's id, promotion id and expiry flag
        // go to the detail screen together with a type of 55.
        GoodsBean data = mAdapter.getItem(position);
        Intent intent = new Intent(context, ActivityGoodsDetail.class);
        intent.putExtra("goods_id", data.getId());
        intent.putExtra("promotion_id", data.getPromotionId());
        intent.putExtra("isRecentExpiration", data.getIsRecentExpiration());
        intent.putExtra("type", 55);
        startActivity(intent);
      }
    });
    // 拉动刷新
    refresh_layout.setHeaderView(UnitSociax.createHeadView(ActivitySmallFreeShipping.this));
    refresh_layout.setTargetScrollWithLayout(true);
    refresh_layout.setOnPullRefreshListener(
        new MySwipeRefreshLayout.OnPullRefreshListener() {
          @Override public void onRefresh() {
            // Each pull sends the same request again with no parameters, so every refresh asks for
            // the same single page.
            initData();
          }

          // Pull distance and enable changes are ignored.
          @Override public void onPullDistance(int distance) {
          }

          @Override public void onPullEnable(boolean enable) {
          }
        });

    iv_back.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });

    tv_rule.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The dialog text comes only from item 0. The null check on getItem(0) means a tap does
        // nothing when no item is returned for that position.
        if (null != mAdapter) {
          if (null != mAdapter.getItem(0)) {
            ToolUtil.showDialog(new RuleDialog(context, mAdapter.getItem(0).getDescription()));
          }
        }
      }
    });

  }

  public void initData() {
    OKhttpUtils.getInstance()
        .doGet(
            ActivitySmallFreeShipping.this, "https://api.mall.example/blade-business/product/freePostagePage", null,
            new JsonResponseHandler() {
              @Override public void onSuccess(int statusCode, JSONObject response) {
                // The spinner stops before the body is inspected, so it stops on a successful body
                // and an unsuccessful one alike. onFailure does not stop it but closes the screen
                // instead.
                refresh_layout.setRefreshing(false);
                if (JsonUtil.getInstance().isSuccess(response)) {
                  List<GoodsBean> data =
                      JsonUtil.getInstance()
                          .getDataArrayByName(response, "data", GoodsBean.class);
                  // A non-empty list goes to dealAdapter and an empty or null one goes to dealEnd,
                  // both with 1 as the second argument.
                  if (!NullUtil.isListEmpty(data)) {
                    UnitSociax.dealAdapter(mAdapter, 1, data);
                  }else {
                    UnitSociax.dealEnd(mAdapter, 1);
                  }
                } else {
                  // An unsuccessful body closes the activity, and dealEnd is still called
                  // afterwards on the same adapter.
                  finish();
                  UnitSociax.dealEnd(mAdapter, 1);
                }
              }

              @Override public void onFailure(int statusCode, String error_msg) {
                // The error text from the failure callback is shown as a toast before the screen
                // closes.
                ToastUtil.showToastWithImg(context, error_msg, 30);
                finish();
              }
            });
  }
}
