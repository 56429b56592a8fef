/*
 * Tests the after-sales refund screens. On the form side it covers applying for part of an order,
 * adjusting per-line refund counts and attaching an uploaded photo. On the detail side it covers
 * cancelling a pending request and entering return-shipment details. signIn() runs before every
 * test, and applyFor() stubs the order detail and opens the form. Each test checks both the toasts
 * raised on bad input and the request body finally sent, with submit taps on one button spaced out
 * by sleeps.
 */
package com.jalrazo.drug.mall.ui.refund;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrazo.drug.mall.JobTest;
import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.PicSelectGridAdapter;
import com.jalrazo.drug.mall.dialog.LogisticsInputDialog;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RefundTest extends JobTest {
    @Before
    public void signedIn() throws Exception {
        signIn();
    }

    /**
     * Reads the message from the tv_toast_text view inside the latest toast's custom view.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_text)).getText().toString();
    }

    /**
     * Lays the view out at an exact width of 1080 and at most 2000 high, so a RecyclerView binds
     * its cells and view holders can be found by position.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, 2000);
    }

    /** The refund form for order o1 of the given type and goods lines. */
    private ActivityApplyRefund applyFor(int orderType, String orderDetails) throws Exception {
        // The order id is always o1; orderType and the goods lines are spliced into the JSON, and
        // the same id goes in the order_id extra.
        answer("/blade-order/order/detail", ok("{\"id\":\"o1\",\"orderType\":" + orderType + ",\"orderDetails\":" + orderDetails + "}"));
        return start(ActivityApplyRefund.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityApplyRefund.class).putExtra("order_id", "o1"));
    }

    @Test
    public void applyForPartOfAnOrderWithReason() throws Exception {
        answer("/blade-order/refund/referOrderDetail", ok("null"));
        ActivityApplyRefund a = applyFor(1, "["
                + "{\"id\":\"d1\",\"goodsName\":\"阿莫西林\",\"goodsCount\":3,\"isCan\":1,\"originalPrice\":\"10\"},"
                + "{\"id\":\"d2\",\"goodsName\":\"布洛芬\",\"goodsCount\":2,\"isCan\":1,\"originalPrice\":\"5\"}]");
        ListView goods = a.findViewById(R.id.lv_apply_refund_goods);
        assertEquals(2, goods.getAdapter().getCount());

        // Validation runs in order: with no line ticked the form asks for goods, and only after a
        // line is ticked does it ask for the description.
        a.findViewById(R.id.btn_commit_refund).performClick();
        assertEquals("请选择售后商品", toast());
        // getView builds a fresh row from the adapter; ticking its checkbox changes the adapter's
        // item, so the selection counts even though this row is never attached.
        goods.getAdapter().getView(0, null, goods).findViewById(R.id.rl_cb_check).performClick();
        // the button takes one click a second, by the device clock
        Thread.sleep(1100);
        a.findViewById(R.id.btn_commit_refund).performClick();
        assertEquals("请填写问题描述", toast());
        ((EditText) a.findViewById(R.id.et_refund_desc)).setText("包装破损");
        Thread.sleep(1100);
        a.findViewById(R.id.btn_commit_refund).performClick();
        settle();
        String body = sent("/blade-order/refund/referOrderDetail").get(0).getBody().readUtf8();
        // For orderType 1 the form posts to referOrderDetail with refundMethod 1 and only the
        // ticked line d1, then closes.
        assertTrue(body, body.contains("\"orderId\":\"o1\"") && body.contains("\"orderDetailId\":\"d1\"") && body.contains("\"question\":\"包装破损\"") && body.contains("\"refundMethod\":1"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void steppersSendAPartCount() throws Exception {
        answer("/blade-order/refund/referOrderDetail", ok("null"));
        ActivityApplyRefund a = applyFor(1, "["
                + "{\"id\":\"d1\",\"goodsName\":\"阿莫西林\",\"goodsCount\":3,\"isCan\":1,\"originalPrice\":\"10\"}]");
        ListView goods = a.findViewById(R.id.lv_apply_refund_goods);
        View row = goods.getAdapter().getView(0, null, goods);
        TextView count = row.findViewById(R.id.tv_medicine_num);
        // The count starts at goodsCount, 3, which is also the cap, so plus starts disabled.
        assertEquals("3", count.getText().toString());
        assertFalse(row.findViewById(R.id.rl_plus).isEnabled());
        row.findViewById(R.id.rl_minus).performClick();
        row.findViewById(R.id.rl_minus).performClick();
        // Two minus taps take 3 to 2 to 1. At 1 minus is disabled and plus is enabled again, and
        // one plus tap gives 2.
        assertEquals("1", count.getText().toString());
        assertFalse(row.findViewById(R.id.rl_minus).isEnabled());
        assertTrue(row.findViewById(R.id.rl_plus).isEnabled());
        row.findViewById(R.id.rl_plus).performClick();
        // a redrawn row keeps the chosen count
        assertEquals("2", ((TextView) goods.getAdapter().getView(0, null, goods).findViewById(R.id.tv_medicine_num)).getText().toString());
        row.findViewById(R.id.rl_cb_check).performClick();
        ((EditText) a.findViewById(R.id.et_refund_desc)).setText("包装破损");
        // Only one tap lands on the submit button in this test, so no one-second wait is needed.
        a.findViewById(R.id.btn_commit_refund).performClick();
        settle();
        String body = sent("/blade-order/refund/referOrderDetail").get(0).getBody().readUtf8();
        // The partial count goes out as refundCount 2 next to the line's orderDetailId.
        assertTrue(body, body.contains("{\"orderDetailId\":\"d1\",\"refundCount\":2}"));
    }

    @Test
    public void pickedPhotoIsUploadedBeforeSubmission() throws Exception {
        // With orderType 2 the application is sent to referOrder instead of referOrderDetail.
        answer("/blade-order/refund/referOrder", ok("null"));
        ActivityApplyRefund a = applyFor(2, "["
                + "{\"id\":\"d1\",\"goodsName\":\"阿莫西林\",\"goodsCount\":3,\"isCan\":1,\"originalPrice\":\"10\"}]");
        // the picture grid offers one add-picture cell and no add-video cell
        RecyclerView pics = a.findViewById(R.id.rv_refund_imgs);
        layout(pics);
        assertEquals(1, pics.getAdapter().getItemCount());
        assertEquals(PicSelectGridAdapter.TYPE_ADD_PIC, pics.getAdapter().getItemViewType(0));
        // With storage and camera permissions granted, tapping the add cell opens the picker at
        // once instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        pics.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        Intent pick = nextStarted();
        answer("/blade-resource/oss/endpoint/put-file", ok("{\"link\":\"http://f/p.jpg\"}"));
        // The picker result carries the chosen paths in select_result; a fresh empty file in the
        // temporary folder serves as the picture.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Collections.singletonList(folder.newFile("p.jpg").getPath()))));
        layout(pics);
        // the photo stands before the add-picture cell
        assertEquals(2, pics.getAdapter().getItemCount());
        assertEquals(PicSelectGridAdapter.TYPE_SHOW_PIC, pics.getAdapter().getItemViewType(0));
        ((EditText) a.findViewById(R.id.et_refund_desc)).setText("包装破损");
        // the upload's reply is handled on the main looper, which has not run yet
        a.findViewById(R.id.btn_commit_refund).performClick();
        // While the upload is unfinished, submitting is refused with a please-wait toast and no
        // application is posted.
        assertEquals("图片上传中，请稍候", ShadowToast.getTextOfLatestToast());
        settle();
        // settle() lets the upload reply be handled, and exactly one file was put.
        assertEquals(1, sent("/blade-resource/oss/endpoint/put-file").size());
        Thread.sleep(1100);
        a.findViewById(R.id.btn_commit_refund).performClick();
        settle();
        String body = sent("/blade-order/refund/referOrder").get(0).getBody().readUtf8();
        // The application carries the link returned by the upload, not the local file path.
        assertTrue(body, body.contains("http://f/p.jpg"));
    }

    @Test
    public void pendingRequestIsCancelled() throws Exception {
        answer("/blade-order/refund/detail", ok("{\"id\":\"r1\",\"status\":1,\"refundMethod\":1,\"refundAmount\":\"30\",\"question\":\"包装破损\","
                + "\"dateString\":[\"2026-12-15 10:00\"],\"orderDetailList\":[]}"));
        answer("/blade-order/refund/cancel", ok("null"));
        ActivityRefundDetail a = start(ActivityRefundDetail.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityRefundDetail.class).putExtra("refund_id", "r1"));
        // Status 1 reads as pending audit, and the amount 30 is shown with two decimals as ¥30.00;
        // the one action button is the cancel action.
        assertEquals("待审核", ((TextView) a.findViewById(R.id.tv_refund_status)).getText().toString());
        assertEquals("¥30.00", ((TextView) a.findViewById(R.id.tv_refund_amount)).getText().toString());
        TextView button = a.findViewById(R.id.btn_refund_one);
        assertEquals("撤销申请", button.getText().toString());
        button.performClick();
        settle();
        // Cancelling posts a form body holding only the refund id, then the screen closes.
        assertEquals("id=r1", sent("/blade-order/refund/cancel").get(0).getBody().readUtf8());
        assertTrue(a.isFinishing());
    }

    @Test
    public void acceptedReturnTakesTheShipment() throws Exception {
        answer("/blade-order/refund/detail", ok("{\"id\":\"r1\",\"status\":4,\"refundMethod\":2,\"drawMethod\":2,\"refundAmount\":\"30\",\"orderDetailList\":[]}"));
        answer("/blade-system/shippingaddress/detail", ok("{\"companyName\":\"示例医药\",\"address\":\"仓库路9号\"}"));
        answer("/blade-order/reship/submit", ok("null"));
        ActivityRefundDetail a = start(ActivityRefundDetail.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityRefundDetail.class).putExtra("refund_id", "r1"));
        // drawMethod 2 is shown as sending the goods back. With status 4 the action button first
        // loads the shipping address and then opens the logistics dialog with that address.
        assertEquals("寄回", ((TextView) a.findViewById(R.id.tv_draw_method)).getText().toString());
        a.findViewById(R.id.btn_refund_one).performClick();
        settle();
        Dialog input = ShadowDialog.getLatestDialog();
        assertTrue(input instanceof LogisticsInputDialog);
        assertEquals("仓库路9号", ((TextView) input.findViewById(R.id.tv_company_address)).getText().toString());
        input.findViewById(R.id.btn_submit_logistics).performClick();
        // An empty tracking number is refused with a toast before any request is made.
        assertEquals("请填写物流单号", toast());
        ((EditText) input.findViewById(R.id.et_logistics_num)).setText("SF123");
        ((EditText) input.findViewById(R.id.et_logistics_name)).setText("顺丰");
        input.findViewById(R.id.btn_submit_logistics).performClick();
        settle();
        // The body is compared as exact text, so the key order logiName, logiNo, refundId is part
        // of what is checked.
        assertEquals("{\"logiName\":\"顺丰\",\"logiNo\":\"SF123\",\"refundId\":\"r1\"}", sent("/blade-order/reship/submit").get(0).getBody().readUtf8());
        assertTrue(a.isFinishing());
    }
}
