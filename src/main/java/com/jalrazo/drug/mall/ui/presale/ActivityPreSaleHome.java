/*
 * Shows pre-sale goods as pages of a ViewPager, with a horizontal strip of categories above it
 * that is kept in step with the pager. initView creates both adapters, adds a first page for
 * category id "", and wires the back button and the tip dialog. initData then fetches the category
 * list and, when the response succeeds with a non-empty list, adds one page per category after
 * that first page. As a result, page i maps to category i - 1 in both directions: selecting a page
 * highlights and scrolls the strip, and tapping a category moves the pager. initView must run
 * before initData, because the response handler uses both adapters.
 */
package com.jalrazo.drug.mall.ui.presale;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterABCategory;
import com.jalrazo.drug.mall.adapter.AdapterTabsPage;
import com.jalrazo.drug.mall.dialog.PreTipDialog;
import com.jalrazo.drug.mall.entity.HomeCategory;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.PreferenceUtils;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

public class ActivityPreSaleHome extends BaseActivity {

    /**
     * Filled in by ActivityPreSaleHome_ViewBinding; it must be bound before initView runs.
     */
    RecyclerView rv_category;

    ViewPager vp_pre_sale_list;

    ImageView iv_back;

    private AdapterABCategory catAdapter;
    private AdapterTabsPage tabsAdapter;

  TextView tv_pre_tip;

  @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        // initView comes first because initData's callback fills the adapters that initView
        // creates.
        initView();
        initData();
    }

    private void initView() {
        // Horizontal orientation makes the categories form a single scrolling row.
        WrapContentLinearLayoutManager ll = new WrapContentLinearLayoutManager(this);
        ll.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_category.setLayoutManager(ll);
        catAdapter = new AdapterABCategory(this, new ArrayList<>());
        rv_category.setAdapter(catAdapter);

      tabsAdapter = new AdapterTabsPage(getSupportFragmentManager());
      // FragmentPreSale sends "" as its categoryId query parameter, so this first page loads goods
      // with an empty category filter.
      FragmentPreSale fragment = FragmentPreSale.newInstance("");
      tabsAdapter.addTab("", fragment);
      vp_pre_sale_list.setAdapter(tabsAdapter);

      iv_back.setOnClickListener(view -> finish());

      // With a default of false, the dialog appears only if the preference already holds true. It
      // is then set to false, so the dialog shows at most once from here.
      boolean isFirst = PreferenceUtils.getBoolean("isfirst_pre", false);
      if (isFirst) {
        ToolUtil.showDialog(new PreTipDialog(context));
        PreferenceUtils.putBoolean("isfirst_pre", false);
      }
      // The tip text reopens the same dialog whenever it is tapped.
      tv_pre_tip.setOnClickListener(view -> ToolUtil.showDialog(new PreTipDialog(context)));
    }

    private void initData() {
        String url = "https://api.mall.example/blade-promotion/presellpromotion/selectCategortyList";
        // Passes no query parameters; the handler runs with this activity as the request owner.
        OKhttpUtils.getInstance().doGet(this, url, null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject responseObj) {
                // An unsuccessful response or an empty list leaves the strip empty and the pager
                // with only page 0.
                if (JsonUtil.getInstance().isSuccess(responseObj)) {
                    List<HomeCategory> categoryList = JsonUtil.getInstance().getDataArrayByName(responseObj, "data", HomeCategory.class);
                    if (!NullUtil.isListEmpty(categoryList)) {
                        UnitSociax.dealAdapter(catAdapter, 1, categoryList);
                        // The pager shows page 0 (no category) until a page is chosen.
                        catAdapter.setSelectIndex(-1);
                        for (HomeCategory presaleCategory : categoryList) {
                            FragmentPreSale fragment = FragmentPreSale.newInstance(presaleCategory.getId());
                            tabsAdapter.addTab("", fragment);
                        }
                        // The limit equals the number of categories, so every page stays loaded.
                        // For example, 3 categories give 4 pages, and from page 0 a limit of 3
                        // retains pages 1 to 3.
                        vp_pre_sale_list.setOffscreenPageLimit(categoryList.size());
                        // Setting the adapter again makes the pager rebuild from the tab count,
                        // which now includes the added pages.
                        vp_pre_sale_list.setAdapter(tabsAdapter);

                        // A one-element array lets the anonymous listener update the last page,
                        // since captured locals must be effectively final.
                        final int[] lastPosition = new int[1];
                        vp_pre_sale_list.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int i, float v, int i1) {

                            }

                            @Override
                            public void onPageSelected(int i) {
                                // Page 0 is the page created in initView, so page i shows
                                // category i - 1; on page 0 no category is highlighted.
                                int index = i - 1;
                                catAdapter.setSelectIndex(index);
                                // Scrolls the strip one item past the selected tab in the
                                // direction of travel, so the neighbouring category stays visible.
                                // The first category is never scrolled for.
                                if (index >= 1 && index <= catAdapter.getItemCount() - 1) {
                                    // Comparing with the previous page gives the direction. For
                                    // example, moving from page 2 to page 3 gives index 2 and
                                    // scrolls to item 3, while moving from page 3 to page 2 gives
                                    // index 1 and scrolls to item 0.
                                    if (lastPosition[0] < i) {// 向后翻页
                                        rv_category.smoothScrollToPosition(index + 1);
                                    } else {// 向前翻页
                                        rv_category.smoothScrollToPosition(index - 1 );
                                    }
                                }
                                // Recorded after the comparison, so the next selection is compared
                                // against this page.
                                lastPosition[0] = i;
                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {

                            }

                        });

                        // Tapping a category selects it and moves the pager to that category's page.
                        catAdapter.setOnItemClickListener((adapter, view, position) -> {
                            // Position p maps to page p + 1 because page 0 holds no category. For
                            // example, tapping the first category (position 0) shows page 1.
                            catAdapter.setSelectIndex(position);
                            vp_pre_sale_list.setCurrentItem( position + 1);
                        });
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String errorMsg) {
                // On a failed request the error text is shown as a toast, and the strip and pager
                // stay as initView left them.
                ToastUtil.showToastWithImg(context, errorMsg, 30);
            }
        });
    }


    @Override
    protected ImmersionBar initStateBar() {
        return mImmersionBar;
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain the four ids that ActivityPreSaleHome_ViewBinding looks up.
        return R.layout.activity_pre_sale_viewpager;
    }

    @Override
    public String getTitleCenter() {
        return null;
    }

}
