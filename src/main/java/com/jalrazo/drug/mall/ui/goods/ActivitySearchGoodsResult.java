/*
 * Shows search results for the "keyword" extra by placing a FragmentGoodsListNew, built with 7 and
 * the keyword, into rl_container. When a new intent reaches this instance, onNewIntent takes its
 * keyword and rebuilds the fragment, replacing the old one. Tapping the keyword text opens
 * ActivitySearch.
 */
package com.jalrazo.drug.mall.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;

public class ActivitySearchGoodsResult extends BaseActivity {
    private String keyword;
    TextView tv_search_content;
    ImageView iv_back;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        keyword = getIntent().getStringExtra("keyword");
        initView();
        iv_back.setOnClickListener(type -> finish());
        tv_search_content.setOnClickListener(v -> {
            Intent intent = new Intent(context, ActivitySearch.class);
            startActivity(intent);
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        keyword = intent.getStringExtra("keyword");
        initView();
    }

    private void initView() {
        tv_search_content.setText(keyword);
        FragmentGoodsListNew fgln = FragmentGoodsListNew.newInstance(7, keyword);
        // commitAllowingStateLoss lets the replacement go through even after state has been saved,
        // such as a new intent arriving while the screen is stopped.
        fragmentManager.beginTransaction().replace(R.id.rl_container, fgln).commitAllowingStateLoss();
    }

    @Override
    public String getTitleCenter() {
        return "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_goods_result;
    }
}
