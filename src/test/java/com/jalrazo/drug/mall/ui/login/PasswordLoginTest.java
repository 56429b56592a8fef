/*
 * Drives the password login screen against registered replies. A login first asks getTenantId for
 * the account's tenant, then posts a password grant to the token path with that tenant in a
 * Tenant-Id header, and routes to the next screen by the reply. Field checks, links to other
 * screens and the update dialog shown on start are covered as well. loginTo repeats a whole login,
 * so one tenant answer serves several token replies in a row.
 */
package com.jalrazo.drug.mall.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.ui.basic.MainActivity;
import com.jalrazo.drug.mall.ui.basic.ScreenTest;
import com.jalrazo.drug.mall.ui.basic.WebViewActivity;
import com.jalrazo.drug.mall.ui.setting.ActivityUserDelete;
import com.jalrazo.drug.mall.util.MD5;
import com.jalrazo.drug.mall.util.PreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PasswordLoginTest extends ScreenTest {
    static final String TOKEN = "/blade-auth/oauth/token";

    /**
     * Opens a fresh login screen on each call, then fills both fields and sets the agreement box.
     */
    private ActivityPasswordLogin fill(String account, String password, boolean agree) {
        ActivityPasswordLogin login = start(ActivityPasswordLogin.class);
        type(login, R.id.et_account, account);
        type(login, R.id.et_password, password);
        ((CheckBox) login.findViewById(R.id.cb_policy)).setChecked(agree);
        return login;
    }

    /**
     * Registers the token reply, logs in with the agreement ticked, lets the requests finish with
     * settle and returns the class of the screen started next, or null when nothing was started.
     */
    private String loginTo(String reply) throws Exception {
        answer(TOKEN, reply);
        ActivityPasswordLogin login = fill("13800000001", "secret", true);
        login.findViewById(R.id.tv_login).performClick();
        settle();
        Intent next = nextStarted();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void loginAsksTenantThenTokenAndRoutes() throws Exception {
        answer("/blade-user/getTenantId", ok("\"521816\""));
        // A status 1 reply with empower_status 1 leads to the main screen and stores the access
        // token.
        String next = loginTo("{\"status\":1,\"access_token\":\"t9\",\"refresh_token\":\"r9\",\"empower_status\":1}");
        assertEquals(MainActivity.class.getName(), next);
        assertEquals("13800000001", sent("/blade-user/getTenantId").get(0).getRequestUrl().queryParameter("account"));
        RecordedRequest token = sent(TOKEN).get(0);
        assertEquals("521816", token.getHeader("Tenant-Id"));
        Map<String, String> form = form(token);
        assertEquals("password", form.get("grant_type"));
        assertEquals("13800000001", form.get("username"));
        // The password is sent as the MD5 hash of what was typed.
        assertEquals(MD5.encryptMD5("secret"), form.get("password"));
        assertEquals("t9", MyApplication.getInstance().getToken());
        // The account is remembered under login_account, which the next test shows is read back
        // into the account field on start.
        assertEquals("13800000001", PreferenceUtils.getString("login_account", ""));

        // empower_status 4 routes to the empower request and 0 to the waiting screen; a status 2
        // reply routes to account deletion even without tokens.
        assertEquals(ActivityApplyEmpower.class.getName(),
                loginTo("{\"status\":1,\"access_token\":\"t9\",\"refresh_token\":\"r9\",\"empower_status\":4}"));
        assertEquals(ActivityEmpowerVerifying.class.getName(),
                loginTo("{\"status\":1,\"access_token\":\"t9\",\"refresh_token\":\"r9\",\"empower_status\":0}"));
        assertEquals(ActivityUserDelete.class.getName(), loginTo("{\"status\":2}"));
        // A reply without status: only its message.
        assertEquals(null, loginTo("{\"code\":400,\"msg\":\"密码错误\"}"));
        assertEquals("密码错误", toast());
    }

    @Test
    public void checksFieldsAndAgreementFirst() throws Exception {
        // With the account prefilled, an empty password is reported first; once it is typed, the
        // unticked agreement is reported; clearing the account then gives the account message.
        PreferenceUtils.putString("login_account", "13800000001");
        ActivityPasswordLogin login = start(ActivityPasswordLogin.class);
        assertEquals("13800000001", text(login, R.id.et_account));
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入登录密码", toast());
        type(login, R.id.et_password, "secret");
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请同意用户协议后方可登录", toast());
        type(login, R.id.et_account, "");
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入账号", toast());
        settle();
        // settle lets any pending request run, so an empty list shows that none of the three
        // refused taps reached the tenant lookup.
        assertTrue(sent("/blade-user/getTenantId").isEmpty());

        // The agreement link is a span inside tv_items, tapped by its text, and it opens
        // WebViewActivity with its page URL.
        clickLink(login.findViewById(R.id.tv_items), "《禁止网络销售协议》");
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://html5.drugmall.example/#/bannedAgreement", web.getStringExtra("url"));
        login.findViewById(R.id.tv_register).performClick();
        assertEquals(ActivityRegister.class.getName(), nextStarted().getComponent().getClassName());
        login.findViewById(R.id.tv_phone_login).performClick();
        assertEquals(ActivityPhoneLogin.class.getName(), nextStarted().getComponent().getClassName());
        login.findViewById(R.id.tv_forget_password).performClick();
        assertEquals(ActivityFindPassword.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void newVersionShowsUpdateDialog() throws Exception {
        // A reply with versionType 0 shows the update dialog with its dismiss button visible, and
        // that button closes it.
        answer("/blade-system/app/anNewest", ok("{\"versionCode\":\"9999\",\"note\":\"新功能\",\"versionType\":0,"
                + "\"downloadUrl\":\"https://dl.example/mall.apk\"}"));
        start(ActivityPasswordLogin.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_negative).getVisibility());
        dialog.findViewById(R.id.tv_negative).performClick();
        assertTrue(!dialog.isShowing());
    }
}
