/*
 * Shows the user's quota: available, used and total amounts, and a list of recent quota
 * adjustments. onCreate first prepares the RecyclerView and the two tap handlers, then initData
 * requests the adjustment history once. It parses the response into a Latest3Limit, fills the
 * texts and the adapter from it, and keeps it in limit. The more link reads limit to pass the
 * current quota to ActivityLimitChangeList, and does nothing until the request has succeeded. A
 * server error or a network failure closes the screen.
 */
package com.jalrazo.drug.mall.ui.feidai;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterLimitList;
import com.jalrazo.drug.mall.dialog.PopupBubble;
import com.jalrazo.drug.mall.entity.Latest3Limit;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.jalrazo.drug.mall.view.RecyclerViewDivider;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONObject;

public class ActivityMyLimit extends BaseActivity {

  TextView tv_left_limit;
  TextView tv_used_limit;
  TextView tv_total_limit;
  TextView tv_more;
  TextView tv_limit_how_change;
  RecyclerView rv_limit_detail;
  /**
   * Starts with an empty list; rows arrive only through the UnitSociax calls in initData.
   */
  private AdapterLimitList mAdapter;
  /**
   * Null until initData succeeds; the more link checks it before use.
   */
  private Latest3Limit limit;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();
    initData();
  }

  private void initView() {
    mAdapter = new AdapterLimitList(this, new ArrayList<>());
    ((SimpleItemAnimator) rv_limit_detail.getItemAnimator()).setSupportsChangeAnimations(false);
    rv_limit_detail.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, R.drawable.divider_marginleft_12));
    rv_limit_detail.setLayoutManager(new WrapContentLinearLayoutManager(this));
    rv_limit_detail.setAdapter(mAdapter);
    tv_limit_how_change.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A new bubble is created on every tap. The background is dimmed to 0.4 while it shows and
        // set back to 1 in the dismiss listener, so the screen recovers however the bubble closes.
        final PopupBubble bubble = new PopupBubble(context);
        bubble.showAsDropDown(tv_limit_how_change);
        bubble.backgroundAlpha(0.4f);
        bubble.setOnDismissListener(new PopupWindow.OnDismissListener() {
          @Override
          public void onDismiss() {
            bubble.backgroundAlpha(1f);
          }
        });
      }
    });

    tv_more.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (limit != null) {
          Intent intent = new Intent(context, ActivityLimitChangeList.class);
          // Only the current quota is passed; the list screen loads its own rows.
          intent.putExtra("currentLimit", limit.getCurrentQuota());
          startActivity(intent);
        }
      }
    });
  }

  private void initData() {
    String url = "https://api.mall-service.example/blade-credit-fd/quotaAdjustment/getCurrentMemberStoreQuotaAdjustmentHistory";
    OKhttpUtils.getInstance().doGet(this, url, null, new JsonResponseHandler() {
      @Override
      public void onSuccess(int statusCode, JSONObject response) {
        if (JsonUtil.getInstance().isSuccess(response)) {
          // Parsed object is kept so the more link can use it later.
          limit = JsonUtil.getInstance().getDataObjectByName(response, "data", Latest3Limit.class);
          tv_left_limit.setText(limit.getCurrentAvailableQuota());
          tv_used_limit.setText("已用额度(元)：" + limit.getUsedQuota() + "元");
          tv_total_limit.setText("总额度(元)：" + limit.getCurrentQuota() + "元");
          // A non-empty adjustment list is handed to dealAdapter; an empty one goes to dealEnd.
          // Both calls pass 1 along with the adapter.
          if (!NullUtil.isListEmpty(limit.getMemberStoreQuotaAdjustmentVOS()))
            UnitSociax.dealAdapter(mAdapter, 1, limit.getMemberStoreQuotaAdjustmentVOS());
          else UnitSociax.dealEnd(mAdapter, 1);
        } else {
          ToastUtil.showToastWithImg(context,
              JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
          // A server error closes the screen right after the toast.
          finish();
        }
      }

      @Override
      public void onFailure(int statusCode, String error_msg) {
        // On a network failure the adapter is told through dealFailure before the screen closes,
        // and no toast is shown.
        UnitSociax.dealFailure(mAdapter, 1);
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
    return R.layout.activity_my_limit;
  }

  @Override
  public String getTitleCenter() {
    return "我的额度";
  }

}
