/*
 * Shows the user's group-buy orders as four swipeable tabs: all, waiting for the group to form,
 * group succeeded and group failed. Each tab is a FragmentGroupOrderList created with a status
 * filter ("" for all, then "0", "1", "2"). A PagerSlidingTabStrip is linked to the ViewPager. A
 * page-change listener colours the selected tab's text red and the other tabs grey. The tab that
 * opens first comes from the "default_check" intent extra, both at creation and when the activity
 * receives a new intent.
 */
package com.jalrazo.drug.mall.ui.group;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterTabsPage;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.jalrazo.drug.mall.view.PagerSlidingTabStrip;

import me.nereo.multi_image_selector.util.DensityUtil;

/**
 * 拼团订单列表
 */
public class ActivityGroupOrderList extends BaseActivity {

    private ViewPager.OnPageChangeListener onPageChangeListener;
    /**
     * Zero-based tab index to show, read from the intent's "default_check" extra and defaulting to
     * 0 (all orders). Only 0 to 3 match a tab.
     */
    private int default_check;
    private AdapterTabsPage tabsAdapter;
    private ViewPager vp_list;
    private PagerSlidingTabStrip tabs;
    private LinearLayout tabsContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        default_check = getIntent().getIntExtra("default_check", 0);
        initView();
    }

    public void initView() {
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabs.getLayoutParams();
        // Adds 12 dp of horizontal margin on both sides of the tab strip.
        lp.setMargins(DensityUtil.dip2px(this,12), 0, DensityUtil.dip2px(this,12), 0);
        vp_list = (ViewPager) findViewById(R.id.vp_list);

        tabsAdapter = new AdapterTabsPage(getSupportFragmentManager());
        tabs.setTypeface(null, Typeface.BOLD);
        tabs.setTabBackground(0);
        // The strip's first child holds one view per tab; onPageSelected casts each of them to
        // TextView.
        tabsContainer = (LinearLayout) tabs.getChildAt(0);

        // The string passed to each fragment is its status filter: empty for all orders, then "0"
        // waiting, "1" success and "2" failed, matching the tab titles added below in the same
        // order.
        FragmentGroupOrderList allFragment = FragmentGroupOrderList.newInstance("");
        FragmentGroupOrderList waitFragment = FragmentGroupOrderList.newInstance("0");
        FragmentGroupOrderList successFragment = FragmentGroupOrderList.newInstance("1");
        FragmentGroupOrderList failFragment = FragmentGroupOrderList.newInstance("2");
        tabsAdapter.addTab("全部", allFragment).addTab("待成团", waitFragment).addTab("拼团成功", successFragment);
        tabsAdapter.addTab("拼团失败", failFragment);
        vp_list.setAdapter(tabsAdapter);
        // A limit of 4 is more than the three pages next to any tab, so every tab's fragment stays
        // alive while the user switches between them.
        vp_list.setOffscreenPageLimit(4);
        tabs.setViewPager(vp_list);
        onPageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            // Recolours every tab on each selection: red for index arg0, grey for the rest, all at
            // size 13. For example, arg0 = 2 turns only the success tab red.
            @Override
            public void onPageSelected(int arg0) {
                int childCount = tabsContainer.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    TextView tv = (TextView) tabsContainer.getChildAt(i);
                    tv.setTextColor(arg0==i?getResources().getColor(R.color.text_red):getResources().getColor(R.color.text_333));
                    tv.setTextSize(13);
                }
            }
        };
        // The listener is not attached yet, so it is called by hand to colour the starting tab;
        // setCurrentItem then moves the pager to that tab.
        onPageChangeListener.onPageSelected(default_check);
        vp_list.setCurrentItem(default_check);
        tabs.setOnPageChangeListener(onPageChangeListener);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets a new intent switch an already open list to another tab, e.g. default_check = 3
        // selects the failed tab. The null check skips this if initView has not built the
        // listener.
        default_check = intent.getIntExtra("default_check", 0);
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(default_check);
            vp_list.setCurrentItem(default_check);
            tabs.setOnPageChangeListener(onPageChangeListener);
        }
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_viewpager;
    }

    @Override
    public String getTitleCenter() {
        return "我的订单";
    }
}
