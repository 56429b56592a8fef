/*
 * Lets the user withdraw from the xifei balance handed over by ActivityMyFLK in the rateSum extra.
 * onCreate shows that balance and checks the entered amount on each button press. Only a non-empty
 * amount that is not greater than the balance reaches pickXifei. pickXifei sends the amount under
 * the key interestExtract while a progress dialog shows, and closes the screen on success.
 */
package com.jalrazo.drug.mall.ui.feidai;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;

import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

public class ActivityPickXifei extends BaseActivity {

  EditText et_xifei_amount;
  TextView tv_left_amount;
  Button btn_pick_xifei;
  private String rateSum;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The balance arrives as a string and is compared as a number only when the button is pressed.
    rateSum = getIntent().getStringExtra("rateSum");
    tv_left_amount.setText("当前息费余额" + rateSum + "元，最大提取金额100元。");
    btn_pick_xifei.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String money = et_xifei_amount.getText().toString().trim();
        if (NullUtil.isStringEmpty(money)) {
          ToastUtil.showToastWithImg(context, "请输入提取金额", 20);
        } else {
          // Both strings go through ToolUtil.stringParseDouble. With a balance of 50, an input of
          // 60 shows the exceed toast, while 50 passes because equality is allowed.
          if (ToolUtil.stringParseDouble(money) >
              ToolUtil.stringParseDouble(rateSum)) {
            ToastUtil.showToastWithImg(context, "不可超过当前息费总额！", 20);
          } else {
            pickXifei();
          }
        }
      }
    });
  }

  private void pickXifei() {
    // Shown before the request and dismissed in both callbacks, so it never stays up after a
    // reply.
    smallDialog.show();
    String url = "https://api.mall-service.example/blade-coupon/fd/interest/interestExtract";
    Map<String, String> map = new HashMap<>();
    // Reads the field again at send time; it matches the checked value because the click handler
    // calls this right after validating.
    map.put("interestExtract", et_xifei_amount.getText().toString().trim());
    OKhttpUtils.getInstance().doGet(this, url, map, new JsonResponseHandler() {
      @Override
      public void onSuccess(int statusCode, JSONObject response) {
        smallDialog.dismiss();
        if (JsonUtil.getInstance().isSuccess(response)) {
          ToastUtil.showToastWithImg(context,
              JsonUtil.getInstance().getMsgFromResponse(response, "操作成功"), 10);
          // Closing returns to ActivityMyFLK, whose onResume then fetches the new balance.
          finish();
        } else
          ToastUtil.showToastWithImg(context,
              JsonUtil.getInstance().getMsgFromResponse(response, "操作失败"), 30);
      }

      @Override
      public void onFailure(int statusCode, String error_msg) {
        ToastUtil.showToastWithImg(context, error_msg, 30);
        smallDialog.dismiss();
      }
    });
  }

  @Override
  protected CustomTitle setCustomTitle() {
    return new LeftAndRightTitle(R.drawable.img_back, this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_pick_xifei;
  }

  @Override
  public String getTitleCenter() {
    return "提取息费";
  }

}
