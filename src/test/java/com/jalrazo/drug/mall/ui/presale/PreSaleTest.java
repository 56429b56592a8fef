/*
 * Drives the pre-sale screens under Robolectric with stubbed server replies. It covers the home
 * list and its notice dialog, the goods detail and its add-to-cart checks, ordering through the
 * price dialog, the category strip with its pager, and the first-visit notice flag. Each test
 * signs in, stubs endpoints by path with answer(), starts an activity and taps views. It then
 * checks the rendered text and the requests recorded by sent(). GOODS is the shared goods record,
 * and single fields of it are patched with String.replace where a test needs a variant.
 */
package com.jalrazo.drug.mall.ui.presale;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrazo.drug.mall.JobTest;
import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterTabsPage;
import com.jalrazo.drug.mall.dialog.PreTipDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PreSaleTest extends JobTest {
    /**
     * Stock left is presellTotal minus presellUsage (100 - 40 = 60), shown with the unit. times
     * equals cumsum (2 and 2), which makes the first test's add-to-cart tap end in the
     * purchase-count toast. numPrice is a JSON array held as a string, so its quotes are escaped
     * twice.
     */
    static final String GOODS = "{\"id\":\"g1\",\"promotionId\":\"ps1\",\"name\":\"感冒灵\",\"brandName\":\"三九\",\"pic\":\"http://img/g.png\","
            + "\"price\":\"20\",\"memberPrice\":\"22\",\"originalPrice\":\"25\",\"unit\":\"盒\",\"presellDeliveryDate\":\"2020-06-01\","
            + "\"numPrice\":\"[{\\\"num\\\":1,\\\"price\\\":\\\"18\\\"},{\\\"num\\\":10,\\\"price\\\":\\\"16\\\"}]\","
            + "\"presellTotal\":100,\"presellUsage\":40,\"times\":2,\"cumsum\":2,\"auditUserStatus\":1}";

    @Test
    public void homeListsGoodsShowsNoticeAndOpensDetail() throws Exception {
        signIn();
        answer("/blade-promotion/presellpromotion/selectPromotionProductPage", ok("[" + GOODS + "]"));
        answer("/blade-promotion/presellpromotion/selectDetail", ok(GOODS));
        ActivityPreSaleHome home = start(ActivityPreSaleHome.class);
        // The first page is requested with an empty categoryId, the unfiltered list, before any
        // category is chosen.
        assertEquals("", sent("/blade-promotion/presellpromotion/selectPromotionProductPage").get(0).getRequestUrl().queryParameter("categoryId"));
        home.findViewById(R.id.tv_pre_tip).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof PreTipDialog && tip.isShowing());
        tip.findViewById(R.id.tv_ok).performClick();

        RecyclerView list = home.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_goods_list);
        // A RecyclerView creates no child rows until it is measured and laid out; without these
        // two calls getChildAt(0) returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        View row = list.getChildAt(0);
        // The row shows 16, the tier price for 10 units in numPrice, rather than the plain price
        // 20 or the one-unit tier 18.
        assertEquals("16", ((TextView) row.findViewById(R.id.tv_goods_price)).getText().toString());
        row.performClick();
        ActivityPreGoodsDetail detail = start(ActivityPreGoodsDetail.class, nextStarted());
        assertEquals("ps1", sent("/blade-promotion/presellpromotion/selectDetail").get(0).getRequestUrl().queryParameter("promotionId"));
        assertEquals("库存剩余60盒", ((TextView) detail.findViewById(R.id.tv_stock_count)).getText().toString());
        assertEquals("预计2020-06-01发货", ((TextView) detail.findViewById(R.id.tv_send_date)).getText().toString());
        // With cumsum already at times (2 of 2), adding to cart is refused with a toast instead of
        // opening a dialog.
        detail.findViewById(R.id.tv_add_cart).performClick();
        assertEquals("超出用户购买次数", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailOrdersThroughPriceDialog() throws Exception {
        signIn();
        // Setting times to 0 lifts the purchase-count refusal from the first test. The second
        // replace inserts goodNum, minOrderNum and stockNum right after the top-level price. It
        // matches only once because the prices inside numPrice are written with escaped quotes.
        answer("/blade-promotion/presellpromotion/selectDetail", ok(GOODS.replace("\"times\":2", "\"times\":0")
                .replace("\"price\":\"20\"", "\"price\":\"20\",\"goodNum\":\"n1\",\"minOrderNum\":1,\"stockNum\":50")));
        ActivityPreGoodsDetail detail = start(ActivityPreGoodsDetail.class, new android.content.Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), ActivityPreGoodsDetail.class).putExtra("promotion_id", "ps1"));
        detail.findViewById(R.id.tv_add_cart).performClick();
        settle();
        // More than one dialog may be showing, so only the PriceDialog's confirm button is
        // clicked.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof com.jalrazo.drug.mall.dialog.PriceDialog) d.findViewById(R.id.tv_confirm).performClick();
        }
        android.content.Intent order = nextStarted();
        assertEquals(com.jalrazo.drug.mall.ui.order.ActivityOrderSettlement.class.getName(), order.getComponent().getClassName());
        // Gson writes the serialized extra back out as JSON text, so the promotion id and
        // orderType 3 can be checked without naming the extra's class.
        String goods = new com.google.gson.Gson().toJson(order.getSerializableExtra("goodsToOrder"));
        assertTrue(goods, goods.contains("\"promotionId\":\"ps1\"") && goods.contains("\"orderType\":3"));
    }

    @Test
    public void categoryStripOpensTheTappedCategoryPage() throws Exception {
        signIn();
        answer("/blade-promotion/presellpromotion/selectPromotionProductPage", ok("[" + GOODS + "]"));
        answer("/blade-promotion/presellpromotion/selectCategortyList", ok("[{\"id\":\"c1\",\"categoryName\":\"感冒\"},{\"id\":\"c2\",\"categoryName\":\"肠胃\"}]"));
        ActivityPreSaleHome home = start(ActivityPreSaleHome.class);
        RecyclerView strip = home.findViewById(R.id.rv_category);
        strip.measure(0, 0);
        strip.layout(0, 0, 1000, 200);
        // Two categories come back, so the strip holds two cells; no cell is underlined before a
        // tap.
        assertEquals(2, strip.getAdapter().getItemCount());
        assertEquals("感冒", ((TextView) strip.getChildAt(0).findViewById(R.id.tv_category_name)).getText().toString());
        assertEquals(View.INVISIBLE, strip.getChildAt(0).findViewById(R.id.v_line).getVisibility());

        strip.getChildAt(0).performClick();
        settle();
        // The tap rebinds the strip, so it is laid out again before its child is read.
        strip.measure(0, 0);
        strip.layout(0, 0, 1000, 200);
        ViewPager pager = home.findViewById(R.id.vp_pre_sale_list);
        // Page 0 holds the unfiltered list, so the first category, c1, opens page 1. That page's
        // fragment carries c1 as its categoryId argument and requests that category.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, strip.getChildAt(0).findViewById(R.id.v_line).getVisibility());
        assertEquals("c1", ((AdapterTabsPage) pager.getAdapter()).getItem(1).getArguments().getString("categoryId"));
        assertTrue(sent("/blade-promotion/presellpromotion/selectPromotionProductPage").stream()
                .anyMatch(r -> "c1".equals(r.getRequestUrl().queryParameter("categoryId"))));
    }

    @Test
    public void noticeShowsOnceAfterLogin() {
        signIn();
        // The flag is set to true so the start below counts as a first visit and shows the notice
        // unprompted.
        com.jalrazo.drug.mall.util.PreferenceUtils.putBoolean("isfirst_pre", true);
        start(ActivityPreSaleHome.class);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PreTipDialog);
        // getBoolean is read with a default of true, so getting false proves the home screen wrote
        // the flag back after showing the notice.
        assertEquals(false, com.jalrazo.drug.mall.util.PreferenceUtils.getBoolean("isfirst_pre", true));
    }
}
