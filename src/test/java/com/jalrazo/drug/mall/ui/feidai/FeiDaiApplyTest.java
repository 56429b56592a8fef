/*
 * Covers the credit entry flow: the home screen whose mode follows the type extra, the disclaimer
 * and agreement page, the rejection screen, and the application form with its checks, dictionary
 * pickers and submission. In these tests type 100 gives the opened account view and 66 the
 * not-yet-opened view. Types 77 and 88 give the rejected view, with reapply allowed only for 77.
 * Screens are chained through the intents they launch, so extras such as type and creditInfo are
 * checked end to end, and pick drives the list dialogs used for dictionary fields.
 */
package com.jalrazo.drug.mall.ui.feidai;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.jalrazo.drug.mall.CreditJobTest;
import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.ui.basic.WebViewActivity;
import com.jalrazo.drug.mall.util.TimeHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** FeiDai home, disclaimer, result and application form. */
public class FeiDaiApplyTest extends CreditJobTest {

    @Test
    public void openedHomeShowsQuotaAndLockedAccountLeadsToBills() throws Exception {
        signIn();
        // An open, unlocked account with 5000 available and 2 unpaid orders.
        answer("/blade-credit-fd/loanInfo/getHomePageData",
                ok("{\"currentAvailableQuota\":5000,\"isLocked\":false,\"outstandingOrder\":2}"));
        ActivityFeiDaiHome home = start(ActivityFeiDaiHome.class, intent(ActivityFeiDaiHome.class).putExtra("type", 100));
        assertEquals("5000", text(home, R.id.tv_current_limit));
        assertEquals("当前可用额度5000元", text(home, R.id.tv_current_limit2));
        assertEquals("待还单数2笔", text(home, R.id.tv_due_to_amount));
        // The opened view shows the rebate card entry and hides the open button.
        assertTrue(home.findViewById(R.id.rl_my_flk).isShown());
        assertFalse(home.findViewById(R.id.tv_open).isShown());
        GridView intro = home.findViewById(R.id.gv_fd_intro);
        assertEquals(6, intro.getAdapter().getCount());
        // getView with a null convert view inflates the first cell directly, with no layout pass
        // needed.
        assertEquals("如何申请", text(intro.getAdapter().getView(0, null, intro), R.id.tv_intro));
        click(home, R.id.tv_goto_detail);
        assertEquals(ActivityMyLimit.class.getName(), nextStarted().getComponent().getClassName());

        // A locked account replaces the quota figure with a lock message, and its repay button
        // leads to the bill home.
        answer("/blade-credit-fd/loanInfo/getHomePageData",
                ok("{\"currentAvailableQuota\":0,\"isLocked\":true,\"outstandingOrder\":1}"));
        home = start(ActivityFeiDaiHome.class, intent(ActivityFeiDaiHome.class).putExtra("type", 100));
        assertEquals("您的账户已锁定", text(home, R.id.tv_current_limit));
        click(home, R.id.tv_go_repay);
        assertEquals(ActivityBillHome.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void notOpenedHomeChecksCreditThenDisclaimerLeadsToForm() throws Exception {
        signIn();
        answer("/blade-credit-fd/creditUserInfo/checkCredit", ok("{\"amount\":80000}"));
        ActivityFeiDaiHome home = start(ActivityFeiDaiHome.class, intent(ActivityFeiDaiHome.class).putExtra("type", 66));
        // For type 66 the home data request is never made.
        assertTrue(sent("/blade-credit-fd/loanInfo/getHomePageData").isEmpty());
        assertTrue(home.findViewById(R.id.gv_fd_intro).isShown());
        assertFalse(home.findViewById(R.id.rl_my_limit).isShown() || home.findViewById(R.id.tv_go_repay).isShown());
        click(home, R.id.tv_open);
        // Exactly one credit check has been sent by the time the disclaimer starts.
        assertEquals(1, sent("/blade-credit-fd/creditUserInfo/checkCredit").size());
        Intent step2 = nextStarted();
        assertEquals(ActivityFeiDaiStep2.class.getName(), step2.getComponent().getClassName());

        ActivityFeiDaiStep2 disclaimer = start(ActivityFeiDaiStep2.class, step2);
        click(disclaimer, R.id.btn_apply_fd);
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("showBottomBtns", web.getStringExtra("type"));
        // The agreement page runs in the bottom-buttons mode, and its box must be ticked before
        // confirm sets RESULT_OK.
        WebViewActivity page = start(WebViewActivity.class, web);
        ((CheckBox) page.findViewById(R.id.cb_item)).setChecked(true);
        click(page, R.id.btn_confirm);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // Robolectric does not pass results between activities, so the test hands the OK back to
        // the disclaimer. The disclaimer then opens the form with the same type and finishes.
        shadowOf(disclaimer).receiveResult(web, Activity.RESULT_OK, null);
        Intent form = nextStarted();
        assertEquals(ActivityApplyFeiDai.class.getName(), form.getComponent().getClassName());
        assertEquals(66, form.getIntExtra("type", 0));
        assertTrue(disclaimer.isFinishing());
    }

    @Test
    public void rejectedApplicationShowsReasonAndReappliesOnlyWhenUpdatable() {
        // A rejected application carries its reason, its next apply time and the stored form as
        // creditInfo JSON.
        Intent rejected = intent(ActivityFeiDaiHome.class).putExtra("type", 77).putExtra("reason", "资料不全")
                .putExtra("nextApplyTime", "2027-01-01").putExtra("creditInfo", "{\"userName\":\"张三\"}");
        click(start(ActivityFeiDaiHome.class, rejected), R.id.tv_open);
        ActivityFeiDaiFailure failure = start(ActivityFeiDaiFailure.class, nextStarted());
        // The reason text starts with the reason and ends with the next apply time.
        assertTrue(text(failure, R.id.tv_failure_reason).startsWith("资料不全"));
        assertTrue(text(failure, R.id.tv_failure_reason).endsWith("2027-01-01"));
        click(failure, R.id.btn_reapply);
        Intent form = nextStarted();
        assertEquals(ActivityApplyFeiDai.class.getName(), form.getComponent().getClassName());
        assertEquals(77, form.getIntExtra("type", 0));
        // creditInfo reaches the form unchanged, so the form can be refilled from it.
        assertEquals("{\"userName\":\"张三\"}", form.getStringExtra("creditInfo"));

        // putExtra changes the same intent, so only type moves to 88, and that leaves reapply
        // disabled.
        click(start(ActivityFeiDaiHome.class, rejected.putExtra("type", 88)), R.id.tv_open);
        failure = start(ActivityFeiDaiFailure.class, nextStarted());
        assertFalse(failure.findViewById(R.id.btn_reapply).isEnabled());
    }

    @Test
    public void formChecksFieldsPicksFromDictionaryAndSubmits() throws Exception {
        signIn();
        // The credit check supplies the limit and the social credit code shown on the form. The
        // store name comes from no reply registered here.
        answer("/blade-credit-fd/creditUserInfo/checkCredit", ok("{\"amount\":80000,\"socialCreditCode\":\"91330000X\"}"));
        answer("/blade-credit-fd/fd/dic/listDic/I", ok("[{\"id\":\"i1\",\"name\":\"零售\"},{\"id\":\"i2\",\"name\":\"批发\"}]"));
        answer("/blade-credit-fd/fd/dic/listDic/R", ok("[{\"id\":\"r1\",\"name\":\"法人\"}]"));
        answer("/blade-credit-fd/creditUserInfo/preCreditApply", ok("null"));
        // The home is started first so the test can check that it also finishes after a successful
        // submit.
        ActivityFeiDaiHome home = start(ActivityFeiDaiHome.class, intent(ActivityFeiDaiHome.class).putExtra("type", 66));
        ActivityApplyFeiDai form = start(ActivityApplyFeiDai.class, intent(ActivityApplyFeiDai.class).putExtra("type", 66));
        assertEquals("示例药房", text(form, R.id.tv_store_name));
        assertEquals("80000", text(form, R.id.tv_limit));
        assertEquals("91330000X", text(form, R.id.tv_credit_code));

        click(form, R.id.tv_next);
        // With every field empty, the first check to fail is the applicant name.
        assertEquals("请输入申请人姓名", toast());

        ((EditText) form.findViewById(R.id.et_customer_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_customer_id_num)).setText("110101199001011234");
        ((EditText) form.findViewById(R.id.et_customer_phone)).setText("13800000000");
        ((EditText) form.findViewById(R.id.et_company_mobile)).setText("0571-1234567");
        ((EditText) form.findViewById(R.id.et_company_address)).setText("杭州");
        ((EditText) form.findViewById(R.id.et_income)).setText("100");
        click(form, R.id.tv_company_time);
        // Confirming the date dialog unchanged keeps today, formatted by TimeHelper.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals(TimeHelper.getWholeTimeText(new Date()), text(form, R.id.tv_company_time));
        // Item 1 of the industry list is shown by name, while its id i2 is what the request sends.
        pick(form, R.id.tv_company_trade, 1);
        assertEquals("批发", text(form, R.id.tv_company_trade));
        pick(form, R.id.tv_relation, 0);

        ((EditText) form.findViewById(R.id.et_car_num)).setText("浙A");
        click(form, R.id.tv_next);
        // A two-character plate is refused; the full plate then passes and the confirm dialog
        // appears.
        assertEquals("请输入正确的车牌号", toast());
        ((EditText) form.findViewById(R.id.et_car_num)).setText("浙A12345");
        click(form, R.id.tv_next);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_ok).performClick();
        // Settling first lets the submission go out before its body is read.
        settle();
        JSONObject body = new JSONObject(sent("/blade-credit-fd/creditUserInfo/preCreditApply").get(0).getBody().readUtf8());
        assertEquals("张三", body.getString("userName"));
        assertEquals("i2", body.getString("industry"));
        // Income typed as 100 is sent with two decimals as 100.00, and the credit code and store
        // name travel with the form.
        assertEquals("100.00", body.getString("companyRecentIncome"));
        assertEquals("浙A12345", body.getString("licenseNumber"));
        assertEquals("r1", body.getString("relation"));
        assertEquals("91330000X", body.getString("socialCreditCode"));
        assertEquals("示例药房", body.getString("unitName"));
        // A successful pre-apply opens a web page and closes both the form and the home.
        assertEquals(WebViewActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(form.isFinishing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void resubmissionRefillsFormAndSendsUpdate() throws Exception {
        signIn();
        answer("/blade-credit-fd/fd/dic/listDic/I", ok("[{\"id\":\"i1\",\"name\":\"零售\"}]"));
        answer("/blade-credit-fd/fd/dic/listDic/R", ok("[{\"id\":\"r1\",\"name\":\"法人\"}]"));
        answer("/blade-credit-fd/fd/dic/listDic/PS", ok("[{\"id\":\"p1\",\"name\":\"自有\"}]"));
        answer("/blade-credit-fd/creditUserInfo/updateCreditUserInfo", ok("null"));
        // For type 77 with stored info, the fields are refilled and the button reads as a
        // resubmission. The update request carries the stored id c9.
        String info = "{\"id\":\"c9\",\"userName\":\"李四\",\"idCardNo\":\"1\",\"userMobile\":\"2\",\"foundingTime\":\"2010-01-01\","
                + "\"companyTel\":\"3\",\"companyAd\":\"4\",\"companyRecentIncome\":\"5\",\"industry\":\"i1\",\"relation\":\"r1\"}";
        ActivityApplyFeiDai form = start(ActivityApplyFeiDai.class, intent(ActivityApplyFeiDai.class)
                .putExtra("type", 77).putExtra("creditInfo", info));
        assertEquals("重新提交", text(form, R.id.tv_next));
        assertEquals("李四", text(form, R.id.et_customer_name));
        assertEquals("零售", text(form, R.id.tv_company_trade));
        assertEquals("", text(form, R.id.tv_house_status)); // the stored application has no house status
        click(form, R.id.tv_next);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        settle();
        JSONObject body = new JSONObject(sent("/blade-credit-fd/creditUserInfo/updateCreditUserInfo").get(0).getBody().readUtf8());
        assertEquals("c9", body.getString("id"));
        assertEquals("r1", body.getString("relation"));
    }

    /**
     * Opens the field's list dialog and clicks the row at position, with the position also used as
     * the row id. getView builds a fresh row view, so the click works without the list being laid
     * out, and settle lets the choice apply.
     */
    private void pick(Activity form, int field, int position) {
        click(form, field);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        settle();
    }
}
