/*
 * Exercises the credit account screens: the quota page and its full history, the bill home with
 * its detail, repayment and refund pages, the settled bill list, and the rebate card with interest
 * withdrawal. Each test registers replies by request path and starts the first activity. It then
 * opens each following screen with the intent the previous one launched, taken from nextStarted,
 * so extras travel as in real navigation. Replies wrapped in ok carry only the data part, while
 * the refusal test passes a whole envelope with code 400 and success false.
 */
package com.jalrazo.drug.mall.ui.feidai;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.jalrazo.drug.mall.CreditJobTest;
import com.jalrazo.drug.mall.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** FeiDai quota, bills, repayments, refund and rebate card. */
public class FeiDaiAccountTest extends CreditJobTest {

    @Test
    public void quotaShowsFiguresBubbleAndFullHistory() throws Exception {
        signIn();
        // The quota reply gives total 10000, available 7000 and used 3000. It also holds one
        // upward change of adjustmentType 1 ending at 10000, which the row labels as a quota
        // grant.
        answer("/blade-credit-fd/quotaAdjustment/getCurrentMemberStoreQuotaAdjustmentHistory", ok("{\"currentQuota\":\"10000\","
                + "\"currentAvailableQuota\":\"7000\",\"usedQuota\":\"3000\",\"memberStoreQuotaAdjustmentVOS\":"
                + "[{\"isUp\":true,\"adjustmentType\":1,\"completeTime\":\"2026-11-01\",\"adjustmentAfter\":\"10000\"}]}"));
        answer("/blade-credit-fd/quotaAdjustment/getCurrentMemberStoreQuotaAdjustmentAllHistory", ok("[{\"periodTime\":\"2026-11\","
                + "\"memberStoreQuotaAdjustmentAllVOS\":[{\"adjustmentType\":0,\"completeTime\":\"2026-11-02\",\"adjustmentAfter\":\"9000\"}]}]"));
        ActivityMyLimit limit = start(ActivityMyLimit.class, intent(ActivityMyLimit.class));
        assertEquals("7000", text(limit, R.id.tv_left_limit));
        assertEquals("已用额度(元)：3000元", text(limit, R.id.tv_used_limit));
        assertEquals("总额度(元)：10000元", text(limit, R.id.tv_total_limit));
        View change = row(limit.findViewById(R.id.rv_limit_detail), 0);
        assertEquals("额度获取", text(change, R.id.tv_limit_content));
        assertEquals("10000", text(change, R.id.tv_bill_amount));
        click(limit, R.id.tv_limit_how_change);
        // The explanation opens as a popup window, not a dialog, so it is found through the
        // application shadow.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        click(limit, R.id.tv_more);
        Intent all = nextStarted();
        // The history screen receives the total quota of 10000 as currentLimit, not the available
        // 7000.
        assertEquals("10000", all.getStringExtra("currentLimit"));
        ActivityLimitChangeList list = start(ActivityLimitChangeList.class, all);
        assertEquals("10000", text(list, R.id.tv_current_limit));
        View month = row(list.findViewById(R.id.rv_change_list), 0);
        assertEquals("2026-11", text(month, R.id.tv_month));
        // Each month row holds its own nested list. Here adjustmentType 0 reads as an adjustment,
        // and the value 9000 gets a yuan suffix.
        View detail = row(month.findViewById(R.id.rv_limit_change), 0);
        assertEquals("额度调整", text(detail, R.id.tv_content));
        assertEquals("9000元", text(detail, R.id.tv_current_limit));
    }

    @Test
    public void quotaScreenClosesWhenServerRefuses() throws Exception {
        // With no sign-in and a refusing envelope, the server's msg is toasted and the quota page
        // closes.
        answer("/blade-credit-fd/quotaAdjustment/getCurrentMemberStoreQuotaAdjustmentHistory",
                "{\"code\":400,\"success\":false,\"msg\":\"未开户\"}");
        ActivityMyLimit limit = start(ActivityMyLimit.class, intent(ActivityMyLimit.class));
        assertEquals("未开户", toast());
        assertTrue(limit.isFinishing());
    }

