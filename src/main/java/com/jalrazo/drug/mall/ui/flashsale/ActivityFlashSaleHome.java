/*
 * Screen with a horizontal category strip above a ViewPager of flash-sale list pages. onCreate
 * runs the base activity's no-title setup, then initView, then initData, which is empty. initView
 * builds both adapters, adds a single list page with no category and wires the back button.
 */
package com.jalrazo.drug.mall.ui.flashsale;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterABCategory;
import com.jalrazo.drug.mall.adapter.AdapterTabsPage;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;

public class ActivityFlashSaleHome extends BaseActivity {
    ViewPager vp_time_list;
    RecyclerView rv_category;
    ImageView iv_back;

    private AdapterTabsPage tabsAdapter;  //viewpage的标题及内容
    private AdapterABCategory catAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before initView, which relies on the views being available.
        super.onCreateNoTitle(savedInstanceState);
        initView();
        initData();
    }

    @Override
    protected ImmersionBar initStateBar() {
        // Hands back the base class's mImmersionBar as it is, with no extra status-bar settings.
        return mImmersionBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flash_sale_viewpager;
    }

    @Override
    public String getTitleCenter() {
        // Null means no centre title is supplied.
        return null;
    }

    private void initView() {
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_category.setLayoutManager(manager);
        // The category adapter begins with an empty list.
        catAdapter = new AdapterABCategory(this, new ArrayList<>());
        rv_category.setAdapter(catAdapter);
        tabsAdapter = new AdapterTabsPage(getSupportFragmentManager());
        // The only page gets a null category and an empty tab title.
        FragmentFlashSale frg_all = FragmentFlashSale.newInstance(null);
        tabsAdapter.addTab("", frg_all);

        vp_time_list.setAdapter(tabsAdapter);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this screen.
                ActivityFlashSaleHome.this.finish();
            }
        });
    }

    private void initData() {
    }


}
