/*
 * Tests the combo pack home list and the pack detail screen. pack builds one stubbed combo, c1,
 * with price, stock and limit numbers and two goods, and only becomeOrder varies. The home test
 * checks that both sorts are requested, plus one cell's sales text and what it launches. The
 * detail test checks text built from the goods, the quantity dialog's cap, buying into settlement,
 * and adding to the cart.
 */
package com.jalrazo.drug.mall.ui.pack;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrazo.drug.mall.JobTest;
import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.ui.order.ActivityOrderSettlement;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PackTest extends JobTest {
    /**
     * comboUsage 8 shows as the buyer count on the home cell, and comboUserTotal 5 shows in the
     * limit text. The dialog cap of 2 matches comboTotal 10 minus comboUsage 8.
     */
    static String pack(int becomeOrder) {
        return "{\"id\":\"c1\",\"type\":\"COMBO\",\"name\":\"感冒套餐\",\"images\":\"http://img/a.png\",\"auditUserStatus\":1,"
                + "\"comboPrice\":\"30\",\"comboOriginalPrice\":\"40\",\"comboTotal\":10,\"comboUsage\":8,\"comboUserTotal\":5,"
                + "\"userUsage\":1,\"becomeOrder\":" + becomeOrder + ",\"productVOList\":[{\"id\":\"g1\",\"name\":\"感冒灵\",\"minOrderNum\":2,"
                + "\"unit\":\"盒\",\"pic\":\"http://img/g.png\"},{\"id\":\"g2\",\"name\":\"板蓝根\",\"minOrderNum\":1,\"unit\":\"袋\",\"pic\":\"http://img/h.png\"}]}";
    }

    @Test
    public void homeListsBothSortsAndOpensDetail() throws Exception {
        signIn();
        // One stub answers every list request, whatever its sort.
        answer("/blade-promotion/combopromotion/list", ok("{\"records\":[" + pack(1) + "]}"));
        ActivityPackHome home = start(ActivityPackHome.class);
        java.util.Set<String> sorts = new java.util.HashSet<>();
        for (okhttp3.mockwebserver.RecordedRequest r : sent("/blade-promotion/combopromotion/list")) {
            sorts.add(r.getRequestUrl().queryParameter("sort"));
        }
        // Compared as a set, so exactly sorts 0 and 2 must appear, in any order and however often.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("0", "2")), sorts);
        RecyclerView list = home.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_goods_list);
        // measure(0, 0) passes unspecified specs, and the fixed layout then gives the list room to
        // create its first child.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        View cell = list.getChildAt(0);
        assertEquals("已有8人购买", ((TextView) cell.findViewById(R.id.tv_goods_sales)).getText().toString());
        cell.performClick();
        assertEquals("c1", nextStarted().getStringExtra("promotion_id"));
    }

    @Test
    public void detailBuysOrAddsToCart() throws Exception {
        signIn();
        answer("/blade-promotion/promotion/combo/detail", ok(pack(1)));
        answer("/blade-order/ordercart/save", ok("null"));
        ActivityPackGoodsDetail detail = start(ActivityPackGoodsDetail.class, new Intent(RuntimeEnvironment.getApplication(),
                ActivityPackGoodsDetail.class).putExtra("promotion_id", "c1"));
        // The title joins each good's name, minOrderNum and unit with plus signs: 2 boxes of the
        // first, 1 bag of the second.
        assertEquals("本套餐包含感冒灵2盒+板蓝根1袋", text(detail, R.id.tv_pack_small_title));
        assertEquals("限购5套", text(detail, R.id.tv_limit_count));

        // The right button opens the quantity dialog for buying.
        detail.findViewById(R.id.tv_right_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rl_plus).performClick();
        dialog.findViewById(R.id.rl_plus).performClick();
        // The third tap goes past the cap, so the toast shows and the count stays at 2.
        dialog.findViewById(R.id.rl_plus).performClick();
        assertEquals("不可超出活动库存", ShadowToast.getTextOfLatestToast());
        assertEquals("2", ((TextView) dialog.findViewById(R.id.tv_goods_num)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        Intent order = nextStarted();
        assertEquals(ActivityOrderSettlement.class.getName(), order.getComponent().getClassName());
        // Lets pending work finish before the cart part runs.
        settle();

        // The left button opens the same dialog, and confirming it adds to the cart.
        detail.findViewById(R.id.tv_left_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        settle();
        String body = sent("/blade-order/ordercart/save").get(0).getBody().readUtf8();
        // The body must hold pack c1 and store s1, which comes from the signIn state.
        assertTrue(body, body.contains("c1") && body.contains("s1"));
    }

    /**
     * Reads a TextView's text on the activity.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
