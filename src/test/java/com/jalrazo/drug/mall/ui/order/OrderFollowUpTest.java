/*
 * Follows an order after delivery. The tests open its detail for a given status, then check the
 * goods list screen, the tracking screen for two carrier formats, the first-review guide and the
 * review form with its posted body. open serves a canned order o1 with two goods lines, splicing
 * the caller's status fields into the JSON. action lays out the order's action list to reach a
 * button by adapter position. Captured intents are passed back to start to open the next screen,
 * so each step checks both the intent and the screen it leads to.
 */
package com.jalrazo.drug.mall.ui.order;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalrazo.drug.mall.JobTest;
import com.jalrazo.drug.mall.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** What follows a delivered order: goods list, tracking, the review guide and the review. */
public class OrderFollowUpTest extends JobTest {
    /**
     * Each test registers its answers after this runs.
     */
    @Before
    public void signedIn() throws Exception {
        signIn();
    }

    private ActivityOrderDetail open(String status) throws Exception {
        // status is a raw JSON fragment such as "status":3 spliced between address and
        // orderDetails, so it must be valid key-value text with no surrounding comma.
        answer("/blade-order/order/detail", ok("{\"id\":\"o1\",\"orderType\":0,\"deliveryId\":\"dl1\",\"address\":\"和平路1号\"," + status
                + ",\"orderDetails\":[{\"id\":\"d1\",\"goodsId\":\"g1\",\"goodsName\":\"阿莫西林\",\"goodsType\":0,\"goodsCount\":3,\"goodsPic\":\"p.jpg\"},"
                + "{\"id\":\"d2\",\"goodsId\":\"g2\",\"goodsName\":\"布洛芬\",\"goodsType\":0,\"goodsCount\":1}]}"));
        return start(ActivityOrderDetail.class, new Intent(RuntimeEnvironment.getApplication(), ActivityOrderDetail.class).putExtra("order_id", "o1"));
    }

    private static View action(ActivityOrderDetail a, int position) {
        RecyclerView rv = a.findViewById(R.id.rv_order_fuction);
        // An exact width and an at-most height make the list bind its action cells.
        // findViewHolderForAdapterPosition returns null for a position not laid out, which makes
        // this throw.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 400);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void goodsListAndTracking() throws Exception {
        ActivityOrderDetail a = open("\"status\":3");
        a.findViewById(R.id.tv_total_count).performClick();
        ActivityOrderGoods goods = start(ActivityOrderGoods.class, nextStarted());
        // The count shows 2 goods lines, not the 4 items that goodsCount adds up to.
        assertEquals("商品数量：2件", ((TextView) goods.findViewById(R.id.tv_goods_count)).getText().toString());

        // actions shown reversed: 再来一单, 物流信息, 确认收货
        action(a, 1).performClick();
        Intent track = nextStarted();
        assertEquals(ActivityLogisticsInfo.class.getName(), track.getComponent().getClassName());
        // The sf trace is a JSON array inside a string field, listed oldest first, so the signed
        // entry at the end gives the status.
        answer("/blade-order/delivery/detail", ok("{\"logiCode\":\"sf\",\"logiVO\":\"顺丰速运\",\"logiNo\":\"SF1\",\"logiInformation\":"
                + "\"[{\\\"sendState\\\":\\\"已揽收\\\",\\\"acceptTime\\\":\\\"2026-12-14 09:00\\\"},{\\\"sendState\\\":\\\"已签收\\\",\\\"acceptTime\\\":\\\"2026-12-15 09:00\\\"}]\"}"));
        ActivityLogisticsInfo info = start(ActivityLogisticsInfo.class, track);
        // The tracking lookup uses the order's deliveryId dl1, not the order id.
        assertEquals("dl1", sent("/blade-order/delivery/detail").get(0).getRequestUrl().queryParameter("id"));
        assertEquals("快递公司：顺丰速运", ((TextView) info.findViewById(R.id.tv_logistics_name)).getText().toString());
        assertEquals("物流状态：已签收", ((TextView) info.findViewById(R.id.tv_logistics_status)).getText().toString());
        assertEquals("共2件商品", ((TextView) info.findViewById(R.id.tv_goods_count)).getText().toString());

        // db's trace comes oldest first too: the newest entry is the status
        answer("/blade-order/delivery/detail", ok("{\"logiCode\":\"db\",\"logiVO\":\"德邦\",\"logiNo\":\"DB1\",\"logiInformation\":"
                + "\"{\\\"trace_list\\\":[{\\\"status\\\":\\\"GOT\\\",\\\"time\\\":\\\"2026-12-14 09:00\\\"},"
                + "{\\\"status\\\":\\\"SIGNED\\\",\\\"time\\\":\\\"2026-12-15 09:00\\\"}]}\"}"));
        // Replaying the same intent with the db answer checks the trace_list format, where SIGNED
        // maps to the same status text.
        info = start(ActivityLogisticsInfo.class, track);
        assertEquals("物流状态：已签收", ((TextView) info.findViewById(R.id.tv_logistics_status)).getText().toString());
    }

