/*
 * Tests the order detail screen for unpaid, receiving and cancelled orders. open answers the
 * detail endpoint with one fixed order and splices in the fields that decide the status, then
 * starts the screen with order_id o1. action lays out the action list, clicks the button at one
 * adapter position and returns its label, so each step both checks which action sits there and
 * fires it. The results are checked through the request bodies, the started intents and the latest
 * dialog or popup.
 */
package com.jalrazo.drug.mall.ui.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrazo.drug.mall.JobTest;
import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.OrderBean;
import com.jalrazo.drug.mall.ui.basic.MainActivity;
import com.jalrazo.drug.mall.ui.setting.ActivityPdfViewer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActivityOrderDetailTest extends JobTest {
    @Before
    public void signedIn() throws Exception {
        signIn();
    }

    private ActivityOrderDetail open(String order) throws Exception {
        // order is inserted after the trailing comma of orderDetails, so it must hold at least one
        // field and must not begin with a comma, or the reply is not valid JSON.
        answer("/blade-order/order/detail", ok("{\"id\":\"o1\",\"sn\":\"SN1\",\"orderType\":0,\"originalAmount\":\"120.00\",\"payableAmount\":\"110.00\","
                + "\"freight\":\"0\",\"promotionAmount\":\"10.00\",\"createTime\":\"2026-12-15 10:00:00\",\"consigneeName\":\"张三\","
                + "\"orderDetails\":[{\"id\":\"d1\",\"goodsId\":\"g1\",\"goodsName\":\"阿莫西林\",\"goodsType\":0,\"goodsCount\":3,\"isCan\":1}]," + order + "}"));
        return start(ActivityOrderDetail.class, new Intent(RuntimeEnvironment.getApplication(), ActivityOrderDetail.class)
                .putExtra("order_id", "o1"));
    }

    /** Clicks the order action button at position. */
    private static TextView action(Activity a, int position) {
        RecyclerView rv = a.findViewById(R.id.rv_order_fuction);
        // findViewHolderForAdapterPosition returns null until the list is measured and laid out,
        // so the view holder is bound first. A fixed width and a height of at most 400 leave room
        // for all the action buttons.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 400);
        View item = rv.findViewHolderForAdapterPosition(position).itemView;
        item.performClick();
        // The click has already been made; the button's label is returned only for the caller's
        // assertion.
        return item.findViewById(R.id.btn_order);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void unpaidOrderEditsNoteCancelsAndPays() throws Exception {
        answer("/blade-order/order/updateNote", ok("null"));
        answer("/blade-order/order/cancel", ok("null"));
        ActivityOrderDetail a = open("\"status\":1,\"isSendErp\":0,\"note\":\"旧备注\"");
        assertEquals("待付款", text(a, R.id.tv_order_status));
        assertEquals("¥110.00", text(a, R.id.tv_pay_amount));
        assertEquals("张三", text(a, R.id.tv_receiver_name));

        // For status 1 the actions are edit note at 0, cancel at 1 and pay at 2. Cancel posts
        // straight away, without a confirmation dialog.
        assertEquals("取消订单", action(a, 1).getText().toString());
        settle();
        assertEquals("ids=o1", sent("/blade-order/order/cancel").get(0).getBody().readUtf8());

        assertEquals("立即付款", action(a, 2).getText().toString());
        Intent pay = nextStarted();
        assertEquals(ActivityPayType.class.getName(), pay.getComponent().getClassName());
        // The pay screen receives the order bean as parsed from the detail reply, so the amount is
        // 110.00, not the original 120.00.
        assertEquals("110.00", ((OrderBean) pay.getSerializableExtra("order")).getPayableAmount());

        assertEquals("修改备注", action(a, 0).getText().toString());
        Dialog note = ShadowDialog.getLatestDialog();
        // The old note shows in tv_order_tip, while the edit field starts empty.
        assertEquals("旧备注", ((TextView) note.findViewById(R.id.tv_order_tip)).getText().toString());
        note.findViewById(R.id.tv_ok).performClick();
        // With the field still empty, OK is refused with a toast and no update request is sent.
        assertEquals("请输入备注", ShadowToast.getTextOfLatestToast());
        ((EditText) note.findViewById(R.id.et_order_tip)).setText("下午送");
        note.findViewById(R.id.tv_ok).performClick();
        settle();
        String form = sent("/blade-order/order/updateNote").get(0).getBody().readUtf8();
        // The note is sent as the UTF-8 percent-encoding of the text typed above.
        assertTrue(form, form.contains("id=o1") && form.contains("note=%E4%B8%8B%E5%8D%88%E9%80%81"));
        // A successful note update closes the detail screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void receivingOrderConfirmsShowsInvoiceAndBuysAgainFromMore() throws Exception {
        answer("/blade-order/order/confirm", ok("null"));
        answer("/blade-order/order/againOrder", ok("true"));
        ActivityOrderDetail a = open("\"status\":3,\"attachId\":\"https://files.example/inv.pdf\"");
        assertEquals("待收货", text(a, R.id.tv_order_status));
        // five actions: the first three show reversed, the rest go to "more"
        assertEquals("查看发票", action(a, 0).getText().toString());
        Intent pdf = nextStarted();
        assertEquals(ActivityPdfViewer.class.getName(), pdf.getComponent().getClassName());
        assertEquals("https://files.example/inv.pdf", pdf.getStringExtra("pdfUrl"));
        // Confirming receipt posts ids=o1 straight away, without a dialog.
        assertEquals("确认收货", action(a, 2).getText().toString());
        settle();
        assertEquals("ids=o1", sent("/blade-order/order/confirm").get(0).getBody().readUtf8());

        a.findViewById(R.id.tv_more_order_action).performClick();
        // Actions beyond the first three go to this overflow popup.
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = more.getContentView().findViewById(R.id.lv_fuction);
        // The popup is never laid out, so the row is built straight from the adapter and clicked
        // through performItemClick.
        View again = list.getAdapter().getView(0, null, list);
        assertEquals("再来一单", ((TextView) again.findViewById(R.id.tv_name)).getText().toString());
        list.performItemClick(again, 0, 0);
        settle();
        Intent cart = nextStarted();
        assertEquals(MainActivity.class.getName(), cart.getComponent().getClassName());
        // A true againOrder reply moves to MainActivity with to=3.
        assertEquals(3, cart.getIntExtra("to", 0));
    }

    @Test
    public void cancelledOrderIsDeletedAfterConfirm() throws Exception {
        answer("/blade-order/order/remove", ok("null"));
        ActivityOrderDetail a = open("\"status\":5");
        assertEquals("已取消", text(a, R.id.tv_order_status));
        // For a cancelled order position 0 asks for confirmation first; remove is posted only
        // after the positive button.
        action(a, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("您确定要删除订单吗", ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString());
        confirm.findViewById(R.id.positiveButton).performClick();
        settle();
        assertEquals("ids=o1", sent("/blade-order/order/remove").get(0).getBody().readUtf8());
        assertTrue(a.isFinishing());
    }
}
