/*
 * Shows a three-pane goods catalogue: a horizontal row of top categories, a left list holding the
 * children of the selected top category, and a paged goods list on the right. initData fetches the
 * category tree, fills the top row and the left list from the first top category, and loads goods
 * for its first child. Taps on either category pane reset mPage to 1, store the new categoryId and
 * reload, while load-more asks for the next page of the same categoryId. requestSeq makes sure
 * only the newest goods response reaches the list. EventBus events, registered in onCreate and
 * unregistered in onDestroy, reload the tree or jump to a given child category.
 */
package com.jalrazo.drug.mall.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterCategoryTop;
import com.jalrazo.drug.mall.adapter.AdapterLeftCategory;
import com.jalrazo.drug.mall.adapter.AdapterMedicineList;
import com.jalrazo.drug.mall.dialog.LoadingDialog;
import com.jalrazo.drug.mall.entity.CatBean;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.entity.RefreshApprove;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.goods.ActivityGoodsDetail;
import com.jalrazo.drug.mall.ui.goods.ActivitySearch;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.SDKUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.EmptyLayout;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品分类
 */
public class CategoryFragment extends FragmentSociax {

    private AdapterCategoryTop topAdapter;
    private AdapterLeftCategory leftAdapter;
    /**
     * Holds the paged goods of categoryId and gets appended to one page at a time by getGoodsList.
     */
    private AdapterMedicineList rightAdapter;

    RecyclerView rv_top_category;
    ListView lv_left_category;
    RecyclerView rv_medicine_list;

    TextView tv_search_goods;

    /**
     * The next page number to request; it is sent as "current" and also handed to the UnitSociax
     * helpers when a reply is applied.
     */
    private int mPage = 1;
    /**
     * Id of the left-list category whose goods are shown; load-more requests reuse it.
     */
    private String categoryId;
    // Bumped by each goods request; a response to an older one is dropped.
    private int requestSeq;
    RelativeLayout rl_fragment_category;

