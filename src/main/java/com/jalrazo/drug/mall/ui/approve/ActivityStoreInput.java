/*
 * Hosts a three-page qualification form in a ViewPager with a tab strip. The intent's auditStatus,
 * 0 by default, only decides whether the failure banner shows, and 2 shows it. A page-change
 * listener records the selected page in current and restyles the tab labels. Both back paths use
 * current to step back one page at a time, and they leave the activity only from the first page.
 */
package com.jalrazo.drug.mall.ui.approve;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterTabsPage;
import com.jalrazo.drug.mall.entity.StoreBean;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.jalrazo.drug.mall.view.NoClickPagerSlidingTabStrip;

public class ActivityStoreInput extends BaseActivity {

    private int auditStatus;//2:审核失败
    //views
    private LinearLayout ll_verify_fail;
    private ViewPager vp_input;
    private AdapterTabsPage tabsAdapter;
    private NoClickPagerSlidingTabStrip tabs_store_input;
    private int current;
    private LinearLayout tabsContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_input;
    }
    @Override
    public String getTitleCenter() {
        return "资质认证";
    }
    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back,this);
    }

    @Override
    public View.OnClickListener getLeftListener() {
        return view -> onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        auditStatus = getIntent().getIntExtra("auditStatus",0);
        // A fresh, empty StoreBean is assigned each time the activity is created, so the form
        // starts blank.
        storeBean = new StoreBean();
        initView();
    }

    private void initView(){
        ll_verify_fail = findViewById(R.id.ll_verify_fail);
        ll_verify_fail.setVisibility(auditStatus==2?View.VISIBLE:View.GONE);
        tabs_store_input = findViewById(R.id.tabs);
        vp_input = findViewById(R.id.vp_list);
        tabsAdapter = new AdapterTabsPage(getSupportFragmentManager());
        tabs_store_input.setTypeface(null, Typeface.BOLD);
        tabs_store_input.setTabBackground(0);
        // The strip's first child is taken as the row of tab views. The listener casts each of its
        // children to TextView.
        tabsContainer = (LinearLayout) tabs_store_input.getChildAt(0);
        FragmentBasicInput fragmentBasicInput = new FragmentBasicInput();
        FragmentBusiness fragmentBusiness = new FragmentBusiness();
        FragmentPurchase fragmentPurchase = new FragmentPurchase();
        tabsAdapter.addTab("基本信息",fragmentBasicInput).addTab("工商/资质",fragmentBusiness).addTab("发票/采购",fragmentPurchase);
        vp_input.setAdapter(tabsAdapter);
        // With three pages, a limit of 3 keeps every page's fragment alive, so input on one page
        // survives switching to another.
        vp_input.setOffscreenPageLimit(3);
        tabs_store_input.setViewPager(vp_input);
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
            @Override
            public void onPageSelected(int position) {
                current = position;
                int childCount = tabsContainer.getChildCount();
                for (int j = 0; j < childCount; j++) {
                    TextView tv_tab = (TextView) tabsContainer.getChildAt(j);
                    tv_tab.setTextSize(14);
                    tv_tab.setTextColor(position == j ? getResources().getColor(R.color.text_333) : getResources().getColor(R.color.trans40_333));
                }
            }
        };
        // This manual call gives the first tab its selected styling and sets current to 0 before
        // any real page change.
        pageChangeListener.onPageSelected(0);
        tabs_store_input.setOnPageChangeListener(pageChangeListener);
    }

    /**
     * The call does nothing if initView has not yet set vp_input.
     */
    public void setCurrentItem(int i){
        if(vp_input!=null)
            vp_input.setCurrentItem(i);
    }

    @Override
    public void onBackPressed(){
        // For example, from page 2, back moves to page 1 and the listener sets current to 1. The
        // next back moves to page 0, and a third back calls super, which leaves the activity.
        if(current==0){
            super.onBackPressed();
        }else if(current==1){
            if(vp_input!=null)
                vp_input.setCurrentItem(0);
        }else if(current==2){
            if(vp_input!=null)
                vp_input.setCurrentItem(1);
        }
    }

}
