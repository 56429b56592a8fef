/*
 * Shows a three-pane product category browser: a horizontal top-category strip, a left list
 * holding that category's children, and a paged goods list on the right. initData loads the
 * category tree, fills the top strip and the left list from the first top entry, then getGoodsList
 * fetches page 1 of that entry's first child. When the goods list scrolls to its end, loadMore
 * fetches the next page, and when a child runs out of goods it moves on to the next left child,
 * appending to the same list. Taps and a RefreshApprove event reset the shared paging fields
 * (mPage, leftIndex, categoryId, categoryName) before refetching, and requestSeq discards replies
 * from superseded requests. A separate push method posts an ongoing notification.
 */
package com.jalrazo.drug.mall.ui.fragment;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterCategoryTop;
import com.jalrazo.drug.mall.adapter.AdapterLeftCategory;
import com.jalrazo.drug.mall.adapter.AdapterMedicineList;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.dialog.LoadingDialog;
import com.jalrazo.drug.mall.entity.CatBean;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.entity.RefreshApprove;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.goods.ActivityGoodsDetail;
import com.jalrazo.drug.mall.ui.goods.ActivitySearch;
import com.jalrazo.drug.mall.ui.order.ActivityOrderList;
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

public class CategoryFragment2 extends FragmentSociax {

    /**
     * The binding sets these fields to null when it is unbound, which is why the network callbacks
     * test empty_category for null before touching the view.
     */
    @BindView(R.id.rl_fragment_category)
    RelativeLayout rl_fragment_category;
    @BindView(R.id.empty_category)
    EmptyLayout empty_category;
    @BindView(R.id.lv_left_category)
    ListView lv_left_category;
    @BindView(R.id.rv_top_category)
    RecyclerView rv_top_category;
    @BindView(R.id.rv_medicine_list)
    RecyclerView rv_medicine_list;
    @BindView(R.id.tv_search_goods)
    TextView tv_search_goods;

    private AdapterCategoryTop topAdapter;
    private AdapterMedicineList rightAdapter;
    /**
     * Position in the left list whose goods are being paged; loadMore advances it when a child
     * category returns an empty page.
     */
    private int leftIndex;
    /**
     * Next page number to request; page 1 starts a fresh list, and each non-empty reply raises it
     * by one.
     */
    private int mPage = 1;
    // Bumped by each first-page request; responses carrying an older value are ignored.
    private int requestSeq;
    /**
     * Category name of the first visible goods row, written only by the scroll listener.
     */
    private String curCategoryName;
    /**
     * Id and name of the child category being paged; the name is stamped onto each fetched
     * GoodsBean so that rows keep the child they came from.
     */
    private String categoryId;
    private String categoryName;
    private AdapterLeftCategory leftAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy, so switchStore receives RefreshApprove
        // events for the fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initView() {
        // The same dialog is handed to the goods adapter and dismissed by getGoodsList's
        // callbacks.
        smallDialog = new LoadingDialog(mActivity);
        empty_category.setErrorType(2);
        empty_category.setErrorImag(R.drawable.img_coming_soon);
        empty_category.showTvNoData("暂无商品");
        // Pads the root by the status bar height so content starts below it.
        rl_fragment_category.setPadding(0, ToolUtil.getStatusBarHeight(mActivity), 0, 0);

