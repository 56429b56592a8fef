/*
 * Drives the credit (白条) screens in Robolectric against replies registered with answer. It covers
 * the home screen built from an IousBean extra, the lock popup, and three applying screens that
 * fetch an H5 auth link. It also covers the three-month bill list, one month's bill, a loan's
 * detail and the repayment account. Screens are chained by starting the intent the previous screen
 * fired, read with nextStarted, so extras pass through unchanged. Requests the screens made are
 * read back with sent to check method, query string and body, and tests that need a session call
 * signIn before starting a screen.
 */
package com.jalrazo.drug.mall.ui.ious;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.jalrazo.drug.mall.CreditJobTest;
import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.IousBean;
import com.jalrazo.drug.mall.ui.basic.WebViewActivity;
import com.jalrazo.drug.mall.util.TimeHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 白条: home, applying screens, monthly bills, loan detail and repayment account. */
public class IousTest extends CreditJobTest {

    private Intent home(String authInfo) {
        // The home screen takes all its figures from this extra, parsed from the JSON given, so no
        // home request is answered here; fields absent from the JSON stay at their Gson defaults.
        return intent(ActivityIousHome.class).putExtra("ious", new Gson().fromJson(authInfo, IousBean.class));
    }

    @Test
    public void homeShowsLimitsGuidesAndRepaymentAccount() {
        signIn();
        ActivityIousHome home = start(ActivityIousHome.class, home("{\"status\":1,\"creditAmount\":\"50000\","
                + "\"availableCreditAmount\":\"42000\",\"reFundDate\":\"每月10日\",\"reFundMoney\":\"800\",\"payJzbAccount\":\"6222000011112222\"}"));
        assertEquals("示例药房", text(home, R.id.tv_store_name));
        // The available amount is shown exactly as sent, while the repay amount below is formatted
        // with a ¥ sign and two decimals: "800" becomes "¥800.00".
        assertEquals("42000", text(home, R.id.tv_access_limit));
        assertEquals("总额度(元)：50000", text(home, R.id.tv_total_limit));
        assertEquals("¥800.00", text(home, R.id.tv_repay_amount));
        // With status 1 the question mark is hidden; the locked test uses status 0 and taps it to
        // open the lock popup.
        assertEquals(View.GONE, home.findViewById(R.id.iv_wenhao).getVisibility());
        // Each guide row opens its own dialog, which getLatestDialog returns as the one just
        // opened, and its tv_ok button must close it before the next row is tried.
        for (int id : new int[]{R.id.rl_intro, R.id.rl_notes, R.id.rl_repay_items}) {
            click(home, id);
            Dialog guide = ShadowDialog.getLatestDialog();
            assertTrue(guide.isShowing());
            guide.findViewById(R.id.tv_ok).performClick();
            assertFalse(guide.isShowing());
        }
        click(home, R.id.ll_my_bill);
        assertEquals(Activity3MonthBill.class.getName(), nextStarted().getComponent().getClassName());
        click(home, R.id.ll_repay_account);
        // Starting the intent the home screen fired carries the bean's payJzbAccount through to
        // the account screen, which shows it unchanged.
        ActivityRepayAccount account = start(ActivityRepayAccount.class, nextStarted());
        assertEquals("6222000011112222", text(account, R.id.tv_bank_no));
        click(account, R.id.tv_copy_num);
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("6222000011112222", cm.getPrimaryClip().getItemAt(0).getText().toString());
        // Each copy replaces the primary clip, so this second read sees the account name string
        // rather than the number.
        click(account, R.id.tv_copy_name);
        assertEquals(account.getString(R.string.repay_account_name), cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void lockedHomeExplainsLock() {
        // No signIn here: only status and credit amount are given, and status 0 puts the lock text
        // where the available amount would be.
        ActivityIousHome home = start(ActivityIousHome.class, home("{\"status\":0,\"creditAmount\":\"50000\"}"));
        assertEquals("您的账户已锁定", text(home, R.id.tv_access_limit));
        click(home, R.id.iv_wenhao);
        // The lock notice is a PopupWindow rather than a Dialog, so it is found through the
        // application shadow, not ShadowDialog.
        PopupWindow lock = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(lock.isShowing());
        lock.getContentView().findViewById(R.id.tv_ok).performClick();
        assertFalse(lock.isShowing());
    }

    @Test
    public void applyingScreensOpenTheAuthPage() throws Exception {
        answer("/blade-credit-fd/xiaoyudian/client/getAuthH5Url", ok("{\"h5Url\":\"https://h5.example/auth\"}"));
        ActivityIousApplying applying = start(ActivityIousApplying.class);
        // The tap posts for the auth link, starts a screen with the returned h5Url as its url
        // extra and finishes this screen.
        click(applying, R.id.tv_see_result);
        assertEquals("POST", sent("/blade-credit-fd/xiaoyudian/client/getAuthH5Url").get(0).getMethod());
        assertEquals("https://h5.example/auth", nextStarted().getStringExtra("url"));
        assertTrue(applying.isFinishing());

        // The second applying screen opens WebViewActivity but, unlike the first, stays open.
        ActivityIousApplying1 apply = start(ActivityIousApplying1.class);
        click(apply, R.id.tv_finish_info);
        assertEquals(WebViewActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(apply.isFinishing());

        ActivityIousApplying2 review = start(ActivityIousApplying2.class);
        // This reply is not wrapped in ok: code 500 with success false, so the screen shows msg as
        // a toast and stays open.
        answer("/blade-credit-fd/xiaoyudian/client/getAuthH5Url", "{\"code\":500,\"success\":false,\"msg\":\"审核中\"}");
        click(review, R.id.tv_finish_info);
        assertEquals("审核中", toast());
        assertFalse(review.isFinishing());
    }

    @Test
    public void threeMonthBillsLeadToMonthlyBillAndLoanDetail() throws Exception {
        signIn();
        // Months arrive oldest first, but the screen fills its slots newest first: slot 1 shows
        // 2026-11 as ¥300.00 and slot 3 shows 2026-09 as ¥100.00.
        answer("/blade-credit-fd/orderloandata/list4Month", ok("[{\"totalMonths\":\"2026-09\",\"totalAmount\":\"100\"},"
                + "{\"totalMonths\":\"2026-10\",\"totalAmount\":\"200\"},{\"totalMonths\":\"2026-11\",\"totalAmount\":\"300\"}]"));
        // One month's bill has two successful loans and one failed loan, and its plans are given
        // as a JSON string inside the JSON; that plan's lateFee and dayInDefault feed the detail
        // screen.
        answer("/blade-credit-fd/orderloandata/list4MonthByDate", ok("{\"status\":0,\"totalAmount\":\"1000\",\"refundDate\":\"2026-12-10\","
                + "\"orderDetails\":{\"success\":[{\"orderId\":\"A\",\"loanAmount\":\"600\",\"tenantId\":\"104704\",\"status\":1,"
                + "\"plans\":\"[{\\\"lateFee\\\":\\\"5\\\",\\\"interest\\\":\\\"2\\\",\\\"dayInDefault\\\":\\\"3\\\"}]\"},"
                + "{\"orderId\":\"B\",\"loanAmount\":\"400\"}],\"fail\":[{\"orderId\":\"C\",\"loanAmount\":\"50\",\"status\":0}],\"refund\":[]}}"));
        answer("/blade-credit-fd/xiaoyudian/client/getCenterUserH5Url", ok("{\"h5Url\":\"https://h5.example/center\"}"));
        Activity3MonthBill bills = start(Activity3MonthBill.class);
        assertEquals("¥300.00", text(bills, R.id.tv_bill_amount1));
        assertEquals("¥100.00", text(bills, R.id.tv_bill_amount3));
        click(bills, R.id.ll_to_bill_detail2);
        // Slot 2 holds the middle month, 2026-10.
        assertEquals("2026-10", nextStarted().getStringExtra("monthDate"));
        click(bills, R.id.tv_see_history);
        // The history picker's confirm button is found by its text; confirming without moving the
        // picker sends the current month as TimeHelper formats it.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals(TimeHelper.getTime(new Date()), nextStarted().getStringExtra("monthDate"));

        click(bills, R.id.ll_to_bill_detail1);
        // Slot 1 opens the newest month, so list4MonthByDate is queried with dates=2026-11 and the
        // title reads that month.
        ActivityIousBillHome month = start(ActivityIousBillHome.class, nextStarted());
        assertEquals("2026-11", sent("/blade-credit-fd/orderloandata/list4MonthByDate").get(0).getRequestUrl().queryParameter("dates"));
        assertEquals("2026年11月账单", text(month, R.id.tv_month));
        assertEquals("1000", text(month, R.id.tv_repay_amount));
        assertEquals(View.VISIBLE, month.findViewById(R.id.tv_overdue).getVisibility());
        // The counts are the sizes of the success and fail lists, 2 and 1.
        assertEquals("放款成功2笔", text(month, R.id.tv_success_count));
        assertEquals("放款失败1笔", text(month, R.id.tv_failure_count));
        RecyclerView rv = month.findViewById(R.id.recycler_view);
        // In the success view order A is at index 1, while after switching to failures order C is
        // at index 0.
        View loan = row(rv, 1);
        assertEquals("订单A", text(loan, R.id.tv_order_sn));
        assertEquals("放款成功", text(loan, R.id.tv_status));
        loan.performClick();
        Intent detailIntent = nextStarted();
        // The month's refundDate reaches the detail screen as repayDate; the intent is kept and
        // started only after the failure tab is checked.
        assertEquals("2026-12-10", detailIntent.getStringExtra("repayDate"));

        click(month, R.id.tv_failure_count);
        assertEquals("放款失败", text(row(rv, 0), R.id.tv_status));
        assertEquals("订单C", text(row(rv, 0), R.id.tv_order_sn));

        ActivityIousBillDetail detail = start(ActivityIousBillDetail.class, detailIntent);
        assertEquals("待还款", text(detail, R.id.tv_repay_status));
        assertEquals("放款成功", text(detail, R.id.tv_status));
        // The fine is the plan's lateFee of 5 formatted as ¥5.00, and its dayInDefault of 3 goes
        // with the overdue label.
        assertEquals("¥5.00", text(detail, R.id.tv_overdue_fine_amount));
        assertEquals("已逾期", text(detail, R.id.tv_overdue_status));
        // The repay amount on the detail is order A's loanAmount, shown as sent.
        assertEquals("600", text(detail, R.id.tv_repay_amount));
        assertEquals("示例商城", text(detail, R.id.tv_order_from));
        // The device id must be set before the tap, because the repay request sends it as deviceNo
        // in its form body.
        Settings.Secure.putString(detail.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        click(detail, R.id.btn_go_repay);
        assertEquals("deviceNo=a1b2", sent("/blade-credit-fd/xiaoyudian/client/getCenterUserH5Url").get(0).getBody().readUtf8());
        assertEquals("https://h5.example/center", nextStarted().getStringExtra("url"));
    }
}
