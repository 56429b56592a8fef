/*
 * Drives the credit-account screens under Robolectric. Each test sets the reply for every backend
 * path a screen loads with answer, starts the activity with the extras it reads, then checks the
 * shown texts, the requests recorded by sent and the next started intent. The screens chain: the
 * account list opens a bill detail by settlementOrderId, and the detail opens the repay screen
 * with amount, repayDate and id. The account screen also opens the offline-repayment list. Replies
 * are set before start because the screens request their data while starting, as the sent checks
 * right after start show.
 */
package com.jalrazo.drug.mall.ui.shouxin;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.jalrazo.drug.mall.CreditJobTest;
import com.jalrazo.drug.mall.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 授信 credit account: limits, settlement bills, bill detail, repayment and offline repayments. */
public class ShouXinTest extends CreditJobTest {

    /**
     * Gets a row straight from the adapter with null as the recycled view, so the adapter builds
     * it anew. Rows of a list that was never laid out, or of a dialog's list, can then be read and
     * clicked.
     */
    private static View item(ListView lv, int pos) {
        return lv.getAdapter().getView(pos, null, lv);
    }

    @Test
    public void accountShowsLimitsAndSettlementBillsOfChosenPeriod() throws Exception {
        signIn();
        // availableQuota 7000 is what shows as the left limit, and currentAccountPeriod 1 shows as
        // 1个月.
        answer("/blade-credit-fd/credit/memberStore/getCurrentMemberStoreCreditBaseInfo", ok("{\"availableQuota\":\"7000\","
                + "\"currentQuota\":\"10000\",\"alreadyUsedQuota\":\"3000\",\"currentAccountPeriod\":\"1\",\"balance\":\"20\"}"));
        // Two periods, November first. The screen is expected to take the first as default, show
        // it as 2026-11-01至2026-11-30 and send its startDate in the bill request, then switch to
        // October when row 1 is picked in the dialog.
        answer("/blade-credit-fd/credit/memberStore/getSettlementOrderDate", ok("[{\"startDate\":\"2026-11-01\",\"endDate\":\"2026-11-30\"},"
                + "{\"startDate\":\"2026-10-01\",\"endDate\":\"2026-10-31\"}]"));
        // One bill: overdueDays 2 shows as 逾期2天 and status 0 as 未结清. Its id JS1 is both the shown
        // number and the extra passed on click.
        answer("/blade-credit-fd/credit/memberStore/getCurrentMemberStoreSettlementOrderInfo", ok("[{\"id\":\"JS1\","
                + "\"remainingAmount\":\"300\",\"overdueDays\":2,\"status\":0}]"));
        ActivityMyShouXin account = start(ActivityMyShouXin.class, intent(ActivityMyShouXin.class).putExtra("sx_status", 3));
        assertEquals("7000", text(account, R.id.tv_left_limit));
        assertEquals("1个月", text(account, R.id.tv_period));
        assertEquals(View.VISIBLE, account.findViewById(R.id.tv_freeze_tip).getVisibility());
        assertEquals("2026-11-01至2026-11-30", text(account, R.id.tv_filter_date));
        assertEquals("2026-11-01", new JSONObject(sent("/blade-credit-fd/credit/memberStore/getCurrentMemberStoreSettlementOrderInfo")
                .get(0).getBody().readUtf8()).getString("startDate"));
        ListView bills = account.findViewById(R.id.lv_shouxin_bill);
        View bill = item(bills, 0);
        assertEquals("结算单号：JS1", text(bill, R.id.tv_bill_sn));
        assertEquals("逾期2天", text(bill, R.id.tv_overtime));
        assertEquals("未结清", text(bill, R.id.tv_bill_status));
        bills.performItemClick(bill, 0, 0);
        assertEquals("JS1", nextStarted().getStringExtra("settlementOrderId"));

        click(account, R.id.tv_filter_date);
        ListView periods = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // Picking row 1, the October period, reloads the bills, so settle runs before the label
        // and the second request, get(1), are read.
        periods.performItemClick(item(periods, 1), 1, 1);
        settle();
        assertEquals("2026-10-01至2026-10-31", text(account, R.id.tv_filter_date));
        assertEquals("2026-10-01", new JSONObject(sent("/blade-credit-fd/credit/memberStore/getCurrentMemberStoreSettlementOrderInfo")
                .get(1).getBody().readUtf8()).getString("startDate"));
        click(account, R.id.tv_payback_detail);
        assertEquals(ActivitySXPaybackList.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void billDetailShowsRepaymentsAndOrdersAndLeadsToRepay() throws Exception {
        signIn();
        // The shown bill amount is remainingAmount 300, here orderAmount 400 less
        // alreadyRepayAmount 100; repayDate is shown after the prefix 还款日.
        answer("/blade-credit-fd/credit/memberStore/getSettlementOrderInfo", ok("{\"alreadyRepayAmount\":\"100\",\"createTime\":\"2026-12-01\","
                + "\"repayDate\":\"2026-12-20\",\"id\":\"JS1\",\"orderAmount\":\"400\",\"remainingAmount\":\"300\"}"));
        // One repayment of repayType 1, shown as 支付宝还款; the order list is answered empty.
        answer("/blade-credit-fd/credit/memberStore/getSettlementOrderRepay", ok("[{\"repayType\":1,\"createTime\":\"2026-12-02\",\"repayAmount\":\"100\"}]"));
        answer("/blade-credit-fd/credit/memberStore/getSettlementOrderDetail", ok("[]"));
        ActivitySXBillDetail detail = start(ActivitySXBillDetail.class, intent(ActivitySXBillDetail.class).putExtra("settlementOrderId", "JS1"));
        // Both loads carry the bill id from the intent, but under different query names:
        // settlementOrderId for the info and id for the repayments.
        assertEquals("JS1", sent("/blade-credit-fd/credit/memberStore/getSettlementOrderInfo").get(0).getRequestUrl().queryParameter("settlementOrderId"));
        assertEquals("JS1", sent("/blade-credit-fd/credit/memberStore/getSettlementOrderRepay").get(0).getRequestUrl().queryParameter("id"));
        assertEquals("300", text(detail, R.id.tv_bill_amount));
        assertEquals("还款日2026-12-20", text(detail, R.id.tv_bill_date));
        ListView repays = detail.findViewById(R.id.lv_repay);
        assertEquals(View.VISIBLE, repays.getVisibility());
        assertEquals("支付宝还款", text(item(repays, 0), R.id.tv_type));
        // The other tab's list was answered with an empty array, so its empty view shows and the
        // repayment list is hidden.
        click(detail, R.id.ll_pay);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.empty_pay).getVisibility());
        assertEquals(View.GONE, repays.getVisibility());

        click(detail, R.id.btn_go_repay);
        // The repay intent carries the remaining amount, the due date and the bill id, the same
        // extras the repayment test starts its screen with.
        Intent repay = nextStarted();
        assertEquals("300", repay.getStringExtra("amount"));
        assertEquals("2026-12-20", repay.getStringExtra("repayDate"));
        assertEquals("JS1", repay.getStringExtra("id"));
    }

