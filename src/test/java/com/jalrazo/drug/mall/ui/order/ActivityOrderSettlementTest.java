/*
 * Tests the settlement screen. The @Before method answers carToOrder with one good of 100.00 less
 * 5.00 and an empty default address, and each test adds the address list, the freight bands and
 * the submit reply it needs. open starts the screen with the cart extras that carToOrder sends on.
 * The coupon pickers run as separate activities: their intents pass through parceled both ways,
 * and the result reaches the settlement screen through receiveResult. The tests then check the
 * totals and the JSON submit body.
 */
package com.jalrazo.drug.mall.ui.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrazo.drug.mall.JobTest;
import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.OrderBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActivityOrderSettlementTest extends JobTest {
    /**
     * One address record, shared by the tests that need a receiver to be present.
     */
    private static final String ADDRESSES = ok("{\"records\":[{\"id\":\"a1\",\"name\":\"张三\",\"phone\":\"13800000000\",\"address\":\"和平路1号\"}]}");

    @Before
    public void order() throws Exception {
        signIn();
        // 3 pieces of one good, 100.00 with 5.00 off, no freight, one common coupon of 10 unchecked
        answer("/blade-order/order/carToOrder", ok("{\"sn\":\"SN1\",\"orderType\":0,\"originalAmount\":\"100.00\",\"freight\":\"0\","
                + "\"promotionAmount\":\"5.00\",\"payableAmount\":\"95.00\",\"couponDetailAmount\":\"0\",\"allowCoupon\":1,\"startMoney\":\"800\","
                + "\"orderDetails\":[{\"goodsId\":\"g1\",\"goodsName\":\"阿莫西林\",\"goodsType\":1,\"goodsCount\":3,\"originalPrice\":\"33.33\",\"couponAmount\":\"0\",\"couponList\":[]}],"
                + "\"couponList\":[{\"id\":\"k1\",\"couponName\":\"通用券\",\"couponType\":0,\"exemptionAmount\":\"10\",\"superimposeStatus\":1}],"
                + "\"specCouponList\":[],\"noBuyCouponList\":[],\"couponListManageVOS\":[]}"));
        // The default address is an empty object, so whether a receiver is filled depends on the
        // list reply each test gives.
        answer("/blade-user/memberstoreaddress/getDefault", ok("{}"));
    }

    private ActivityOrderSettlement open() {
        // cartIds, allowCoupon and cancelGift come back in the carToOrder form as ids, allowCoupon
        // and cancelGift. notBuyNum is put as a long.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityOrderSettlement.class)
                .putExtra("toOrderFrom", 1004).putExtra("cartIds", "c1").putExtra("cancelGift", "0")
                .putExtra("notBuyNum", 0L).putExtra("allowCoupon", 1);
        return start(ActivityOrderSettlement.class, intent);
    }

    /** The intent as the other side gets it: extras copied through a Parcel, as between activities. */
    private static Intent parceled(Intent intent) {
        // Writing the extras into a Parcel and reading them back gives the receiving activity
        // copies of any Serializable or Parcelable extras, as a real activity launch does.
        // setDataPosition(0) rewinds the parcel so it is read from the start, and recycle returns
        // it to the pool.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTotalsPicksCouponAndSubmits() throws Exception {
        answer("/blade-user/memberstoreaddress/list", ADDRESSES);
        answer("/blade-order/freightsite/list", ok("{\"records\":[{\"startMoney\":\"0\",\"endMoney\":\"1000\",\"freight\":\"8\"}]}"));
        answer("/blade-order/order/submit", ok("{\"id\":\"o1\",\"payableAmount\":\"93.00\",\"orderTime\":\"2026-12-15 10:00:00\"}"));
        ActivityOrderSettlement a = open();
        String form = sent("/blade-order/order/carToOrder").get(0).getBody().readUtf8();
        assertTrue(form, form.contains("ids=c1") && form.contains("allowCoupon=1") && form.contains("cancelGift=0"));
        assertEquals("张三", text(a, R.id.tv_receiver_name));
        assertEquals("¥95.00", text(a, R.id.tv_order_total));
        // This prompt shows while coupons exist but none has been applied.
        assertEquals("您有优惠券可使用", text(a, R.id.tv_order_coupon));

        a.findViewById(R.id.rl_select_coupon).performClick();
        Intent pick = nextStarted();
        ActivitySelectOrderCoupon2 picker = start(ActivitySelectOrderCoupon2.class, parceled(pick));
        ListView groups = picker.findViewById(R.id.lv_order_coupon);
        // The empty view is hidden because couponList holds k1.
        assertFalse(picker.findViewById(R.id.empty_coupon).isShown());
        // Every group row holds its own coupon list; the first coupon of the first group is k1.
        ListView coupons = groups.getAdapter().getView(0, null, groups).findViewById(R.id.lv_coupon);
        coupons.getAdapter().getView(0, null, coupons).performClick();
        picker.findViewById(R.id.btn_use_coupon).performClick();
        // The picker's result goes back under the same request intent, copied through a Parcel
        // like any other result.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, parceled(shadowOf(picker).getResultIntent()));
        settle();
        // 100 - 5 - 10 = 85 falls in the 0..1000 band: freight 8
        assertEquals("-¥10", text(a, R.id.tv_order_coupon));
        // 95 - 10 = 85, plus freight 8 = 93.
        assertEquals("¥93.00", text(a, R.id.tv_order_total));

        a.findViewById(R.id.btn_summit_order).performClick();
        Dialog freight = ShadowDialog.getLatestDialog();
        // 85 is below startMoney 800, so submitting first asks the buyer to accept the freight.
        assertEquals("因当前订单不满800元，运费需要买家承担。", ((TextView) freight.findViewById(R.id.tv_message)).getText().toString());
        freight.findViewById(R.id.positiveButton).performClick();
        settle();
        String body = sent("/blade-order/order/submit").get(0).getBody().readUtf8();
        // The submit body is JSON, not a form. It carries the coupon id, the recomputed payable
        // and the freight from the band.
        assertTrue(body, body.contains("\"couponId\":\"k1\"") && body.contains("\"payableAmount\":\"93.00\"")
                && body.contains("\"consigneeName\":\"张三\"") && body.contains("\"freight\":\"8\""));
        Intent pay = nextStarted();
        assertEquals(ActivityPayType.class.getName(), pay.getComponent().getClassName());
        // The pay screen gets the order id from the submit reply.
        assertEquals("o1", ((OrderBean) pay.getSerializableExtra("order")).getId());
    }

    @Test
    public void noAddressOffersToSetOneAndBlocksSubmit() throws Exception {
        answer("/blade-user/memberstoreaddress/list", ok("{\"records\":[]}"));
        ActivityOrderSettlement a = open();
        // The set-address dialog appears on opening when the address list is empty.
        Dialog setAddress = ShadowDialog.getLatestDialog();
        assertEquals("您还没有收货地址，赶快去设置一个吧~", ((TextView) setAddress.findViewById(R.id.tv_message)).getText().toString());
        setAddress.findViewById(R.id.negativeButton).performClick();
        a.findViewById(R.id.btn_summit_order).performClick();
        settle();
        // Without an address, submitting sends nothing.
        assertEquals(0, sent("/blade-order/order/submit").size());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_select_address).getVisibility());
    }

    @Test
    public void singleGoodsCouponLowersTheTotal() throws Exception {
        // Replaces the @Before reply: the coupon now belongs to the goods line, whose couponId is
        // "-1", and couponList is empty.
        answer("/blade-order/order/carToOrder", ok("{\"sn\":\"SN1\",\"orderType\":0,\"originalAmount\":\"100.00\",\"freight\":\"0\","
                + "\"promotionAmount\":\"5.00\",\"payableAmount\":\"95.00\",\"couponDetailAmount\":\"0\",\"allowCoupon\":1,"
                + "\"orderDetails\":[{\"goodsId\":\"g1\",\"goodsName\":\"阿莫西林\",\"goodsType\":0,\"goodsCount\":3,\"couponId\":\"-1\",\"couponAmount\":\"0\","
                + "\"couponList\":[{\"id\":\"sc1\",\"couponName\":\"单品券\",\"couponType\":1,\"exemptionAmount\":\"5\",\"superimposeStatus\":1}]}],"
                + "\"couponList\":[],\"specCouponList\":[],\"noBuyCouponList\":[],\"couponListManageVOS\":[]}"));
        answer("/blade-user/memberstoreaddress/list", ADDRESSES);
        answer("/blade-order/freightsite/list", ok("{\"records\":[{\"startMoney\":\"0\",\"endMoney\":\"1000\",\"freight\":\"8\"}]}"));
        ActivityOrderSettlement a = open();
        RecyclerView goods = a.findViewById(R.id.lv_order_goods);
        goods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        goods.layout(0, 0, 1080, 2000);
        View line = goods.findViewHolderForAdapterPosition(0).itemView;
        // Each goods line opens its own single-goods picker from its coupon row.
        line.findViewById(R.id.rl_select_single_coupon).performClick();
        Intent pick = nextStarted();
        ActivitySelectSingleCoupon picker = start(ActivitySelectSingleCoupon.class, parceled(pick));
        ListView coupons = picker.findViewById(R.id.lv_coupon);
        coupons.getAdapter().getView(0, null, coupons).performClick();
        picker.findViewById(R.id.btn_use_coupon).performClick();
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, parceled(shadowOf(picker).getResultIntent()));
        settle();
        assertEquals("-¥5", text(a, R.id.tv_goods_coupon));
        // 100 - 5 - 5 = 90, freight 8
        assertEquals("¥98.00", text(a, R.id.tv_order_total));
    }

    @Test
    public void droppingAGiftLeavesItOutOfTheOrder() throws Exception {
        // a gift line (goodsType 1) of 2 pieces counts 0.01 each until it is unchecked
        answer("/blade-order/order/carToOrder", ok("{\"sn\":\"SN1\",\"orderType\":0,\"originalAmount\":\"100.00\",\"freight\":\"0\","
                + "\"promotionAmount\":\"5.00\",\"payableAmount\":\"95.00\",\"couponDetailAmount\":\"0\",\"allowCoupon\":0,"
                + "\"orderDetails\":[{\"goodsId\":\"g1\",\"goodsType\":0,\"goodsCount\":3,\"couponAmount\":\"0\",\"couponList\":[]},"
                + "{\"goodsId\":\"g9\",\"goodsType\":1,\"goodsCount\":2,\"couponAmount\":\"0\",\"couponList\":[]}],"
                + "\"couponList\":[],\"specCouponList\":[],\"noBuyCouponList\":[],\"couponListManageVOS\":[]}"));
        answer("/blade-user/memberstoreaddress/list", ADDRESSES);
        answer("/blade-order/freightsite/list", ok("{\"records\":[{\"startMoney\":\"0\",\"endMoney\":\"1000\",\"freight\":\"8\"}]}"));
        answer("/blade-order/order/submit", ok("{\"id\":\"o1\",\"payableAmount\":\"102.98\",\"orderTime\":\"2026-12-15 10:00:00\"}"));
        ActivityOrderSettlement a = open();
        // With allowCoupon 0 the coupon row shows the no-coupon label.
        assertEquals("暂无可用", text(a, R.id.tv_order_coupon));
        RecyclerView goods = a.findViewById(R.id.lv_order_goods);
        goods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        goods.layout(0, 0, 1080, 2000);
        // Position 1 is the gift line g9; clicking its checkbox unchecks it.
        goods.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_store_check).performClick();
        settle();
        // Dropping 2 gifts at 0.01 each takes 0.02 off 100.00.
        assertEquals("¥99.98", text(a, R.id.tv_goods_total_amount));
        // 100 - 0.02 - 5 = 94.98 plus freight 8
        assertEquals("¥102.98", text(a, R.id.tv_order_total));
        a.findViewById(R.id.btn_summit_order).performClick();
        // Submitting still shows a confirmation dialog, and its positive button must be clicked
        // before the order is sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        settle();
        String body = sent("/blade-order/order/submit").get(0).getBody().readUtf8();
        // The unchecked gift is missing from the submitted details, and the payable includes the
        // freight.
        assertTrue(body, body.contains("\"goodsId\":\"g1\"") && !body.contains("\"goodsId\":\"g9\"") && body.contains("\"payableAmount\":\"102.98\""));
    }
}
