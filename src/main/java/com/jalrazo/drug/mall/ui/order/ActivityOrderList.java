/*
 * Hosts the order list as five swipeable tabs, each a FragmentOrderList given its own status
 * filter string, and tints the selected tab's title. The starting tab index comes from the
 * default_check intent extra, both in onCreate and, when the activity receives a new intent, in
 * onNewIntent. Tab colours are refreshed through one shared page-change listener, which is invoked
 * by hand before it is registered with the tab strip.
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
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.jalrazo.drug.mall.view.PagerSlidingTabStrip;

import me.nereo.multi_image_selector.util.DensityUtil;

public class ActivityOrderList extends BaseActivity {

    private ViewPager vp_list;
    private PagerSlidingTabStrip tabs;
    private AdapterTabsPage tabsAdapter;

    private ViewPager.OnPageChangeListener onPageChangeListener;
    private LinearLayout tabsContainer;

    /**
     * 0全部 1待支付 2待发货 3待收货 4已完成
     */
    private int default_check;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        default_check = getIntent().getIntExtra("default_check", 0);
        initView();
    }

    public void initView() {
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabs.getLayoutParams();
        // The margins are written into the existing layout params object, so they apply at the
        // next layout pass without any further call.
        params.setMargins(DensityUtil.dip2px(this, 12), 0, DensityUtil.dip2px(this, 12), 0);
        vp_list = (ViewPager) findViewById(R.id.vp_list);
        tabsAdapter = new AdapterTabsPage(getSupportFragmentManager());
        tabs.setTypeface(null, Typeface.BOLD);
        tabs.setTabBackground(0);
        // The strip's first child is taken as the row of tab titles, and onPageSelected casts each
        // of its children to TextView.
        tabsContainer = (LinearLayout) tabs.getChildAt(0);
        FragmentOrderList all = FragmentOrderList.newInstance("");
        FragmentOrderList to_be_pay = FragmentOrderList.newInstance("1,6");
        FragmentOrderList to_be_shipping = FragmentOrderList.newInstance("2");
        FragmentOrderList to_be_receiver = FragmentOrderList.newInstance("3");
        FragmentOrderList complete = FragmentOrderList.newInstance("4");
        tabsAdapter.addTab("全部", all)
                .addTab("待付款", to_be_pay)
                .addTab("待发货", to_be_shipping)
                .addTab("待收货", to_be_receiver)
                .addTab("已完成", complete);
        vp_list.setAdapter(tabsAdapter);
        // With five pages, a limit of 4 keeps every tab's fragment alive from any position, so
        // switching tabs never recreates a list.
        vp_list.setOffscreenPageLimit(4);
        tabs.setViewPager(vp_list);
        onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only the title at position turns red and the rest turn grey. For example,
                // position 2 makes 待发货 red. An index outside 0 to 4 leaves every title grey.
                int count = tabsContainer.getChildCount();
                for (int i = 0; i < count; i++) {
                    TextView childAt = (TextView) tabsContainer.getChildAt(i);
                    childAt.setTextColor(position == i ?
                            getResources().getColor(R.color.text_red) :
                            getResources().getColor(R.color.text_333));
                    childAt.setTextSize(12);

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        // The listener is called directly because it is registered only after setCurrentItem, so
        // otherwise the first selection would tint no tab. setCurrentItem itself clamps an
        // out-of-range index to the first or last page.
        onPageChangeListener.onPageSelected(default_check);
        vp_list.setCurrentItem(default_check);
        tabs.setOnPageChangeListener(onPageChangeListener);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        default_check = intent.getIntExtra("default_check", 0);
        // The listener is null until initView has run, so a new intent that arrives earlier only
        // updates default_check.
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
