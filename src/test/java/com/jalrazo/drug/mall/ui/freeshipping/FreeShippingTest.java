/*
 * Opens the small free-shipping goods list with one stubbed goods and checks the price format, the
 * rule dialog and the extras the row passes on when clicked.
 */
package com.jalrazo.drug.mall.ui.freeshipping;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrazo.drug.mall.JobTest;
import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.dialog.RuleDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FreeShippingTest extends JobTest {
    @Test
    public void goodsListedRuleShownAndItemOpensGoods() throws Exception {
        signIn();
        answer("/blade-business/product/freePostagePage", ok("[{\"id\":\"g1\",\"promotionId\":\"fp1\",\"name\":\"感冒灵\",\"pic\":\"http://img/g.png\","
                + "\"price\":\"12.5\",\"auditUserStatus\":1,\"specification\":\"10袋\",\"description\":\"满2件包邮\"}]"));
        ActivitySmallFreeShipping screen = start(ActivitySmallFreeShipping.class);
        RecyclerView list = screen.findViewById(R.id.rv_goods_list);
        // measure(0, 0) passes an unspecified spec; the explicit 1000×3000 layout is what gives
        // the list room to create its first child.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        View row = list.getChildAt(0);
        // The price "12.5" from the response is shown with two decimals, "12.50".
        assertEquals("12.50", ((TextView) row.findViewById(R.id.tv_goods_price)).getText().toString());

        screen.findViewById(R.id.tv_rule).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RuleDialog);
        // The rule dialog's text is the goods' description field.
        assertEquals("满2件包邮", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_rule_content)).getText().toString());

        row.performClick();
        Intent goods = nextStarted();
        // The started intent carries the row's id and promotionId, along with type 55.
        assertEquals("g1", goods.getStringExtra("goods_id"));
        assertEquals("fp1", goods.getStringExtra("promotion_id"));
        assertEquals(55, goods.getIntExtra("type", 0));
    }
}
