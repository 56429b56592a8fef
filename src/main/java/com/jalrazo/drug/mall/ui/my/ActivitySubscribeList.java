/*
 * Shows five subscription lists as pager tabs, each a FragmentSubscribeList built with its own
 * filter key, and restyles the tab titles so the selected one is red and bold. initView wires the
 * adapter, the pager and the tab strip in that order, then runs the page listener by hand for the
 * default tab before registering it. onNewIntent repeats that reset, so a reused activity returns
 * to the first tab.
 */
package com.jalrazo.drug.mall.ui.my;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterTabsPage;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.ui.fragment.FragmentSubscribeList;
import com.jalrazo.drug.mall.view.NoScrollViewPager;
import com.jalrazo.drug.mall.view.PagerSlidingTabStrip;

import me.nereo.multi_image_selector.util.DensityUtil;

public class ActivitySubscribeList extends BaseActivity {

    private PagerSlidingTabStrip tabs;
    private NoScrollViewPager vp_list;
    ImageView iv_back;
    /**
     * Index of the tab shown at start and after onNewIntent; 0 is the first tab added, the ALL
     * list.
     */
    private int default_check = 0;
    private AdapterTabsPage tabsAdapter;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    /**
     * First child of the tab strip, holding one view per tab; the page listener casts every child
     * to TextView and restyles it directly.
     */
    private LinearLayout tabsContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Uses the base class's no-title setup instead of onCreate, which fits getTitleCenter
        // returning null; initView must come after it because its findViewById calls need the
        // content view in place.
        super.onCreateNoTitle(savedInstanceState);
        initView();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    public void initView() {
        tabs = findViewById(R.id.tabs);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabs.getLayoutParams();
        // Adds a 12 dp margin on each side of the strip, converted to pixels for the screen
        // density; the cast requires the strip's parent to be a LinearLayout.
        layoutParams.setMargins(DensityUtil.dip2px(this, 12), 0, DensityUtil.dip2px(this, 12), 0);
        vp_list = findViewById(R.id.vp_list);
        tabsAdapter = new AdapterTabsPage(getSupportFragmentManager());
        tabs.setTypeface(null, Typeface.BOLD);
        tabs.setTabBackground(0);
        tabsContainer = (LinearLayout) tabs.getChildAt(0);
        FragmentSubscribeList frgOne = FragmentSubscribeList.newInstance("ALL");
        FragmentSubscribeList frgTwo = FragmentSubscribeList.newInstance("STOCKOUT");
        FragmentSubscribeList frgThree = FragmentSubscribeList.newInstance("MONEYOFF");
        FragmentSubscribeList frgFour = FragmentSubscribeList.newInstance("SPECIALOFFER");
        FragmentSubscribeList frgfive = FragmentSubscribeList.newInstance("GIFT");
        // Tabs are added in display order, which differs from creation order: page 2 is
        // SPECIALOFFER, page 3 GIFT and page 4 MONEYOFF.
        tabsAdapter.addTab("全部", frgOne)
                .addTab("缺货", frgTwo)
                .addTab("特价", frgFour)
                .addTab("赠品", frgfive)
                .addTab("满减", frgThree);
        vp_list.setAdapter(tabsAdapter);
        // With five pages, a limit of 4 keeps every fragment alive, so switching tabs never
        // rebuilds a list.
        vp_list.setOffscreenPageLimit(4);
        tabs.setViewPager(vp_list);
        onPageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                int count = tabsContainer.getChildCount();
                for (int i = 0; i < count; i++) {
                    TextView tv = (TextView) tabsContainer.getChildAt(i);
                    // Every tab is reset to grey, 16 sp and regular weight, and only the one at
                    // position gets red and bold, so styling from the previous selection never
                    // lingers.
                    tv.setTextColor(position == i ? getResources().getColor(R.color.text_red) : getResources().getColor(R.color.text_333));
                    tv.setTextSize(16);
                    if (position == i) {
                        tv.setTypeface(Typeface.DEFAULT_BOLD);
                    } else {
                        tv.setTypeface(Typeface.DEFAULT);
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        };
        // The listener is not registered yet and the pager already sits on page 0, so the default
        // tab's styling is applied by calling it directly.
        onPageChangeListener.onPageSelected(default_check);
        vp_list.setCurrentItem(default_check);
        tabs.setOnPageChangeListener(onPageChangeListener);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The listener is only null if a new intent arrives before initView has run; otherwise the
        // tabs are restyled and the pager jumps back to the default tab.
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(default_check);
            vp_list.setCurrentItem(default_check);
            tabs.setOnPageChangeListener(onPageChangeListener);
        }
    }

    @Override
    public String getTitleCenter() {
        // Null goes with the no-title setup used in onCreate.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_noviewpager;
    }
}
