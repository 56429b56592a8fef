/*
 * Resets a forgotten password using an SMS code. Tapping get-code checks the phone length and
 * shows a VerifyDialog; only after it reports success is the SMS request sent, whose response id
 * is kept in smsId and which starts a 60-second countdown on the button. The update button checks
 * the four fields in order, then sends the phone, the code, an MD5 hash of the new password and
 * smsId as JSON. On success the user goes to password login and this screen closes. Focus
 * listeners tint the underline beneath each field.
 */
package com.jalrazo.drug.mall.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.dialog.VerifyDialog;
import com.jalrazo.drug.mall.entity.RegisterBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.CountDownTimerUtil;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.MD5;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityFindPassword extends BaseActivity {

  ImageView back;
  EditText et_phone;
  EditText et_code;
  EditText et_password;
  EditText et_confirm_password;
  View line_phone;
  View line_code;
  View line_password;
  View line_confirm_password;
  TextView tv_get_code;
  TextView tv_update_password;

  /**
   * Drives tv_get_code for 60000 ms in 1000 ms steps, which is 60 ticks. It is started only after
   * the server accepts an SMS request.
   */
  private CountDownTimerUtil countDownTimerUtils;

  /**
   * Starts empty and is filled from the SMS response's data.id. resetPassword sends it only when
   * it is non-empty, so a reset without a prior SMS request leaves it out.
   */
  private String smsId = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreateNoTitle(savedInstanceState);

    countDownTimerUtils = new CountDownTimerUtil(tv_get_code, 60000L, 1000L);

    back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });

    tv_get_code.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Only the character count of the untrimmed text is checked, so any 11 characters pass on
        // to the verify dialog.
        if (et_phone.getText().toString().length() != 11) {
          ToastUtil.showToastWithImg(context, "请输入正确的手机号", 20);
        } else {
          VerifyDialog verifyDialog = new VerifyDialog(context);
          verifyDialog.setOnVerifyListener(new VerifyDialog.OnVerifyListener() {
            @Override
            public void verifySuccess() {
              // The SMS is sent only from verifySuccess. verifyFail does nothing and leaves the
              // dialog as it is.
              hideDialog(verifyDialog);

              //验证成功后发送短信验证码
              sendSmsCode();
            }

            @Override
            public void verifyFail() {

            }
          });
          ToolUtil.showDialog(verifyDialog);
        }
      }
    });

    // Sets the starting underline colours from the current focus, because the listeners below fire
    // only when focus changes. The focused field gets red and the rest get the line colour.
    line_phone.setBackgroundColor(et_phone.hasFocus() ? getResources().getColor(R.color.text_red) : getResources().getColor(R.color.color_line));
    line_code.setBackgroundColor(et_code.hasFocus() ? getResources().getColor(R.color.text_red) : getResources().getColor(R.color.color_line));
    line_password.setBackgroundColor(et_password.hasFocus() ? getResources().getColor(R.color.text_red) : getResources().getColor(R.color.color_line));
    line_confirm_password.setBackgroundColor(et_confirm_password.hasFocus() ? getResources().getColor(R.color.text_red) : getResources().getColor(R.color.color_line));

    et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          LogUtil.e("abc", "手机号获取到焦点了。。。。。。");
          line_phone.setBackgroundColor(getResources().getColor(R.color.text_red));
        } else {
          LogUtil.e("abc", "手机号失去焦点了。。。。。。");
          line_phone.setBackgroundColor(getResources().getColor(R.color.color_line));
        }
      }
    });


    et_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          line_code.setBackgroundColor(getResources().getColor(R.color.text_red));
        } else {
          line_code.setBackgroundColor(getResources().getColor(R.color.color_line));
        }
      }
    });

    et_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          line_password.setBackgroundColor(getResources().getColor(R.color.text_red));
        } else {
          line_password.setBackgroundColor(getResources().getColor(R.color.color_line));
        }
      }
    });


    et_confirm_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          line_confirm_password.setBackgroundColor(getResources().getColor(R.color.text_red));
        } else {
          line_confirm_password.setBackgroundColor(getResources().getColor(R.color.color_line));
        }
      }
    });


    tv_update_password.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        // Checks run in this order and stop at the first failure, showing its toast. resetPassword
        // is called only when the phone has 11 characters, the code and both passwords are
        // non-empty, and the two passwords match exactly.
        if (et_phone.getText().toString().length() != 11) {
          ToastUtil.showToastWithImg(context, "请输入正确的手机号", 20);
        } else if (NullUtil.isTextEmpty(et_code)) {
          ToastUtil.showToastWithImg(context, "请输入验证码", 20);
        } else if (NullUtil.isTextEmpty(et_password)) {
          ToastUtil.showToastWithImg(context, "请输入新密码", 20);
        } else if (NullUtil.isTextEmpty(et_confirm_password)) {
          ToastUtil.showToastWithImg(context, "请再次输入密码", 20);
        } else if (!et_password.getText().toString().equals(et_confirm_password.getText().toString())) {
          ToastUtil.showToastWithImg(context, "两次密码输入不一致", 20);
        } else {
          resetPassword();
        }
      }
    });

  }

  private void sendSmsCode() {
    // The loading dialog is dismissed in both callbacks, so every outcome of the request closes
    // it.
    smallDialog.show();

    Map<String, String> map = new HashMap<>();
    map.put("phone", et_phone.getText().toString().trim());
    map.put("type", "1");
    OKhttpUtils.getInstance().doPost(this, "https://api.pharmacy.example/blade-user/sendValidate", map, new JsonResponseHandler() {
      @Override
      public void onSuccess(int statusCode, JSONObject response) {
        smallDialog.dismiss();
        if (JsonUtil.getInstance().isSuccess(response)) {
          try {
            JSONObject object = response.getJSONObject("data");
            smsId = object.getString("id");
          } catch (JSONException e) {
            e.printStackTrace();
          }
          // The countdown starts whenever the response reports success, even if reading data.id
          // threw. In that case smsId keeps its previous value.
          countDownTimerUtils.start();
        } else {
          // A rejected request shows the server's message and does not start the countdown.
          ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
        }
      }

      @Override
      public void onFailure(int statusCode, String error_msg) {
        smallDialog.dismiss();
        ToastUtil.showToastWithImg(context, error_msg, 30);
      }
    });
  }

  private void resetPassword() {
    smallDialog.show();

    RegisterBean registerBean = new RegisterBean();
    // The account is the phone text without trimming. Only the MD5 hash of the new password is
    // sent; the confirm field is used only for the match check.
    registerBean.setIdType(2);
    registerBean.setAccount(et_phone.getText().toString());
    registerBean.setSmsCode(et_code.getText().toString());
    registerBean.setPassword(MD5.encryptMD5(et_password.getText().toString()));
    if (!NullUtil.isStringEmpty(smsId))
      registerBean.setSmsId(smsId);
    OKhttpUtils.getInstance().doPostNoHeadByJson(this, "https://api.pharmacy.example/blade-user/update-password-by-code", new Gson().toJson(registerBean), new JsonResponseHandler() {
      @Override
      public void onSuccess(int statusCode, JSONObject response) {
        smallDialog.dismiss();
        if (JsonUtil.getInstance().isSuccess(response)) {
          // On success the server's message is shown, falling back to "重置成功". Then login opens and
          // finish() drops this screen from the back stack.
          ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, "重置成功"), 10);
          Intent intent = new Intent(context, ActivityPasswordLogin.class);
          startActivity(intent);
          finish();
        } else {
          ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, "重置失败"), 30);
        }
      }

      @Override
      public void onFailure(int statusCode, String error_msg) {
        // On transport failure the error text is shown and the user stays on the filled-in form to
        // try again.
        ToastUtil.showToastWithImg(context, error_msg, 30);
        smallDialog.dismiss();
      }
    });
  }


  @Override
  public String getTitleCenter() {
    return "";
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_find_password;
  }

}
