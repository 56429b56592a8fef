/*
 * Builds a three-tab pager of refund lists under a back-button title bar. Each tab is a
 * FragmentRefundList filtered by its own set of status codes. The starting tab comes from the
 * default_check intent extra. A page-change listener darkens the selected tab's label and lightens
 * the others, and it is called once by hand so the starting tab is styled before any swipe.
 */
package com.jalrazo.drug.mall.ui.refund;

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
 * 退款列表
 */
public class ActivityRefundList extends BaseActivity {
	/**
	 * Tab strip that drives vp_list. Its first child holds one TextView per tab, and that child is
	 * kept in tabsContainer for recoloring.
	 */
	private PagerSlidingTabStrip tabs;
	private LinearLayout tabsContainer;
	private AdapterTabsPage tabsAdapter;
	private ViewPager vp_list;
	private int default_check;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Index of the tab to open first, 0 when the extra is absent. ViewPager clamps an
		// out-of-range index, but then no label gets the selected color.
		default_check = this.getIntent().getIntExtra("default_check", 0);
		initView();
	}

	    public void initView() {
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // The cast requires the strip's parent to be a LinearLayout. The 12dp margins on both
        // sides inset the strip horizontally.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabs.getLayoutParams();
        layoutParams.setMargins(DensityUtil.dip2px(this,12), 0, DensityUtil.dip2px(this,12), 0);
        vp_list = (ViewPager) findViewById(R.id.vp_list);
        tabsAdapter = new AdapterTabsPage(getSupportFragmentManager());
        tabs.setTypeface(null, Typeface.BOLD);
        tabs.setTabBackground(0);
        tabs.setIndicatorWidth(DensityUtil.dip2px(this,32));
        tabs.setIndicatorHeight(DensityUtil.dip2px(this,2));
        tabsContainer = (LinearLayout) tabs.getChildAt(0);

        FragmentRefundList tf = FragmentRefundList.newInstance("1");
        // Status strings pass through to the list request unchanged, so one tab can cover several
        // comma-separated codes.
        FragmentRefundList fScreen = FragmentRefundList.newInstance("4,5,6");
        FragmentRefundList sCase = FragmentRefundList.newInstance("2,3,7");
        tabsAdapter.addTab("售后申请", tf).addTab("受理中", fScreen).addTab("申请记录", sCase);
        vp_list.setAdapter(tabsAdapter);
        // With three pages, a limit of 3 keeps every fragment alive, so switching tabs does not
        // recreate a list and reload it.
        vp_list.setOffscreenPageLimit(3);
        tabs.setViewPager(vp_list);
        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //选中项文字颜色加深,其余变浅
                int count = tabsContainer.getChildCount();
                TextView tv;
                for (int i = 0; i < count; i++) {
                    tv = (TextView) tabsContainer.getChildAt(i);
                    tv.setTextColor(position == i ? getResources().getColor(R.color.text_333) : getResources().getColor(R.color.text_666));
                    tv.setTextSize((float) 13);
                }
            }
        };
        // The listener is registered only after this line, so this direct call is what colors the
        // starting tab. A fresh pager would not report a selection for index 0 anyway.
        listener.onPageSelected(default_check);
        vp_list.setCurrentItem(default_check);
        tabs.setOnPageChangeListener(listener);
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
		return "售后/退款";
	}

}
