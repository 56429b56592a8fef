/*
 * Hosts two FragmentPackList pages in a ViewPager under two tappable headers. Tapping a header
 * shows its underline, hides the other one and switches the pager to the matching page. The back
 * icon finishes the activity.
 */
package com.jalrazo.drug.mall.ui.pack;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterTabsPage;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.gyf.barlibrary.ImmersionBar;

public class ActivityPackHome extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ll_sales)
    LinearLayout ll_sales;
    @BindView(R.id.line_sales)
    View line_sales;
    @BindView(R.id.ll_price)
    LinearLayout ll_price;
    @BindView(R.id.line_price)
    View line_price;
    @BindView(R.id.vp_list)
    ViewPager vp_list;
    private AdapterTabsPage tabsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        initView();
    }

    private void initView() {
        tabsAdapter = new AdapterTabsPage(getSupportFragmentManager());
        // Page 0 is created with argument 0 and page 1 with argument 2. The header listeners below
        // select pages by position 0 and 1, so the order of the tabs here decides which header
        // shows which list.
        FragmentPackList fragment1 = FragmentPackList.newInstance(0);
        FragmentPackList fragment2 = FragmentPackList.newInstance(2);
        tabsAdapter.addTab("", fragment1);
        tabsAdapter.addTab("", fragment2);
        // A limit of 2 keeps both pages alive, so switching back does not rebuild a fragment.
        vp_list.setOffscreenPageLimit(2);
        vp_list.setAdapter(tabsAdapter);

        // The underlines change only in these tap handlers; no page-change listener is set on the
        // pager.
        ll_sales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_sales.setVisibility(View.VISIBLE);
                line_price.setVisibility(View.INVISIBLE);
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

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public String getTitleCenter() {
        return null;
    }

    /**
     * Returns the inherited mImmersionBar instance rather than building a new one.
     */
    @Override
    protected ImmersionBar initStateBar() {
        return super.mImmersionBar;
    }

    @Override
    protected int getLayoutId() {return R.layout.activity_pack_home;}
}
