/*
 * Shows a full-width ad image whose height is tied to the screen width, above a ViewPager holding
 * a single FragmentGoodsList page created with argument 6. Views are looked up with findViewById
 * after super.onCreate, and the title bar gets a back icon and a fixed centered title.
 */
package com.jalrazo.drug.mall.ui.goods;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterTabsPage;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.facebook.drawee.view.SimpleDraweeView;

import me.nereo.multi_image_selector.util.ToolUtil;

/**
 * 高毛专区
 */
public class ActivityHighProfit extends BaseActivity {
    private ViewPager vp_widely;
    private SimpleDraweeView iv_medical_ads;
    private AdapterTabsPage tabsAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }
    public void initView() {
        iv_medical_ads = findViewById(R.id.iv_medical_ads);
        // The height is the window width divided by 3.47 and truncated: on a 1080-pixel-wide
        // window that is 1080 / 3.47 ≈ 311.2, giving 311 pixels. The LinearLayout.LayoutParams
        // type expects the image's parent to be a LinearLayout.
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ToolUtil.getWindowWidth(this)/3.47));
        iv_medical_ads.setLayoutParams(layout);
        vp_widely = findViewById(R.id.vp_widely);
        //设置Tab
        FragmentManager manager = getSupportFragmentManager();
        tabsAdapter = new AdapterTabsPage(manager);
        FragmentGoodsList immuneBehindFragment = FragmentGoodsList.newInstance(6);
        // The tab is added with an empty title, and it is the only page the adapter receives.
        tabsAdapter.addTab("", immuneBehindFragment);
        vp_widely.setAdapter(tabsAdapter);
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    public @LayoutRes
    int getLayoutId() {
        return R.layout.activity_high_profit;
    }

    @Nullable
    @Override
    public String getTitleCenter() {
        return "高毛专区";
    }
}
