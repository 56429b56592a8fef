/*
 * Builds a two-tab goods screen like the medical-insurance one, this time with FragmentGoodsList
 * instances for the values 4 and 5. An ad image is sized from the screen width, and a listener
 * recolors the tab titles so the current page stands out. Unlike the insurance screen, the pager
 * keeps both pages alive when the user switches tabs.
 */
package com.jalrazo.drug.mall.ui.goods;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterTabsPage;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.jalrazo.drug.mall.view.PagerSlidingTabStrip;
import com.facebook.drawee.view.SimpleDraweeView;

import me.nereo.multi_image_selector.util.ToolUtil;

public class ActivityMedicalOTC extends BaseActivity {
    private SimpleDraweeView iv_medical_ads;
    private PagerSlidingTabStrip tabs_otc;
    private ViewPager vp_otc;

    private AdapterTabsPage tabsAdapter;
    private LinearLayout tabsContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public void initView() {
        iv_medical_ads = findViewById(R.id.iv_medical_ads);
        // Height is (int)(screen width / 3.47). A 720 px screen gives 720 / 3.47 ≈ 207.5, so 207
        // px.
        iv_medical_ads.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ToolUtil.getWindowWidth(this) / 3.47)));

        tabs_otc = findViewById(R.id.tabs_otc);
        vp_otc = findViewById(R.id.vp_otc);
        FragmentManager manager = getSupportFragmentManager();
        tabsAdapter = new AdapterTabsPage(manager);

        tabs_otc.setTypeface(null, Typeface.BOLD);
        //去掉点击波纹
        tabs_otc.setTabBackground(0);
        // Holds the strip's tab row so each tab TextView can be recolored by index. The cast
        // assumes the first child is a LinearLayout.
        tabsContainer = (LinearLayout) tabs_otc.getChildAt(0);

        FragmentGoodsList allA = FragmentGoodsList.newInstance(4);
        FragmentGoodsList allB = FragmentGoodsList.newInstance(5);

        // The first tab added becomes page 0 and the second becomes page 1. These are the indexes
        // onPageSelected compares against.
        tabsAdapter.addTab("OTC甲类", allA)
                .addTab("OTC乙类", allB);
        vp_otc.setAdapter(tabsAdapter);
        // With only two pages and a limit of 2, neither fragment is destroyed when the user swipes
        // between the tabs.
        vp_otc.setOffscreenPageLimit(2);
        tabs_otc.setViewPager(vp_otc);

        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int childCount = tabsContainer.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    TextView textView = (TextView) tabsContainer.getChildAt(i);
                    // Only the tab whose index equals position gets text_333; every other tab gets
                    // text_666.
                    textView.setTextColor(position == i ? getResources().getColor(R.color.text_333) : getResources().getColor(R.color.text_666));
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };

        // Runs the listener once so the first tab is highlighted before any swipe. tabsContainer
        // is only filled after setViewPager.
        listener.onPageSelected(0);
        tabs_otc.setOnPageChangeListener(listener);
    }


    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_medical_otc;
    }

    @Override
    public String getTitleCenter() {
        // This text appears as the header title through the base class.
        return "非处方药";
    }
}
