/*
 * Shows franchise orders in five swipeable tabs, each a FragmentJoinOrderList created with an
 * order-status filter and the "id" intent extra. onCreate reads the extras, builds the tabs and
 * the store drop-down in initView, and then calls likeByName to fetch the stores that fill the
 * drop-down. Picking a store posts a StoreOrder event on EventBus rather than calling the
 * fragments directly. A page-change listener recolours the tab titles to mark the selected one.
 */
package com.jalrazo.drug.mall.ui.order;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterTabsPage;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.StoreBean;
import com.jalrazo.drug.mall.entity.StoreOrder;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.jalrazo.drug.mall.view.PagerSlidingTabStrip;
import com.jalrazo.drug.mall.view.XCDropDownListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.DensityUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 加盟订单列表
 */
public class ActivityJoinOrderList extends BaseActivity  {

    private LinearLayout                   tabsContainer;
    private AdapterTabsPage tabsAdapter;
    private PagerSlidingTabStrip tabs;
    private ViewPager vp_list;
    /**
     * Taken from the "enterpriseName" extra and shown as the drop-down's initial text.
     */
    private String enterpriseName;
    /**
     * Passed to every tab fragment when it is created. onCreate reads it from the "id" extra, and
     * onNewIntent reads it from "default_check".
     */
    private String default_check;
    private ViewPager.OnPageChangeListener onPageChangeListener;

    XCDropDownListView dropDownListView;//门店切换

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras must be read before initView, because the fragments and the drop-down text
        // are built from them there.
        default_check = getIntent().getStringExtra("id");
        enterpriseName = getIntent().getStringExtra("enterpriseName");
        initView();
        // Runs after initView so that dropDownListView is already assigned when the response
        // handler uses it.
        likeByName();

    }

    public void initView() {
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);

        dropDownListView = (XCDropDownListView) findViewById(R.id.drop_down_list_view);

        dropDownListView.setItemsText(enterpriseName);

        // The callback wraps the chosen value in a StoreOrder and posts it on the default
        // EventBus, so every registered subscriber receives it.
        dropDownListView.setOnStoreBean(new XCDropDownListView.OnDisMissInterFace() {


            @Override
            public void Onclick(String msg) {

                EventBus.getDefault().post(new StoreOrder(msg));

            }
        });

        LinearLayout.LayoutParams paramst = (LinearLayout.LayoutParams) tabs.getLayoutParams();
        // Sets margins of 12 dp on each side, converted to pixels for the screen's density.
        paramst.setMargins(DensityUtil.dip2px(this, 12), 0, DensityUtil.dip2px(this, 12), 0);

        vp_list = (ViewPager) findViewById(R.id.vp_list);
        //android.support.v4.app.FragmentManager 不要用错包了
        tabsAdapter = new AdapterTabsPage(getSupportFragmentManager());
        tabs.setTypeface(null, Typeface.BOLD);
        tabs.setTabBackground(0);
        // The strip's first child holds the tab title views. The listener below casts each of them
        // to TextView.
        tabsContainer = (LinearLayout) tabs.getChildAt(0);

        //tab栏数据
        FragmentJoinOrderList allOrderList = FragmentJoinOrderList.newInstance("",default_check);
        // Each status string is handed to its fragment as a filter. The awaiting-payment tab
        // combines "1,6", and the first tab passes an empty string.
        FragmentJoinOrderList waitPayOrderList = FragmentJoinOrderList.newInstance("1,6",default_check);
        FragmentJoinOrderList waitSendOrderList = FragmentJoinOrderList.newInstance("2",default_check);
        FragmentJoinOrderList waitReciverOrderList = FragmentJoinOrderList.newInstance("3",default_check);
        FragmentJoinOrderList finishedOrderList = FragmentJoinOrderList.newInstance("4",default_check);

        tabsAdapter.addTab("全部", allOrderList)
                .addTab("待付款", waitPayOrderList)
                .addTab("待发货", waitSendOrderList)
                .addTab("待收货", waitReciverOrderList)
                .addTab("已完成", finishedOrderList);

        vp_list.setAdapter(tabsAdapter);
        // With five pages, a limit of 4 keeps all five fragments attached while the user switches
        // tabs.
        vp_list.setOffscreenPageLimit(4);
        tabs.setViewPager(vp_list);

        onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                int count = tabsContainer.getChildCount();
                for (int i = 0; i < count; i++) {
                    TextView tv = (TextView) tabsContainer.getChildAt(i);
                    // For example, selecting position 2 turns the third title text_red and the
                    // other four text_333. Every title is reset to size 12 on each call.
                    tv.setTextColor(position == i ? getResources().getColor(R.color.text_red) : getResources().getColor(R.color.text_333));
                    tv.setTextSize(12);

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        // Called by hand because setting a listener does not report the starting page. This makes
        // the first title start highlighted.
        onPageChangeListener.onPageSelected(0);
        vp_list.setCurrentItem(0);
        tabs.setOnPageChangeListener(onPageChangeListener);
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_join_viewpager;
    }

    @Override
    public String getTitleCenter() {
        return "加盟订单";
    }


    /**
     * 查询门店
     */

    public void likeByName() {
        Map<String, String> parmas = new HashMap<>();

        // Requires MyApplication to hold a current store. Its ERP number is sent as
        // parentErpNumber to look up the stores listed under it.
        parmas.put("parentErpNumber", MyApplication.getInstance().getCurStore().getErpNumber());
        OKhttpUtils.getInstance().doGet(this, "https://api.mall.example/blade-user/memberstore/likeByName", parmas, new JsonResponseHandler() {

            @Override
            public void onSuccess(int code, JSONObject response) {

                // smallDialog is dismissed in both callbacks before the response is examined.
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {

                    LogUtil.print("门店=" + response.toString());

                    // Each StoreBean in the "data" array becomes an option in the drop-down.
                    List<StoreBean> list = JsonUtil.getInstance().getDataArrayByName(response, "data", StoreBean.class);

                    dropDownListView.setItemsData(list);


                } else {

                    // On a non-success response the server's message is shown as a toast, with the
                    // empty string as the fallback.
                    String msg = JsonUtil.getInstance().getMsgFromResponse(response, "");
                    ToastUtil.showToastWithImg(context, msg, 20);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates default_check and returns the pager to the first tab. The listener is null only
        // if initView has not run.
        default_check = intent.getStringExtra("default_check");
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(0);
            vp_list.setCurrentItem(0);
            tabs.setOnPageChangeListener(onPageChangeListener);
        }

    }

}
