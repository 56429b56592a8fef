/*
 * Covers the search screen: live suggestions while a keyword is typed, handing a keyword to the
 * results screen, the history kept across launches, hot words and hot goods, the empty-keyword
 * guard, and the separate search for controlled goods. Every route to results carries the keyword
 * as the Intent extra keyword, which the results screen both displays and posts to product/search.
 * The first test depends on history written during the search surviving into a new ActivitySearch
 * started later in the same test, so its steps must keep this order.
 */
package com.jalrazo.drug.mall.ui.goods;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrazo.drug.mall.JobTest;
import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.GoodsBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

import static com.jalrazo.drug.mall.ui.fragment.CategoryFragmentTest.clickItem;
import static com.jalrazo.drug.mall.ui.fragment.HomeFragmentTest.goods;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The search screen, its suggestions, history and hot words, and the result list. */
public class ActivitySearchTest extends JobTest {

    /**
     * Signs in first, then starts the search screen with no extras.
     */
    private ActivitySearch open() {
        signIn();
        return start(ActivitySearch.class);
    }

    @Test
    public void suggestionOpensResultsAndIsKeptInHistory() throws Exception {
        answer("/blade-search/search/product", ok("[\"阿莫西林胶囊\",\"阿莫西林颗粒\"]"));
        answer("/blade-business/product/search", ok("{\"records\":[" + goods("g1", "阿莫西林胶囊") + "]}"));
        ActivitySearch search = open();
        // History is hidden because nothing has been searched yet in this test.
        assertFalse(search.findViewById(R.id.fl_history_words).isShown());

        ((EditText) search.findViewById(R.id.et_search_content)).setText("阿莫");
        // Changing the text sends the suggestion request with the typed text as keyword; settle
        // lets its answer fill rv_realtime_words.
        settle();
        RecyclerView suggestions = search.findViewById(R.id.rv_realtime_words);
        assertEquals("阿莫", sent("/blade-search/search/product").get(0).getRequestUrl().queryParameter("keyword"));
        assertEquals(2, ((BaseQuickAdapter) suggestions.getAdapter()).getData().size());
        // Clicking index 1, the second suggestion, starts results with that suggestion's full text
        // as keyword, not the typed prefix.
        clickItem(suggestions, 1);
        Intent toResult = nextStarted();
        assertEquals("阿莫西林颗粒", toResult.getStringExtra("keyword"));

        ActivitySearchGoodsResult result = start(ActivitySearchGoodsResult.class, toResult);
        assertEquals("阿莫西林颗粒", ((TextView) result.findViewById(R.id.tv_search_content)).getText().toString());
        RecordedRequest request = sent("/blade-business/product/search").get(0);
        // product/search sends the keyword as a form field in the body, so it is matched there in
        // UTF-8 percent-encoded form.
        assertTrue(request.getBody().readUtf8().contains("keyword=%E9%98%BF%E8%8E%AB%E8%A5%BF%E6%9E%97%E9%A2%97%E7%B2%92"));
        RecyclerView goodsList = result.findViewById(R.id.rv_goods);
        // no "no data" cover over the loaded goods
        assertFalse(result.findViewById(R.id.empty_layout).isShown());
        assertEquals("阿莫西林胶囊", ((GoodsBean) ((BaseQuickAdapter) goodsList.getAdapter()).getData().get(0)).getName());
        clickItem(goodsList, 0);
        // A goods row opens the detail screen, passing the goods id as goods_id.
        assertEquals("g1", nextStarted().getStringExtra("goods_id"));

        // A new ActivitySearch shows the keyword searched above as the first history chip, which
        // proves it was stored; clearing then removes every chip and hides the box.
        ActivitySearch again = start(ActivitySearch.class);
        ViewGroup history = again.findViewById(R.id.fl_history_words);
        assertTrue(history.isShown());
        assertEquals("阿莫西林颗粒", ((TextView) history.getChildAt(0)).getText().toString());
        again.findViewById(R.id.tv_clear_history).performClick();
        assertFalse(history.isShown());
        assertEquals(0, history.getChildCount());
    }

    @Test
    public void hotWordsAndHotGoodsOpenTheirPages() throws Exception {
        answer("/blade-content/hotwords/list", ok("{\"records\":[{\"words\":\"板蓝根\"},{\"words\":\"口罩\"}]}"));
        answer("/blade-business/product/page", ok("{\"records\":[" + goods("g3", "板蓝根颗粒") + "]}"));
        ActivitySearch search = open();

        // Hot goods come from product/page filtered by a fixed tagName, asserted from the first
        // request.
        assertEquals("搜索热词", sent("/blade-business/product/page").get(0).getRequestUrl().queryParameter("tagName"));
        RecyclerView hotGoods = search.findViewById(R.id.rv_list1);
        assertTrue(hotGoods.isShown());
        clickItem(hotGoods, 0);
        assertEquals("g3", nextStarted().getStringExtra("goods_id"));

        ViewGroup hotWords = search.findViewById(R.id.fl_hot_words);
        assertTrue(hotWords.isShown());
        // Hot-word chips follow the order of the answer, so child 1 is the second word and starts
        // results with it as keyword.
        hotWords.getChildAt(1).performClick();
        assertEquals("口罩", nextStarted().getStringExtra("keyword"));
    }

    @Test
    public void anEmptyKeywordIsRefused() {
        ActivitySearch search = open();
        // With no keyword typed, the search button only shows a toast and starts nothing.
        search.findViewById(R.id.tv_search_goods).performClick();
        assertEquals("请输入商品关键字", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted());
    }

    @Test
    public void controlledGoodsSearchListsMatches() throws Exception {
        // ActivityControlSearch queries controlProduct and sends the typed text as name, not
        // keyword; its rows open the same detail screen by goods_id.
        answer("/blade-business/product/controlProduct", ok("{\"records\":[" + goods("g9", "复方甘草片") + "]}"));
        signIn();
        ActivityControlSearch search = start(ActivityControlSearch.class);
        ((EditText) search.findViewById(R.id.et_search_content)).setText("甘草");
        settle();
        assertEquals("甘草", sent("/blade-business/product/controlProduct").get(0).getRequestUrl().queryParameter("name"));
        RecyclerView list = search.findViewById(R.id.rv_goods);
        assertEquals("复方甘草片", ((GoodsBean) ((BaseQuickAdapter) list.getAdapter()).getData().get(0)).getName());
        clickItem(list, 0);
        assertEquals("g9", nextStarted().getStringExtra("goods_id"));
    }
}
