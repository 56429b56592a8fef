/*
 * Drives the cart tab of MainActivity against stubbed order endpoints and checks store grouping,
 * totals, tier pricing, quantity updates, checkout, edit-mode copy and delete, and the coupon bar.
 * openCart runs before each test to sign in and queue the cart list, the free-shipping threshold
 * and the update reply. Each test then calls open() itself, so a test can queue more stubs, such
 * as the coupon list, before the screen starts. row() forces a layout of the outer RecyclerView
 * and builds a goods row from the inner ListView's adapter, and every per-goods click goes through
 * it.
 */
package com.jalrazo.drug.mall.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrazo.drug.mall.JobTest;
import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.ui.basic.MainActivity;
import com.jalrazo.drug.mall.ui.login.ActivitySelectAccount;
import com.jalrazo.drug.mall.ui.order.ActivityOrderSettlement;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ShoppingCartFragmentTest extends JobTest {
    /**
     * Set only by open(); view() and row() fail on null if a test uses them before opening.
     */
    private MainActivity main;

    @Before
    public void openCart() throws Exception {
        signIn();
        // one small-shipping good (cartType 3) and one other good with a price tier from 5 pieces
        answer("/blade-order/ordercart/list", ok("{\"total\":2,\"records\":["
                + "{\"id\":\"c1\",\"cartType\":3,\"quantity\":2,\"product\":{\"id\":\"g1\",\"name\":\"阿莫西林\","
                + "\"price\":\"10.50\",\"memberPrice\":\"10.50\",\"otcType\":1,\"stockTotal\":100,\"minOrderNum\":1,\"publishStatus\":true,\"allowCoupon\":0}},"
                + "{\"id\":\"c2\",\"cartType\":0,\"quantity\":4,\"product\":{\"id\":\"g2\",\"name\":\"布洛芬\",\"price\":\"3.00\","
                + "\"memberPrice\":\"3.00\",\"numPrice\":\"[{\\\"num\\\":5,\\\"price\\\":2.5}]\",\"otcType\":1,\"stockTotal\":100,\"minOrderNum\":1,\"publishStatus\":true}}]}"));
        answer("/blade-order/freightsite/getStartMoney", ok("\"800\""));
        answer("/blade-order/ordercart/update", ok("null"));
    }

    private void open() {
        // The screen is started with the extra "to" set to 3, and the cart views looked up below
        // are expected to be present straight after this start.
        main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("to", 3));
    }

    private View view(int id) {
        return main.findViewById(id);
    }

    /** The goods row at index in store group. */
    private View row(int group, int index) {
        RecyclerView rv = (RecyclerView) view(R.id.rv_cart_list);
        // A fixed 1080-wide, up-to-4000-tall measure followed by a layout makes the RecyclerView
        // create and bind its holders; without it findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 4000);
        ListView lv = rv.findViewHolderForAdapterPosition(group).itemView.findViewById(R.id.lv_cart_goods);
        // getView with a null convertView builds a new row on every call, so a click has to be
        // made on the returned view, and two calls give two separate views of the same goods.
        return lv.getAdapter().getView(index, null, lv);
    }

    @Test
    public void listsByGroupSelectsAllAndChecksOut() {
        open();
        RecyclerView rv = (RecyclerView) view(R.id.rv_cart_list);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Called only for its layout side effect, so that the holder for group 1 exists when the
        // next line asks for it.
        row(0, 0);
        // The 800 in the store text is the value from the getStartMoney stub.
        assertEquals("满800包邮", ((TextView) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_store_desc)).getText().toString());

        view(R.id.cb_all_check).performClick();
        // 2 × 10.50 + 4 × 3.00 (tier from 5 not reached)
        assertEquals("¥33.00", ((TextView) view(R.id.tv_total_amount)).getText().toString());
        // Both goods are checked, so the count in the pay button is 2.
        assertEquals("去付款（2）", ((TextView) view(R.id.tv_goto_pay)).getText().toString());

        // Plus on c2 moves its quantity from 4 to 5, and the update request carries the new
        // quantity as a string.
        row(1, 0).findViewById(R.id.rl_plus).performClick();
        settle();
        assertEquals("{\"id\":\"c2\",\"quantity\":\"5\"}",
                sent("/blade-order/ordercart/update").get(0).getBody().readUtf8());
        // 5 pieces reach the 2.5 tier: 21 + 12.5
        assertEquals("¥33.50", ((TextView) view(R.id.tv_total_amount)).getText().toString());

        view(R.id.tv_goto_pay).performClick();
        Intent next = nextStarted();
        assertEquals(ActivityOrderSettlement.class.getName(), next.getComponent().getClassName());
        // Checkout joins the checked cart ids with a comma in list order; allowCoupon 0 matches
        // c1's allowCoupon field, and cancelGift is "0".
        assertEquals("c1,c2", next.getStringExtra("cartIds"));
        assertEquals(0, next.getIntExtra("allowCoupon", -1));
        assertEquals("0", next.getStringExtra("cancelGift"));
    }

    @Test
    public void editModeDeletesAndCopiesChecked() throws Exception {
        open();
        view(R.id.tv_goto_pay).performClick();
        // With nothing checked, the pay button starts no activity.
        assertEquals(null, nextStarted());

        view(R.id.tv_cart_manage).performClick();
        assertEquals(View.VISIBLE, view(R.id.tv_cart_delete).getVisibility());
        // Checking only c1 narrows both the copy and the delete below to that one id.
        row(0, 0).findViewById(R.id.rl_goods_check).performClick();
        view(R.id.tv_copy_cart).performClick();
        Intent copy = nextStarted();
        assertEquals(ActivitySelectAccount.class.getName(), copy.getComponent().getClassName());
        assertEquals("c1", copy.getStringExtra("cartIds"));
        assertEquals(33, copy.getIntExtra("type", 0));

        // The remove reply is queued here, after open(), because only this test needs it.
        answer("/blade-order/ordercart/remove", ok("null"));
        view(R.id.tv_cart_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation text carries the number of checked goods, 1.
        assertEquals("确认将这1个商品删除？", ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString());
        confirm.findViewById(R.id.positiveButton).performClick();
        settle();
        assertTrue(sent("/blade-order/ordercart/remove").get(0).getBody().readUtf8().contains("ids=c1"));
        // A second list request shows that the cart reloads after the delete.
        assertEquals(2, sent("/blade-order/ordercart/list").size());
    }

    @Test
    public void couponBarClaimsThenLeadsToItsGoods() throws Exception {
        // Queued before open() so the coupon bar is filled when the screen starts.
        answer("/blade-coupon/coupon/baseInfo/getCurrentMemberStoreCouponShopping", ok("[{\"id\":\"k1\",\"couponName\":\"感冒药品类券\","
                + "\"couponType\":3,\"useCondition\":1,\"useAmountCondition\":\"500\",\"promotionMethod\":0,\"promotionValue\":\"20\"}]"));
        answer("/blade-coupon/coupon/baseInfo/receiveCoupon", ok("null"));
        open();
        assertEquals(View.VISIBLE, view(R.id.ll_cart_coupon).getVisibility());
        // The 500 comes from the coupon's useAmountCondition.
        assertEquals("满500元可用", ((TextView) view(R.id.tv_full_amount)).getText().toString());
        view(R.id.btn_use_coupon).performClick();
        settle();
        assertEquals("k1", sent("/blade-coupon/coupon/baseInfo/receiveCoupon").get(0).getRequestUrl().queryParameter("id"));
        // After a successful claim the same button changes its text, and its next click navigates
        // instead of claiming again, here with "to" set to 1.
        assertEquals("立即使用", ((TextView) view(R.id.btn_use_coupon)).getText().toString());
        view(R.id.btn_use_coupon).performClick();
        assertEquals(1, nextStarted().getIntExtra("to", -1));
    }
}
