/*
 * Shows one store's goods in two swipeable pages, a recommended list and a full list, under a
 * header with the store name and a summary line. onCreate reads the store id and the starting tab
 * from the intent, sets up the pager and clicks in initView, then fetches the header text in
 * initData. Tab rows and pages are kept in step both ways: clicking a row moves the pager and
 * restyles the rows, and swiping fires onPageSelected, which performs a click on the matching row
 * so the same styling code runs.
 */
package com.jalrazo.drug.mall.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterTabsPage;
import com.jalrazo.drug.mall.dialog.CallCsDialog;
import com.jalrazo.drug.mall.entity.StoreInfo;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

public class ActivityStoreGoods extends BaseActivity implements View.OnClickListener{
    //状态栏高度
    View v_status_height;
    TextView tv_search_goods;
    //药店热卖
    LinearLayout ll_recommend;
    LinearLayout ll_all;
    TextView tv_recommend;
    TextView tv_all;
    View line_recommend;
    View line_all;
    ViewPager vp_store_goods;
    //门店名称
    TextView tv_store_name;
    //门店提示
    TextView tv_store_tip;

    /**
     * Store id from the postId extra; it is the only query parameter sent by initData.
     */
    private String postId;
    /**
     * Starting tab from the intent: 1 opens the full list, and anything else, default 0, stays on
     * the first page.
     */
    private int select;
    private AdapterTabsPage tabsAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        postId = getIntent().getStringExtra("postId");
        select = getIntent().getIntExtra("select", 0);
        initView();
        initData();
    }

    public void initView() {
        tv_search_goods = (TextView)findViewById(R.id.tv_search_goods);
        // Back, customer service, the tab rows and the search field are handled by onClick.
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_contact_cs).setOnClickListener(this);
        tv_search_goods.setOnClickListener(this);
        ll_recommend.setOnClickListener(this);
        ll_all.setOnClickListener(this);

        v_status_height = (View)findViewById(R.id.v_status_height);
        // Sizes the spacer view to the status bar height so the header content starts below the
        // status bar.
        v_status_height.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ToolUtil.getStatusBarHeight(ActivityStoreGoods.this)));
        vp_store_goods = (ViewPager) findViewById(R.id.vp_store_goods);

        tabsAdapter = new AdapterTabsPage(getSupportFragmentManager());
        // Page 0 is built with 12 and page 1 with 11, both scoped to the same store id; the tab
        // titles are empty because the rows ll_recommend and ll_all serve as the visible tabs.
        FragmentGoodsList fragment1 = FragmentGoodsList.newInstance(12, getIntent().getStringExtra("postId"));
        FragmentGoodsList fragment2 = FragmentGoodsList.newInstance(11, getIntent().getStringExtra("postId"));
        tabsAdapter.addTab("",fragment1);
        tabsAdapter.addTab("",fragment2);
        vp_store_goods.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Only positions 0 and 1 exist, one per added fragment; the click re-applies
                // colors and underlines and calls setCurrentItem with the page already shown.
                if (i == 0){
                    ll_recommend.performClick();
                }else if(i ==1){
                    ll_all.performClick();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        vp_store_goods.setAdapter(tabsAdapter);

        // When select is 1 the pager jumps to page 1 and the click also styles the full-list row;
        // with any other value no click is made, so the rows keep the styling they have from the
        // layout.
        if (select == 1){
            vp_store_goods.setCurrentItem(1);
            ll_all.performClick();
        }
    }

    private void initData(){
        Map<String,String> params = new HashMap<>();
        params.put("postId",postId);
        // Fetches the store summary by postId; the result only fills the header and does not
        // change the pages.
        OKhttpUtils.getInstance().doGet(ActivityStoreGoods.this, "https://api.shop.example/blade-business/product/postProductInfo", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int i, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // The data object is mapped to StoreInfo, and its alias becomes the header
                    // title.
                    StoreInfo storeInfo =  JsonUtil.getInstance().getDataObjectByName(response ,"data", StoreInfo.class);
                    tv_store_name.setText(storeInfo.getPostAlias());
                    // Example: count 35 and postage 99 give the tip 上架35种商品 | 满¥99免运费.
                    String text = "上架"+ storeInfo.getCount()+"种商品"+" | "+"满\u00a5"+storeInfo.getPostage()+"免运费";
                    tv_store_tip.setText(text);

                } else {
                    // A non-success reply is only logged, leaving the header text as laid out.
                    LogUtil.print("错误："+JsonUtil.getInstance().getMsgFromResponse(response,""));
                }
            }
            @Override
            public void onFailure(int errType, String error_msg) {
                LogUtil.print("接口错误："+ errType + "：" + error_msg);
            }
        });
    }

    @Override
    protected ImmersionBar initStateBar() {
        // Returns the base class's mImmersionBar as it is, with no extra status bar settings.
        return mImmersionBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_goods;
    }

    @Override
    public String getTitleCenter() {
        return "";
    }

    @Override
    public void onClick(View view) {
        // Each case is chosen by view id; ids without a case are ignored.
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            // The selected tab gets red text and a visible underline, while the other gets grey
            // text and an INVISIBLE underline that still keeps its space; swiping reaches this
            // code through performClick.
            case R.id.ll_recommend:
                //药店热卖
                vp_store_goods.setCurrentItem(0);
                tv_recommend.setTextColor(getResources().getColor(R.color.text_red));
                tv_all.setTextColor(getResources().getColor(R.color.text_666));
                line_recommend.setVisibility(View.VISIBLE);
                line_all.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_all:
                //全部商品
                vp_store_goods.setCurrentItem(1);
                tv_all.setTextColor(getResources().getColor(R.color.text_red));
                tv_recommend.setTextColor(getResources().getColor(R.color.text_666));
                line_all.setVisibility(View.VISIBLE);
                line_recommend.setVisibility(View.INVISIBLE);
                break;

            // Opens the search screen with no extras, so the store id is not passed on.
            case R.id.tv_search_goods:
                //商品搜索
                Intent intent1 = new Intent(context, ActivitySearch.class);
                startActivity(intent1);
                break;

            case R.id.tv_contact_cs:
                ToolUtil.showDialog(new CallCsDialog(context));
                break;
        }
    }
}
