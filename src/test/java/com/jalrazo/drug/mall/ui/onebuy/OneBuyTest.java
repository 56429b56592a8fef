/*
 * Covers the one-yuan-buy screen, its cart dialog and its search screen. openOneBuy answers the
 * promotion detail and the type-4 cart list, then starts the screen with promotionId ob1 and
 * productId a1. The cart holds 2 of b1 at 3 and 1 of b2 at 5, so 11 is selected against minPrice
 * 10 and checkout is open. The tests check the request parameters, the checkout intent, clearing
 * the cart through the dialog, and the search query sent as the user types.
 */
package com.jalrazo.drug.mall.ui.onebuy;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalrazo.drug.mall.JobTest;
import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.dialog.OneRMBGoodsDialog;
import com.jalrazo.drug.mall.ui.order.ActivityOrderSettlement;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.HttpUrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OneBuyTest extends JobTest {
    /**
     * A String.format template whose three %s fill the id, name and price in that order;
     * minOrderNum and stockNum are the same for every product.
     */
    static final String GOODS = "{\"id\":\"%s\",\"name\":\"%s\",\"pic\":\"http://img/g.png\",\"price\":\"%s\",\"minOrderNum\":1,\"stockNum\":50}";

    private ActivityOneRMBBuy openOneBuy() throws Exception {
        answer("/blade-promotion/front/oneBuy/oneBuyDetail", ok("{\"minPrice\":\"10\",\"minSku\":0,\"productAList\":["
                + String.format(GOODS, "a1", "口罩", "1") + "],\"productBList\":[" + String.format(GOODS, "b1", "感冒灵", "3") + "]}"));
        // Both cart records are cartType 4, and c1 refers to the same b1 product listed in
        // productBList.
        answer("/blade-order/ordercart/list", ok("{\"records\":[{\"id\":\"c1\",\"cartType\":4,\"quantity\":2,\"product\":"
                + String.format(GOODS, "b1", "感冒灵", "3") + "},{\"id\":\"c2\",\"cartType\":4,\"quantity\":1,\"product\":"
                + String.format(GOODS, "b2", "板蓝根", "5") + "}]}"));
        return start(ActivityOneRMBBuy.class, new Intent(RuntimeEnvironment.getApplication(), ActivityOneRMBBuy.class)
                .putExtra("promotionId", "ob1").putExtra("productId", "a1"));
    }

    @Test
    public void oneBuyReachesThresholdAndChecksOut() throws Exception {
        signIn();
        ActivityOneRMBBuy screen = openOneBuy();
        HttpUrl detail = sent("/blade-promotion/front/oneBuy/oneBuyDetail").get(0).getRequestUrl();
        assertEquals("ob1", detail.queryParameter("promotionId"));
        assertEquals("a1", detail.queryParameter("productId"));
        // The cart is loaded for cartType 4 only.
        assertEquals("4", sent("/blade-order/ordercart/list").get(0).getRequestUrl().queryParameter("cartType"));
        assertEquals("2", ((TextView) screen.findViewById(R.id.tv_cart_num)).getText().toString());
        // 2×3 + 1×5 = 11, which reaches minPrice 10, so the buy button is enabled.
        assertEquals("已选11元", ((TextView) screen.findViewById(R.id.tv_bottom_tip)).getText().toString());
        assertTrue(screen.findViewById(R.id.tv_go_buy).isEnabled());
        screen.findViewById(R.id.tv_go_buy).performClick();
        Intent order = nextStarted();
        assertEquals(ActivityOrderSettlement.class.getName(), order.getComponent().getClassName());
        String goods = new Gson().toJson(order.getSerializableExtra("goodsToOrder"));
        // Checkout sends the cart ids joined by a comma, not product ids, together with orderType
        // 10.
        assertTrue(goods, goods.contains("\"orderCarIds\":\"c1,c2\"") && goods.contains("\"orderType\":10"));
    }

    @Test
    public void cartDialogClearsTheOneBuyCart() throws Exception {
        signIn();
        answer("/blade-order/ordercart/remove", ok("null"));
        ActivityOneRMBBuy screen = openOneBuy();
        // The number of detail requests before clearing, so the reload that follows the clear can
        // be detected.
        int loads = sent("/blade-promotion/front/oneBuy/oneBuyDetail").size();
        screen.findViewById(R.id.iv_see_cart).performClick();
        Dialog cart = ShadowDialog.getLatestDialog();
        assertTrue(cart instanceof OneRMBGoodsDialog);
        cart.findViewById(R.id.tv_clear_goods).performClick();
        settle();
        // The form body percent-encodes the comma between the two cart ids as %2C.
        assertEquals("ids=c1%2Cc2", sent("/blade-order/ordercart/remove").get(0).getBody().readUtf8());
        // A successful clear makes the screen request the promotion detail again.
        assertTrue(sent("/blade-promotion/front/oneBuy/oneBuyDetail").size() > loads);
    }

    @Test
    public void searchSendsKeywordAndReturns() throws Exception {
        signIn();
        answer("/blade-promotion/front/oneBuy/oneBuySearch", ok("[" + String.format(GOODS, "b1", "感冒灵", "3") + "]"));
        ActivitySearch1RMBGoods search = start(ActivitySearch1RMBGoods.class, new Intent(RuntimeEnvironment.getApplication(),
                ActivitySearch1RMBGoods.class).putExtra("promotionId", "ob1"));
        ((EditText) search.findViewById(R.id.et_search_words)).setText("感冒");
        // Only text is set and no button is pressed, so the search request is triggered by the
        // text change.
        settle();
        HttpUrl url = sent("/blade-promotion/front/oneBuy/oneBuySearch").get(0).getRequestUrl();
        assertEquals("感冒", url.queryParameter("name"));
        assertEquals("ob1", url.queryParameter("promotionId"));
        search.onBackPressed();
        assertTrue(search.isFinishing());
    }
}
