/*
 * Lets the user choose several of their own stores and a quantity for each, then hands the chosen
 * stores to a caller to add a product to the cart. Stores are loaded once in onCreate. The same
 * storeList is given to the adapter, so the check state and quantities set in the rows are read
 * back from that list. Each quantity change through the adapter recomputes the total and the
 * select-all box. Add to cart passes on only checked stores with a positive quantity and refuses
 * an empty selection.
 */
package com.jalrazo.drug.mall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterMoreStore;
import com.jalrazo.drug.mall.entity.BaseResponse;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.entity.StoreBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.KeyboardUtil;
import com.jalrazo.drug.mall.util.NoDoubleClickListener;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONObject;

public class MoreStoreDialog extends Dialog {
    private Activity activity;
    private GoodsBean goodsBean;
    private ImageView iv_close;
    /**
     * Set by the user to check or uncheck every store, and by updateCheckAllIcon when quantities
     * change.
     */
    private CheckBox iv_check_all; // 全选复选框
    private TextView tv_total_count, btn_add_to_cart;
    private RecyclerView lv_stores;

    /**
     * The same list object is given to the adapter, so loading must clear and refill it in place
     * rather than assign a new list.
     */
    private List<StoreBean> storeList = new ArrayList<>();
    private AdapterMoreStore adapterMoreStore;
    private OnAddCartListener onAddCartListener;


    public MoreStoreDialog(Activity context, GoodsBean goodsBean) {
        super(context, R.style.my_dialog);
        this.activity = context;
        this.goodsBean = goodsBean;
    }

    public void setOnAddCartListener(OnAddCartListener onAddCartListener) {
        this.onAddCartListener = onAddCartListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_more_store, null, false);
        setContentView(rootView);
        getWindow().getDecorView().setPadding(-1, 0, -1, 0);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_check_all = (CheckBox) findViewById(R.id.iv_check_all);
        tv_total_count = (TextView) findViewById(R.id.tv_total_count);
        lv_stores = (RecyclerView) findViewById(R.id.lv_stores);
        btn_add_to_cart = (TextView) findViewById(R.id.btn_add_to_cart);
        // goodsBean may be null; initData only copies its minimum and stock into stores when it is
        // not.
        adapterMoreStore = new AdapterMoreStore(activity, storeList, goodsBean);
        lv_stores.setLayoutManager(new LinearLayoutManager(activity));
        lv_stores.setAdapter(adapterMoreStore);
        // storeList is still empty here, so the total starts at 0 until stores load.
        tv_total_count.setText("合计: " + getTotalSelectedCount());
        initData();
        iv_close.setOnClickListener(view -> {
            dismiss();
            KeyboardUtil.hideSoftKeyboard(activity);
        });
        // A click listener is used rather than a checked-change listener, so the setChecked calls
        // in updateCheckAllIcon do not set every store.
        iv_check_all.setOnClickListener(v -> {
            setCheckAllState(iv_check_all.isChecked());
        });

        btn_add_to_cart.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Empty when nothing is checked or every checked store has quantity 0; for
                // example, checked stores with quantities 0 and 3 yield only the second.
                List<StoreBean> selectedStores = getSelectedStores();
                if (NullUtil.isListEmpty(selectedStores)) {
                    ToastUtil.showShort("请选择店铺并输入数量");
                    return;
                }
                boolean contains0 = false;
                for (StoreBean storeBean : selectedStores) {
                    if (storeBean.getQuantity() <= 0) {
                        contains0 = true;
                        break;
                    }
                }
                if (contains0) {
                    ToastUtil.showShort("所选店铺数量不能为0");
                    return;
                }
                // The listener receives the same StoreBean objects held in storeList, not copies;
                // the dialog dismisses whether or not a listener is set.
                if (onAddCartListener != null) {
                    onAddCartListener.onAddCart(selectedStores);
                }
                dismiss();
                KeyboardUtil.hideSoftKeyboard(activity);
            }
        });
        // Starts with the select-all box cleared, every store unchecked and the total recomputed.
        setCheckAllState(false);
        // After each row quantity change, this refreshes the total first and then the select-all
        // box.
        adapterMoreStore.setOnQuantityChangeListener(() -> {
            tv_total_count.setText("合计: " + getTotalSelectedCount());
            updateCheckAllIcon();
        });
    }

    /**
     * Checks every store whatever its quantity; for example, quantities 5, 0 and 2 all checked
     * give a total of 7, and updateCheckAllIcon clears the box on the next quantity change because
     * one store is at 0.
     */
    private void setCheckAllState(boolean isCheckAll) {
        iv_check_all.setChecked(isCheckAll);
        for (StoreBean item : storeList) {
            item.setChecked(isCheckAll);
        }
        adapterMoreStore.notifyDataSetChanged();
        tv_total_count.setText("合计: " + getTotalSelectedCount());
    }

    /**
     * Adds the quantities of checked stores, including stores at 0; for example, checked 5 and 2
     * with an unchecked 4 gives 7.
     */
    private long getTotalSelectedCount() {
        long total = 0;
        for (StoreBean item : storeList) {
            if (item.isChecked()) {
                total += item.getQuantity();
            }
        }
        return total;
    }

    /**
     * Returns a new list whose elements are the shared StoreBean objects.
     */
    private List<StoreBean> getSelectedStores() {
        List<StoreBean> selected = new ArrayList<>();
        for (StoreBean item : storeList) {
            if (item.isChecked() && item.getQuantity() > 0) {
                selected.add(item);
            }
        }
        return selected;
    }

    /**
     * True only when the list is non-empty and every store is checked with a quantity above 0; an
     * empty list leaves the box cleared.
     */
    private void updateCheckAllIcon() {
        boolean isCheckAll = !storeList.isEmpty();
        for (StoreBean item : storeList) {
            if (!item.isChecked() || item.getQuantity() <= 0) {
                isCheckAll = false;
                break;
            }
        }
        iv_check_all.setChecked(isCheckAll);
    }

    private void initData() {
        // The request is sent with an empty parameter map.
        HashMap<String, String> params = new HashMap<>();
        OKhttpUtils.getInstance().doGet(activity, "https://api.mall.example/blade-user/memberstore/getMemberStore", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    BaseResponse<List<StoreBean>> storeBeans = JsonUtil.getInstance().getDataArray(response, StoreBean.class);
                    // Clearing before refilling keeps a repeated load from duplicating stores.
                    storeList.clear();
                    for (StoreBean storeBean : storeBeans.getData()) {
                        // Stores whose disable status is 1 are skipped; of the rest, only those
                        // with audit status "4" are kept.
                        if (storeBean.getDisableStatus() != 1) {
                            if (storeBean.getAuditStatus().equals("4")) {
                                if (goodsBean != null) {
                                    // The quantity starts at the goods' minimum order number, so a
                                    // store checked without editing adds that amount to the total.
                                    storeBean.setQuantity(goodsBean.getMinOrderNum());
                                    storeBean.setMinOrderNum(goodsBean.getMinOrderNum());
                                    storeBean.setStockTotal(goodsBean.getStockTotal());
                                }
                                storeList.add(storeBean);
                            }
                        }
                    }
                    UnitSociax.dealAdapter(adapterMoreStore, 1, storeList);
                } else {
                    // On failure storeList is left as it was, and only the adapter is told the
                    // load failed.
                    UnitSociax.dealFailure(adapterMoreStore, 1);
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                UnitSociax.dealFailure(adapterMoreStore, 1);
                ToastUtil.showShort(error_msg);
            }
        });


    }

    public interface OnAddCartListener {
        void onAddCart(List<StoreBean> list);
    }
}
