/*
 * Starts goods screens directly by Intent and checks the filter each sends to product/page, what
 * its list shows, and, for the related-drug detail, how it adds all goods to the cart. All list
 * screens share one path, so the helpers look through every recorded request to it: asked searches
 * for a key and value anywhere, lastPage takes the newest. Paged screens go through openPaged, so
 * any later page gets an empty list and loading stops.
 */
package com.jalrazo.drug.mall.ui.goods;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrazo.drug.mall.JobTest;
import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.GoodsBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import okhttp3.HttpUrl;

import static com.jalrazo.drug.mall.ui.fragment.CategoryFragmentTest.clickItem;
import static com.jalrazo.drug.mall.ui.fragment.HomeFragmentTest.goods;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Goods screens that nothing in the app opens, started by their Intent through the manifest. */
public class UnlinkedGoodsScreensTest extends JobTest {
    /**
     * All list screens here use this one path; they differ only in their query parameters.
     */
    private static final String PAGE = "/blade-business/product/page";

    /**
     * Signs in, answers the list path with one goods item and starts cls. setClass replaces any
     * component already in the Intent, so callers pass a plain Intent carrying only extras.
     */
    private <T extends Activity> T open(Class<T> cls, Intent intent) throws Exception {
        signIn();
        answer(PAGE, ok("{\"records\":[" + goods("g1", "蛋白粉") + "]}"));
        return start(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls));
    }

    /** As open, with the following pages empty, the end of the list (the stand-in answers by path alone). */
    private <T extends Activity> T openPaged(Class<T> cls, Intent intent) throws Exception {
        signIn();
        answer(PAGE, ok("{\"records\":[" + goods("g1", "蛋白粉") + "]}"));
        // The count taken before start lets the loop below wait for this activity's own first
        // request and not an earlier screen's.
        int before = sent(PAGE).size();
        T activity = org.robolectric.Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
        // Polls every 20 ms with no time limit, so a screen that never calls this path keeps the
        // test waiting forever.
        while (sent(PAGE).size() == before) {
            Thread.sleep(20);
        }
        // The 300 ms pause gives the first answer time to be delivered before the answer for this
        // path is switched to an empty records list.
        Thread.sleep(300);
        answer(PAGE, ok("{\"records\":[]}"));
        settle();
        return activity;
    }

    /**
     * True when any recorded list request has key equal to value, so the order in which a screen's
     * tabs load does not matter; a missing parameter never equals value, so it counts as no match.
     */
    private boolean asked(String key, String value) {
        for (okhttp3.mockwebserver.RecordedRequest r : sent(PAGE)) {
            if (value.equals(r.getRequestUrl().queryParameter(key))) {
                return true;
            }
        }
        return false;
    }

    private static String first(RecyclerView list) {
        return ((GoodsBean) ((BaseQuickAdapter) list.getAdapter()).getData().get(0)).getName();
    }

    /**
     * Newest list request; with several screens opened in one test, it belongs to the last one
     * started. Fails with an exception when nothing was recorded yet.
     */
    private HttpUrl lastPage() {
        List<okhttp3.mockwebserver.RecordedRequest> pages = sent(PAGE);
        return pages.get(pages.size() - 1).getRequestUrl();
    }

    @Test
    public void taggedGoodsListsAskForTheirTag() throws Exception {
        ActivityBrandGoods brand = openPaged(ActivityBrandGoods.class, new Intent());
        // ActivityBrandGoods and ActivityTailStock send fixed tag names, while ActivityFalseGoods
        // takes its tag from the title extra.
        assertEquals("汤臣本草", lastPage().queryParameter("tagName"));
        RecyclerView grid = brand.findViewById(R.id.rv_goods_list);
        assertEquals("蛋白粉", first(grid));
        clickItem(grid, 0);
        assertEquals("g1", nextStarted().getStringExtra("goods_id"));

        ActivityTailStock tail = openPaged(ActivityTailStock.class, new Intent());
        assertEquals("尾品特卖", lastPage().queryParameter("tagName"));
        assertEquals("蛋白粉", first((RecyclerView) tail.findViewById(R.id.rv_tail_list)));

        ActivityFalseGoods tagged = openPaged(ActivityFalseGoods.class, new Intent().putExtra("title", "授权订货"));
        assertEquals("授权订货", lastPage().queryParameter("tagName"));
        assertEquals("蛋白粉", first((RecyclerView) tagged.findViewById(R.id.rv_goods)));
    }

    @Test
    public void zonesWithTabsLoadEachTabsFilter() throws Exception {
        ActivityMedicalInsurance insurance = open(ActivityMedicalInsurance.class, new Intent());
        // The insurance zone's tabs load with medicalInsuranceType 1 and 2, so both values must
        // appear among the requests.
        assertTrue(asked("medicalInsuranceType", "1") && asked("medicalInsuranceType", "2"));
        ViewPager pages = insurance.findViewById(R.id.vp_medical);
        assertEquals("蛋白粉", first((RecyclerView) pages.getChildAt(0).findViewById(R.id.rv_goods)));

        // The OTC zone's tabs filter by drugCategory 0 and 1; the high-profit zone sends
        // isHighGrossProfit 1.
        open(ActivityMedicalOTC.class, new Intent());
        assertTrue(asked("drugCategory", "0") && asked("drugCategory", "1"));

        open(ActivityHighProfit.class, new Intent());
        assertTrue(asked("isHighGrossProfit", "1"));
    }

    @Test
    public void relatedDetailShowsTheArticleAndAddsAllGoods() throws Exception {
        // The detail answer carries a single product with minOrderNum 2, which is the quantity
        // add-all sends.
        answer("/blade-content/correlationdrug/detail", ok("{\"id\":\"r1\",\"title\":\"风寒感冒\",\"createTime\":\"2024-05-01\",\"pviews\":120,"
                + "\"symptom\":\"恶寒重\",\"products\":[{\"id\":\"g1\",\"name\":\"感冒清热颗粒\",\"price\":\"9.80\",\"minOrderNum\":2,\"goodNum\":\"N1\",\"otcType\":1,\"tagNameJson\":\"\"}]}"));
        answer("/blade-order/ordercart/save", ok("null"));
        ActivityRelatedDetail detail = open(ActivityRelatedDetail.class, new Intent().putExtra("related_id", "r1"));
        assertEquals("r1", sent("/blade-content/correlationdrug/detail").get(0).getRequestUrl().queryParameter("id"));
        assertEquals("风寒感冒", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("恶寒重", ((TextView) detail.findViewById(R.id.tv_zhengzhuang)).getText().toString());
        // lv_goods is a ListView with one row per product in the detail answer.
        assertEquals(1, ((ListView) detail.findViewById(R.id.lv_goods)).getAdapter().getCount());

        detail.findViewById(R.id.btn_all_add_cart).performClick();
        settle();
        String body = sent("/blade-order/ordercart/save").get(0).getBody().readUtf8();
        // Add-all posts each product with quantity equal to its minOrderNum, here the string "2".
        assertTrue(body, body.contains("\"productId\":\"g1\",\"quantity\":\"2\""));
    }
}