        WrapContentLinearLayoutManager topCategoryLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        topCategoryLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_top_category.setLayoutManager(topCategoryLayoutManager);
        topAdapter = new AdapterCategoryTop(mActivity, new ArrayList<CatBean>());
        rv_top_category.setAdapter(topAdapter);
        topAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Switching the top category always restarts from the first left child.
                leftIndex = 0;
                topAdapter.setSelectIndex(position);
                // Only a top entry with children replaces the left list and refetches; otherwise
                // error type 3 is set and the left and right lists keep their old contents.
                if (!NullUtil.isListEmpty(topAdapter.getItem(position).getChild())) {
                    empty_category.setErrorType(4);
                    leftAdapter.clear();
                    leftAdapter.addData(topAdapter.getItem(position).getChild());
                    leftAdapter.setCheckedPosition(0);
                    mPage = 1;
                    categoryId = leftAdapter.getItem(0).getId();
                    categoryName = leftAdapter.getItem(0).getName();
                    getGoodsList(categoryId);
                    rv_medicine_list.scrollToPosition(0);
                } else {
                    empty_category.setErrorType(3);
                }
            }
        });
        leftAdapter = new AdapterLeftCategory(mActivity, new ArrayList<CatBean>());
        lv_left_category.setAdapter(leftAdapter);
        lv_left_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The index comes from the row id l rather than the position i, and it is then
                // used directly to index leftAdapter.
                leftIndex = (int) l;
                leftAdapter.setCheckedPosition(leftIndex);
                // Resetting mPage before getGoodsList makes the request ask for page 1 of the
                // newly chosen child.
                mPage = 1;
                categoryId = leftAdapter.getItem(leftIndex).getId();
                categoryName = leftAdapter.getItem(leftIndex).getName();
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
                // The detail screen receives the tapped goods id and its isRecentExpiration value.
                intent.putExtra("goods_id", rightAdapter.getItem(position).getId());
                intent.putExtra("isRecentExpiration", rightAdapter.getItem(position).getIsRecentExpiration());
                startActivity(intent);
            }
        });
        // Fires as the goods list nears its end; the listener is attached for rv_medicine_list.
        rightAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, rv_medicine_list);
        tv_search_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mActivity, ActivitySearch.class));
            }
        });

        //RecyclerView的滚动监听
        rv_medicine_list.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast matches the manager installed above; any other layout manager would
                // throw ClassCastException here.
                LinearLayoutManager linearLayoutManager = (WrapContentLinearLayoutManager) rv_medicine_list.getLayoutManager();
                //获取第一个可见view的位置
                int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                LogUtil.print("firstVisiblePosition===" + firstVisiblePosition);
                // The name read here is the one getGoodsList or loadMore stamped on that row, so
                // curCategoryName follows the left child the user is looking at.
                if (!NullUtil.isListEmpty(rightAdapter.getData())) {
                    curCategoryName = rightAdapter.getData().get(firstVisiblePosition).getProductCategoryName();
                    LogUtil.print("firstVisibleCategoryName===" + curCategoryName);
                }
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Posts with no parameters; the reply's data.child array holds the top-level categories,
        // each with its own child list.
        OKhttpUtils.getInstance().doPost(mActivity, "https://api.mall.example/blade-business/productcategory/tree",
                null, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            // A reply arriving after unbind finds the view fields null and is
                            // dropped.
                            if (empty_category == null) {
                                return;
                            }
                            empty_category.setErrorType(4);
                            try {
                                JSONObject data = response.getJSONObject("data");
                                List<CatBean> topCategoryList = JsonUtil.getInstance().getDataArrayByName(data, "child", CatBean.class);
                                // Passes page 1, the same value getGoodsList passes for a fresh
                                // list.
                                UnitSociax.dealAdapter(topAdapter, 1, topCategoryList);
                                if (!NullUtil.isListEmpty(topCategoryList)) {
                                    // The left list is refilled from the first top entry whenever
                                    // the tree is non-empty, before the children check below.
                                    leftAdapter.clear();
                                    leftAdapter.addData(topAdapter.getItem(0).getChild());
                                }
                                // Example: if the first top entry has no children, the top strip
                                // is still filled and the left list is emptied, then error type 3
                                // is set and no goods are requested.
                                if (NullUtil.isListEmpty(topCategoryList) || NullUtil.isListEmpty(topCategoryList.get(0).getChild())) {
                                    empty_category.setErrorType(3);
                                    return;
                                }
                                // The default selection is the first child of the first top entry,
                                // which matches leftIndex 0 and the checked position.
                                categoryId = topAdapter.getItem(0).getChild().get(0).getId();
                                categoryName = topAdapter.getItem(0).getChild().get(0).getName();
                                getGoodsList(categoryId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A server-side failure sets error type 1 and a transport failure sets
                            // type 3; in both cases the message is only logged.
                            if (empty_category != null) {
                                empty_category.setErrorType(1);
                            }
                            LogUtil.print("分类接口：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (empty_category != null) {
                            empty_category.setErrorType(3);
                        }
                        LogUtil.print("分类接口错误：" + statusCode + "：" + error_msg);
                    }
                });
    }

    /**
     * Starts a new query for cateId at the current mPage; callers either reset mPage to 1 first or
     * rely on its initial value.
     */
    private void getGoodsList(String cateId) {
        // Pre-incrementing claims a new sequence number, which invalidates every pending
        // getGoodsList and loadMore reply. Example: tapping child A sends seq 1 and tapping B
        // sends seq 2; when A's reply arrives, 1 != 2, so it is ignored.
        final int seq = ++requestSeq;
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("productCategoryId", cateId);
        paramsMap.put("current", String.valueOf(mPage));
        // Pages hold 20 goods; loadMore sends the same size and flag, so its pages line up with
        // this one.
        paramsMap.put("size", "20");
        paramsMap.put("isRecentExpiration", "0");
        OKhttpUtils.getInstance().doGet(mActivity,
                "https://api.mall.example/blade-business/productcategory/getProductsPageByCategoryId", paramsMap, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        // The dialog is dismissed before the staleness check, so even an ignored
                        // reply closes it.
                        smallDialog.dismiss();
                        if (seq != requestSeq) {
                            return;
                        }
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            try {
                                JSONObject data = response.getJSONObject("data");
                                List<GoodsBean> goodsList = JsonUtil.getInstance().getDataArrayByName(data, "records", GoodsBean.class);
                                // Each goods row is tagged with the category name current when the
                                // reply arrives, which the scroll listener reads later.
                                for (GoodsBean goodsBean : goodsList) {
                                    goodsBean.setProductCategoryName(categoryName);
                                }
                                if (!NullUtil.isListEmpty(goodsList)) {
                                    // Hands mPage to dealAdapter, then advances it: after a first
                                    // page of results mPage is 2, which is the page loadMore
                                    // requests next.
                                    UnitSociax.dealAdapter(rightAdapter, mPage, goodsList);
                                    mPage++;
                                } else {
                                    // An empty reply hands the unchanged page number to dealEnd.
                                    UnitSociax.dealEnd(rightAdapter, mPage);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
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
     * Fetches page mPage of categoryId and appends it. Unlike getGoodsList it keeps the current
     * sequence number, so its reply is dropped if a category switch happens while it is in flight.
     */
    private void loadMore() {
        final int seq = requestSeq;
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("productCategoryId", categoryId);
        paramsMap.put("current", String.valueOf(mPage));
        paramsMap.put("size", "20");
        paramsMap.put("isRecentExpiration", "0");
        OKhttpUtils.getInstance().doGet(mActivity,
                "https://api.mall.example/blade-business/productcategory/getProductsPageByCategoryId", paramsMap, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        if (seq != requestSeq) {
                            return;
                        }
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            try {
                                JSONObject data = response.getJSONObject("data");
                                List<GoodsBean> goodsList = JsonUtil.getInstance().getDataArrayByName(data, "records", GoodsBean.class);
                                for (GoodsBean goodsBean : goodsList) {
                                    goodsBean.setProductCategoryName(categoryName);
                                }
                                if (!NullUtil.isListEmpty(goodsList)) {
                                    // A fixed page value of 2 is passed instead of mPage, so
                                    // dealAdapter never sees page 1 here, even after mPage was
                                    // reset to 1 for the next left child.
                                    UnitSociax.dealAdapter(rightAdapter, 2, goodsList);
                                    mPage++;
                                } else {
                                    // Example with three left children: child 0 returns an empty
                                    // page, leftIndex becomes 1, and since 3 > 1, page 1 of child
                                    // 1 is fetched and appended. Once child 2 runs dry, leftIndex
                                    // is 3, the test fails, and dealEnd is called.
                                    leftIndex++;
                                    //当前分类数据加载完后，如果左侧还有下一个分类，继续加载该分类的数据
                                    if (leftAdapter.getCount() > leftIndex) {
                                        mPage = 1;
                                        categoryId = leftAdapter.getItem(leftIndex).getId();
                                        categoryName = leftAdapter.getItem(leftIndex).getName();
                                        // The recursive call starts a new request that captures
                                        // the same requestSeq, so it stays valid until the next
                                        // category switch.
                                        loadMore();
                                    } else {
                                        UnitSociax.dealEnd(rightAdapter, mPage);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A failed reply leaves mPage unchanged, so the next load-more request
                            // asks for the same page again.
                            UnitSociax.dealFailure(rightAdapter, mPage);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (seq != requestSeq) {
                            return;
                        }
                        UnitSociax.dealFailure(rightAdapter, mPage);
                    }
                });
    }

    //收到RefreshApprove事件时刷新分类数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchStore(RefreshApprove bean) {
        //恢复默认选中
        mPage = 1;
        // Resets paging and selection to the first entries; the null checks cover an event that
        // arrives before initView has created the adapters.
        leftIndex = 0;
        if (topAdapter != null) {
            topAdapter.setSelectIndex(0);
        }
        if (leftAdapter != null) {
            leftAdapter.setCheckedPosition(0);
        }
        // initData refetches the tree and, on success, the first child of the first top entry,
        // which matches the reset selection.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posts an ongoing notification that cannot be cleared and uses a custom order layout.
     */
    public void push(String nickName, String content) {
        NotificationManager manager = (NotificationManager) MyApplication.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // Builds on the channel id channel_id_chat; on Android 8 and later the notification
        // appears only if a channel with that id exists.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(MyApplication.getInstance(), "channel_id_chat");
        //PendingIntent是一种待执行的Intent, 在这里作用很类似于将要执行的点击事件
        PendingIntent pendingIntent = PendingIntent.getActivity(MyApplication.getInstance(), 0,
                mActivity.getIntent(), 0);

        //使用自定义通知栏的RemoteViews
        RemoteViews remoteViews = new RemoteViews(mActivity.getPackageName(), R.layout.notification_order);
        //设置通知的内容
        builder.setSmallIcon(R.mipmap.app_logo)
                .setContentTitle(nickName)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setContent(remoteViews)
                .setTicker(nickName + ":" + content)
                .setWhen(System.currentTimeMillis());

        //创建意图
        Intent sIntent = new Intent(mActivity, ActivityOrderList.class);
        sIntent.putExtra("default_check", 1);
        //创建点击事件
        PendingIntent payIntent = PendingIntent.getActivity(mActivity.getBaseContext(), 0, sIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Only the rl_daifukuan area of the custom layout opens the order list; the content intent
        // set above relaunches the host activity's own intent.
        remoteViews.setOnClickPendingIntent(R.id.rl_daifukuan, payIntent);

        // The flags are OR-ed onto the built notification, so they add to whatever flags the
        // builder already set.
        Notification notification = builder.build();
        //Notification.FLAG_ONGOING_EVENT --设置常驻 Flag，用于持续活动
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        //Notification.FLAG_NO_CLEAR   --通知栏消息不可被清除
        notification.flags |= Notification.FLAG_NO_CLEAR;
        //发起通知
        int notifyId = 1;
        // Reusing id 1 replaces any notification this method posted earlier.
        manager.notify(notifyId, notification);
    }

}
