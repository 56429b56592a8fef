/*
 * Runs the search entry screen. Each change to the input text fires a suggestion request. A
 * non-empty reply hides the history, hot-word and hot-goods panels and shows the suggestion list
 * in their place. onResume reloads saved history from preferences under sp_name, rebuilds the
 * history chips and refetches hot words and hot goods. The suggestion callbacks call onResume
 * again when a reply is empty or fails, which brings those panels back. Every route that starts a
 * search (enter key, search button, suggestion, hot-word chip, history chip) goes through
 * toSearch, which saves the word and opens ActivitySearchGoodsResult with it as "keyword"; taps on
 * hot goods open ActivityGoodsDetail instead.
 */
package com.jalrazo.drug.mall.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterRealtimeWords;
import com.jalrazo.drug.mall.adapter.AdapterSearchHotGoods1;
import com.jalrazo.drug.mall.adapter.AdapterSearchHotGoods2;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.entity.Hotwords;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.PreferenceUtils;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.RecyclerViewDivider;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;
import com.gyf.barlibrary.ImmersionBar;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySearch extends BaseActivity {
    EditText et_search_content;
    FlowLayout fl_hot_words;
    FlowLayout fl_history_words;
    RecyclerView rv_realtime_words;
    TextView tv_search_goods, tv_clear_history;
    ImageView iv_back;
    RelativeLayout rl_search_history;
    RelativeLayout rl_search_hot;
    LinearLayout ll_hot_goods_list;//热门商品
    RecyclerView rv_list1;
    RecyclerView rv_list2;
    /**
     * Suggestion adapter; it starts empty and is refilled by realTimeSerach whenever a reply has
     * words.
     */
    private AdapterRealtimeWords mAdapter;
    private AdapterSearchHotGoods1 adapterGoods1;
    private AdapterSearchHotGoods2 adapterGoods2;

    /**
     * Last trimmed input text; it is written only in afterTextChanged and then passed straight to
     * realTimeSerach.
     */
    private String realtimeWords;
    /**
     * Preference key shared by saveHistory, getHistory and removeHistory, so saving, loading and
     * clearing all address the same stored history.
     */
    private String sp_name = "search_new";
    /**
     * In-memory copy of the stored history, cleared and refilled on each onResume; history chip
     * listeners index into it by their tag.
     */
    private List<String> historyList = new ArrayList<>();

    protected void onCreate(Bundle savedInstanceState) {
        // Uses the base class's no-title setup, which matches getTitleCenter returning null below.
        super.onCreateNoTitle(savedInstanceState);
        initView();
        initListener();
    }

    private void initView() {
        // ADJUST_PAN makes the window pan instead of resizing when the keyboard opens, so the
        // panels below the input keep their size.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mAdapter = new AdapterRealtimeWords(this, new ArrayList<>());
        ((SimpleItemAnimator) rv_realtime_words.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_realtime_words.addItemDecoration(new RecyclerViewDivider(ActivitySearch.this, LinearLayoutManager.HORIZONTAL, 1,
                getResources().getColor(R.color.color_line)));
        rv_realtime_words.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rv_realtime_words.setAdapter(mAdapter);
        // A tap saves the chosen word under the same key and limit argument that toSearch uses,
        // then searches it.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            UnitSociax.saveHistory(mAdapter.getItem(position), sp_name, 8);
            toSearch(mAdapter.getItem(position));
        });
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_hot_goods_list.getLayoutParams();
        // Hot goods panel width becomes three quarters of the window width, e.g. a 1080 px window
        // gives 810 px; it is set in onCreate, before the first layout pass.
        layoutParams.width = (int) (ToolUtil.getWindowWidth(this) * 0.75);
        rv_list1.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // Starts empty; getHotGoods fills it with at most the first three hot products.
        adapterGoods1 = new AdapterSearchHotGoods1(this, new ArrayList<>());
        rv_list1.setAdapter(adapterGoods1);
        // Each hot product opens its detail page with its id and its recent-expiration flag, the
        // same extras the second row uses.
        adapterGoods1.setOnItemClickListener((adapter, view, position) -> {
            GoodsBean goods = adapterGoods1.getItem(position);
            Intent intent = new Intent(context, ActivityGoodsDetail.class);
            intent.putExtra("goods_id", goods.getId());
            intent.putExtra("isRecentExpiration", goods.getIsRecentExpiration());
            startActivity(intent);
        });
        rv_list2.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // Second row of hot goods; it only receives products beyond the third.
        adapterGoods2 = new AdapterSearchHotGoods2(this, new ArrayList<>());
        adapterGoods2.setOnItemClickListener((adapter, view, position) -> {
            GoodsBean goods = adapterGoods2.getItem(position);
            Intent intent = new Intent(context, ActivityGoodsDetail.class);
            intent.putExtra("goods_id", goods.getId());
            intent.putExtra("isRecentExpiration", goods.getIsRecentExpiration());
            startActivity(intent);
        });
        rv_list2.setAdapter(adapterGoods2);
    }

    private void initHotwords() {

        // Requested with no parameters on every onResume, including the calls made after an empty
        // or failed suggestion reply.
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-content/hotwords/list", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        // The list sits under "records" inside the "data" object; a missing "data"
                        // throws JSONException, which is caught below and hides the panel.
                        List<Hotwords> list = JsonUtil.getInstance().getDataArrayByName(
                                response.getJSONObject("data"), "records", Hotwords.class);
                        // Shows hot words only when suggestions are hidden, so a reply that
                        // arrives while suggestions are on screen leaves the hot panel hidden.
                        if (!NullUtil.isListEmpty(list) && rv_realtime_words.getVisibility() == View.GONE) {
                            rl_search_hot.setVisibility(View.VISIBLE);
                            initHotWordsUI(list);
                        } else {
                            rl_search_hot.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        rl_search_hot.setVisibility(View.GONE);
                    }

                } else {
                    // A non-success reply hides the hot panel and logs the server message, with an
                    // empty default.
                    LogUtil.print("搜索热词失败=" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                    rl_search_hot.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.print("获取搜索热词失败=" + error_msg);
                rl_search_hot.setVisibility(View.GONE);
            }
        });


    }

    private void initListener() {
        et_search_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit, including setText from chip taps, and trims spaces, so
                // typing "  cold " sends "cold".
                realtimeWords = s.toString().trim();
                realTimeSerach(realtimeWords);
            }
        });
        et_search_content.setOnKeyListener((v, keyCode, event) -> {
            // Reacts only to the enter key's ACTION_DOWN, so the matching key-up does not search a
            // second time; returning true consumes the event.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden before leaving for the results screen, so it is not left
                // open.
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                toSearch(et_search_content.getText().toString().trim());
                return true;
            }
            return false;
        });
        tv_search_goods.setOnClickListener(v -> {
            toSearch(et_search_content.getText().toString().trim());
        });
        tv_clear_history.setOnClickListener(v -> {
            // Clears the stored history, the in-memory list and the chips together, so the section
            // stays empty until a new search saves a word.
            PreferenceUtils.removeHistory(sp_name);
            historyList.clear();
            fl_history_words.removeAllViews();
            rl_search_history.setVisibility(View.GONE);
        });
        iv_back.setOnClickListener(v -> finish());
    }

    //实时搜索
    private void realTimeSerach(String realtimeWords) {
        Map<String, String> params = new HashMap<>();
        // Sent even when the text is empty, since every edit triggers a request.
        params.put("keyword", realtimeWords);
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-search/search/product", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // Suggestions arrive as a plain string array under "data".
                    List<String> list = JsonUtil.getInstance().getDataArrayByName(response, "data", String.class);
                    if (!NullUtil.isListEmpty(list)) {
                        // Suggestions take over the area, so the history, hot-word and hot-goods
                        // panels are all hidden while they are shown.
                        rl_search_history.setVisibility(View.GONE);
                        rl_search_hot.setVisibility(View.GONE);
                        ll_hot_goods_list.setVisibility(View.GONE);
                        rv_realtime_words.setVisibility(View.VISIBLE);
                        UnitSociax.dealAdapter(mAdapter, 1, list);
                    } else {
                        rv_realtime_words.setVisibility(View.GONE);
                        // Calls the lifecycle method directly to restore the default view: history
                        // is reloaded, hot words and hot goods are refetched, and suggestions are
                        // hidden.
                        onResume();
                    }
                } else {
                    rv_realtime_words.setVisibility(View.GONE);
                    onResume();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                rv_realtime_words.setVisibility(View.GONE);
                onResume();
            }
        });
    }

    //初始化热词展示
    private void initHotWordsUI(List<Hotwords> list) {
        // Old chips are removed first, so the repeated calls from onResume do not stack duplicate
        // chips.
        fl_hot_words.removeAllViews();
        if (fl_hot_words.getChildCount() == 0) {
            for (int i = 0; i < list.size(); i++) {
                TextView textView = new TextView(this);
                textView.setText(list.get(i).getWords());
                textView.setTextSize(12);
                textView.setTextColor(getResources().getColor(R.color.text_666));
                textView.setBackgroundResource(R.drawable.round35dp_gray_f0);
                LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Chips get 10 dp right and bottom margins and 12 dp by 6 dp padding, the same
                // sizing as the history chips.
                flp.setMargins(0, 0, DensityUtil.dip2px(this, 10), DensityUtil.dip2px(this, 10));
                textView.setLayoutParams(flp);
                textView.setPadding(DensityUtil.dip2px(this, 12), DensityUtil.dip2px(this, 6), DensityUtil.dip2px(this, 12), DensityUtil.dip2px(this, 6));
                // The tag stores the chip's index, which the click handler uses to look up the
                // word in the list captured by this call.
                textView.setTag(i);
                textView.setOnClickListener(v -> {
                    int index = (int) v.getTag();
                    String content = list.get(index).getWords();
                    // setText also triggers the text watcher, so a suggestion request is sent
                    // along with the search.
                    et_search_content.setText(content);
                    et_search_content.setSelection(et_search_content.length());
                    toSearch(content);
                });
                fl_hot_words.addView(textView);
            }
        }
    }

    //初始化历史展示
    private void initHistoryWordsUI() {
        fl_history_words.removeAllViews();
        if (fl_history_words.getChildCount() == 0) {
            for (int i = 0; i < historyList.size(); i++) {
                TextView textView = new TextView(this);
                // Concatenation with an empty string turns a null entry into the text "null"
                // rather than failing.
                textView.setText("" + historyList.get(i));
                textView.setTextSize(12);
                textView.setTextColor(getResources().getColor(R.color.text_666));
                textView.setBackgroundResource(R.drawable.round35dp_gray_f0);
                LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                flp.setMargins(0, 0, DensityUtil.dip2px(this, 10), DensityUtil.dip2px(this, 10));
                textView.setLayoutParams(flp);
                textView.setPadding(DensityUtil.dip2px(this, 12), DensityUtil.dip2px(this, 6), DensityUtil.dip2px(this, 12), DensityUtil.dip2px(this, 6));
                textView.setTag(i);
                textView.setOnClickListener(v -> {
                    int index = (int) v.getTag();
                    // Indexes are valid because onResume refills historyList and then rebuilds
                    // these chips straight away.
                    String content = historyList.get(index);
                    et_search_content.setText(content);
                    et_search_content.setSelection(et_search_content.length());
                    toSearch(content);
                });
                fl_history_words.addView(textView);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (historyList != null) {
            historyList.clear();
            // historyList is created at declaration, so the null checks only guard the reload and
            // the visibility choice that follows.
            historyList.addAll(UnitSociax.getHistory(sp_name));
        }
        if (historyList != null && historyList.size() > 0) {
            if (rl_search_history != null) {
                rl_search_history.setVisibility(View.VISIBLE);
            }
        } else {
            if (rl_search_history != null) {
                rl_search_history.setVisibility(View.GONE);
            }
        }
        // Chips are rebuilt synchronously; the two network calls return later, and suggestions are
        // hidden right away so the default panels show.
        initHistoryWordsUI();
        initHotwords();
        getHotGoods();
        this.rv_realtime_words.setVisibility(View.GONE);
    }

    private void getHotGoods() {
        Map<String, String> hotGoodsMap = new HashMap<>();
        // Hot goods are fetched by the tag name query parameter shown here.
        hotGoodsMap.put("tagName", "搜索热词");
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-business/product/page", hotGoodsMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        JSONObject data = response.getJSONObject("data");
                        List<GoodsBean> goodsList = JsonUtil.getInstance().getDataArrayByName(
                                data, "records", GoodsBean.class);
                        if (goodsList.size() > 0) {
                            ll_hot_goods_list.setVisibility(View.VISIBLE);
                            rv_list1.setVisibility(View.VISIBLE);
                            //只有一行
                            if (goodsList.size() <= 3) {
                                UnitSociax.dealAdapter(adapterGoods1, 1, goodsList);
                                rv_list2.setVisibility(View.GONE);
                            } else {//两行
                                rv_list2.setVisibility(View.VISIBLE);
                                // subList returns views over goodsList, which is local to this
                                // callback and is not changed afterwards.
                                List<GoodsBean> firstList = goodsList.subList(0, 3);
                                List<GoodsBean> realList = goodsList.subList(3, goodsList.size());
                                UnitSociax.dealAdapter(adapterGoods1, 1, firstList);
                                UnitSociax.dealAdapter(adapterGoods2, 1, realList);
                            }
                        } else {
                            ll_hot_goods_list.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        // A JSON error leaves the hot goods panel as it was before this reply.
                        e.printStackTrace();
                    }
                } else {
                    ll_hot_goods_list.setVisibility(View.GONE);
                    LogUtil.print("热门搜索商品失败=" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ll_hot_goods_list.setVisibility(View.GONE);
                LogUtil.print("获取热门搜索商品失败=" + error_msg);
            }
        });


    }

    private void toSearch(String word) {
        // The word is passed to saveHistory before the empty check, so that call also receives
        // empty input.
        UnitSociax.saveHistory(word, sp_name, 8);
        if (!NullUtil.isStringEmpty(word)) {
            Intent intent = new Intent(ActivitySearch.this, ActivitySearchGoodsResult.class);
            intent.putExtra("keyword", word);
            startActivity(intent);
        } else {
            // Empty or all-space input only shows a toast asking for a product keyword and stays
            // on this screen.
            ToastUtil.showShort("请输入商品关键字");
        }
    }

    @Override
    protected ImmersionBar initStateBar() {
        // Makes status bar text dark so it shows against a light background.
        return mImmersionBar.statusBarDarkFont(true, 0.2f);
    }

    @Override
    public String getTitleCenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }
}
