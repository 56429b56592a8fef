/*
 * Shows two pages of in-stock goods in a ViewPager: goods already bought and goods not yet bought.
 * Each page is a FragmentQuickBuyGoods built with flag 0 or 1. Two text tabs switch pages and swap
 * their colors. The fragment registers on the default EventBus in onCreate and unregisters in
 * onDestroy. While registered it handles three events: RefreshApprove rebuilds both pages,
 * SwitchNoBuy selects a tab, and QuickGoodsNum writes the item counts that the child pages post
 * into the tab labels.
 */
package com.jalrazo.drug.mall.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterTabsPage;
import com.jalrazo.drug.mall.entity.QuickGoodsNum;
import com.jalrazo.drug.mall.entity.RefreshApprove;
import com.jalrazo.drug.mall.entity.SwitchNoBuy;

import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindFragment extends FragmentSociax {

    private AdapterTabsPage tabsAdapter;
    private ViewPager vp_find;
    private TextView tv_buy_num, tv_not_buy_num;
    private RelativeLayout rl_find;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initView() {
        rl_find = (RelativeLayout) findViewById(R.id.rl_find);
        // The top padding is the status bar height plus 30 pixels, so the tab row sits below the
        // status bar.
        rl_find.setPadding(0, ToolUtil.getStatusBarHeight(mActivity) + 30, 0, 0);
        tv_buy_num = (TextView) findViewById(R.id.tv_buy_num);
        tv_not_buy_num = (TextView) findViewById(R.id.tv_not_buy_num);
        vp_find = (ViewPager) findViewById(R.id.vp_find);
        initViewPager();
        // There are only two pages, so a limit of 2 keeps both alive and switching tabs does not
        // recreate or reload the other page.
        vp_find.setOffscreenPageLimit(2);
        // The first tab maps to page 0, which holds the flag 0 list. Each click listener moves the
        // pager and recolors both tabs together, so the active tab is red and the other is dark.
        tv_buy_num.setOnClickListener(v -> {
            vp_find.setCurrentItem(0);
            tv_buy_num.setTextColor(getResources().getColor(R.color.activity_red));
            tv_not_buy_num.setTextColor(getResources().getColor(R.color.text_333));
        });

        tv_not_buy_num.setOnClickListener(v -> {
            vp_find.setCurrentItem(1);
            tv_not_buy_num.setTextColor(getResources().getColor(R.color.activity_red));
            tv_buy_num.setTextColor(getResources().getColor(R.color.text_333));
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    private void initViewPager() {
        // Each call builds a new adapter and two new child fragments, so a rebuild makes both
        // lists load again from page 1.
        tabsAdapter = new AdapterTabsPage(getChildFragmentManager());
        FragmentQuickBuyGoods quickBuyGoods = FragmentQuickBuyGoods.newInstance(0);
        FragmentQuickBuyGoods quickNotBuyGoods = FragmentQuickBuyGoods.newInstance(1);
        tabsAdapter.addTab("", quickBuyGoods)
                .addTab("", quickNotBuyGoods);

        vp_find.setAdapter(tabsAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchStore(RefreshApprove eventBean) {
        // Registration happens in onCreate, before initView has run, so this event can arrive
        // while the pager is still null.
        if (vp_find != null) {
            initViewPager();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchNoBuy(SwitchNoBuy bean) {
        // Type 1 selects the first tab and type 0 selects the second. Any other value does
        // nothing. performClick runs the same listener as a real tap, so the colors update too.
        if (bean.getType() == 1) {
            if (tv_buy_num != null) {
                tv_buy_num.performClick();
            }
        } else if (bean.getType() == 0) {
            if (tv_not_buy_num != null) {
                tv_not_buy_num.performClick();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showGoodsNum(QuickGoodsNum bean) {
        if (tv_buy_num != null && tv_not_buy_num != null) {
            // The flag of the posting page chooses the label. For example, flag 0 with total 12
            // sets only the bought tab label, with 12 in the brackets.
            if (bean.getIsNoBuy() == 0) {
                tv_buy_num.setText("已购商品（" + bean.getTotal() + "）");
            }
            if (bean.getIsNoBuy() == 1) {
                tv_not_buy_num.setText("未购商品（" + bean.getTotal() + "）");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in onCreate, so events stop reaching
        // this fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