    @Test
    public void firstReviewShowsTheGuideThenTheReviewIsSent() throws Exception {
        ActivityOrderDetail a = open("\"status\":4,\"isEvaluate\":0");
        View review = action(a, 1);
        // With isEvaluate 0 the review action offers 5 points.
        assertEquals("评价得5积分", ((TextView) review.findViewById(R.id.btn_order)).getText().toString());
        review.performClick();
        ActivityEvaluateGuide guide = start(ActivityEvaluateGuide.class, nextStarted());
        // After four taps on the guide image the order list is started.
        for (int i = 0; i < 4; i++) {
            guide.findViewById(R.id.image_guide).performClick();
        }
        assertEquals(ActivityOrderList.class.getName(), nextStarted().getComponent().getClassName());

        // A second tap on the same action opens the review form instead of the guide.
        review.performClick();
        Intent form = nextStarted();
        assertEquals(ActivityOrderEvaluate.class.getName(), form.getComponent().getClassName());
        answer("/blade-order/evaluationlabel/list", ok("[{\"id\":\"t1\",\"evaluationName\":\"送货快\"},{\"id\":\"t2\",\"evaluationName\":\"包装好\"}]"));
        answer("/blade-order/evaluate/save", ok("null"));
        ActivityOrderEvaluate e = start(ActivityOrderEvaluate.class, form);
        // evaluations take pictures only: one add-picture cell
        assertEquals(1, ((RecyclerView) e.findViewById(R.id.rv_evaluate_imgs)).getAdapter().getItemCount());
        ((RatingBar) e.findViewById(R.id.rb_order_rating)).setRating(5);
        ((RatingBar) e.findViewById(R.id.rb_express_rating)).setRating(4);
        ((RatingBar) e.findViewById(R.id.rb_cs_rating)).setRating(3);
        // A rating of 5 is labelled 非常满意.
        assertEquals("非常满意", ((TextView) e.findViewById(R.id.tv_order_rating)).getText().toString());
        // Tapping tv_boss selects the reviewer identity sent as identity 3.
        e.findViewById(R.id.tv_boss).performClick();
        ((EditText) e.findViewById(R.id.et_evaluate)).setText("很好");
        // Finish stays disabled with ratings and text filled in until a tag is chosen.
        assertFalse(e.findViewById(R.id.btn_finish).isEnabled());
        ((ViewGroup) e.findViewById(R.id.fl_evaluate_tag)).getChildAt(1).performClick();
        assertTrue(e.findViewById(R.id.btn_finish).isEnabled());
        e.findViewById(R.id.btn_finish).performClick();
        settle();
        String body = sent("/blade-order/evaluate/save").get(0).getBody().readUtf8();
        // Tag child 1 sends labels t2, order rating 5 goes to orderService and express rating 4
        // goes to logisticsService.
        assertTrue(body, body.contains("\"labels\":\"t2\"") && body.contains("\"identity\":3") && body.contains("\"orderService\":5")
                && body.contains("\"logisticsService\":4") && body.contains("\"orderId\":\"o1\"") && body.contains("\"content\":\"很好\""));
        Dialog thanks = ShadowDialog.getLatestDialog();
        // The thanks dialog's positive button finishes the review form.
        thanks.findViewById(R.id.positiveButton).performClick();
        assertTrue(e.isFinishing());
    }
}
