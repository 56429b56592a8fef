/*
 * Builds the AB goods home screen in three steps: onCreate runs the base setup, initView creates
 * an empty horizontal category strip and a pager holding one uncategorised FragmentAB page, and
 * initData requests the category list. Only a successful, non-empty reply fills the strip, appends
 * one FragmentAB page per category and attaches the listeners that keep the strip and the pager in
 * step. Until then the strip is empty and cannot be tapped, and swiping has no effect on it. Strip
 * positions and pager pages differ by one throughout, and both listeners convert between them.
 */
package com.jalrazo.drug.mall.ui.ab;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterABCategory;
import com.jalrazo.drug.mall.adapter.AdapterTabsPage;
import com.jalrazo.drug.mall.entity.HomeCategory;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONObject;

/**
 * Home screen for AB goods: a horizontal category strip above a pager of FragmentAB pages. Page 0
 * has no category; category i of the strip has page i + 1.
 */
public class ActivityABHome extends BaseActivity {
    @BindView(R.id.rv_category)
    RecyclerView            rv_category;
    @BindView(R.id.vp_ab_list)
    ViewPager               vp_ab_list;
    @BindView(R.id.iv_back)
    ImageView               iv_back;
    /**
     * Pager adapter: the uncategorised page first, then one page per loaded category, in the order
     * the server listed them.
     */
    private   AdapterTabsPage       tabsAdapter;
    /**
     * Category strip adapter; its item positions equal pager pages minus one.
     */
    private   AdapterABCategory     catAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ab_viewpager;
    }

    @Nullable
    @Override
    protected ImmersionBar initStateBar() {
        return mImmersionBar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because the category callback writes into catAdapter
        // and tabsAdapter, which initView creates.
        super.onCreateNoTitle(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_category.setLayoutManager(layoutManager);
        catAdapter = new AdapterABCategory(this, new ArrayList<>());
        rv_category.setAdapter(catAdapter);
        tabsAdapter = new AdapterTabsPage(getSupportFragmentManager());
        // The empty id travels through FragmentAB into each list request as its categoryId
        // parameter.
        FragmentAB fragmentAB = FragmentAB.newInstance("");
        tabsAdapter.addTab("", fragmentAB);
        vp_ab_list.setAdapter(tabsAdapter);
        iv_back.setOnClickListener(v -> finish());
    }

    private void initData() {
        /**
         * 获取AB商品分类
         */
        OKhttpUtils.getInstance().doGet(this, "https://api.mall.example/blade-promotion/front/ab/select-categorty-list", null, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // Parses the "data" array of the reply into categories; an empty or missing
                    // list leaves the screen with its single page.
                    List<HomeCategory> categories = JsonUtil.getInstance().getDataArrayByName(response, "data", HomeCategory.class);
                    if (!NullUtil.isListEmpty(categories)) {
                        UnitSociax.dealAdapter(catAdapter, 1, categories);
                        // Page 0 (from initView) has no category; page i shows category i - 1.
                        catAdapter.setSelectIndex(-1);
                        // Appending in list order keeps category i on page i + 1, which both
                        // listeners below depend on.
                        for (HomeCategory category : categories) {
                            tabsAdapter.addTab("", FragmentAB.newInstance(category.getId()));
                        }
                        // One-element array, so the anonymous listener can update it; it starts at
                        // 0 because page 0 was the only page before this point.
                        final int[] lastPosition = {0};
                        vp_ab_list.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @SuppressLint("RecyclerView")
                            @Override
                            public void onPageSelected(int position) {
                                // Page 0 gives -1, the value used above to mean that no category
                                // is selected.
                                int index = position - 1;
                                catAdapter.setSelectIndex(index);
                                // Scrolls the strip one item past the selection, in the direction
                                // of travel, so the next category is visible. Moving to category 2
                                // from 1 scrolls to item 3; moving to 2 from 3 scrolls to item 1.
                                // The first category never scrolls.
                                if (index >= 1 && index <= catAdapter.getItemCount() - 1) {
                                    if (lastPosition[0] < position) {
                                        // 如果是要滚到的位置（正在显示的）比当前位置（被选择的）大，说明是向右移动，手指向左拉
                                        rv_category.smoothScrollToPosition(index + 1);
                                    } else {
                                        // 如果当前位置（被选择的）比（正在显示的）大，说明是向左移动，手指向右拉
                                        rv_category.smoothScrollToPosition(index - 1);
                                    }
                                }
                                // Saved after the scroll decision, so the next selection is
                                // compared against this page.
                                lastPosition[0] = position;
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                        // A tap highlights the category and moves the pager to its page. The page
                        // listener then sets the same index again.
                        catAdapter.setOnItemClickListener((adapter, view, position) -> {
                            // Item i opens page i + 1, so tapping item 0 shows page 1, the first
                            // category's page.
                            catAdapter.setSelectIndex(position);
                            vp_ab_list.setCurrentItem(position + 1);
                        });
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On failure only a toast appears; the strip stays empty and the uncategorised
                // page is all that can be shown.
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });

    }

    @Override
    public String getTitleCenter() {
        return null;
    }


}
