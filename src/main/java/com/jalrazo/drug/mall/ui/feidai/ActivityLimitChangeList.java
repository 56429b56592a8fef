/*
 * Shows the full history of quota adjustments beside a current quota figure passed in by the
 * caller. onCreate reads the "currentLimit" extra; initView sets up the list with an empty adapter
 * and shows that figure; initData then fetches the history and hands the rows to UnitSociax
 * helpers as page 1. A server error and a network failure both close the screen.
 */
package com.jalrazo.drug.mall.ui.feidai;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterLimitChange;
import com.jalrazo.drug.mall.entity.Latest3Limit;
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
import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONObject;

//飞贷--额度调整记录页面
public class ActivityLimitChangeList extends BaseActivity {

  RecyclerView rv_change_list;

  TextView tv_current_limit; //当前额度

  private AdapterLimitChange mAdapter;
  /**
   * Null when the caller passes no "currentLimit" extra; it is shown as given and never refreshed
   * from the server.
   */
  private String currentLimit;

  @Override
  public int getLayoutId() {
    return R.layout.activity_limit_change;
  }

  @Override
  public String getTitleCenter() {
    return "我的额度";
  }

  @Override
  protected CustomTitle setCustomTitle() {
    return new LeftAndRightTitle(R.drawable.img_back, this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    currentLimit = getIntent().getStringExtra("currentLimit");
    initView();
    // initView must run first, because the network callback writes into mAdapter, which initView
    // creates.
    initData();
  }

  public void initView() {
    ((SimpleItemAnimator) rv_change_list.getItemAnimator()).setSupportsChangeAnimations(false);
    rv_change_list.setLayoutManager(new WrapContentLinearLayoutManager(this));
    mAdapter = new AdapterLimitChange(this, new ArrayList<Latest3Limit>());
    rv_change_list.setAdapter(mAdapter);
    tv_current_limit.setText(currentLimit);
  }

  public void initData() {
    OKhttpUtils.getInstance().doGet(this, "https://api.shop-app.example/blade-credit-fd/quotaAdjustment/getCurrentMemberStoreQuotaAdjustmentAllHistory", null, new JsonResponseHandler() {
      @Override
      public void onSuccess(int statusCode, JSONObject response) {
        if (JsonUtil.getInstance().isSuccess(response)){
          // Parses each element of the "data" array into a Latest3Limit. A non-empty list fills
          // the adapter as page 1; otherwise dealEnd is told that page 1 has no rows.
          List<Latest3Limit> datas = JsonUtil.getInstance().getDataArrayByName(response,"data",Latest3Limit.class);
          if (!NullUtil.isListEmpty(datas)){
            UnitSociax.dealAdapter(mAdapter,1,datas);
          }else {
            UnitSociax.dealEnd(mAdapter,1);
          }
        }else {
          // A non-success response shows the server's message and then closes the screen.
          ToastUtil.showToastWithImg(context,JsonUtil.getInstance().getMsgFromResponse(response,""),20);
          finish();
        }
      }

      @Override
      public void onFailure(int statusCode, String error_msg) {
        // On a network failure the adapter is told that page 1 failed, and then the activity
        // finishes.
        UnitSociax.dealFailure(mAdapter,1);
        finish();
      }
    });
  }

}
