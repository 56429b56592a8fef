/*
 * Lets the user choose business-scope entries from a list fetched from the server, starting from a
 * selection the caller passes in. The constructor copies that selection into two lists: one is
 * handed to the adapter, the other is held as the result. The adapter reports changes through its
 * own listener, which replaces the result list. The confirm button dismisses the dialog and passes
 * the result to the outer OnSelectRangeListener. Confirm stays hidden until the list request
 * returns.
 */
package com.jalrazo.drug.mall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterManageRange;
import com.jalrazo.drug.mall.entity.BaseResponse;
import com.jalrazo.drug.mall.entity.RangeBean;
import com.jalrazo.drug.mall.interfaces.OnSelectRangeListener;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 经营范围
 */
public class MedicineRangeDialog extends Dialog {
    private Activity activity;
    private AdapterManageRange adapter;
    /**
     * Filled with addAll, so later changes to the caller's list do not reach this one.
     */
    private List<RangeBean> defaultCheckchild = new ArrayList<RangeBean>();//上次选中的数据
    /**
     * Starts with the same entries as the caller's selection; this is what confirm passes out.
     */
    private List<RangeBean> resultChild = new ArrayList<RangeBean>();//结果中选中的数据
    private OnSelectRangeListener onSelectRangeListener;

    public MedicineRangeDialog(Activity context, List<RangeBean> bussinessCode) {
        super(context, R.style.my_dialog);
        this.activity = context;
        // The two lists are filled separately, so reassigning resultChild never touches the list
        // the adapter was built with.
        defaultCheckchild.addAll(bussinessCode);
        resultChild.addAll(bussinessCode);
    }

    public void setOnSelectRangeListener(OnSelectRangeListener onSelectRangeListener) {
        this.onSelectRangeListener = onSelectRangeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_medicine_range, null, false);
        setContentView(rootView);
        getWindow().getDecorView().setPadding(-1, 0, -1, 0);
        RelativeLayout rl_range = (RelativeLayout) findViewById(R.id.rl_range);
        ImageView iv_close = (ImageView) findViewById(R.id.iv_close_range);
        final ListView lv_range = (ListView) findViewById(R.id.lv_range);
        final TextView tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        // The adapter must exist before initData runs, because the response callback calls clear
        // and addData on it.
        adapter = new AdapterManageRange(getContext(), defaultCheckchild);
        lv_range.setAdapter(adapter);
        adapter.setOnSelectRangeListener(new OnSelectRangeListener() {
            @Override
            public void selectList(List<RangeBean> list) {
                // Replaced wholesale with whatever the adapter reports. If the user never changes
                // a selection, resultChild still holds the prior selection.
                resultChild = list;
            }
        });
        // The confirm view is passed in so it can be hidden while loading and shown again when the
        // response arrives.
        initData(tv_confirm);
        // Tapping this outer layout, like the close icon, dismisses without calling the listener,
        // so the caller's selection is left as it was.
        rl_range.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog dismisses before the listener is called; the listener receives
                // resultChild by reference, which is the adapter's own list once the adapter has
                // reported a change.
                dismiss();
                if (onSelectRangeListener != null) {
                    onSelectRangeListener.selectList(resultChild);
                }
            }
        });
    }

    //初始
    private void initData(final TextView tv_confirm) {
        // INVISIBLE rather than GONE keeps the button's space in the layout while the list loads.
        tv_confirm.setVisibility(View.INVISIBLE);
        OKhttpUtils.getInstance().doGet(activity, "https://api.mall.example/blade-user/memberbusiness/listAll", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Shown before the success check, so confirm also appears when the body reports
                // failure; only onFailure leaves it hidden, and then close or an outside tap are
                // the ways out.
                tv_confirm.setVisibility(View.VISIBLE);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    BaseResponse<List<RangeBean>> dataArray = JsonUtil.getInstance().getDataArray(response, RangeBean.class);
                    // Clearing first replaces whatever the adapter held rather than appending to
                    // it.
                    adapter.clear();
                    adapter.addData(dataArray.getData());
                } else {
                    ToastUtil.showToastWithImg(getContext(), JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(getContext(), error_msg, 30);
            }
        });
    }

}