    @Test
    public void billsShowDueAmountAndLeadToDetailRepaymentsAndRefund() throws Exception {
        signIn();
        // One unsettled bill of 1200.50 with overdueStatus 1, set against 3 completed orders.
        answer("/blade-credit-fd/loanInfo/getCurrentMemberStorePeriod", ok("{\"outstandingAmount\":\"1200.50\",\"completeOrderCount\":3,"
                + "\"memberStorePeriodDetailVOS\":[{\"partnerPaymentNo\":\"P1\",\"orderId\":\"O1\",\"lastRepayDay\":\"2026-12-20\","
                + "\"remainingAmount\":\"1200.50\",\"overdueStatus\":1}]}"));
        answer("/blade-credit-fd/loanInfo/getCurrentMemberStoreLoanDetailByPartnerPaymentNo", ok("{\"partnerPaymentNo\":\"P1\",\"orderId\":\"O1\","
                + "\"repayStatus\":1,\"remainingAmount\":\"1200.50\",\"tradeMoney\":\"1500\",\"interest\":\"0.5\",\"totalRepayAmount\":\"300\","
                + "\"createTime\":\"2026-11-20\",\"lastRepayDay\":\"2026-12-20\",\"status\":1,\"overdueStatus\":1}"));
        answer("/blade-credit-fd/activeRepay/getRepayInfoByPartnerPaymentNo", ok("[{\"repayTime\":\"2026-12-01\",\"repaySerialNo\":\"S1\",\"repayPrice\":\"300\"}]"));
        answer("/blade-credit-fd/loanInfo/getRefundDetailByPartnerPaymentNo/P1", ok("{\"loanDate\":\"2026-11-20\",\"orderAmount\":\"1500\","
                + "\"orderId\":\"O1\",\"refundAmount\":\"100\",\"refundTime\":\"2026-11-25\"}"));
        ActivityBillHome home = start(ActivityBillHome.class, intent(ActivityBillHome.class));
        RecyclerView rv = home.findViewById(R.id.recycler_view);
        // Row 0 of the recycler is a summary header, so bills begin at row 1.
        View header = row(rv, 0);
        assertEquals("1200.50", text(header, R.id.tv_current_due_to));
        assertEquals("已完成3笔", text(header, R.id.tv_bill_count));
        View bill = row(rv, 1);
        assertEquals("待还本金1200.50元", text(bill, R.id.tv_amount));
        assertEquals("待结清", text(bill, R.id.tv_bill_status));
        // overdueStatus 1 makes the overdue badge visible.
        assertEquals(View.VISIBLE, bill.findViewById(R.id.tv_over_status).getVisibility());
        bill.performClick();
        // Started intents are read in launch order. The detail intent is taken before the header
        // tap launches the bill list, and the detail screen is started from it later.
        Intent detailIntent = nextStarted();
        assertEquals("P1", detailIntent.getStringExtra("partnerPaymentNo"));
        header.findViewById(R.id.rl_bill).performClick();
        assertEquals(ActivityBillList.class.getName(), nextStarted().getComponent().getClassName());

        ActivityBillDetail detail = start(ActivityBillDetail.class, detailIntent);
        // The detail request carries the partnerPaymentNo from the extra as a query parameter.
        assertEquals("P1", sent("/blade-credit-fd/loanInfo/getCurrentMemberStoreLoanDetailByPartnerPaymentNo").get(0)
                .getRequestUrl().queryParameter("partnerPaymentNo"));
        assertEquals("待结清", text(detail, R.id.tv_status));
        // tradeMoney 1500 shows as principal and totalRepayAmount 300 as paid. With this reply
        // both the refund row and the repay button are visible.
        assertEquals("1500", text(detail, R.id.tv_principal_amount));
        assertEquals("300", text(detail, R.id.tv_paied_amount));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_refund).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_go_repay).getVisibility());
        click(detail, R.id.ll_repay_info);
        ActivityRepayList repays = start(ActivityRepayList.class, nextStarted());
        View repay = row(repays.findViewById(R.id.recycler_view), 0);
        assertEquals("流水号：S1", text(repay, R.id.tv_sn));
        assertEquals("300元", text(repay, R.id.tv_repay_amount));
        // The refund request puts P1 into the path rather than into a query parameter.
        click(detail, R.id.rl_refund);
        ActivityFdRefundDetail refund = start(ActivityFdRefundDetail.class, nextStarted());
        assertEquals("100元", text(refund, R.id.tv_refund_amount));
        assertEquals("2026-11-25", text(refund, R.id.tv_refund_time));
    }

    @Test
    public void noBillDueShowsEmptyViewAndSettledBillsList() throws Exception {
        signIn();
        // Zero outstanding with an empty list replaces the header figure with a no-bills message.
        // Row 1 becomes an empty view holding a go-to-order button.
        answer("/blade-credit-fd/loanInfo/getCurrentMemberStorePeriod", ok("{\"outstandingAmount\":\"0\",\"completeOrderCount\":1,"
                + "\"memberStorePeriodDetailVOS\":[]}"));
        answer("/blade-credit-fd/loanInfo/getCurrentMemberStoreCompletePeriod", ok("[{\"partnerPaymentNo\":\"P0\",\"orderId\":\"O0\","
                + "\"tradeMoney\":\"800\",\"lastRepayDay\":\"2026-10-20\"}]"));
        ActivityBillHome home = start(ActivityBillHome.class, intent(ActivityBillHome.class));
        RecyclerView rv = home.findViewById(R.id.recycler_view);
        assertEquals("您当前无待还账单", text(row(rv, 0), R.id.tv_current_due_to));
        assertNotNull(row(rv, 1).findViewById(R.id.btn_go_order));

        ActivityBillList settled = start(ActivityBillList.class, intent(ActivityBillList.class));
        View bill = row(settled.findViewById(R.id.recycler_view), 0);
        // Settled bills show tradeMoney 800 as the repaid amount.
        assertEquals("已还800元", text(bill, R.id.tv_amount));
        assertEquals("已结清", text(bill, R.id.tv_bill_status));
        bill.performClick();
        assertEquals("P0", nextStarted().getStringExtra("partnerPaymentNo"));
    }

    @Test
    public void rebateCardShowsInterestAndExtractsIt() throws Exception {
        signIn();
        // The card status reply is a bare JSON string holding the expiry. With a value the card
        // reads as in use and the expiry line is filled; the inactive test sends null instead.
        answer("/blade-coupon/fd/interest/checkCurrentCardStatus", ok("\"2027-06-30\""));
        answer("/blade-credit-fd/creditUserInfo/getCurrentMemberStoreInterest", ok("\"88.5\""));
        // History status 1 is labelled as an interest withdrawal, with a change of 10 and a
        // balance of 88.5 left.
        answer("/blade-credit-fd/interest/getCurrentMemberStoreInterestHistory", ok("[{\"updateTime\":\"2026-12-01\","
                + "\"interestUpdateValue\":\"10\",\"interestUpdateValueAfter\":\"88.5\",\"status\":1}]"));
        answer("/blade-coupon/fd/interest/interestExtract", ok("null"));
        ActivityMyFLK card = start(ActivityMyFLK.class, intent(ActivityMyFLK.class));
        assertEquals("使用中", text(card, R.id.tv_card_status));
        assertEquals("有效期至：2027-06-30", text(card, R.id.tv_valid_date));
        assertEquals("88.5元", text(card, R.id.tv_xifei_amount));

        click(card, R.id.rl_xifei);
        ActivityXifeiList history = start(ActivityXifeiList.class, nextStarted());
        View record = row(history.findViewById(R.id.recycler_view), 0);
        assertEquals("息费提取", text(record, R.id.tv_type));
        assertEquals("10元", text(record, R.id.tv_update_amount));
        assertEquals("剩余88.5元", text(record, R.id.tv_current_xifei));

        click(card, R.id.btn_pick_xifei);
        ActivityPickXifei pick = start(ActivityPickXifei.class, nextStarted());
        assertEquals("当前息费余额88.5元，最大提取金额100元。", text(pick, R.id.tv_left_amount));
        ((EditText) pick.findViewById(R.id.et_xifei_amount)).setText("90");
        // 90 exceeds the 88.5 balance, so the form refuses it before any request is sent. 50 then
        // passes and goes out as the interestExtract query parameter.
        click(pick, R.id.btn_pick_xifei);
        assertEquals("不可超过当前息费总额！", toast());
        assertTrue(sent("/blade-coupon/fd/interest/interestExtract").isEmpty());
        ((EditText) pick.findViewById(R.id.et_xifei_amount)).setText("50");
        click(pick, R.id.btn_pick_xifei);
        assertEquals("50", sent("/blade-coupon/fd/interest/interestExtract").get(0).getRequestUrl().queryParameter("interestExtract"));
        assertEquals("操作成功", toast());
        // A successful withdrawal toasts the server message and closes the pick screen.
        assertTrue(pick.isFinishing());
    }

    @Test
    public void inactiveRebateCardLeadsToCart() throws Exception {
        answer("/blade-coupon/fd/interest/checkCurrentCardStatus", ok("null"));
        ActivityMyFLK card = start(ActivityMyFLK.class, intent(ActivityMyFLK.class));
        assertEquals("激活后可将息费生成优惠券", text(card, R.id.tv_valid_date));
        click(card, R.id.tv_card_status);
        // Tapping the status of an inactive card starts a screen with to set to 3, while the card
        // page stays open.
        assertEquals(3, nextStarted().getIntExtra("to", 0));
        assertFalse(card.isFinishing());
    }
}