    @Test
    public void repaymentChecksAmountAndStartsPaymentThatStaysUnpaid() throws Exception {
        answer("/blade-credit-fd/credit/pay/initiatePayment", ok("{\"pay\":{\"appPayRequest\":\"{}\",\"appid\":\"wx1\"}}"));
        ActivitySXGoRepay repay = start(ActivitySXGoRepay.class, intent(ActivitySXGoRepay.class)
                .putExtra("amount", "300").putExtra("repayDate", "2026-12-20").putExtra("id", "JS1"));
        assertEquals("注：还款日为2026-12-20，请及时回款", text(repay, R.id.tv_tip));
        EditText amount = repay.findViewById(R.id.et_amount);
        assertEquals("300", amount.getText().toString());
        // 300.5 is over the 300 maximum, and 0 is rejected as not above zero. Neither click sends
        // initiatePayment, as the empty sent list proves.
        amount.setText("300.5");
        click(repay, R.id.btn_ali_pay);
        assertEquals("超出最大还款金额", toast());
        amount.setText("0");
        click(repay, R.id.btn_wx_pay);
        assertEquals("还款金额必须大于0", toast());
        assertTrue(sent("/blade-credit-fd/credit/pay/initiatePayment").isEmpty());

        amount.setText("120");
        click(repay, R.id.btn_wx_pay);
        JSONObject body = new JSONObject(sent("/blade-credit-fd/credit/pay/initiatePayment").get(0).getBody().readUtf8());
        assertEquals("JS1", body.getString("id"));
        assertEquals("120", body.getString("repayAmount"));
        // repayType 0 goes with the WeChat button and 1 with Alipay, and repayAmount is sent as
        // the string 120. The request is recorded although the toast reports no WeChat app.
        assertEquals(0, body.getInt("repayType"));
        assertEquals("您尚未安装微信客户端", toast());

        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // Registering the Alipay package makes the app look installed to the package manager, so
        // the Alipay button goes ahead with a second request of repayType 1.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        click(repay, R.id.btn_ali_pay);
        assertEquals(1, new JSONObject(sent("/blade-credit-fd/credit/pay/initiatePayment").get(1).getBody().readUtf8()).getInt("repayType"));
        assertFalse(repay.isFinishing());
    }

    @Test
    public void offlineRepaymentsShowBalanceAndRecords() throws Exception {
        answer("/blade-credit-fd/credit/offlineRepayRecord/getCurrentMemberStoreOfflineRepay", ok("{\"balance\":\"55\","
                + "\"offlineRepayData\":[{\"id\":\"H1\",\"createTime\":\"2026-12-03\",\"repayAmount\":\"500\",\"status\":2}]}"));
        ActivitySXPaybackList list = start(ActivitySXPaybackList.class);
        // Row 0 of the recycler view is the balance header, and the records start at row 1.
        View header = row(list.findViewById(R.id.recycler_view), 0);
        assertEquals("55", text(header, R.id.tv_current_balance));
        View record = row(list.findViewById(R.id.recycler_view), 1);
        assertEquals("回款时间：2026-12-03", text(record, R.id.tv_time));
        assertEquals("审核中", text(record, R.id.tv_status));
    }
}
