/*
 * Follows a brand store from the store list to its goods page, and checks the commission hot-goods
 * page, including the case where it closes on a refused answer. The store list passes postId to
 * the store page, which uses it for the header and for two tabs, each filled from its own
 * endpoint. The name helper reads a goods name straight from a list adapter's data, so the checks
 * do not depend on row layout.
 */
package com.jalrazo.drug.mall.ui.goods;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrazo.drug.mall.JobTest;
import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.dialog.CallCsDialog;
import com.jalrazo.drug.mall.entity.GoodsBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.jalrazo.drug.mall.ui.fragment.CategoryFragmentTest.clickItem;
import static com.jalrazo.drug.mall.ui.fragment.HomeFragmentTest.goods;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Brand stores, a store's goods pages and the commission-category goods. */
public class StoreGoodsTest extends JobTest {

    /**
     * Casts the list's adapter to BaseQuickAdapter and item i to GoodsBean; any other adapter or
     * item type throws ClassCastException, and a missing index throws IndexOutOfBoundsException.
     */
    private static String name(RecyclerView list, int i) {
        return ((GoodsBean) ((BaseQuickAdapter) list.getAdapter()).getData().get(i)).getName();
    }

    @Test
    public void brandStoreOpensTheStoreWithItsTwoGoodsTabs() throws Exception {
        // count and postage arrive as strings; the store header joins them into one tip line, 120
        // and 500 giving the text asserted below.
        answer("/blade-business/product/postProductList", ok("[{\"postId\":\"p1\",\"postAlias\":\"汤臣倍健旗舰店\",\"count\":\"120\",\"postage\":\"500\"}]"));
        answer("/blade-business/product/postProductInfo", ok("{\"postId\":\"p1\",\"postAlias\":\"汤臣倍健旗舰店\",\"count\":\"120\",\"postage\":\"500\"}"));
        answer("/blade-business/producttag/getProductsByPostId", ok("[" + goods("g1", "蛋白粉") + "]"));
        answer("/blade-business/product/page", ok("{\"records\":[" + goods("g2", "维生素C片") + "]}"));
        signIn();
        ActivityBrandStore stores = start(ActivityBrandStore.class);
        // The store list asks for page 1 first, sent as the current parameter.
        assertEquals("1", sent("/blade-business/product/postProductList").get(0).getRequestUrl().queryParameter("current"));
        clickItem(stores.findViewById(R.id.recycler_view), 0);
        Intent toStore = nextStarted();
        assertEquals("p1", toStore.getStringExtra("postId"));

        ActivityStoreGoods store = start(ActivityStoreGoods.class, toStore);
        assertEquals("汤臣倍健旗舰店", ((TextView) store.findViewById(R.id.tv_store_name)).getText().toString());
        assertEquals("上架120种商品 | 满\u00a5500免运费", ((TextView) store.findViewById(R.id.tv_store_tip)).getText().toString());
        assertEquals("p1", sent("/blade-business/producttag/getProductsByPostId").get(0).getRequestUrl().queryParameter("postId"));
        assertEquals("p1", sent("/blade-business/product/page").get(0).getRequestUrl().queryParameter("postId"));
        ViewPager pager = store.findViewById(R.id.vp_store_goods);
        // Pager child 0 is the recommended tab, filled from getProductsByPostId; child 1 holds all
        // goods from product/page.
        assertEquals("蛋白粉", name((RecyclerView) pager.getChildAt(0).findViewById(R.id.rv_goods), 0));

        // ll_all switches the pager to page 1 and moves the underline: line_all becomes VISIBLE
        // while line_recommend turns INVISIBLE and keeps its space.
        store.findViewById(R.id.ll_all).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, store.findViewById(R.id.line_all).getVisibility());
        assertEquals(View.INVISIBLE, store.findViewById(R.id.line_recommend).getVisibility());
        RecyclerView all = (RecyclerView) pager.getChildAt(1).findViewById(R.id.rv_goods);
        assertEquals("维生素C片", name(all, 0));
        clickItem(all, 0);
        assertEquals("g2", nextStarted().getStringExtra("goods_id"));

        store.findViewById(R.id.tv_search_goods).performClick();
        assertEquals(ActivitySearch.class.getName(), nextStarted().getComponent().getClassName());
        // Contact opens CallCsDialog; back then finishes the store page.
        store.findViewById(R.id.tv_contact_cs).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CallCsDialog);
        store.findViewById(R.id.iv_back).performClick();
        assertTrue(store.isFinishing());
    }

    @Test
    public void hotGoodsListTheCategoryOrCloseOnRefusal() throws Exception {
        // This endpoint names the id productId rather than id, and the row click still opens
        // detail with g8, so the screen takes goods_id from productId.
        answer("/blade-commission/commissionproductcategory/getProductByCategory",
                ok("{\"records\":[{\"productId\":\"g8\",\"name\":\"连花清瘟胶囊\",\"price\":\"15.00\",\"quantity\":30,\"minOrderNum\":1,\"unit\":\"盒\",\"otcType\":1}]}"));
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityHotGoods.class)
                .putExtra("categroyId", "h1").putExtra("categroyName", "感冒热销");
        ActivityHotGoods hot = start(ActivityHotGoods.class, intent);
        assertEquals("感冒热销", ((TextView) hot.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("h1", sent("/blade-commission/commissionproductcategory/getProductByCategory").get(0).getRequestUrl().queryParameter("categroyId"));
        RecyclerView list = hot.findViewById(R.id.rv_hot_goods_list);
        assertEquals("连花清瘟胶囊", name(list, 0));
        clickItem(list, 0);
        assertEquals("g8", nextStarted().getStringExtra("goods_id"));

        // The second answer is a bare JSON body with code 400 and success false, not wrapped by
        // ok; with it, the screen finishes itself right at start.
        answer("/blade-commission/commissionproductcategory/getProductByCategory", "{\"code\":400,\"success\":false,\"msg\":\"分类不存在\"}");
        assertTrue(start(ActivityHotGoods.class, intent).isFinishing());
    }
}
