/*
 * Drives the flash-group screens under Robolectric: the list, the goods detail with its buy
 * dialog, the all-groups list and the rule screen. Each screen is fed from the flash-group
 * endpoints with the shared PACK reply. The first test follows one path from a list row click to
 * the settlement intent. The other tests change PACK by string replacement to reach tier-price
 * edge cases. firstRow and text force list layout and read labels for every test.
 */
package com.jalrazo.drug.mall.ui.newgroup;

import android.app.Dialog;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NewGroupTest extends JobTest {
    /**
     * PACK holds the step prices twice: escaped inside the numPrice string and as the
     * numPriceDetailVOList array, with tiers 1 at 12 and 10 at 10. The replace calls below match
     * only unescaped text, so they change the array and leave the numPrice copy as it is.
     */
    static final String PACK = "{\"id\":\"f1\",\"type\":\"FLASH_GROUP\",\"name\":\"闪团感冒灵\",\"images\":\"http://img/a.png\",\"auditUserStatus\":1,"
            + "\"numPrice\":\"[{\\\"num\\\":1,\\\"price\\\":\\\"12\\\"},{\\\"num\\\":10,\\\"price\\\":\\\"10\\\"}]\","
            + "\"numPriceDetailVOList\":[{\"num\":1,\"price\":\"12\"},{\"num\":10,\"price\":\"10\"}],"
            + "\"productArray\":[{\"unit\":\"盒\"}],\"promotionProductRelationVO\":{\"productId\":\"g1\",\"promotionId\":\"pr1\",\"goodNum\":\"n1\",\"name\":\"感冒灵\","
            + "\"price\":\"12\",\"originalPrice\":\"15\",\"perQuantity\":10,\"realQuantity\":30,\"minOrderNum\":2,\"minOrderQuantity\":4,"
            + "\"pic\":\"http://img/g.png\",\"orderPromotionMsg\":[{\"memberName\":\"东方药房\",\"goodCount\":8,\"createTime\":\"05-01\"}]}}";

    @Test
    public void listOpensDetailWhichBuysThroughDialog() throws Exception {
        signIn();
        answer("/blade-promotion/flashGroup/list", ok("{\"records\":[" + PACK + "]}"));
        answer("/blade-promotion/flashGroup/detail", ok(PACK));
        ActivityNewGroup list = start(ActivityNewGroup.class);
        View row = firstRow(list.findViewById(R.id.rv_goods_list));
        // The row price is the 10-piece tier price, 10, not the relation price 12.
        assertEquals("10", ((TextView) row.findViewById(R.id.tv_goods_price)).getText().toString());
        // Built from perQuantity 10, realQuantity 30 and the unit taken from productArray.
        assertEquals("10盒起拼/30盒已付款", ((TextView) row.findViewById(R.id.tv_selled_count)).getText().toString());
        row.performClick();
        // The click only records an intent; start launches the detail screen from it, and that
        // launch issues the detail request checked next.
        ActivityNewGroupGoodsDetail detail = start(ActivityNewGroupGoodsDetail.class, nextStarted());
        // The detail is requested with the pack id f1, not with the relation's promotionId pr1.
        assertEquals("f1", sent("/blade-promotion/flashGroup/detail").get(0).getRequestUrl().queryParameter("promotionId"));
        assertEquals("10.00", text(detail, R.id.tv_activity_price));
        // Each tier is rendered as a minimum count and a unit price, and the tiers are joined with
        // a comma.
        assertEquals("满1盒享12元/盒,满10盒享10元/盒", text(detail, R.id.tv_step_price));

        detail.findViewById(R.id.tv_go_buy).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog opens at minOrderNum, 2.
        assertEquals("2", ((TextView) dialog.findViewById(R.id.tv_goods_num)).getText().toString());
        dialog.findViewById(R.id.rl_minus).performClick();
        dialog.findViewById(R.id.rl_plus).performClick();
        dialog.findViewById(R.id.rl_plus).performClick();
        // ¥100 is 10 pieces at the 10-piece tier price, so after the minus click the two plus
        // clicks must reach 10.
        assertEquals("¥100", ((TextView) dialog.findViewById(R.id.tv_total_price)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        Intent order = nextStarted();
        assertEquals(ActivityOrderSettlement.class.getName(), order.getComponent().getClassName());
        String goods = new Gson().toJson(order.getSerializableExtra("goodsToOrder"));
        // Gson turns the serializable extra into JSON so the quantity, the two-decimal price and
        // orderType 9 can be checked as text.
        assertTrue(goods, goods.contains("\"quantity\":10") && goods.contains("\"price\":\"10.00\"")
                && goods.contains("\"orderType\":9"));
    }

    @Test
    public void countBelowEveryTierOrdersAtTheBasePrice() throws Exception {
        signIn();
        // The first tier becomes 4 at 11, so the starting count of 2 is below every tier.
        answer("/blade-promotion/flashGroup/detail", ok(PACK.replace("{\"num\":1,\"price\":\"12\"}", "{\"num\":4,\"price\":\"11\"}")));
        ActivityNewGroupGoodsDetail detail = start(ActivityNewGroupGoodsDetail.class, new Intent(
                RuntimeEnvironment.getApplication(), ActivityNewGroupGoodsDetail.class).putExtra("promotion_id", "f1"));
        detail.findViewById(R.id.tv_go_buy).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rl_plus).performClick();
        // One plus click moves the count into the 4-piece tier, so the unit price becomes 11.00.
        assertEquals("¥11.00", ((TextView) dialog.findViewById(R.id.tv_goods_price)).getText().toString());
        dialog.findViewById(R.id.rl_minus).performClick();
        assertEquals("2", ((TextView) dialog.findViewById(R.id.tv_goods_num)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        String goods = new Gson().toJson(nextStarted().getSerializableExtra("goodsToOrder"));
        // Back at 2, below every tier, the order falls back to the relation price of 12, written
        // with two decimals.
        assertTrue(goods, goods.contains("\"quantity\":2") && goods.contains("\"price\":\"12.00\""));
    }

    @Test
    public void detailWithoutStepPricesOpens() throws Exception {
        signIn();
        // With an empty tier array the detail must still open and fill the origin price and the
        // group text.
        answer("/blade-promotion/flashGroup/detail", ok(PACK.replace("[{\"num\":1,\"price\":\"12\"},{\"num\":10,\"price\":\"10\"}]", "[]")));
        ActivityNewGroupGoodsDetail detail = start(ActivityNewGroupGoodsDetail.class, new Intent(
                RuntimeEnvironment.getApplication(), ActivityNewGroupGoodsDetail.class).putExtra("promotion_id", "f1"));
        assertEquals("¥15.00", text(detail, R.id.tv_origin_price));
        assertEquals("10盒起拼/30盒已付款", text(detail, R.id.tv_group_solution));
    }

    @Test
    public void detailOpensAllGroupsAndRule() throws Exception {
        signIn();
        answer("/blade-promotion/flashGroup/detail", ok(PACK));
        // That endpoint returns no records, yet the row below still shows goodCount 8 with its
        // unit, so the row does not come from this empty reply.
        answer("/blade-order/order/selectOrderPromotionMessage", ok("{\"records\":[]}"));
        ActivityNewGroupGoodsDetail detail = start(ActivityNewGroupGoodsDetail.class, new Intent(
                RuntimeEnvironment.getApplication(), ActivityNewGroupGoodsDetail.class).putExtra("promotion_id", "f1"));
        detail.findViewById(R.id.tv_see_all_group).performClick();
        Intent allIntent = nextStarted();
        // The all-groups intent carries the relation's promotionId pr1, not the pack id.
        assertEquals("pr1", allIntent.getStringExtra("promotionId"));
        ActivityAllNewGroup all = start(ActivityAllNewGroup.class, allIntent);
        // The group price is the relation price 12, with two decimals.
        assertEquals("12.00", text(all, R.id.tv_group_price));
        View row = firstRow(all.findViewById(R.id.rv_group_list));
        assertEquals("8盒", ((TextView) row.findViewById(R.id.tv_quality)).getText().toString());

        detail.findViewById(R.id.tv_rule).performClick();
        Intent rule = nextStarted();
        assertEquals(ActivityNewGroupRule.class.getName(), rule.getComponent().getClassName());
        start(ActivityNewGroupRule.class, rule);
    }

    static View firstRow(View list) {
        // RecyclerView creates no child views before a measure and layout pass, and getChildAt(0)
        // would return null without one. Zero specs are UNSPECIFIED, and the fixed bounds leave
        // room for the first row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return ((RecyclerView) list).getChildAt(0);
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
