/*
 * Tests the flash sale zone: the paged list on the home screen, the detail screen with its price
 * tiers and buy dialog, the refusals before buying, and a failed first load. PACK is the one sale
 * every test serves, edited with String.replace where a case needs a different value. Its totals,
 * per-user limit, tiers and product quantities drive all the figures checked below.
 */
package com.jalrazo.drug.mall.ui.flashsale;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalrazo.drug.mall.JobTest;
import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.ui.order.ActivityOrderSettlement;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FlashSaleTest extends JobTest {
    /**
     * comboTotal 100 and comboUsage 25 give 25 percent sold and 75 left. comboUserTotal 20 against
     * userUsage 2 leaves room to buy. The tiers price 10 boxes at 9 and 15 boxes at 8, and
     * perQuantity and minOrderQuantity are both 5.
     */
    static final String PACK = "{\"id\":\"p1\",\"type\":\"FLASH_SALE\",\"description\":\"每店限前100名\",\"name\":\"秒杀感冒灵\",\"images\":\"http://img/a.png\",\"auditUserStatus\":1,"
            + "\"comboPrice\":\"9.9\",\"comboOriginalPrice\":\"15\",\"memberPrice\":\"15\",\"comboTotal\":100,"
            + "\"comboUsage\":25,\"comboUserTotal\":20,\"userUsage\":2,\"beginDate\":\"2020-01-01 00:00:00\","
            + "\"endDate\":\"2020-01-02 00:00:00\",\"numPriceDetailVOList\":[{\"num\":10,\"price\":\"9\"},{\"num\":15,\"price\":\"8\"}],"
            + "\"productList\":[{\"id\":\"g1\",\"pic\":\"http://img/g.png\",\"name\":\"感冒灵\",\"unit\":\"盒\",\"price\":\"9.9\",\"perQuantity\":5,\"minOrderQuantity\":5}],"
            + "\"productArray\":[{\"id\":\"g1\",\"unit\":\"盒\"}],"
            + "\"productVOList\":[{\"id\":\"g1\",\"goodNum\":\"n1\",\"name\":\"感冒灵\",\"unit\":\"盒\"}]}";

    @Test
    public void homeListsSalesAndOpensDetail() throws Exception {
        signIn();
        answer("/blade-promotion/flashSale/list", ok("{\"records\":[" + PACK + "]}"));
        ActivityFlashSaleHome home = start(ActivityFlashSaleHome.class);
        // The first page asks for 20 sales.
        assertEquals("20", sent("/blade-promotion/flashSale/list").get(0).getRequestUrl().queryParameter("size"));
        RecyclerView list = home.findViewById(R.id.rv_goods_list);
        // A RecyclerView creates no rows until it is measured and laid out, so the test sizes it
        // by hand before reading row 0.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.getChildAt(0);
        assertEquals("已售25%", ((TextView) row.findViewById(R.id.tv_selled_percent)).getText().toString());
        assertEquals("每人限购20盒", ((TextView) row.findViewById(R.id.tv_limit_count)).getText().toString());
        row.performClick();
        assertEquals("p1", nextStarted().getStringExtra("promotion_id"));
    }

    @Test
    public void detailShowsTiersAndBuysThroughDialog() throws Exception {
        signIn();
        answer("/blade-promotion/flashSale/detail", ok(PACK));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityFlashSaleGoodsDetail.class)
                .putExtra("promotion_id", "p1");
        ActivityFlashSaleGoodsDetail detail = start(ActivityFlashSaleGoodsDetail.class, intent);
        assertEquals("p1", sent("/blade-promotion/flashSale/detail").get(0).getRequestUrl().queryParameter("promotionId"));
        assertEquals("库存剩余75盒", text(detail, R.id.tv_stock_count));
        assertEquals("9.90", text(detail, R.id.tv_activity_price));
        // comboPrice 9.9 is shown to two decimals. The tiers are joined with commas here and with
        // newlines in the tier dialog.
        assertEquals("满10盒享9元/盒,满15盒享8元/盒", text(detail, R.id.tv_step_price));

        detail.findViewById(R.id.rl_step_price).performClick();
        assertEquals("满10盒享9元/盒\n满15盒享8元/盒",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_activity_content)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        detail.findViewById(R.id.tv_flash_sale_desc).performClick();
        assertEquals("每店限前100名", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        detail.findViewById(R.id.tv_go_buy).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog starts at 5, and two plus taps in steps of 5 reach 15. That meets the 15-box
        // tier, so the total is 15 × 8 = 120 and the order line carries price 8.00.
        assertEquals("5", ((TextView) dialog.findViewById(R.id.tv_goods_num)).getText().toString());
        dialog.findViewById(R.id.rl_plus).performClick();
        dialog.findViewById(R.id.rl_plus).performClick();
        assertEquals("¥120", ((TextView) dialog.findViewById(R.id.tv_total_price)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        Intent order = nextStarted();
        assertEquals(ActivityOrderSettlement.class.getName(), order.getComponent().getClassName());
        // The settlement screen gets toOrderFrom 1005 and the goods as a serializable extra, which
        // is checked through its JSON form.
        assertEquals(1005, order.getIntExtra("toOrderFrom", 0));
        String goods = new Gson().toJson(order.getSerializableExtra("goodsToOrder"));
        assertTrue(goods, goods.contains("\"promotionId\":\"p1\"") && goods.contains("\"quantity\":15")
                && goods.contains("\"price\":\"8.00\""));
    }

    @Test
    public void buyIsRefusedForUnauditedStoreOrUsedUpLimit() throws Exception {
        signIn();
        // Raising userUsage to 20 makes it equal comboUserTotal, so the per-user limit is used up.
        answer("/blade-promotion/flashSale/detail", ok(PACK.replace("\"userUsage\":2", "\"userUsage\":20")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityFlashSaleGoodsDetail.class)
                .putExtra("promotion_id", "p1");
        ActivityFlashSaleGoodsDetail detail = start(ActivityFlashSaleGoodsDetail.class, intent);
        detail.findViewById(R.id.tv_go_buy).performClick();
        assertEquals("已达到用户最大购买数量", ShadowToast.getTextOfLatestToast());
        // Switching to a store with auditStatus 1 changes the refusal to the unaudited-store
        // message, shown in a custom toast view. Neither tap opens the buy dialog.
        com.jalrazo.drug.mall.application.MyApplication.getInstance().setCurStore(new Gson().fromJson(
                "{\"id\":\"s1\",\"auditStatus\":\"1\"}", com.jalrazo.drug.mall.entity.StoreBean.class));
        detail.findViewById(R.id.tv_go_buy).performClick();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_text);
        assertEquals("门店未审核无法下单", toast.getText().toString());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void failedFirstPageClosesTheZone() {
        // No reply is registered for the list path, so the first page fails and the zone closes.
        signIn();
        ActivityFlashSaleHome home = start(ActivityFlashSaleHome.class);
        assertTrue(home.isFinishing());
    }

    /**
     * Reads a view's text; it throws if the id is not found or is not a TextView.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
