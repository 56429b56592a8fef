/*
 * Tests the pay screen and the screen reached through the payment return address. The @Before
 * method answers the order detail with status 1 and an overTime of 1,800,000 ms, a balance of 500,
 * and the status and quota of two credit ways. open builds the OrderBean locally with a createTime
 * ago ms in the past, and the countdown and the timeout close are measured from it. The tests
 * cover balance and credit payment through the password popup, the missing-password dialog, app
 * payments that wait for the return address, the countdown, the network-date check, friend pay and
 * the IOU row.
 */
package com.jalrazo.drug.mall.ui.order;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrazo.drug.mall.JobTest;
import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.OrderBean;
import com.jalrazo.drug.mall.util.MD5;
import com.jalrazo.drug.mall.view.PasswordEditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActivityPayTypeTest extends JobTest {
    @Before
    public void answers() throws Exception {
        signIn();
        // overTime is 1,800,000 ms, that is 30 minutes, counted from the order's createTime.
        answer("/blade-order/order/detail", ok("{\"id\":\"o1\",\"status\":1,\"overTime\":1800000}"));
        answer("/blade-user/memberstore/detail", ok("{\"balance\":\"500\"}"));
        answer("/blade-credit-fd/loanInfo/getCurrentStatus", ok("\"3000\""));
        answer("/blade-credit-fd/credit/memberStore/getCurrentMemberStoreCreditStatus", ok("{\"status\":1,\"quota\":\"2000\"}"));
    }

    /** Opens the pay screen for order o1 of amount, created ago ms before now. */
    private ActivityPayType open(String amount, long ago) {
        OrderBean order = new OrderBean();
        order.setId("o1");
        order.setPayableAmount(amount);
        order.setOrderTime("2026-12-15 10:00:00");
        // createTime is formatted in local time, ago ms before now. orderTime is fixed and has no
        // effect on the countdown tests.
        order.setCreateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - ago)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityPayType.class).putExtra("order", order);
        return start(ActivityPayType.class, intent);
    }

    private static String text(ActivityPayType a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void balancePaysWithPasswordWindow() throws Exception {
        // Marks the store as having a pay password, so balance payment opens the password popup
        // instead of the set-password dialog.
        MyApplication.getInstance().getCurStore().setIsSetPayPassword("1");
        answer("/blade-order/order/payOrder", ok("null"));
        ActivityPayType a = open("1200.00", 0);
        assertEquals("1200.00", text(a, R.id.tv_pay_amount));
        // The balance of 500 is shown with two decimals.
        assertEquals("预存款支付（余额：¥500.00）", text(a, R.id.tv_balance_amount));
        // credit ways: FeiDai from 1000, 授信 within its quota
        assertEquals("飞贷支付（可用额度：¥3000）", text(a, R.id.tv_fd_tip));
        assertEquals("授信支付（可用额度：¥2000）", text(a, R.id.tv_sx_tip));

        a.findViewById(R.id.rl_balance_pay).performClick();
        a.findViewById(R.id.btn_go_pay).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        ((PasswordEditText) pop.getContentView().findViewById(R.id.pet_password)).getSecurityEdit().setText("123456");
        settle();
        String form = sent("/blade-order/order/payOrder").get(0).getBody().readUtf8();
        // Balance payment is paymentMethod 4, and the password is sent as its MD5, not as plain
        // digits.
        assertTrue(form, form.contains("paymentMethod=4") && form.contains("payPassword=" + MD5.encryptMD5("123456")));
        Intent success = nextStarted();
        assertEquals(ActivityPaySuccess.class.getName(), success.getComponent().getClassName());
        ActivityPaySuccess done = start(ActivityPaySuccess.class, success);
        assertEquals("o1", ((TextView) done.findViewById(R.id.tv_order_id)).getText().toString());
        done.findViewById(R.id.btn_finish).performClick();
        // The finish button opens an intent with default_check 2.
        assertEquals(2, nextStarted().getIntExtra("default_check", 0));
    }

    @Test
    public void noPayPasswordOffersSettingOneAndSmallAmountHidesCredit() throws Exception {
        // Credit status 3 shows iv_dongjie.
        answer("/blade-credit-fd/credit/memberStore/getCurrentMemberStoreCreditStatus", ok("{\"status\":3,\"quota\":\"2000\"}"));
        ActivityPayType a = open("50.00", 0);
        // For 50.00 the fd checkbox is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.cb_fd_pay).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_dongjie).getVisibility());
        a.findViewById(R.id.rl_balance_pay).performClick();
        a.findViewById(R.id.btn_go_pay).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
        assertEquals("未设置支付密码，为确保您的资金安全请先设置", message.getText().toString());
    }

    @Test
    public void wechatAndUnifyPayStayUnpaidUntilTheReturnAddressSaysPaid() throws Exception {
        // Granted so that the installed-package check for the payment app can see the package
        // installed later.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.QUERY_ALL_PACKAGES);
        answer("/blade-order/order/payOrder", ok("{\"appid\":\"wx1\",\"appPayRequest\":\"{}\"}"));
        ActivityPayType a = open("1200.00", 0);
        // No way is clicked, so the default way sends paymentMethod 1, and the screen stays open
        // until the return address reports the result.
        a.findViewById(R.id.btn_go_pay).performClick();
        settle();
        assertTrue(sent("/blade-order/order/payOrder").get(0).getBody().readUtf8().contains("paymentMethod=1"));
        assertFalse(a.isFinishing());

        a.findViewById(R.id.rl_ali_pay).performClick();
        a.findViewById(R.id.btn_go_pay).performClick();
        // Without the payment app's package no request is sent, only a toast; after installPackage
        // the same click sends the second request with paymentMethod 2.
        assertEquals("您尚未安装支付宝客户端", ShadowToast.getTextOfLatestToast());
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        a.findViewById(R.id.btn_go_pay).performClick();
        settle();
        assertTrue(sent("/blade-order/order/payOrder").get(1).getBody().readUtf8().contains("paymentMethod=2"));
        assertFalse(a.isFinishing());

        // the payment app returns through drugmall://alipaycallback
        answer("/blade-order/order/detail", ok("{\"id\":\"o1\",\"status\":2,\"overTime\":1800000}"));
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("drugmall://alipaycallback?errCode=0000"));
        // The manifest must route the drugmall scheme to the callback activity; otherwise the
        // payment app could not return.
        assertEquals(AlipayCallbackActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(back, 0).activityInfo.name);
        start(AlipayCallbackActivity.class, back.setClass(RuntimeEnvironment.getApplication(), AlipayCallbackActivity.class));
        Intent success = nextStarted();
        assertEquals(ActivityPaySuccess.class.getName(), success.getComponent().getClassName());
        // A paid result starts the success screen and closes the pay screen that was waiting.
        assertTrue(a.isFinishing());
    }

    @Test
    public void cancelledReturnShowsItsMessage() {
        start(AlipayCallbackActivity.class, new Intent(RuntimeEnvironment.getApplication(), AlipayCallbackActivity.class)
                .setData(Uri.parse("drugmall://alipaycallback?errCode=1000")));
        // The toast uses a custom view, so its text is read from tv_toast_text.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_text);
        assertEquals("取消支付", toast.getText().toString());
    }

    @Test
    public void countdownRunsAndOverdueOrderCloses() {
        ActivityPayType a = open("100.00", 60_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 60 s old plus 1 s idled leaves 30:00 - 1:01 = 28:59, hence the 28: prefix.
        assertTrue(text(a, R.id.tv_countdown_timer), text(a, R.id.tv_countdown_timer).startsWith("支付剩余时间：28:"));

        // 1,900,000 ms is past the 1,800,000 ms window, so the screen closes on opening.
        ActivityPayType late = open("100.00", 1_900_000);
        assertEquals("支付超时，订单已关闭", ShadowToast.getTextOfLatestToast());
        assertTrue(late.isFinishing());
    }

    @Test
    public void feiDaiHiddenOnSundayByTheNetworkDate() throws Exception {
        try (MockWebServer time = new MockWebServer()) {
            // The Date header gives a Sunday; the screen reads the date from the network reply,
            // not from the device clock.
            time.enqueue(new MockResponse().setHeader("Date", "Sun, 13 Dec 2026 08:00:00 GMT"));
            time.start();
            // Points the HTTP proxy port at the local server, so the date request is answered by
            // it.
            System.setProperty("http.proxyPort", String.valueOf(time.getPort()));
            ActivityPayType a = open("1200.00", 0);
            // The date arrives off the main thread, so the loop polls up to 100 × 20 ms while the
            // row is still visible.
            for (int i = 0; i < 100 && a.findViewById(R.id.rl_fd_pay).getVisibility() == View.VISIBLE; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(View.GONE, a.findViewById(R.id.rl_fd_pay).getVisibility());
            // The request reached the proxy with the real target in its Host header.
            assertEquals("www.baidu.com", time.takeRequest().getHeader("Host"));
        } finally {
            // Resets the port so later tests do not reach the closed server.
            System.setProperty("http.proxyPort", "9");
        }
    }

    @Test
    public void creditWaysAndFriendPay() throws Exception {
        MyApplication.getInstance().getCurStore().setIsSetPayPassword("1");
        answer("/blade-order/order/payOrder", ok("null"));
        ActivityPayType a = open("1200.00", 0);
        // The credit way also asks for the pay password and sends paymentMethod 5.
        a.findViewById(R.id.rl_sx_pay).performClick();
        a.findViewById(R.id.btn_go_pay).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((PasswordEditText) pop.getContentView().findViewById(R.id.pet_password)).getSecurityEdit().setText("654321");
        settle();
        assertTrue(sent("/blade-order/order/payOrder").get(0).getBody().readUtf8().contains("paymentMethod=5"));
        assertEquals(ActivityPaySuccess.class.getName(), nextStarted().getComponent().getClassName());

        a = open("1200.00", 0);
        // The fd way sends paymentMethod 6 without a password popup and shows the pushed-order
        // dialog, whose negative button opens order o1.
        a.findViewById(R.id.rl_fd_pay).performClick();
        a.findViewById(R.id.btn_go_pay).performClick();
        settle();
        assertTrue(sent("/blade-order/order/payOrder").get(1).getBody().readUtf8().contains("paymentMethod=6"));
        Dialog pushed = ShadowDialog.getLatestDialog();
        assertEquals("订单推送成功", ((TextView) pushed.findViewById(R.id.tv_message)).getText().toString());
        pushed.findViewById(R.id.negativeButton).performClick();
        assertEquals("o1", nextStarted().getStringExtra("order_id"));

        a = open("1200.00", 0);
        // Friend pay relabels the pay button; without the chat app installed the click only shows
        // a toast.
        a.findViewById(R.id.rl_friend_pay).performClick();
        assertEquals("找好友代付", ((TextView) a.findViewById(R.id.btn_go_pay)).getText().toString());
        a.findViewById(R.id.btn_go_pay).performClick();
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void iousRowFollowsItsAuthReply() throws Exception {
        String auth = "/blade-credit-fd/authinfo/findXYuDianAuth";
        answer(auth, ok("{\"used\":true,\"minMoney\":\"500\",\"availableCreditAmount\":\"8000\"}"));
        answer("/blade-order/order/payOrder", ok("{}"));
        ActivityPayType a = open("1200.00", 0);
        // The auth check is made with the order amount as money.
        assertEquals("1200.00", sent(auth).get(0).getRequestUrl().queryParameter("money"));
        assertEquals("白条支付（可用：¥8000）", text(a, R.id.tv_ious_tip));
        // an allowed reply picks the IOU way
        assertTrue(a.findViewById(R.id.cb_ious_pay).isShown() && ((CheckBox) a.findViewById(R.id.cb_ious_pay)).isChecked());
        // The IOU way sends paymentMethod 7 and ends in the pushed-order dialog.
        a.findViewById(R.id.btn_go_pay).performClick();
        settle();
        assertTrue(sent("/blade-order/order/payOrder").get(0).getBody().readUtf8().contains("paymentMethod=7"));
        assertEquals("订单推送成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());

        // below the least amount, allowed or not
        answer(auth, ok("{\"used\":false,\"minMoney\":\"500\"}"));
        // used false below minMoney shows the minimum-amount label.
        assertEquals("订单金额满¥500可使用白条支付", text(open("100.00", 0), R.id.tv_ious_tip));
        answer(auth, ok("{\"used\":true,\"minMoney\":\"500\"}"));
        a = open("100.00", 0);
        assertEquals("白条支付（不可用）", text(a, R.id.tv_ious_tip));
        // used true below minMoney marks the row unavailable and hides its checkbox.
        assertEquals(View.GONE, a.findViewById(R.id.cb_ious_pay).getVisibility());
        // A failed reply, not wrapped by ok, puts its msg into the label.
        answer(auth, "{\"code\":400,\"success\":false,\"msg\":\"未申请\"}");
        assertEquals("白条支付（未申请）", text(open("100.00", 0), R.id.tv_ious_tip));
    }
}
