/*
 * Bottom-anchored, full-width sheet offering up to two numbers to call: the current store's
 * dedicated service contact, read from MyApplication, and a fixed number. Tapping either row goes
 * through callPhone, which asks for confirmation in a PopUpWindowAlertDialog and then opens the
 * dialer with that number filled in. The cancel button only dismisses.
 */
package com.jalrazo.drug.mall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.StoreBean;

import me.nereo.multi_image_selector.util.NullUtil;

/**
 * 拨打客服弹框
 */
public class CallCsDialog extends Dialog {
    private Activity mActivity;

    public CallCsDialog(Activity context) {
        super(context, R.style.my_dialog);
        mActivity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_call_cs, null, false));
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        Button btnCancel = (Button) findViewById(R.id.btn_cancel);
        RelativeLayout rl_call_1 = (RelativeLayout) findViewById(R.id.rl_call_1);
        RelativeLayout rl_call_2 = (RelativeLayout) findViewById(R.id.rl_call_2);
        TextView tv_cs_name1 = (TextView) findViewById(R.id.tv_cs_name1);
        TextView tv_phone1 = (TextView) findViewById(R.id.tv_phone1);
        View v_line = (View) findViewById(R.id.v_line);
        // When there is no current store, the first row and its divider keep the visibility the
        // layout gives them and get no click handler.
        StoreBean curStore = MyApplication.getInstance().getCurStore();
        if (null != curStore) {
            // A store without a custom phone hides its row and the divider, leaving only the fixed
            // number.
            if (!NullUtil.isStringEmpty(curStore.getCustomPhone())) {
                rl_call_1.setVisibility(View.VISIBLE);
                v_line.setVisibility(View.VISIBLE);
                tv_cs_name1.setText("专属客服：" + curStore.getCustomName());
                tv_phone1.setText(curStore.getCustomPhone());
                rl_call_1.setOnClickListener(v -> {
                    // The phone is read from the store again at click time rather than captured
                    // when the row is set up.
                    callPhone(curStore.getCustomPhone());
                });
            } else {
                rl_call_1.setVisibility(View.GONE);
                v_line.setVisibility(View.GONE);
            }
        }

        rl_call_2.setOnClickListener(v -> {
            callPhone("4000000000");
        });
        btnCancel.setOnClickListener(view -> {
            dismiss();
        });
    }

    /**
     * Builds a cancelable confirmation prompt whose message embeds the number. Confirming fires
     * ACTION_DIAL with a tel: URI, which opens the dialer pre-filled without placing the call, so
     * no call permission is needed here.
     */
    private void callPhone(String phone) {
        PopUpWindowAlertDialog.Builder builder = new PopUpWindowAlertDialog.Builder(mActivity);
        builder.setMessage("确定拨打电话" + phone + "吗？", 16);
        builder.setTitle("温馨提示", 18);
        builder.setCanCancelable(true);
        builder.setPositiveButton("确定", (dialog, which) -> {
            Intent call = new Intent();
            call.setAction(Intent.ACTION_DIAL);
            call.setData(Uri.parse("tel:" + phone));
            mActivity.startActivity(call);
        });

        builder.setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.create();
    }

}
