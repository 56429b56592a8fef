/*
 * Tests the order and refund lists with their status tabs, and the actions on each order row. list
 * finds a tab's fragment by its status argument and lays out its list; statuses collects one query
 * parameter from every recorded request on a path. Each test stubs one reply, so every tab shows
 * the same records. It then checks which statuses were requested, what a row click launches, and
 * what a row's own action buttons launch or post.
 */
package com.jalrazo.drug.mall.ui.order;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrazo.drug.mall.JobTest;
import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.dialog.CallCsDialog;
import com.jalrazo.drug.mall.ui.refund.ActivityApplyRefund;
import com.jalrazo.drug.mall.ui.refund.ActivityRefundDetail;
import com.jalrazo.drug.mall.ui.refund.ActivityRefundList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class OrderListsTest extends JobTest {
    @Before
    public void signedIn() throws Exception {
        signIn();
    }

    /** The list of the tab whose fragment was made with this status, laid out. */
    private static RecyclerView list(FragmentActivity a, String status) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // This assumes every fragment in the manager has arguments, since getString is called
            // on them without a null check.
            if (status.equals(f.getArguments().getString("status"))) {
                RecyclerView rv = f.getView().findViewById(R.id.recycler_view);
                rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
                rv.layout(0, 0, 1080, 3000);
                return rv;
            }
        }
        throw new AssertionError("no tab " + status);
    }

    /**
     * Returns one entry per recorded request, in order, with null for requests that lack the key.
     */
    private List<String> statuses(String path, String key) {
        List<String> found = new ArrayList<>();
        for (RecordedRequest r : sent(path)) {
            found.add(r.getRequestUrl().queryParameter(key));
        }
        return found;
    }

    @Test
    public void ordersByStatusOpenTheirDetail() throws Exception {
        answer("/blade-order/order/page", ok("{\"records\":[{\"id\":\"o7\",\"sn\":\"SN7\",\"status\":1,\"isSendErp\":1,\"orderType\":0,\"payableAmount\":\"50.00\","
                + "\"goodsCount\":1,\"orderDetails\":[{\"id\":\"d1\",\"goodsName\":\"阿莫西林\",\"goodsCount\":1,\"originalPrice\":\"50\"}]}]}"));
        // Started with default_check 1. The next line shows that all five status filters are still
        // requested.
        ActivityOrderList a = start(ActivityOrderList.class, new Intent(RuntimeEnvironment.getApplication(), ActivityOrderList.class)
                .putExtra("default_check", 1));
        // containsAll ignores the order and any repeats of the requests. The empty status is one
        // of the five tabs.
        assertTrue(statuses("/blade-order/order/page", "status").containsAll(java.util.Arrays.asList("", "1,6", "2", "3", "4")));
        RecyclerView rv = list(a, "1,6");
        // the list's own bottom buttons belong to other screens
        View page = (View) rv.getParent().getParent();
        assertFalse(page.findViewById(R.id.btn_bottom).isShown() || page.findViewById(R.id.btn_red_bottom).isShown());
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("待付款", ((TextView) row.findViewById(R.id.tv_order_status)).getText().toString());
        row.performClick();
        Intent detail = nextStarted();
        assertEquals(ActivityOrderDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("o7", detail.getStringExtra("order_id"));

        // the row's own actions (sent to the ERP already: no note editing)
        RecyclerView actions = row.findViewById(R.id.rv_order_fuction);
        // In this row, position 1 opens pay and position 0 cancels.
        actions.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(ActivityPayType.class.getName(), nextStarted().getComponent().getClassName());
        answer("/blade-order/order/cancel", ok("null"));
        actions.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        // Cancel posts a form body, ids=o7, not JSON.
        assertEquals("ids=o7", sent("/blade-order/order/cancel").get(0).getBody().readUtf8());
        // every tab reloads
        assertEquals(10, java.util.Collections.frequency(statuses("/blade-order/order/page", "current"), "1"));
    }

    @Test
    public void refundsByStatusOpenTheirDetail() throws Exception {
        answer("/blade-order/refund/list", ok("{\"records\":[{\"id\":\"r1\",\"orderId\":\"o1\",\"status\":1,\"refundMethod\":1,\"refundAmount\":\"30\",\"orderDetailList\":[]}]}"));
        ActivityRefundList a = start(ActivityRefundList.class);
        // Refund tabs filter through status4DTO, some with grouped values such as 4,5,6.
        assertTrue(statuses("/blade-order/refund/list", "status4DTO").containsAll(java.util.Arrays.asList("1", "4,5,6", "2,3,7")));
        list(a, "1").findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = nextStarted();
        assertEquals(ActivityRefundDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("r1", detail.getStringExtra("refund_id"));
    }

    @Test
    public void afterSalesFromTheListFollowsEachOrdersGoods() throws Exception {
        // Both orders are in status 2 and differ only in isCan on their single goods line: 1 for
        // oA, 0 for oB.
        answer("/blade-order/order/page", ok("{\"records\":["
                + "{\"id\":\"oA\",\"status\":2,\"isSendErp\":1,\"orderType\":0,\"orderDetails\":[{\"id\":\"d1\",\"goodsCount\":1,\"isCan\":1}]},"
                + "{\"id\":\"oB\",\"status\":2,\"isSendErp\":1,\"orderType\":0,\"orderDetails\":[{\"id\":\"d2\",\"goodsCount\":1,\"isCan\":0}]}]}"));
        ActivityOrderList a = start(ActivityOrderList.class, new Intent(RuntimeEnvironment.getApplication(), ActivityOrderList.class)
                .putExtra("default_check", 2));
        RecyclerView rv = list(a, "2");
        RecyclerView actionsB = rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rv_order_fuction);
        // For oB the first action launches no screen (nextStarted is null) and shows the
        // customer-service dialog instead.
        actionsB.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNull(nextStarted());
        assertTrue(ShadowDialog.getLatestDialog() instanceof CallCsDialog);
        RecyclerView actionsA = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_order_fuction);
        // For oA the same action opens refund application with the order's id.
        actionsA.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent refund = nextStarted();
        assertEquals(ActivityApplyRefund.class.getName(), refund.getComponent().getClassName());
        assertEquals("oA", refund.getStringExtra("order_id"));
    }
}
