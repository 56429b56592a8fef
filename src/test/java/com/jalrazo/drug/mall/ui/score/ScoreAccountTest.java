/*
 * Covers the points mall and the account screens around it: sorting the mall list, opening
 * exchange orders and points history, confirming receipt of a points order, filtering history to
 * gained points, and daily check-in. Each test signs in and sets the user's balance where a screen
 * shows it. It then stubs the list endpoints and checks rendered rows through firstRow(), along
 * with the query parameters or form bodies recorded by sent().
 */
package com.jalrazo.drug.mall.ui.score;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrazo.drug.mall.JobTest;
import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ScoreAccountTest extends JobTest {
    @Test
    public void mallSortsByPointsAndOpensOrdersAndHistory() throws Exception {
        signIn();
        MyApplication.getInstance().setUserScore(120);
        answer("/blade-business/pointsredeemproduct/list", ok("{\"records\":[]}"));
        ActivityScoreMall mall = start(ActivityScoreMall.class);
        // The balance set above, 120, appears in the title's right view with the points suffix.
        assertEquals("120积分", ((TextView) mall.getRightView()).getText().toString());
        mall.findViewById(R.id.tv_score_sort).performClick();
        settle();
        mall.findViewById(R.id.tv_score_sort).performClick();
        settle();
        List<RecordedRequest> sent = sent("/blade-business/pointsredeemproduct/list");
        // Three list requests are made. The first load sorts descending by weight, the first tap
        // ascending by points, and the second tap descending by points, so each tap flips the
        // direction.
        assertEquals("weight", sent.get(0).getRequestUrl().queryParameter("descs"));
        assertEquals("points", sent.get(1).getRequestUrl().queryParameter("ascs"));
        assertEquals("points", sent.get(2).getRequestUrl().queryParameter("descs"));
        mall.findViewById(R.id.tv_exchange_order).performClick();
        assertEquals(ActivityScoreOrder.class.getName(), nextStarted().getComponent().getClassName());
        mall.getRightView().performClick();
        assertEquals(ActivityMyScore.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void ordersShowStatusAndConfirmReceipt() throws Exception {
        signIn();
        answer("/blade-order/pointsorder/list", ok("{\"records\":[{\"id\":\"po1\",\"sn\":\"SN1\",\"goodName\":\"保温杯\",\"goodsPic\":\"http://img/c.png\","
                + "\"payablePoints\":200,\"status\":3,\"orderType\":1,\"expressSn\":\"E1\",\"expressName\":\"顺丰\",\"expressNameTag\":\"SF\"}]}"));
        answer("/blade-order/pointsorder/take", ok("null"));
        ActivityScoreOrder orders = start(ActivityScoreOrder.class);
        View row = firstRow(orders.findViewById(R.id.recycler_view));
        // Status 3 reads as awaiting receipt, and payablePoints 200 is shown with the points
        // suffix.
        assertEquals("待收货", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("200积分", ((TextView) row.findViewById(R.id.tv_pay_score)).getText().toString());
        row.findViewById(R.id.btn_logistics_info).performClick();
        // The logistics button passes expressSn, E1, on as the deliveryId extra.
        assertEquals("E1", nextStarted().getStringExtra("deliveryId"));
        row.findViewById(R.id.btn_confirm_receive).performClick();
        settle();
        assertEquals("id=po1", sent("/blade-order/pointsorder/take").get(0).getBody().readUtf8());
    }

    @Test
    public void historyFiltersGainedPoints() throws Exception {
        signIn();
        MyApplication.getInstance().setUserScore(80);
        answer("/blade-user/userpoints/pointsLogList", ok("{\"records\":[{\"typeStr\":\"签到\",\"createTime\":\"2020-05-01\",\"points\":5}]}"));
        ActivityMyScore history = start(ActivityMyScore.class);
        assertEquals("80", ((TextView) history.findViewById(R.id.tv_my_score)).getText().toString());
        View row = firstRow(history.findViewById(R.id.rv_score_list));
        // Gained points are shown with an explicit plus sign, so 5 becomes +5.
        assertEquals("+5", ((TextView) row.findViewById(R.id.tv_score_amount)).getText().toString());
        history.findViewById(R.id.tv_get_score).performClick();
        settle();
        // Index 1 is the request from the filter tap, index 0 the initial load; the gained filter
        // sends gtPoints=1 and no ltPoints.
        RecordedRequest gained = sent("/blade-user/userpoints/pointsLogList").get(1);
        assertEquals("1", gained.getRequestUrl().queryParameter("gtPoints"));
        assertNull(gained.getRequestUrl().queryParameter("ltPoints"));
    }

    @Test
    public void checkInSignsAndReloads() throws Exception {
        signIn();
        answer("/blade-user/userpoints/userPointsInfo", ok("{\"signInDay\":3,\"toDayIsSign\":0,\"isRegisterAward\":1,"
                + "\"toDayPoints\":5,\"registerAwardPoints\":50}"));
        answer("/blade-user/userpoints/sign", ok("null"));
        ActivityCheckIn checkIn = start(ActivityCheckIn.class);
        assertEquals("已连续签到3天", ((TextView) checkIn.findViewById(R.id.tv_keep_days)).getText().toString());
        // The check-in image is reached as the activity's iv_checkin field rather than by id.
        checkIn.iv_checkin.performClick();
        settle();
        assertEquals(1, sent("/blade-user/userpoints/sign").size());
        // A successful sign-in reloads the points info, so the info endpoint is hit twice: on
        // start and after signing.
        assertEquals(2, sent("/blade-user/userpoints/userPointsInfo").size());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_text);
        assertEquals("签到成功", toast.getText().toString());
    }

    /**
     * measure(0, 0) passes unspecified specs, then the 1000 by 3000 layout gives the list room to
     * attach its first row, which is returned.
     */
    static View firstRow(View list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return ((RecyclerView) list).getChildAt(0);
    }
}
