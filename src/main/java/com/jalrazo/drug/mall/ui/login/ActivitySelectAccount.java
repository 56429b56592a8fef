/*
 * Shows the member's stores in a list and behaves according to the integer "type" extra. In every
 * mode but 33, tapping an enabled store returns it to the caller. Type 22 also adds store
 * creation, swipe deletion and a pre-checked current store. Type 33 instead collects several
 * stores as targets for copying cart items. onCreate reads the extras, initView wires the button,
 * list and listeners for the mode, and initData loads the stores; initData runs again after a
 * delete succeeds and whenever a CommitStore event arrives. In type 33, getStoreIds joins the
 * checked ids and copyCart posts them with cartIds, then posts a CopyCart event and closes.
 */
package com.jalrazo.drug.mall.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterSwitchAccount;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.dialog.PopUpWindowAlertDialog;
import com.jalrazo.drug.mall.entity.BaseResponse;
import com.jalrazo.drug.mall.entity.CommitStore;
import com.jalrazo.drug.mall.entity.CopyCart;
import com.jalrazo.drug.mall.entity.StoreBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.jalrazo.drug.mall.view.RecyclerViewDivider;
import com.jalrazo.drug.mall.view.SlideRecyclerView;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ActivitySelectAccount extends BaseActivity {

    /**
     * Created empty in initView and filled by initData; the click and delete listeners index into
     * its item positions.
     */
    private AdapterSwitchAccount mAdapter;
    @BindView(R.id.recycler_view)
    SlideRecyclerView recycler_view;
    @BindView(R.id.btn_red_bottom)
    Button btn_red_bottom;
    /**
     * Read from the intent and 0 when absent; it decides the bottom button, the click behaviour,
     * the request parameter, the list filtering and the title layout.
     */
    private int type; // 33 复制购物车
    /**
     * Reassigned on every item click, including taps on disabled stores, which are otherwise
     * ignored.
     */
    private StoreBean checkedStore;
    /**
     * Stores toggled on in type 33; the click listener keeps it in step with each store's checked
     * flag, and getStoreIds reads it.
     */
    private List<StoreBean> resultList = new ArrayList<>();
    private String cartIds; // 要复制的购物车id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so type already holds the intent value if the
        // base class calls setCustomTitle or other type-dependent overrides while creating the
        // screen.
        type = getIntent().getIntExtra("type", 0);
        cartIds = getIntent().getStringExtra("cartIds");
        super.onCreate(savedInstanceState);
        initView();
        initData();
        // Registered here and unregistered in onDestroy, so refreshList reloads the list when a
        // CommitStore event is posted while this screen exists.
        EventBus.getDefault().register(ActivitySelectAccount.this);
    }

    public void initView() {
        if (type == 33) {
            btn_red_bottom.setText("复制购物车");
            btn_red_bottom.setVisibility(View.VISIBLE);
            btn_red_bottom.setOnClickListener(view -> {
                // getStoreIds returns an empty string when no store is checked, so the copy
                // request is sent only with at least one target id.
                if (!NullUtil.isStringEmpty(getStoreIds())) {
                    copyCart(getStoreIds());
                } else {
                    ToastUtil.showToastWithImg(context, "请选择您要复制到的门店", 20);
                }
            });
        } else if (type == 22) {
            btn_red_bottom.setText("新增店铺");
            btn_red_bottom.setVisibility(View.VISIBLE);
            btn_red_bottom.setOnClickListener(view -> startActivity(new Intent(context, ActivityAddStore.class)));
        } else {
            btn_red_bottom.setVisibility(View.GONE);
        }
        // The adapter starts with an empty list; initData supplies the stores once the request
        // returns.
        mAdapter = new AdapterSwitchAccount(this, new ArrayList<>(), type);
        ((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
        recycler_view.addItemDecoration(new RecyclerViewDivider(this, 0, DensityUtil.dip2px(this, 4), getResources().getColor(R.color.bg_ios)));
        recycler_view.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recycler_view.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            checkedStore = mAdapter.getItem(i);
            // Only stores with disable status 0 react to a tap. Audit status "4" together with
            // price scheme "-1" blocks selection with a prompt to contact support to complete the
            // store data.
            if (checkedStore.getDisableStatus() == 0) {
                if ("4".equals(checkedStore.getAuditStatus()) && "-1".equals(checkedStore.getPriceSchemeId())) {
                    ToastUtil.showToastWithImg(context, "该门店平台资料需补充完整，请联系客服处理！", 20);
                } else {
                    // Outside type 33 a tap is a final choice: the store is sent back with
                    // RESULT_OK under the key "store" and the screen closes.
                    if (type != 33) {
                        mAdapter.setCheckPosition(i);
                        Intent checkIntent = new Intent();
                        checkIntent.putExtra("store", mAdapter.getItem(i));
                        setResult(RESULT_OK, checkIntent);
                        finish();
                    } else {
                        // A second tap on the same store unchecks it, so resultList and the
                        // checked flags stay in step; contains and remove rely on StoreBean
                        // equality.
                        if (resultList.contains(checkedStore)) { // 包含
                            checkedStore.setChecked(false);
                            resultList.remove(checkedStore);
                        } else { // 不包含
                            checkedStore.setChecked(true);
                            resultList.add(checkedStore);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // Only type 22 gets the swipe delete action.
        if (type == 22) {
            mAdapter.setOnDeleteClickListener((view, i) -> {
                StoreBean mStore = mAdapter.getItem(i);
                // Locked stores (disable status 1) cannot be deleted. Otherwise the audit status
                // decides: "0", "5" or "2" ask for confirmation and then call deleteStore, "1" and
                // "3" report that review is in progress, "4" and "6" report certification, and any
                // other status does nothing.
                if (mStore.getDisableStatus() == 1) {
                    ToastUtil.showToastWithImg(context, "已锁定不可删除", 30);
                } else {
                    if ("0".equals(mStore.getAuditStatus()) || "5".equals(mStore.getAuditStatus()) || "2".equals(mStore.getAuditStatus())) {
                        PopUpWindowAlertDialog.Builder builder = new PopUpWindowAlertDialog.Builder(context);
                        builder.setMessage("您确定要删除门店吗？", 16);
                        builder.setTitle("温馨提示", 18);
                        builder.setCanCancelable(true);
                        builder.setPositiveButton("确定"
                                , (dialog, which) -> {
                                    deleteStore(mStore.getId());
                                });
                        builder.setNegativeButton("取消"
                                , (dialog, which) -> {
                                    dialog.dismiss();
                                });
                        builder.create();
                    } else if ("1".equals(mStore.getAuditStatus()) || "3".equals(mStore.getAuditStatus())) {
                        ToastUtil.showToastWithImg(context, "审核中不可删除", 30);
                    } else if ("4".equals(mStore.getAuditStatus()) || "6".equals(mStore.getAuditStatus())) {
                        ToastUtil.showToastWithImg(context, "已认证不可删除", 30);
                    }
                }
                // The swipe menu is closed in every branch, whether or not a delete was started.
                recycler_view.closeMenu();
            });
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_recyclerview2;
    }

    @Override
    public String getTitleCenter() {
        return "添加关联店铺";
    }

    @Override
    public View.OnClickListener getRightListener() {
        // Opens ActivityAddRelatedStore from the right-side title action.
        return view -> {
            startActivity(new Intent(context, ActivityAddRelatedStore.class));
        };
    }

    /**
     * Loads the member's stores; type 11 adds the request parameter type=1. On success, types 11
     * and 22 show the full list and type 33 shows a filtered one. A failed response or request
     * goes to UnitSociax.dealFailure and shows the message.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        if (type == 11) {
            params.put("type", "1");
        }
        OKhttpUtils.getInstance().doGet(this, "https://api.pharmacy.example/blade-user/memberstore/getMemberStore", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    BaseResponse<List<StoreBean>> storeList = JsonUtil.getInstance().getDataArray(response, StoreBean.class);
                    if (type == 11 || type == 22) {
                        UnitSociax.dealAdapter(mAdapter, 1, storeList.getData());
                    }
                    if (type == 22) {
                        // 设置当前已选择的门店
                        for (int i = 0; i < storeList.getData().size(); i++) {
                            StoreBean store = storeList.getData().get(i);
                            StoreBean curStore = MyApplication.getInstance().getCurStore();
                            if (curStore != null && curStore.getId().equals(store.getId())) {
                                mAdapter.setCheckPosition(i);
                            }
                        }
                    }
                    if (type == 33) {
                        // Removing through the iterator avoids a ConcurrentModificationException
                        // while looping. The current store is dropped first, then every store
                        // whose audit status is not "4"; for example, [current, A with "4", B with
                        // "1"] leaves [A].
                        Iterator<StoreBean> it = storeList.getData().iterator();
                        while(it.hasNext())
                        {
                            StoreBean x = it.next();
                            StoreBean curStore = MyApplication.getInstance().getCurStore();
                            if (curStore != null && curStore.getId().equals(x.getId())) {
                                it.remove();
                                continue;
                            }
                            if (!"4".equals(x.getAuditStatus())){
                                    it.remove();
                            }
                        }
                        UnitSociax.dealAdapter(mAdapter, 1, storeList.getData());
                    }
                } else {
                    UnitSociax.dealFailure(mAdapter, 1);
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                UnitSociax.dealFailure(mAdapter, 1);
                ToastUtil.showShort(error_msg);
            }
        });
    }

    /**
     * Joins the ids of checked stores in resultList, in tap order, with commas. For example, ids a
     * and b build "a,b," and the last comma is cut to leave "a,b"; with none checked the builder
     * stays empty and "" is returned.
     */
    private String getStoreIds() {
        StringBuilder builder = new StringBuilder();
        StoreBean store = null;
        for (int i = 0; i < resultList.size(); ++i) {
            store = resultList.get(i);
            if (store.isChecked()) {
                builder.append(store.getId());
                builder.append(',');
            }
        }
        String storeIds = builder.toString();
        if (!NullUtil.isStringEmpty(storeIds)) {
            storeIds = storeIds.substring(0, storeIds.lastIndexOf(','));
        }
        return storeIds;
    }

    /**
     * Deletes one store by id behind the progress dialog, which both callbacks dismiss; on success
     * initData reloads the list so the removed row disappears.
     */
    private void deleteStore(String id) {
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        OKhttpUtils.getInstance().doPost(this, "https://api.pharmacy.example/blade-user/memberstore/delete", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ToastUtil.showShort("删除成功");
                    initData();
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

    /**
     * The argument is the comma-joined store ids from getStoreIds, sent as toMemberStoreId
     * alongside the cart ids received in the intent.
     */
    private void copyCart(String id) {
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("toMemberStoreId", id);
        params.put("ids", cartIds);
        OKhttpUtils.getInstance().doPost(this, "https://api.pharmacy.example/blade-order/ordercart/copyCart", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ToastUtil.showShort("复制成功");
                    // CopyCart is posted before finish so subscribers elsewhere can react to the
                    // copied cart.
                    EventBus.getDefault().post(new CopyCart());
                    finish();
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });

    }

    /**
     * Delivered on the main thread; each CommitStore event triggers a fresh initData load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(CommitStore bean) {
        initData();
    }

    @Override
    protected CustomTitle setCustomTitle() {
        // Types 11 and 33 get a title with only the back icon; other types add the "添加关联店铺" text
        // on the right.
        if (type == 11 || type == 33) {
            return new LeftAndRightTitle(R.drawable.img_back, this);
        } else {
            return new LeftAndRightTitle(this, R.drawable.img_back, "添加关联店铺");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus no longer holds or calls this
        // finished activity.
        EventBus.getDefault().unregister(ActivitySelectAccount.this);
    }
}
