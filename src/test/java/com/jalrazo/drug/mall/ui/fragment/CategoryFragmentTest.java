/*
 * Drives the main screen on its category and quick-buy tabs against canned server replies, then
 * checks what the tabs show, which requests they send and which screens they start. Each test
 * registers its replies with answer before the activity starts, because the tabs load while they
 * are created. It then reads recorded requests through sent and started intents through
 * nextStarted. HomeFragmentTest reuses the static helpers clickItem and shown, and supplies the
 * goods JSON builder used here.
 */
package com.jalrazo.drug.mall.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrazo.drug.mall.JobTest;
import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.dialog.GoodsDialog;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.ui.basic.MainActivity;
import com.jalrazo.drug.mall.ui.goods.ActivityGoodsDetail;
import com.jalrazo.drug.mall.ui.goods.ActivitySearch;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

import static com.jalrazo.drug.mall.ui.fragment.HomeFragmentTest.goods;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The category tab and the quick-buy tab of the main screen. */
public class CategoryFragmentTest extends JobTest {
    /**
     * Path of the paged goods request; the tests read its productCategoryId and current query
     * parameters from the recorded requests.
     */
    private static final String GOODS = "/blade-business/productcategory/getProductsPageByCategoryId";

    /**
     * Signs in, starts MainActivity with the "to" extra that selects the tab (1 for categories, 2
     * for quick buy here), and returns the root view of the fragment with the given tag. The
     * fragment must be attached when start returns, or findFragmentByTag gives null and getView
     * throws.
     */
    private View tab(int to, String tag) {
        signIn();
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("to", to));
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /**
     * Reads item i straight from the adapter's data list, so it works even when no rows have been
     * laid out; it assumes a BaseQuickAdapter holding GoodsBean items.
     */
    private static String name(RecyclerView list, int i) {
        return ((GoodsBean) ((BaseQuickAdapter) list.getAdapter()).getData().get(i)).getName();
    }

