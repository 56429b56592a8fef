/*
 * Exercises the store balance screens: the balance page with its totals and log filter, top-up
 * orders paid through Alipay or WeChat, and two transfer screens that end with a pay password
 * typed into a popup. Each test signs in and gives canned answers for the endpoints it needs. It
 * then starts one activity, clicks its views and reads back the requests that activity sent to
 * check their query or body fields. A second click on a button guarded by NoDoubleClickListener is
 * spaced from the first by a real sleep. settle() is called before reading anything that depends
 * on the requests a click made.
 */
package com.jalrazo.drug.mall.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalrazo.drug.mall.JobTest;
import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.StoreBean;
import com.jalrazo.drug.mall.util.MD5;
import com.jalrazo.drug.mall.view.PasswordEditText;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BalanceTest extends JobTest {
    /**
     * Some messages are shown as toasts with a custom view, so their text is read from that view's
     * tv_toast_text; plain toasts are checked with getTextOfLatestToast instead.
     */
    private static String toast() {
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_text);
        return text.getText().toString();
    }

    /**
     * The pay-password prompt is the application's latest popup window. In these tests, filling
     * its security field with the whole password sends the transfer with no further click, and
     * settle() lets that request go out before the body is read.
     */
    private void typePassword(String password) {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        PasswordEditText edit = window.getContentView().findViewById(R.id.pet_password);
        edit.getSecurityEdit().setText(password);
        settle();
    }

    @Test
    public void balanceShowsTotalsAndFiltersLog() throws Exception {
        signIn();
        answer("/blade-user/memberstore/detail", ok("{\"balance\":\"88.00\"}"));
        answer("/blade-user/memberbalancelog/sumMoney", ok("{\"consumeSum\":\"10.00\",\"rechargeSum\":\"20.00\"}"));
        answer("/blade-user/memberbalancelog/page", ok("{\"records\":[{\"typeStr\":\"充值\",\"money\":\"20.00\","
                + "\"presentBalance\":\"88.00\",\"createTime\":\"2026-12-01 10:00:00\"}]}"));
        ActivityMyBanlance activity = start(ActivityMyBanlance.class);

        // The balance comes from the detail answer with a yuan suffix. The two sums come from
        // sumMoney and are shown together while the full log is listed.
        assertEquals("88.00元", ((TextView) activity.findViewById(R.id.tv_my_balance)).getText().toString());
        TextView sums = activity.findViewById(R.id.tv_consume_money);
        assertEquals("支出：10.00（元）  充值：20.00（元）", sums.getText().toString());
        RecyclerView list = activity.findViewById(R.id.rv_balance_list);
        // The detail request is made for the signed-in store s1, the same id the transfer tests
        // later see as fromStoreId.
        assertEquals("s1", sent("/blade-user/memberstore/detail").get(0).getRequestUrl().queryParameter("id"));
        assertTrue(list.getAdapter().getItemCount() >= 1);

        activity.findViewById(R.id.tv_charge_logs).performClick();
        settle();
        boolean chargeLog = false;
        // All page requests are scanned because the first load is recorded too; |= keeps the flag
        // true once any request asks for listType 2 on page 1.
        for (okhttp3.mockwebserver.RecordedRequest page : sent("/blade-user/memberbalancelog/page")) {
            chargeLog |= "2".equals(page.getRequestUrl().queryParameter("listType"))
                    && "1".equals(page.getRequestUrl().queryParameter("current"));
        }
        assertTrue(chargeLog);
        // With the recharge filter on, only the recharge sum is left in the text.
        assertEquals("充值：20.00（元）", sums.getText().toString());

        activity.findViewById(R.id.tv_charge).performClick();
        assertEquals(ActivityChargeMoney.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void chargeChecksInputThenCreatesAndPaysOrder() throws Exception {
        signIn();
        answer("/blade-user/memberrechargeorder/save", ok("{\"id\":\"o1\"}"));
        answer("/blade-user/memberrechargeorder/pay", ok("{\"appPayRequest\":\"{}\"}"));
        ActivityChargeMoney activity = start(ActivityChargeMoney.class);

        // An empty amount is refused with a custom toast before any order is saved.
        activity.findViewById(R.id.btn_charge).performClick();
        assertEquals("请输入充值金额", toast());

        ((EditText) activity.findViewById(R.id.et_charge_amount)).setText("50");
        activity.findViewById(R.id.rl_check_ali).performClick();
        Thread.sleep(1100); // NoDoubleClickListener takes one click a second (wall clock)
        // Without the sleep above, this click would fall inside the second after the refused click
        // and be dropped.
        activity.findViewById(R.id.btn_charge).performClick();
        settle();

        // The save body is JSON: picking the Alipay row gives paymentMethod 2, buyChannel is 2,
        // and money keeps the typed text 50.
        JSONObject order = new JSONObject(sent("/blade-user/memberrechargeorder/save").get(0).getBody().readUtf8());
        assertEquals(2, order.getInt("buyChannel"));
        assertEquals(2, order.getInt("paymentMethod"));
        assertEquals("50", order.getString("money"));
        // The pay call is form-encoded and carries the id o1 returned by save, so save has to
        // answer before pay is sent.
        assertTrue(sent("/blade-user/memberrechargeorder/pay").get(0).getBody().readUtf8().contains("id=o1"));
        // No Alipay client is installed under Robolectric, so the payment stops at this plain
        // toast.
        assertEquals("您尚未安装支付宝客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wechatChargeIsSentToWechatAndStaysUnpaid() throws Exception {
        signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.QUERY_ALL_PACKAGES");
        answer("/blade-user/memberrechargeorder/save", ok("{\"id\":\"o2\"}"));
        answer("/blade-user/memberrechargeorder/pay", ok("{\"appid\":\"wx1\",\"partnerid\":\"p\",\"prepayid\":\"pp\","
                + "\"noncestr\":\"n\",\"timestamp\":\"1\",\"package\":\"Sign=WXPay\",\"sign\":\"s\"}"));
        ActivityChargeMoney activity = start(ActivityChargeMoney.class);
        ((EditText) activity.findViewById(R.id.et_charge_amount)).setText("0");
        activity.findViewById(R.id.rl_check_wechat).performClick();
        activity.findViewById(R.id.rl_daifubao).performClick(); // only opens the 代付宝 application
        assertEquals(ActivityApplyDaiFuBao.class.getName(), nextStarted().getComponent().getClassName());
        // Zero passes the empty check but is refused with its own custom toast, and no order is
        // saved.
        activity.findViewById(R.id.btn_charge).performClick();
        assertEquals("充值金额不能为0", toast());
        ((EditText) activity.findViewById(R.id.et_charge_amount)).setText("100");
        Thread.sleep(1100); // NoDoubleClickListener takes one click a second (wall clock)
        // The retry with 100 is spaced from the refused click by the sleep above; the WeChat row
        // makes paymentMethod 1.
        activity.findViewById(R.id.btn_charge).performClick();
        settle();
        assertEquals(1, new JSONObject(sent("/blade-user/memberrechargeorder/save").get(0).getBody().readUtf8()).getInt("paymentMethod"));
        // The flow stops after one pay call: no detail query follows and the activity is still
        // open.
        assertEquals(1, sent("/blade-user/memberrechargeorder/pay").size());
        assertTrue(sent("/blade-user/memberrechargeorder/detail").isEmpty());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void transferToOwnStoreWithPayPassword() throws Exception {
        signIn();
        answer("/blade-user/memberstore/getMemberStore", ok("[{\"id\":\"s2\",\"enterpriseName\":\"分店\","
                + "\"balance\":\"30.00\",\"auditStatus\":\"4\",\"isSetPayPassword\":\"1\"}]"));
        answer("/blade-user/memberstorebalancetransfer", ok("null"));
        ActivityTransferCharge2 activity = start(ActivityTransferCharge2.class); // current store not loaded yet

        RecyclerView list = activity.findViewById(R.id.rv_store_list);
        // The target list holds the one store from getMemberStore, s2, and its amount field starts
        // at that store's balance of 30.00 before it is replaced with 12.
        EditText amount = list.findViewById(R.id.et_transfer_amount);
        assertEquals("30.00", amount.getText().toString());
        amount.requestFocus();
        amount.setText("12");
        // checkedDetail is answered only now, after start, so the body below was not there for the
        // activity's first checkedDetail request.
        answer("/blade-user/memberstore/checkedDetail", ok("{\"id\":\"s1\",\"enterpriseName\":\"总店\",\"balance\":\"500.00\"}"));
        activity.findViewById(R.id.btn_confirm_transfer).performClick();
        typePassword("123456");
        // The first confirm fails with this toast and sends no transfer. It also repeats
        // checkedDetail, which now succeeds: that makes two requests in all, and the header shows
        // the 500.00 balance.
        assertEquals("获取当前门店信息失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(sent("/blade-user/memberstorebalancetransfer").isEmpty());
        assertEquals(2, sent("/blade-user/memberstore/checkedDetail").size());
        assertEquals("预存款：500.00", ((TextView) activity.findViewById(R.id.tv_balance)).getText().toString());

        Thread.sleep(1100); // NoDoubleClickListener takes one click a second (wall clock)
        activity.findViewById(R.id.btn_confirm_transfer).performClick();
        typePassword("123456");

        // The transfer goes from the current store s1 to the chosen s2 for the typed 12, and the
        // password is sent as its MD5 rather than as typed.
        JSONObject transfer = new JSONObject(sent("/blade-user/memberstorebalancetransfer").get(0).getBody().readUtf8());
        assertEquals("s2", transfer.getString("toStoreId"));
        assertEquals("s1", transfer.getString("fromStoreId"));
        assertEquals("12", transfer.getString("amount"));
        assertEquals(MD5.encryptMD5("123456"), transfer.getString("payPassword"));
        assertEquals("转账成功", toast());
        // On success the activity sets RESULT_OK and finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void oldTransferSendsChosenStoreAmountAndRemark() throws Exception {
        signIn();
        // The current store is marked as having a pay password, so confirming opens the popup that
        // typePassword fills.
        MyApplication.getInstance().getCurStore().setIsSetPayPassword("1");
        answer("/blade-user/memberstorebalancetransfer/save", ok("null"));
        ActivityTransferCharge activity = start(ActivityTransferCharge.class);
        // Choosing a store starts a picker with type 11. receiveResult plays back its reply as a
        // StoreBean under the store extra, and the screen then shows that store by name.
        activity.findViewById(R.id.ll_select_store).performClick();
        Intent select = nextStarted();
        assertEquals(11, select.getIntExtra("type", 0));
        StoreBean other = new Gson().fromJson("{\"id\":\"s2\",\"enterpriseName\":\"分店\"}", StoreBean.class);
        shadowOf(activity).receiveResult(select, Activity.RESULT_OK, new Intent().putExtra("store", other));
        assertEquals("分店", ((TextView) activity.findViewById(R.id.tv_store_name)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_transfer_amount)).setText("8");
        ((EditText) activity.findViewById(R.id.et_remark)).setText("补货");
        // Only one confirm click happens here, so no sleep is needed before it.
        activity.findViewById(R.id.btn_confirm_transfer).performClick();
        typePassword("654321");

        // This older screen posts to the save path and also sends the typed remark alongside store
        // ids, amount and the MD5 password.
        JSONObject transfer = new JSONObject(sent("/blade-user/memberstorebalancetransfer/save").get(0).getBody().readUtf8());
        assertEquals("s2", transfer.getString("toStoreId"));
        assertEquals("s1", transfer.getString("fromStoreId"));
        assertEquals("8", transfer.getString("amount"));
        assertEquals("补货", transfer.getString("remark"));
        assertEquals(MD5.encryptMD5("654321"), transfer.getString("payPassword"));
    }
}
