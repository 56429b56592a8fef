/*
 * Checks the service screens one by one: held and claimable coupons, the application posted to
 * memberstorecredit/save, the bound alliance store, the controlled goods list, the monthly bill,
 * subscriptions, and granting and revoking the ordering authorisation. Each test signs in and
 * registers canned answers by path. It then starts the screen, reads views, taps controls and
 * inspects the recorded requests for query parameters and bodies. The private helpers read a
 * view's text, read the app's custom toast layout and find a list row by the text in one of its
 * views.
 */
package com.jalrazo.drug.mall.ui.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrazo.drug.mall.JobTest;
import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.dialog.ControlRuleDialog;
import com.jalrazo.drug.mall.ui.basic.MainActivity;
import com.jalrazo.drug.mall.ui.goods.ActivityGoodsDetail;
import com.jalrazo.drug.mall.ui.order.ActivityOrderDetail;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyServicesTest extends JobTest {
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String toast() {
        // Reads the text view inside the toast's own layout, for toasts shown with a custom view
        // rather than plain text.
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_text);
        return text.getText().toString();
    }

    /**
     * Scans only the rows the RecyclerView has already created and returns the first whose view
     * with the given id shows exactly that text. It throws AssertionError when none match, and
     * rows without that view are skipped.
     */
    private static android.view.View row(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null && text.equals(view.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void myCouponsShowConditionsAndDates() throws Exception {
        signIn();
        answer("/blade-coupon/coupon/baseInfo/getCurrentMemberStoreCoupon", ok("[{\"couponId\":\"c1\",\"couponName\":\"满减券\","
                + "\"useCondition\":1,\"useAmountCondition\":\"100\",\"promotionValue\":\"10\",\"couponType\":0,"
                + "\"validEndTimeFlag\":-1,\"validStartTime\":\"2026-12-01 00:00:00\",\"validEndTime\":\"2026-12-31 23:59:59\"}]"));
        ActivityMyCoupon activity = start(ActivityMyCoupon.class);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals("满减券", ((TextView) list.findViewById(R.id.tv_coupon_name)).getText().toString());
        // useCondition 1 with useAmountCondition 100 becomes 满100元可用, and couponType 0 is shown as
        // the whole-store type.
        assertEquals("满100元可用", ((TextView) list.findViewById(R.id.tv_full_amount)).getText().toString());
        assertEquals("全场券", ((TextView) list.findViewById(R.id.tv_coupon_type)).getText().toString());
        assertEquals("使用时间：2026.12.01-2026.12.31", ((TextView) list.findViewById(R.id.tv_coupon_date)).getText().toString());
        assertTrue(activity.findViewById(R.id.btn_bottom).isShown());
        activity.findViewById(R.id.btn_bottom).performClick();
        assertEquals(ActivityAllCoupon.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void couponCentreClaimsACoupon() throws Exception {
        signIn();
        // Two lists come back: claimable coupon k1 with viewStatus 1 and promotionMethod 1, shown
        // as a 9.5 discount, and claimed coupon k2 with viewStatus 2.
        answer("/blade-coupon/coupon/baseInfo/getCurrentMemberStoreCanReceiveCoupon", ok("{\"memberStoreReceiveCouponVOList\":"
                + "[{\"id\":\"k1\",\"couponName\":\"新人券\",\"viewStatus\":1,\"promotionMethod\":1,\"promotionValue\":\"9.5\"}],"
                + "\"memberStoreCouponVOList\":[{\"id\":\"k2\",\"couponName\":\"已领券\",\"viewStatus\":2}]}"));
        answer("/blade-coupon/coupon/baseInfo/receiveCoupon", ok("null"));
        ActivityAllCoupon activity = start(ActivityAllCoupon.class);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TextView claim = row(list, R.id.tv_coupon_name, "新人券").findViewById(R.id.btn_use_coupon);
        assertEquals("立即领取", claim.getText().toString());
        assertEquals("9.5折", ((TextView) row(list, R.id.tv_coupon_name, "新人券").findViewById(R.id.tv_coupon_amount)).getText().toString());
        RecyclerView.Adapter adapter = list.getAdapter();
        // Position 2 holds the claimed coupon; its holder is created and bound by hand instead of
        // relying on the layout having made that row.
        RecyclerView.ViewHolder held = adapter.createViewHolder(list, adapter.getItemViewType(2));
        adapter.bindViewHolder(held, 2);
        assertEquals("已领券", ((TextView) held.itemView.findViewById(R.id.tv_coupon_name)).getText().toString());
        // The claimed coupon's button opens the main screen with the extra to set to 1.
        held.itemView.findViewById(R.id.btn_use_coupon).performClick();
        Intent use = nextStarted();
        assertEquals(MainActivity.class.getName(), use.getComponent().getClassName());
        assertEquals(1, use.getIntExtra("to", -1));

        // The claim button was taken from the laid-out row before the other taps; clicking it
        // sends receiveCoupon with id k1.
        claim.performClick();
        settle();
        assertEquals("k1", sent("/blade-coupon/coupon/baseInfo/receiveCoupon").get(0).getRequestUrl().queryParameter("id"));
        assertEquals("领取成功", toast());
        // A successful claim reloads the claimable list, so its path has been asked twice in all.
        assertEquals(2, sent("/blade-coupon/coupon/baseInfo/getCurrentMemberStoreCanReceiveCoupon").size());
    }

    @Test
    public void daiFuBaoApplicationChecksAndPosts() throws Exception {
        signIn();
        answer("/blade-user/memberstorecredit/save", ok("null"));
        ActivityApplyDaiFuBao activity = start(ActivityApplyDaiFuBao.class);
        ((EditText) activity.findViewById(R.id.et_owner_name)).setText("李四");
        activity.findViewById(R.id.btn_commit).performClick();
        // With only the owner name filled in, the first missing field reported is the
        // bank-reserved phone number.
        assertEquals("请输入银行预留手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_owner_phone)).setText("13900000000");
        ((EditText) activity.findViewById(R.id.et_identity_no)).setText("110101199001010000");
        ((EditText) activity.findViewById(R.id.et_zip_code)).setText("100000");
        Thread.sleep(1100); // NoDoubleClickListener takes one click a second (wall clock)
        activity.findViewById(R.id.btn_commit).performClick();
        settle();
        String body = sent("/blade-user/memberstorecredit/save").get(0).getBody().readUtf8();
        // The body is form-encoded, so the identity number and postcode appear as idCard= and
        // postcode= pairs.
        assertTrue(body.contains("idCard=110101199001010000") && body.contains("postcode=100000"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bindStoreShowsAllianceStore() throws Exception {
        signIn();
        answer("/blade-user/memberstore/associationMemberStoreDetail", ok("{\"enterpriseName\":\"联盟总店\",\"linkman\":\"王五\","
                + "\"mobile\":\"13700000000\",\"creditCode\":\"91110000\"}"));
        ActivityBindStore activity = start(ActivityBindStore.class);
        assertEquals("联盟总店", text(activity, R.id.tv_store_name));
        // The phone number and credit code from the answer are each shown after a fixed label.
        assertEquals("联系人电话：13700000000", text(activity, R.id.tv_tel_num));
        assertEquals("纳税人识别号：91110000", text(activity, R.id.tv_tin));
    }

    @Test
    public void controlledGoodsListSortsAndShowsRules() throws Exception {
        signIn();
        answer("/blade-business/product/controlProduct", ok("{\"total\":12,\"records\":[{\"id\":\"g1\",\"name\":\"阿莫西林\",\"price\":\"12.50\",\"otcType\":0}]}"));
        ActivityControl activity = start(ActivityControl.class);
        // The count view shows total 12 from the answer, not the number of records returned.
        assertEquals("12", text(activity, R.id.tv_control));
        // The first page asks with isSort 0; after tapping the descending header the latest
        // request carries isSort 1.
        assertEquals("0", sent("/blade-business/product/controlProduct").get(0).getRequestUrl().queryParameter("isSort"));
        activity.findViewById(R.id.ll_desc).performClick();
        settle();
        java.util.List<okhttp3.mockwebserver.RecordedRequest> pages = sent("/blade-business/product/controlProduct");
        assertEquals("1", pages.get(pages.size() - 1).getRequestUrl().queryParameter("isSort"));

        activity.findViewById(R.id.tv_title_right).performClick();
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules instanceof ControlRuleDialog);
        // The rules dialog shows the text_control_tips1 string.
        assertEquals(activity.getString(R.string.text_control_tips1),
                ((TextView) rules.findViewById(R.id.tv_rule_content)).getText().toString());

        RecyclerView list = activity.findViewById(R.id.rv_goods);
        list.getChildAt(0).performClick();
        Intent detail = nextStarted();
        assertEquals(ActivityGoodsDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("g1", detail.getStringExtra("goods_id"));
    }

    @Test
    public void monthlyStatementShowsTotalsAndOrders() throws Exception {
        signIn();
        // The bill answer is passed raw rather than through ok(), and its payable and discount
        // totals are shown with a ¥ prefix as given.
        answer("/blade-search/eSOrder/bill", "{\"payableResult\":\"1200.50\",\"discountsResult\":\"30.00\",\"refundResult\":\"0\","
                + "\"page\":{\"content\":[{\"id\":\"o9\",\"orderTime\":\"2026-12-02 09:00:00\",\"payableAmount\":\"200\","
                + "\"skuCount\":3,\"goodsCount\":12}]}}");
        ActivityDuiZhangDan activity = start(ActivityDuiZhangDan.class);
        assertEquals("¥1200.50", text(activity, R.id.tv_buy_amount));
        assertEquals("¥30.00", text(activity, R.id.tv_save_amount));
        RecyclerView list = activity.findViewById(R.id.rv_bill_list);
        assertEquals("SKU数：3", ((TextView) list.findViewById(R.id.tv_sku_count)).getText().toString());
        activity.findViewById(R.id.tv_filter_date).performClick();
        java.util.ArrayList<android.view.View> submit = new java.util.ArrayList<>();
        // The picker dialog's confirm button is found by its visible text within the dialog's
        // decor view.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(submit, "确定", android.view.View.FIND_VIEWS_WITH_TEXT);
        submit.get(0).performClick();
        settle();
        // Every bill request asks for the current month as yyyy-MM, and exactly two ask for page
        // 1, which matches one load on start and one after confirming the date.
        int firstPages = 0;
        for (okhttp3.mockwebserver.RecordedRequest bill : sent("/blade-search/eSOrder/bill")) {
            assertEquals(new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date()),
                    bill.getRequestUrl().queryParameter("beginTime"));
            firstPages += "1".equals(bill.getRequestUrl().queryParameter("current")) ? 1 : 0;
        }
        assertEquals(2, firstPages);
        list.getChildAt(0).performClick();
        Intent order = nextStarted();
        assertEquals(ActivityOrderDetail.class.getName(), order.getComponent().getClassName());
        assertEquals("o9", order.getStringExtra("order_id"));
    }

    @Test
    public void subscriptionsLoadPerTabAndUnsubscribe() throws Exception {
        signIn();
        answer("/blade-business/productfavorite/page", ok("{\"records\":[{\"id\":\"p1\",\"name\":\"布洛芬\",\"specification\":\"10片\",\"price\":\"8.00\"}]}"));
        answer("/blade-business/productfavorite/submit", ok("null"));
        ActivitySubscribeList activity = start(ActivitySubscribeList.class);
        java.util.Set<String> types = new java.util.HashSet<>();
        for (okhttp3.mockwebserver.RecordedRequest request : sent("/blade-business/productfavorite/page")) {
            types.add(request.getRequestUrl().queryParameter("type"));
        }
        // Each subscription tab loads its own type; containsAll allows repeats and extra types.
        assertTrue(types.containsAll(java.util.Arrays.asList("ALL", "STOCKOUT", "MONEYOFF", "SPECIALOFFER", "GIFT")));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals("布洛芬", ((TextView) list.findViewById(R.id.tv_medicine_name)).getText().toString());
        list.findViewById(R.id.tv_delete).performClick();
        settle();
        // The unsubscribe body is JSON with productId p1 and isFavorite 0 sent as strings.
        JSONObject body = new JSONObject(sent("/blade-business/productfavorite/submit").get(0).getBody().readUtf8());
        assertEquals("p1", body.getString("productId"));
        assertEquals("0", body.getString("isFavorite"));
        assertEquals("取消订阅", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void empowerIsAppliedForAndRevoked() throws Exception {
        signIn();
        // The store's mobile is set before the screen starts, and the application request is
        // expected to carry it.
        MyApplication.getInstance().getCurStore().setMobile("13600000000");
        answer("/blade-user/memberstore/updateAuthOrderStatus", ok("null"));
        ActivityCommitEmpower commit = start(ActivityCommitEmpower.class);
        // The applicant name field starts filled with the signed-in store's name.
        assertEquals("示例药房", ((EditText) commit.findViewById(R.id.et_apply_name)).getText().toString());
        ((EditText) commit.findViewById(R.id.et_name)).setText("赵六");
        ((EditText) commit.findViewById(R.id.et_time)).setText("一年");
        commit.findViewById(R.id.btn_commit).performClick();
        settle();
        // The form body is URL-decoded so the Chinese values can be matched as plain text.
        String applied = java.net.URLDecoder.decode(sent("/blade-user/memberstore/updateAuthOrderStatus").get(0).getBody().readUtf8(), "UTF-8");
        assertTrue(applied, applied.contains("authOrderStatus=1") && applied.contains("customName=赵六")
                && applied.contains("authOrderTime=一年") && applied.contains("mobile=13600000000"));
        assertTrue(commit.isFinishing());

        ActivityRemoveEmpower remove = start(ActivityRemoveEmpower.class);
        remove.findViewById(R.id.btn_remove).performClick();
        settle();
        // The second request to the same path comes from the revoke screen and carries
        // authOrderStatus 0.
        assertTrue(sent("/blade-user/memberstore/updateAuthOrderStatus").get(1).getBody().readUtf8().contains("authOrderStatus=0"));
    }
}