    /**
     * Gives the list a fixed 1080 by 1920 size and runs a layout pass so the row at position is
     * bound to a view holder. Without the layout, findViewHolderForAdapterPosition returns null
     * and the click throws. Scrolling first brings a far position into the bound range.
     */
    public static void clickItem(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Returns the first shown dialog that is an instance of cls and is still showing. A dialog
     * that was shown and later dismissed is skipped. When nothing matches, the AssertionError
     * names the class.
     */
    public static <T> T shown(Class<T> cls) {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (cls.isInstance(d) && d.isShowing()) {
                return cls.cast(d);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " shown");
    }

    @Test
    public void categoryTreeChoosesCategoriesAndOpensGoods() throws Exception {
        // Two top categories: the first has two children, the second has an empty child list.
        answer("/blade-business/productcategory/tree", ok("{\"child\":[{\"id\":\"t1\",\"name\":\"中西药品\",\"child\":[{\"id\":\"c11\",\"name\":\"感冒用药\"},"
                + "{\"id\":\"c12\",\"name\":\"肠胃用药\"}]},{\"id\":\"t2\",\"name\":\"医疗器械\",\"child\":[]}]}"));
        answer(GOODS, ok("{\"records\":[" + goods("g1", "感冒灵颗粒") + "]}"));
        View category = tab(1, "categoryFragment");

        ListView left = category.findViewById(R.id.lv_left_category);
        // The two children of the first top category fill the left list, and the first goods
        // request asks for c11, its first child, before any click.
        assertEquals(2, left.getAdapter().getCount());
        assertEquals("c11", sent(GOODS).get(0).getRequestUrl().queryParameter("productCategoryId"));
        RecyclerView goodsList = category.findViewById(R.id.rv_medicine_list);
        assertEquals("感冒灵颗粒", name(goodsList, 0));

        // The ListView has no laid-out children, so the item view is built through the adapter and
        // passed to performItemClick with its position and id.
        left.performItemClick(left.getAdapter().getView(1, null, left), 1, left.getAdapter().getItemId(1));
        settle();
        RecordedRequest second = sent(GOODS).get(1);
        assertEquals("c12", second.getRequestUrl().queryParameter("productCategoryId"));
        // Choosing another category starts again from page 1.
        assertEquals("1", second.getRequestUrl().queryParameter("current"));

        // The same canned reply answers the second request, so row 0 still holds g1, and its id
        // goes to the detail screen.
        clickItem(goodsList, 0);
        Intent detail = nextStarted();
        assertEquals(ActivityGoodsDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("g1", detail.getStringExtra("goods_id"));

        // a top category without children shows the empty page
        clickItem(category.findViewById(R.id.rv_top_category), 1);
        assertEquals(View.VISIBLE, category.findViewById(R.id.empty_category).getVisibility());
        assertEquals("暂无商品", ((TextView) category.findViewById(R.id.tv_empty_text)).getText().toString());

        category.findViewById(R.id.tv_search_goods).performClick();
        assertEquals(ActivitySearch.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void homeCategoryEntryOpensThatCategory() throws Exception {
        answer("/blade-business/productcategory/tree", ok("{\"child\":[{\"id\":\"t1\",\"name\":\"中西药品\",\"child\":[{\"id\":\"c11\",\"name\":\"感冒用药\"},"
                + "{\"id\":\"c12\",\"name\":\"肠胃用药\"}]}]}"));
        answer("/blade-business/homepage/homelist", ok("[{\"name\":\"肠胃用药\",\"images\":\"http://img.example/2.png\",\"type\":2,\"content\":\"c12\",\"stairCategory\":\"肠胃\"}]"));
        signIn();
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("to", 0));
        GridView grid = main.findViewById(R.id.gv_home_category);
        grid.getAdapter().getView(0, null, grid).performClick();
        settle();
        // The grid entry restarts MainActivity on tab 1; only the latest goods request is checked
        // for c12.
        Intent toCategory = nextStarted();
        assertEquals(1, toCategory.getIntExtra("to", -1));
        assertEquals("c12", sent(GOODS).get(sent(GOODS).size() - 1).getRequestUrl().queryParameter("productCategoryId"));
    }

    @Test
    public void quickBuyListsBoughtGoodsAndAddsToCart() throws Exception {
        answer("/blade-business/product/page", ok("{\"total\":5,\"records\":[" + goods("g1", "感冒灵颗粒") + "]}"));
        answer("/blade-business/product/detail", ok("{\"id\":\"g1\",\"name\":\"感冒灵颗粒\",\"price\":\"12.50\",\"quantity\":100,\"minOrderNum\":2,"
                + "\"unit\":\"盒\",\"auditUserStatus\":1,\"goodNum\":\"N1\",\"isRecentExpiration\":0}"));
        answer("/blade-order/ordercart/save", ok("null"));
        View find = tab(2, "findFragment");

        // Opening the tab sends two page requests, one per sub-page, that differ in isNoBuy. Both
        // get the same reply, so both counters read total 5.
        assertEquals(2, sent("/blade-business/product/page").size());
        assertEquals("已购商品（5）", ((TextView) find.findViewById(R.id.tv_buy_num)).getText().toString());
        assertEquals("未购商品（5）", ((TextView) find.findViewById(R.id.tv_not_buy_num)).getText().toString());
        android.support.v4.view.ViewPager pages = find.findViewById(R.id.vp_find);
        assertTrue(!sent("/blade-business/product/page").get(0).getRequestUrl().queryParameter("isNoBuy")
                .equals(sent("/blade-business/product/page").get(1).getRequestUrl().queryParameter("isNoBuy")));
        find.findViewById(R.id.tv_not_buy_num).performClick();
        assertEquals(1, pages.getCurrentItem());
        find.findViewById(R.id.tv_buy_num).performClick();
        // Pager page 0 holds the bought-goods list.
        RecyclerView list = (RecyclerView) pages.getChildAt(0).findViewById(R.id.recycler_view);
        assertEquals("感冒灵颗粒", name(list, 0));

        clickItem(list, 0);
        // Consumes the detail intent started by the row click, so later nextStarted calls see only
        // new starts.
        nextStarted();
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        row.itemView.findViewById(R.id.ib_add_shopingcart).performClick();
        settle();
        GoodsDialog dialog = shown(GoodsDialog.class);
        TextView num = dialog.findViewById(R.id.tv_goods_num);
        // The dialog starts at the detail reply's minOrderNum of 2, and one plus tap gives 4.
        assertEquals("2", num.getText().toString());
        dialog.findViewById(R.id.rl_plus).performClick();
        assertEquals("4", num.getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        settle();
        String body = sent("/blade-order/ordercart/save").get(0).getBody().readUtf8();
        // The saved cart body must carry the goods id, the chosen quantity as a string and store
        // id s1.
        assertTrue(body, body.contains("\"productId\":\"g1\"") && body.contains("\"quantity\":\"4\"") && body.contains("\"memberStoreId\":\"s1\""));
        assertEquals("操作成功", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_text)).getText().toString());
    }
}
