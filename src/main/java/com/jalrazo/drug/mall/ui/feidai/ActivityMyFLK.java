/*
 * Shows the card status screen: whether the card is active and until when, the current xifei
 * balance, and links to the xifei list, an intro web page and the withdrawal screen. onCreate
 * wires the click listeners and then requests the card status once. onResume requests the balance
 * on every return to the front, so a withdrawal finished in ActivityPickXifei shows up when the
 * user comes back. The balance string is kept in rateSum and handed to the withdrawal screen.
 * Server errors and network failures from both requests appear only as toasts.
 */
package com.jalrazo.drug.mall.ui.feidai;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.ui.basic.MainActivity;
import com.jalrazo.drug.mall.ui.basic.WebViewActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityMyFLK extends BaseActivity {

  /**
   * These views are filled by ActivityMyFLK_ViewBinding. initView dereferences them, so they must
   * already be bound when it runs.
   */
  TextView tv_valid_date;
  TextView tv_card_status;
  TextView tv_xifei_amount;
  RelativeLayout rl_xifei;
  RelativeLayout rl_intro;
  Button btn_pick_xifei;
  /**
   * Last balance string returned by getRateSum, and null until that request succeeds. It is passed
   * unchanged to ActivityPickXifei, which compares the amount the user enters against it.
   */
  private String rateSum;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();
    getMyFLK();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on the first resume right after onCreate and again after every other screen closes, so
    // the balance shown is refetched each time.
    getRateSum();
  }

  private void initView() {
    rl_xifei.setOnClickListener(view -> startActivity(new Intent(context, ActivityXifeiList.class)));
    rl_intro.setOnClickListener(view -> {
      Intent intent = new Intent(context, WebViewActivity.class);
      intent.putExtra("url", "https://html5.mall-service.example/#/RebateDes");
      startActivity(intent);
    });
    btn_pick_xifei.setOnClickListener(view -> {
      Intent intent = new Intent(context, ActivityPickXifei.class);
      // If the balance request has not succeeded yet, this extra holds null.
      intent.putExtra("rateSum", rateSum);
      startActivity(intent);
    });
  }

  private void getRateSum() {
    String url = "https://api.mall-service.example/blade-credit-fd/creditUserInfo/getCurrentMemberStoreInterest";
    OKhttpUtils.getInstance().doGet(this, url, null, new JsonResponseHandler() {
      @Override
      public void onSuccess(int statusCode, JSONObject response) {
        if (JsonUtil.getInstance().isSuccess(response)) {
          // A success response without a data key changes nothing, so the amount from the previous
          // fetch stays on screen.
          if (response != null && response.has("data")) {
            try {
              rateSum = response.getString("data");
              // A data value of 12.5 is shown as 12.5 followed by the currency unit.
              tv_xifei_amount.setText(rateSum + "元");
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        } else
          ToastUtil.showToastWithImg(context,
              JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
      }

      @Override
      public void onFailure(int statusCode, String error_msg) {
        ToastUtil.showToastWithImg(context, error_msg, 30);
      }
    });
  }

  private void getMyFLK() {
    String url = "https://api.mall-service.example/blade-coupon/fd/interest/checkCurrentCardStatus";
    OKhttpUtils.getInstance().doGet(this, url, null, new JsonResponseHandler() {
      @Override
      public void onSuccess(int statusCode, JSONObject response) {
        if (JsonUtil.getInstance().isSuccess(response)) {
          try {
            // A missing, JSON-null or empty data value means the card is not active. The status
            // text then becomes a tap target that opens MainActivity with the extra to set to 3.
            if (response.isNull("data") || NullUtil.isStringEmpty(response.getString("data"))) {
              tv_card_status.setText("立即激活");
              tv_valid_date.setText("激活后可将息费生成优惠券");
              tv_card_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  Intent intent = new Intent(context, MainActivity.class);
                  intent.putExtra("to", 3);
                  startActivity(intent);
                }
              });
            } else if (!NullUtil.isStringEmpty(response.getString("data"))) {
              tv_card_status.setText("使用中");
              String data = response.getString("data");
              tv_valid_date.setText("有效期至：" + data);
            }
          } catch (JSONException e) {
            // A parse failure is only logged, and the views keep their layout defaults.
            e.printStackTrace();
          }
        } else
          ToastUtil.showToastWithImg(context,
              JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
      }

      @Override
      public void onFailure(int statusCode, String error_msg) {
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
    return R.layout.activity_my_flk;
  }

  @Override
  public String getTitleCenter() {
    return "我的返利卡";
  }

}
