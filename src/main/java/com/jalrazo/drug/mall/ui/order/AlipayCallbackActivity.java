/*
 * Handles the result of an Alipay payment made through UnionPay, delivered as a data URI whose
 * query carries errCode and errStr. A "0000" code runs the static refresh hooks of four payment
 * screens. Any other code is mapped to a status message and shown as a toast. The outcome is
 * logged and the activity finishes, unless an exception was thrown, in which case a dialog shows
 * its message instead.
 */
package com.jalrazo.drug.mall.ui.order;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.jalrazo.drug.mall.ui.my.ActivityChargeMoney;
import com.jalrazo.drug.mall.ui.score.ActivityScoreOrderSettlement;
import com.jalrazo.drug.mall.ui.shouxin.ActivitySXGoRepay;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.ToastUtil;

/**
 * 支付宝支付的回调类
 */

public class AlipayCallbackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showMsg();
    }

    /**
     * 解析回调 url 中的 errCode / errStr 并提示支付结果
     */
    private void showMsg() {
        // A missing data URI makes uri.toString() throw, which the catch below turns into a
        // dialog.
        if (getIntent() != null) {
            try {
                Uri uri = getIntent().getData();
                String url = uri.toString();

                String errCode = uri.getQueryParameter("errCode"); //错误码
                String errStr = uri.getQueryParameter("errStr"); // 错误说明
                String result = "状态不存在"; //支付宝支付状态

                // All four hooks run on success whichever screen started the payment, and no toast
                // is shown on this path.
                if ("0000".equals(errCode)) { //支付成功

                    ActivityPayType.getOrderDetail(); //获得订单最新的状态
                    ActivityChargeMoney.getChargeOrderDetail(); //获得订单最新的状态


                    // 授信回款订单
                    ActivitySXGoRepay.payCallBack();
                    ActivityScoreOrderSettlement.payCallBack();
                    result = "支付成功";
                } else {
                    // Each known code replaces the default status text; an unknown code keeps the
                    // default and is also logged with its raw value.
                    if ("1000".equals(errCode)) {
                        result = "取消支付";
                    } else if ("1001".equals(errCode)) {
                        result = "参数错误";
                    } else if ("1002".equals(errCode)) {
                        result = "网络连接错误";
                    } else if ("1003".equals(errCode)) {
                        result = "支付客户端未安装";
                    } else if ("2001".equals(errCode)) {
                        result = "订单处理中，支付结果未知(有可能已经支付成功)，请通过后台接口查询订单状态";
                    } else if ("2002".equals(errCode)) {
                        result = "订单号重复";
                    } else if ("2003".equals(errCode)) {
                        result = "订单支付失败";
                    } else if ("9999".equals(errCode)) {
                        result = "其他支付错误";
                    } else {
                        LogUtil.print("银联支付宝错误码：" + errCode);
                    }
                    ToastUtil.showToastWithImg(this, result, 20);
                }
                String msg = "银联支付宝支付结果 ===》 errCode = " + errCode + " ------ errStr = " + errStr + "\n 支付状态 ---> " + result;
                LogUtil.print("Scheme url=" + url + "\n ------------ \n" + msg);

                // Only reached without an exception; on the catch path the activity stays open
                // behind the dialog.
                finish();
            } catch (Exception e) {
                e.getStackTrace();
                showMsgDialog(e.getMessage());
            }
        } else {
            LogUtil.print("银联支付宝内容为空的");
        }
    }

    private void showMsgDialog(final String msg) {
        // showMsg runs from onCreate on the UI thread, so this Runnable executes at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog dialog = new AlertDialog.Builder(AlipayCallbackActivity.this).setMessage(msg)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .create();
                // Only the button can close the dialog, and closing it does not finish the
                // activity.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }
}