    EmptyLayout empty_category;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initView() {
        // Must exist before rightAdapter is built, since the same dialog is passed to it and shown
        // by every goods request.
        smallDialog = new LoadingDialog(mActivity);

        empty_category.setErrorType(2);
        empty_category.setErrorImag(R.drawable.img_coming_soon);
        empty_category.showTvNoData("暂无商品");
        rl_fragment_category.setPadding(0, ToolUtil.getStatusBarHeight(mActivity), 0, 0);

        WrapContentLinearLayoutManager topLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        topLayoutManager.setOrientation(WrapContentLinearLayoutManager.HORIZONTAL);
        rv_top_category.setLayoutManager(topLayoutManager);
        topAdapter = new AdapterCategoryTop(mActivity, new ArrayList<CatBean>());
        rv_top_category.setAdapter(topAdapter);
        topAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                topAdapter.setSelectIndex(position);
                // A top category with no children only changes the empty layout; the left list and
                // goods list are not refilled in that branch.
                if (NullUtil.isListEmpty(topAdapter.getItem(position).getChild())) {
                    empty_category.setErrorType(3);
                } else {
                    empty_category.setErrorType(4);

                    leftAdapter.clear();
                    leftAdapter.addData(topAdapter.getItem(position).getChild());
                    leftAdapter.setCheckedPosition(0);
                    // Reset before the request, because getGoodsList sends mPage as the page and
                    // passes it on when the reply is applied.
                    mPage = 1;
                    categoryId = leftAdapter.getItem(0).getId();
                    getGoodsList(categoryId);
                    rv_medicine_list.scrollToPosition(0);
                }
            }
        });

        leftAdapter = new AdapterLeftCategory(mActivity, new ArrayList<CatBean>());
        lv_left_category.setAdapter(leftAdapter);
        lv_left_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id, cast to int, is used as the index both for the checked row and for
                // reading the category.
                leftAdapter.setCheckedPosition((int) id);
                mPage = 1;
                categoryId = leftAdapter.getItem((int) id).getId();
                getGoodsList(categoryId);
                rv_medicine_list.scrollToPosition(0);
            }
        });

        ((SimpleItemAnimator) rv_medicine_list.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_medicine_list.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        rightAdapter = new AdapterMedicineList(mActivity, 88, new ArrayList<GoodsBean>(), smallDialog);
        rv_medicine_list.setAdapter(rightAdapter);
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SDKUtil.UMengClickMul(context, "spxq", "商品分类进入商品详情");
                Intent intent = new Intent(mActivity, ActivityGoodsDetail.class);
                intent.putExtra("goods_id", rightAdapter.getItem(position).getId());
                intent.putExtra("isRecentExpiration", rightAdapter.getItem(position).getIsRecentExpiration());
                startActivity(intent);
            }
        });
        rightAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the current mPage, which the last non-empty reply has already advanced, so
                // each load-more asks for the following page.
                getGoodsList(categoryId);
            }
        }, rv_medicine_list);

        tv_search_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mActivity, ActivitySearch.class));
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // The tree request takes no parameters; the top-level categories come back in the "child"
        // array of "data".
        OKhttpUtils.getInstance().doPost(mActivity, "https://api.mall.example/blade-business/productcategory/tree"
                , null, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            //空布局隐藏
                            if (null == empty_category) {
                                // If the empty layout field is null, the reply is ignored and no
                                // adapter is touched.
                                return;
                            }
                            empty_category.setErrorType(4);

                            try {
                                JSONObject object = response.getJSONObject("data");
                                List<CatBean> catBeans = JsonUtil.getInstance().getDataArrayByName(object, "child", CatBean.class);
                                // Loaded as page 1 into the top row.
                                UnitSociax.dealAdapter(topAdapter, 1, catBeans);
                                if (!NullUtil.isListEmpty(catBeans)) {
                                    leftAdapter.clear();
                                    leftAdapter.addData(topAdapter.getItem(0).getChild());
                                }

                                // Goods are requested only when the first top category has at
                                // least one child; its first child becomes categoryId.
                                if (NullUtil.isListEmpty(catBeans) || NullUtil.isListEmpty(catBeans.get(0).getChild())) {
                                    empty_category.setErrorType(3);
                                } else {
                                    categoryId = topAdapter.getItem(0).getChild().get(0).getId();
                                    getGoodsList(categoryId);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A reply that isJsonSuccess rejects leaves both lists as they were
                            // and only changes the empty layout and logs the message.
                            empty_category.setErrorType(1);
                            LogUtil.print("分类接口：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (null != empty_category) {
                            empty_category.setErrorType(3);
                        }
                        LogUtil.print("分类接口错误：" + statusCode + "：" + error_msg);
                    }
                });
    }

    private void getGoodsList(String productCategoryId) {
        // Each call takes a new sequence number. Example: tapping category A then B gives seq 1
        // and 2; if A's reply arrives last, 1 != 2 and it is dropped, so B's goods are not
        // overwritten.
        final int seq = ++requestSeq;
        smallDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("productCategoryId", productCategoryId);
        params.put("current", String.valueOf(mPage));
        // Pages hold 20 goods each, and isRecentExpiration is always sent as "0" from here.
        params.put("size", "20");
        params.put("isRecentExpiration", "0");
        OKhttpUtils.getInstance().doGet(mActivity,
                "https://api.mall.example/blade-business/productcategory/getProductsPageByCategoryId", params, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        // The dialog is dismissed before the sequence check, so a dropped reply
                        // still closes it.
                        smallDialog.dismiss();
                        if (seq != requestSeq) {
                            return;
                        }
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            try {
                                JSONObject object = response.getJSONObject("data");
                                List<GoodsBean> goodsBeans = JsonUtil.getInstance().getDataArrayByName(object, "records", GoodsBean.class);
                                // A non-empty page is applied at the current mPage and then mPage
                                // advances, for example page 1 with 20 items leaves mPage at 2. An
                                // empty page is passed to dealEnd and mPage stays put.
                                if (!NullUtil.isListEmpty(goodsBeans)) {
                                    UnitSociax.dealAdapter(rightAdapter, mPage, goodsBeans);
                                    mPage++;
                                } else {
                                    UnitSociax.dealEnd(rightAdapter, mPage);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A rejected reply and a network failure are both handled by
                            // dealFailure with the page that was asked for.
                            UnitSociax.dealFailure(rightAdapter, mPage);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        smallDialog.dismiss();
                        if (seq != requestSeq) {
                            return;
                        }
                        UnitSociax.dealFailure(rightAdapter, mPage);
                    }
                });
    }

    /**
     * A store switch resets the page and both selections, then refetches the tree, which again
     * picks the first top category and its first child. The adapters are null-checked because the
     * fragment is registered in onCreate, before initView builds them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchStore(RefreshApprove bean) {
        mPage = 1;
        if (null != topAdapter) {
            topAdapter.setSelectIndex(0);
        }
        if (null != leftAdapter) {
            leftAdapter.setCheckedPosition(0);
        }
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectCategory(CatBean catBean) {
        LogUtil.print("接收到的：===" + catBean.toString());
        // Acts only after the tree has loaded and the first top category has children; otherwise
        // the event is ignored.
        if (null != topAdapter && !NullUtil.isListEmpty(topAdapter.getData())
                && !NullUtil.isListEmpty(topAdapter.getItem(0).getChild())
                && null != leftAdapter) {
            mPage = 1;
            // Selection always returns to the first top category, whose children are reloaded into
            // the left list before the lookup.
            topAdapter.setSelectIndex(0);
            leftAdapter.clear();
            leftAdapter.addData(topAdapter.getItem(0).getChild());

            // Any id that is a substring of "-1", such as "-1" or "1", selects the first child
            // instead of searching; other ids are matched against the children by equals.
            if (!"-1".contains(catBean.getId())) {
                for (CatBean bean : leftAdapter.getData()) {
                    if (bean.getId().equals(catBean.getId())) {
                        int index = leftAdapter.getData().indexOf(bean);
                        leftAdapter.setCheckedPosition(index);
                        // The matched row is scrolled so it sits up to five rows below the top of
                        // the list, for example index 8 puts row 3 first and index 2 clamps to 0.
                        // If no child matches, the left list is refilled but no goods are
                        // requested.
                        int scrollTo = index - 5;
                        if (scrollTo < 0) {
                            scrollTo = 0;
                        }
                        lv_left_category.setSelection(scrollTo);
                        categoryId = bean.getId();
                        getGoodsList(categoryId);
                        break;
                    }
                }
            } else {
                leftAdapter.setCheckedPosition(0);
                lv_left_category.setSelection(0);
                // Reads the id of the first left-list category, which the guard above ensures is
                // present.
                categoryId = leftAdapter.getData().get(0).getId();
                getGoodsList(categoryId);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so no further events reach a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
