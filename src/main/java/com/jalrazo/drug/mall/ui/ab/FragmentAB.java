/*
 * Shows one category's goods as two FragmentABList pages in a child pager: page 0 with order 1
 * under the sales header, and page 1 with order 2 under the price header. A header tap moves the
 * pager and swaps the underline; a swipe triggers the matching header's click, so the underline
 * follows either way. initIntentData reads categoryId, and initView hands it to both lists, so it
 * must run first or the lists get null.
 */
package com.jalrazo.drug.mall.ui.ab;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterTabsPage;
import com.jalrazo.drug.mall.ui.fragment.FragmentSociax;

/**
 * AB商品
 */
public class FragmentAB extends FragmentSociax {
    @BindView(R.id.ll_sales)
    LinearLayout ll_sales;
    @BindView(R.id.ll_price)
    LinearLayout ll_price;
    @BindView(R.id.line_sales)
    View         line_sales;
    @BindView(R.id.line_price)
    View         line_price;
    @BindView(R.id.vp_list)
    ViewPager    vp_list;
    private String          categoryId;
    private AdapterTabsPage tabsAdapter;

    public static FragmentAB newInstance(String categoryId) {
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        FragmentAB fragment = new FragmentAB();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_ab;
    }

    @Override
    public void initView() {
        ll_sales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_sales.setVisibility(View.VISIBLE);
                line_price.setVisibility(View.INVISIBLE);
                // If page 0 is already showing, ViewPager reports no new selection, so the
                // listener below does not fire again.
                vp_list.setCurrentItem(0);
            }
        });
        ll_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_price.setVisibility(View.VISIBLE);
                line_sales.setVisibility(View.INVISIBLE);
                vp_list.setCurrentItem(1);
            }
        });
        // The child fragment manager owns the list pages, because they live inside this fragment,
        // not the activity.
        tabsAdapter = new AdapterTabsPage(getChildFragmentManager());
        FragmentABList fragmentList1 = FragmentABList.newInstance(this.categoryId, 1);
        FragmentABList fragmentList2 = FragmentABList.newInstance(this.categoryId, 2);
        tabsAdapter.addTab("", fragmentList1);
        tabsAdapter.addTab("", fragmentList2);
        // With only two pages, this keeps both lists created, so switching tabs does not rebuild
        // them or lose their loaded items.
        vp_list.setOffscreenPageLimit(2);
        vp_list.setAdapter(tabsAdapter);
        vp_list.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    // performClick calls setCurrentItem with the page that is already selected,
                    // which ViewPager does not report, so the header listeners and this one stop
                    // after one round.
                    ll_sales.performClick();
                } else {
                    ll_price.performClick();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initIntentData() {
        // Requires the arguments set by newInstance; a fragment created another way has none here.
        this.categoryId = getArguments().getString("categoryId");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }
}
