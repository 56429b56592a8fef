/*
 * Covers the group-buy screens: the group list, the group goods detail with its quantity dialog
 * and join flow, the share dialog, purchase records, a finished group's history and the group
 * order list. GROUP is one canned promotion in JSON. Several tests serve it directly or vary it by
 * string replacement, such as a second id with stockStatus 1 or an ongoing team. Starting or
 * joining a group is checked through the intent sent to order settlement; its serialized goods are
 * turned back to JSON with Gson and searched for quantity and order fields. firstRow and text are
 * shared by the tests as helpers.
 */
package com.jalrazo.drug.mall.ui.group;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalrazo.drug.mall.JobTest;
import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.dialog.SharePicDialog;
import com.jalrazo.drug.mall.ui.order.ActivityOrderSettlement;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GroupTest extends JobTest {
    /**
     * Field rules seen below: groupNum 3 gives the 3人团 label, and cumsum 4 with cumsumLimitFlag 1
     * gives the 限购4套 limit. perQuantity 5 and paidQuantity 40 fill 5盒起拼/40盒已付款, and groupPrice 18
     * and product price 20 are shown with two decimals.
     */
    static final String GROUP = "{\"id\":\"gp1\",\"type\":\"GROUP\",\"name\":\"拼团套装\",\"images\":\"http://img/a.png\","
            + "\"groupPrice\":\"18\",\"originalGroupPrice\":\"25\",\"groupNum\":3,\"teamOngoingNum\":0,\"cumsumLimitFlag\":1,\"cumsum\":4,"
            + "\"productArray\":[{\"id\":\"g1\",\"goodNum\":\"n1\",\"name\":\"感冒灵\",\"unit\":\"盒\",\"price\":\"20\","
            + "\"promotionPrice\":\"18\",\"perQuantity\":5,\"paidQuantity\":40,\"auditUserStatus\":1,\"pic\":\"http://img/g.png\"}]}";

    @Test
    public void homeListsGroupsAndOpensDetail() throws Exception {
        signIn();
        // The second record is a copy renamed gp2 with stockStatus 1, which the list marks with
        // the sold-out drawable.
        answer("/blade-promotion/promotion/group/productlist", ok("{\"records\":[" + GROUP + ","
                + GROUP.replace("\"id\":\"gp1\"", "\"id\":\"gp2\",\"stockStatus\":1") + "]}"));
        ActivityGroupHome home = start(ActivityGroupHome.class);
        RecyclerView outer = home.findViewById(R.id.recycler_view);
        outer.measure(0, 0);
        outer.layout(0, 0, 1000, 3000);
        // The goods list sits inside the outer list, so both must be measured and laid out before
        // the inner child row exists.
        RecyclerView goods = outer.findViewById(R.id.rv_goods_list);
        goods.measure(0, 0);
        goods.layout(0, 0, 1000, 3000);
        View row = goods.getChildAt(0);
        assertEquals("¥18.00", ((TextView) row.findViewById(R.id.tv_goods_price)).getText().toString());
        assertEquals("3人团", ((TextView) row.findViewById(R.id.tv_group_count)).getText().toString());
        android.widget.ImageView soldOut = goods.getChildAt(1).findViewById(R.id.iv_selled_out);
        // The drawable's shadow remembers the resource it was created from, which is how the
        // sold-out image is identified.
        assertEquals(R.drawable.bg_selled_out, org.robolectric.Shadows.shadowOf(soldOut.getDrawable()).getCreatedFromResId());
        row.performClick();
        assertEquals("gp1", nextStarted().getStringExtra("promotion_id"));
    }

    @Test
    public void detailStartsGroupThroughPackDialog() throws Exception {
        signIn();
        answer("/blade-promotion/promotion/group/productdetail", ok(GROUP));
        ActivityGroupGoodsDetail detail = start(ActivityGroupGoodsDetail.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityGroupGoodsDetail.class).putExtra("promotion_id", "gp1"));
        assertEquals("18.00", text(detail, R.id.tv_goods_group_price));
        assertEquals("¥20.00", text(detail, R.id.tv_left_price));
        assertEquals("5盒起拼/40盒已付款", text(detail, R.id.tv_group_solution));

        // The right-hand button opens the pack dialog for starting a new group.
        detail.findViewById(R.id.ll_right_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog starts at the per-group quantity of 5; one plus tap raises it to 10. That is
        // the quantity checked in the order, next to orderType 6 and the isCreateGroup extra.
        assertEquals("限购4套", ((TextView) dialog.findViewById(R.id.tv_limit_count)).getText().toString());
        dialog.findViewById(R.id.rl_plus).performClick();
        dialog.findViewById(R.id.tv_confirm).performClick();
        Intent order = nextStarted();
        assertEquals(ActivityOrderSettlement.class.getName(), order.getComponent().getClassName());
        assertTrue(order.getBooleanExtra("isCreateGroup", false));
        String goods = new Gson().toJson(order.getSerializableExtra("goodsToOrder"));
        assertTrue(goods, goods.contains("\"quantity\":10") && goods.contains("\"orderType\":6"));
    }

    @Test
    public void detailJoinsAnOngoingGroup() throws Exception {
        signIn();
        // The replacement adds an open team w1 with two vacant places and a finish date far in the
        // future, plus storeJoinedNum 4.
        answer("/blade-promotion/promotion/group/productdetail", ok(GROUP.replace("\"teamOngoingNum\":0", "\"teamOngoingNum\":1,"
                + "\"storeJoinedNum\":4,\"groupTeamArray\":[{\"groupPromotionId\":\"w1\",\"leaderStoreName\":\"东方药房\","
                + "\"vacantNum\":2,\"finishDate\":\"2099-01-01 00:00:00\"}]")));
        ActivityGroupGoodsDetail detail = start(ActivityGroupGoodsDetail.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityGroupGoodsDetail.class).putExtra("promotion_id", "gp1"));
        android.widget.ListView teams = detail.findViewById(R.id.lv_group_list);
        // The ListView adapter builds the row directly, so no layout pass is needed to read it.
        View row = teams.getAdapter().getView(0, null, teams);
        assertEquals("东方药房", ((TextView) row.findViewById(R.id.tv_user_name)).getText().toString());
        row.findViewById(R.id.btn_go_group).performClick();
        // Confirming the dialog without changes joins team w1 at the default quantity of 5, and
        // the goods carry that groupPromotionId.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Intent order = nextStarted();
        assertEquals(ActivityOrderSettlement.class.getName(), order.getComponent().getClassName());
        String goods = new Gson().toJson(order.getSerializableExtra("goodsToOrder"));
        assertTrue(goods, goods.contains("\"groupPromotionId\":\"w1\"") && goods.contains("\"quantity\":5"));
    }

    @Test
    public void detailShareAndBackButtonsWork() throws Exception {
        signIn();
        answer("/blade-promotion/promotion/group/productdetail", ok(GROUP));
        ActivityGroupGoodsDetail detail = start(ActivityGroupGoodsDetail.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityGroupGoodsDetail.class).putExtra("promotion_id", "gp1"));
        // iv_share is read as a field of the activity; the listener check comes first so a missing
        // listener fails clearly rather than a later dialog lookup.
        assertTrue(detail.iv_share.hasOnClickListeners());
        detail.iv_share.performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(share), share instanceof SharePicDialog);
        // The share dialog shows paidQuantity 40 as 已拼40盒, and a leader store name that is not in
        // GROUP.
        assertEquals("已拼40盒", ((TextView) share.findViewById(R.id.tv_group_count)).getText().toString());
        assertEquals("示例药房", ((TextView) share.findViewById(R.id.tv_leader_name)).getText().toString());
        share.dismiss();
        settle();
        detail.findViewById(R.id.iv_back).performClick();
        assertTrue(detail.isFinishing());
        settle(); // lets ButterKnife's debouncer take clicks again
    }

    @Test
    public void allGroupListsPurchaseRecords() throws Exception {
        signIn();
        answer("/blade-promotion/promotion/group/productPurchaseRecord",
                ok("{\"records\":[{\"memberStoreName\":\"东方药房\",\"memberPaidQuantity\":6,\"showJoinTime\":\"05-01 10:00\"}]}"));
        // The group detail is handed in as a PackBean extra parsed from GROUP, so the screen's
        // price comes from the extra while the records come from the server.
        com.jalrazo.drug.mall.entity.PackBean group = new Gson().fromJson(GROUP, com.jalrazo.drug.mall.entity.PackBean.class);
        ActivityAllGroup all = start(ActivityAllGroup.class, new Intent(RuntimeEnvironment.getApplication(), ActivityAllGroup.class)
                .putExtra("promotionId", "gp1").putExtra("groupDetail", group));
        assertEquals("gp1", sent("/blade-promotion/promotion/group/productPurchaseRecord").get(0).getRequestUrl().queryParameter("promotionId"));
        assertEquals("¥18.00", text(all, R.id.tv_group_price));
        View row = firstRow(all.findViewById(R.id.rv_group_list));
        assertEquals("东方药房", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("6盒", ((TextView) row.findViewById(R.id.tv_quality)).getText().toString());
    }

    @Test
    public void groupDetailShowsFinishedGroupAndTricks() throws Exception {
        signIn();
        answer("/blade-promotion/promotiongroupwork/getGroupHistory", ok("{\"groupStatus\":1,\"groupWorkList\":"
                + "[{\"memberStoreName\":\"东方药房\",\"joinTime\":\"05-01\"},{\"memberStoreName\":\"西城药房\",\"joinTime\":\"05-02\"}]}"));
        ActivityGroupDetail detail = start(ActivityGroupDetail.class, new Intent(RuntimeEnvironment.getApplication(),
                ActivityGroupDetail.class).putExtra("groupPromotionId", "w1"));
        assertEquals("w1", sent("/blade-promotion/promotiongroupwork/getGroupHistory").get(0).getRequestUrl().queryParameter("groupPromotionId"));
        // groupStatus 1 is shown as a successful group, and both members from groupWorkList appear
        // as list rows.
        assertEquals("拼团成功", detail.tv_group_status.getText().toString());
        assertEquals(2, ((android.widget.ListView) detail.findViewById(R.id.lv_group_list)).getAdapter().getCount());
        detail.findViewById(R.id.tv_tricks_detail).performClick();
        Intent tricks = nextStarted();
        assertEquals(ActivityGroupTricks.class.getName(), tricks.getComponent().getClassName());
        // Starting the tricks screen with the captured intent checks that the link really opens a
        // page with that title.
        assertEquals("拼团玩法", start(ActivityGroupTricks.class, tricks).getTitleCenter());
    }

    @Test
    public void groupOrdersListByStatusAndOpenOrder() throws Exception {
        signIn();
        answer("/blade-promotion/promotiongroupwork/list", ok("{\"records\":[{\"id\":\"go1\",\"groupStatus\":0,\"vacantNum\":2,"
                + "\"orderVO\":{\"id\":\"o1\",\"payableAmount\":\"36\",\"orderDetails\":[{\"goodsName\":\"感冒灵\",\"specification\":\"10袋\"}]}}]}"));
        ActivityGroupOrderList list = start(ActivityGroupOrderList.class, new Intent(RuntimeEnvironment.getApplication(),
                ActivityGroupOrderList.class).putExtra("default_check", 1));
        // Four list requests are sent on start, and default_check 1 opens the second pager page.
        assertEquals(4, sent("/blade-promotion/promotiongroupwork/list").size());
        assertEquals(1, ((android.support.v4.view.ViewPager) list.findViewById(R.id.vp_list)).getCurrentItem());
        // Fragment 1 backs the selected page, so its list holds the canned record.
        View row = firstRow(list.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recycler_view));
        // vacantNum 2 fills the missing-members status, and payableAmount 36 is shown with two
        // decimals.
        assertEquals("还差2人即可成团发货", ((TextView) row.findViewById(R.id.tv_group_status)).getText().toString());
        assertEquals("¥36.00", ((TextView) row.findViewById(R.id.tv_medicine_price)).getText().toString());
        row.findViewById(R.id.btn_see_order).performClick();
        assertEquals("go1", nextStarted().getStringExtra("group_id"));
    }

    /**
     * Measures and lays out a view expected to be a RecyclerView so its first adapter row exists,
     * then returns that row. It returns null for an empty list and throws ClassCastException for
     * any other view type.
     */
    static View firstRow(View list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return ((RecyclerView) list).getChildAt(0);
    }

    /**
     * Reads the text of the TextView with the given id; an id not in the activity gives a
     * NullPointerException.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
