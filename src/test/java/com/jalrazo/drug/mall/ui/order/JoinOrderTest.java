/*
 * Tests the franchise-store order list and its detail screen for a head store. signedIn signs in
 * and sets a current store with erpNumber E1; the list sends E1 as parentErpNumber when it looks
 * up franchise stores by name. The list opens five status tabs, and each tab requests a page for
 * the chosen storeId. Picking another store in the drop-down reloads all five tabs. A row opens
 * the detail, whose pay action launches the pay screen with the whole order.
 */
package com.jalrazo.drug.mall.ui.order;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalrazo.drug.mall.JobTest;
import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.OrderBean;
import com.jalrazo.drug.mall.entity.StoreBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Orders of the franchise stores under the signed-in head store. */
public class JoinOrderTest extends JobTest {
    @Before
    public void signedIn() throws Exception {
        signIn();
        // Only id and erpNumber are filled. The store lookup reads erpNumber, so leaving it out
        // breaks the parentErpNumber check.
        MyApplication.getInstance().setCurStore(new Gson().fromJson("{\"id\":\"s1\",\"erpNumber\":\"E1\"}", StoreBean.class));
    }

    /**
     * Finds the tab fragment by the status argument it was made with, then lays out its list so
     * view holders exist. Throws, naming the status, when no tab has it.
     */
    private static RecyclerView list(ActivityJoinOrderList a, String status) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (status.equals(f.getArguments().getString("status"))) {
                RecyclerView rv = f.getView().findViewById(R.id.recycler_view);
                rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
                rv.layout(0, 0, 1080, 3000);
                return rv;
            }
        }
        throw new AssertionError("no tab " + status);
    }

    @Test
    public void storeOrdersSwitchStoreAndPayFromDetail() throws Exception {
        // Two franchise stores are stubbed so the drop-down has a second entry, s8, to switch to.
        answer("/blade-user/memberstore/likeByName", ok("[{\"id\":\"s9\",\"enterpriseName\":\"加盟一店\"},{\"id\":\"s8\",\"enterpriseName\":\"加盟二店\"}]"));
        answer("/blade-order/order/pageByStoreId", ok("{\"records\":[{\"id\":\"o7\",\"status\":1,\"orderType\":0,\"payableAmount\":\"50.00\","
                + "\"orderDetails\":[{\"id\":\"d1\",\"goodsName\":\"阿莫西林\",\"goodsCount\":1}]}]}"));
        // The enterpriseName and id extras pick the first store, s9, which becomes the storeId of
        // the first page requests.
        ActivityJoinOrderList a = start(ActivityJoinOrderList.class, new Intent(RuntimeEnvironment.getApplication(), ActivityJoinOrderList.class)
                .putExtra("enterpriseName", "加盟一店").putExtra("id", "s9"));
        assertEquals("E1", sent("/blade-user/memberstore/likeByName").get(0).getRequestUrl().queryParameter("parentErpNumber"));
        List<RecordedRequest> pages = sent("/blade-order/order/pageByStoreId");
        // One page request per tab, so five on start.
        assertEquals(5, pages.size());
        assertEquals("s9", pages.get(0).getRequestUrl().queryParameter("storeId"));

        // switching the store reloads every tab for it
        View dropDown = a.findViewById(R.id.drop_down_list_view);
        dropDown.performClick();
        PopupWindow stores = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView names = (ListView) stores.getContentView();
        // The item view is made straight from the popup's adapter and passed to performItemClick
        // at position 1, which is the second stubbed store, s8.
        names.performItemClick(names.getAdapter().getView(1, null, names), 1, 1);
        settle();
        List<String> ids = new ArrayList<>();
        for (RecordedRequest r : sent("/blade-order/order/pageByStoreId")) {
            ids.add(r.getRequestUrl().queryParameter("storeId"));
        }
        // Five more requests, one per tab, bring the total to ten, and entries 5 to 9 must all
        // name s8.
        assertEquals(10, ids.size());
        assertTrue(ids.toString(), ids.subList(5, 10).stream().allMatch("s8"::equals));

        // Every tab got the same stubbed page, so the first row of the 1,6 tab is order o7.
        list(a, "1,6").findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = nextStarted();
        assertEquals(ActivityJoinOrderDetail.class.getName(), detail.getComponent().getClassName());
        answer("/blade-order/order/detailH5", ok("{\"id\":\"o7\",\"status\":1,\"orderType\":0,\"payableAmount\":\"50.00\","
                + "\"orderDetails\":[{\"id\":\"d1\",\"goodsName\":\"阿莫西林\",\"goodsCount\":1}]}"));
        ActivityJoinOrderDetail d = start(ActivityJoinOrderDetail.class, detail);
        // The detail screen asks for the order by id, which is why its reply was registered before
        // start.
        assertEquals("o7", sent("/blade-order/order/detailH5").get(0).getRequestUrl().queryParameter("id"));
        assertEquals("待付款", ((TextView) d.findViewById(R.id.tv_order_status)).getText().toString());
        RecyclerView actions = d.findViewById(R.id.rv_order_fuction);
        actions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        actions.layout(0, 0, 1080, 400);
        // For this status-1 order, position 1 of the detail's action list is pay. It hands on the
        // whole OrderBean, not only its id.
        actions.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent pay = nextStarted();
        assertEquals(ActivityPayType.class.getName(), pay.getComponent().getClassName());
        assertEquals("o7", ((OrderBean) pay.getSerializableExtra("order")).getId());
    }
}
