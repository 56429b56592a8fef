/*
 * Shows two tabs of FragmentGoodsList, built with the values 1 and 2, below an ad image whose
 * height is scaled from the screen width. initView builds the pager adapter, binds it to the tab
 * strip, and installs a page listener that paints the selected tab's text darker than the others.
 * The header title comes from getTitleCenter, and setCustomTitle supplies the back button.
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

public class ActivityMedicalInsurance extends BaseActivity {
    private SimpleDraweeView iv_medical_ads;
    private PagerSlidingTabStrip tabs_medical;
    private ViewPager vp_medical;

    private AdapterTabsPage tabsAdapter;
    private LinearLayout tabsContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public void initView() {
        iv_medical_ads = findViewById(R.id.iv_medical_ads);
        // The ad height is screen width divided by 3.47 and then truncated. For a 1080 px wide
        // screen, 1080 / 3.47 ≈ 311.2, which gives 311 px.
        iv_medical_ads.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ToolUtil.getWindowWidth(this) / 3.47)));

        tabs_medical = findViewById(R.id.tabs_medical);
        vp_medical = findViewById(R.id.vp_medical);
        FragmentManager manager = getSupportFragmentManager();
        tabsAdapter = new AdapterTabsPage(manager);

        tabs_medical.setTypeface(null, Typeface.BOLD);
        //去掉点击波纹
        tabs_medical.setTabBackground(0);
        // The strip's first child holds one view per tab. It is kept here so the page listener can
        // recolor each tab title, and each child is later cast to TextView.
        tabsContainer = (LinearLayout) tabs_medical.getChildAt(0);

        FragmentGoodsList allA = FragmentGoodsList.newInstance(1);
        FragmentGoodsList allB = FragmentGoodsList.newInstance(2);

        // addTab returns the adapter, which allows chaining. The order of the calls fixes the tab
        // indexes: index 0 for the first tab, index 1 for the second.
        tabsAdapter.addTab("全国甲类", allA)
                .addTab("全国乙类", allB);
        vp_medical.setAdapter(tabsAdapter);
        tabs_medical.setViewPager(vp_medical);

        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The selected index gets text_333 and every other tab gets text_666. With two
                // tabs, selecting 1 darkens the second title and lightens the first.
                int childCount = tabsContainer.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    TextView textView = (TextView) tabsContainer.getChildAt(i);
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

        // Called once by hand so tab 0 starts with the selected color. It must come after
        // setViewPager, which is what fills tabsContainer with tab views.
        listener.onPageSelected(0);
        tabs_medical.setOnPageChangeListener(listener);
    }


    @Override
    protected CustomTitle setCustomTitle() {
        // Left back-arrow title. The center text comes from getTitleCenter.
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_medical_insurance;
    }

    @Override
    public String getTitleCenter() {
        return "医保用药";
    }
}
