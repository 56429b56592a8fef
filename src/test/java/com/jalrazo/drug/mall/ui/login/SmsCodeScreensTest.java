/*
 * Drives the screens that use an SMS code: phone login, register with its add-store screen and
 * three-level region picker, password reset and account change. Each code request passes a slide
 * check first; getCode taps the button, passes the check and expects the dialog closed, after
 * which sendCode or sendValidate appears among the sent requests. The id in the code reply is what
 * later requests send as smsId. sendValidate's type field tells the purpose: 0 for register, 1 for
 * reset and 2 for account change.
 */
package com.jalrazo.drug.mall.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.ui.basic.MainActivity;
import com.jalrazo.drug.mall.ui.basic.ScreenTest;
import com.jalrazo.drug.mall.util.MD5;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Phone login, register (with add store and its region picker), find password, change account. */
public class SmsCodeScreensTest extends ScreenTest {
    private static final String TOKEN = "/blade-auth/oauth/token";

    /** Taps the code button, passes the slide check; the SMS request follows. */
    private void getCode(android.app.Activity screen, int button) throws Exception {
        screen.findViewById(button).performClick();
        Dialog verify = ShadowDialog.getLatestDialog();
        assertTrue(verify.isShowing());
        // The dialog closing afterwards is the sign that the slide check passed.
        passCaptcha(verify);
        assertFalse(verify.isShowing());
    }

    @Test
    public void phoneLoginSendsCodeThenLogsIn() throws Exception {
        answer("/blade-auth/oauth/sendCode", ok("{\"id\":\"sms-7\"}"));
        answer("/blade-user/getTenantId", ok("\"104704\""));
        answer(TOKEN, "{\"status\":1,\"access_token\":\"t1\",\"refresh_token\":\"r1\",\"empower_status\":5}");
        ActivityPhoneLogin login = start(ActivityPhoneLogin.class);
        // Ten digits fail the phone format check.
        type(login, R.id.et_phone, "1380000000");
        login.findViewById(R.id.btn_get_code).performClick();
        assertEquals("请输入正确的手机号", toast());
        type(login, R.id.et_phone, "13800000001");
        login.findViewById(R.id.btn_get_code).performClick();
        // A valid number with the agreement unticked is refused with the agreement message instead
        // of opening the slide check.
        assertEquals("请同意用户协议后方可登录", toast());
        ((CheckBox) login.findViewById(R.id.cb_policy)).setChecked(true);

        getCode(login, R.id.btn_get_code);
        assertEquals("13800000001", form(sent("/blade-auth/oauth/sendCode").get(0)).get("phone"));
        // After a code is sent the button turns into a resend countdown.
        assertTrue(text(login, R.id.btn_get_code).startsWith("重新发送"));

        // Login is refused while the code field is empty; the smsId is already held from the
        // sendCode reply "sms-7".
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入验证码", toast());
        type(login, R.id.et_code, "1234");
        login.findViewById(R.id.tv_login).performClick();
        settle();
        Map<String, String> form = form(sent(TOKEN).get(0));
        assertEquals("phone_code", form.get("grant_type"));
        assertEquals("1234", form.get("smsCode"));
        assertEquals("sms-7", form.get("smsId"));
        // empower_status 5 still leads to the main screen.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("t1", MyApplication.getInstance().getToken());
    }

    @Test
    public void registerWithNewStoreThenLogsIn() throws Exception {
        answer("/blade-user/sendValidate", ok("{\"id\":\"sms-1\"}"));
        // The same two regions answer every level of the picker, so picking index 0 three times
        // gives the province name three times and leaves 440305 as the chosen area code.
        answer("/blade-system/region/select", ok("[{\"code\":\"440305\",\"name\":\"广东省\"},{\"code\":\"510100\",\"name\":\"四川省\"}]"));
        answer("/blade-user/memberstore/checkEnterpriseName", ok("null"));
        answer("/blade-user/register", ok("null"));
        answer(TOKEN, "{\"access_token\":\"t3\",\"refresh_token\":\"r3\"}");
        ActivityRegister register = start(ActivityRegister.class);
        type(register, R.id.et_phone, "13800000002");
        getCode(register, R.id.tv_get_code);
        assertEquals("0", form(sent("/blade-user/sendValidate").get(0)).get("type"));

        // Register refuses in order: missing code, then missing linked store, then unticked
        // agreement.
        register.findViewById(R.id.tv_register).performClick();
        assertEquals("请输入验证码", toast());
        type(register, R.id.et_code, "5678");
        type(register, R.id.et_password, "pw123");
        register.findViewById(R.id.tv_register).performClick();
        assertEquals("请选择关联店铺", toast());

        register.findViewById(R.id.rl_select_store).performClick();
        // The store screen is started from the intent register fired; after a save it finishes and
        // register shows the new store name.
        ActivityAddStore addStore = start(ActivityAddStore.class, nextStarted());
        type(addStore, R.id.et_store_name, "康民药房");
        addStore.findViewById(R.id.btn_save).performClick();
        assertEquals("请选择店铺所在地", toast());
        addStore.findViewById(R.id.tv_area).performClick();
        settle();
        Dialog regions = ShadowDialog.getLatestDialog();
        ListView list = regions.findViewById(R.id.lv_region);
        for (int level = 0; level < 3; level++) {
            // Each item click loads the next level, so settle must run before the following click;
            // the dialog closes after the third pick.
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            settle();
        }
        assertFalse(regions.isShowing());
        assertEquals("广东省广东省广东省", text(addStore, R.id.tv_area));
        type(addStore, R.id.et_store_address, "深南大道1号");
        addStore.findViewById(R.id.btn_save).performClick();
        settle();
        // Saving checks the name with checkEnterpriseName before the store screen closes.
        assertEquals("康民药房", form(sent("/blade-user/memberstore/checkEnterpriseName").get(0)).get("enterpriseName"));
        assertTrue(addStore.isFinishing());
        assertEquals("康民药房", text(register, R.id.tv_store_name));

        register.findViewById(R.id.tv_register).performClick();
        assertEquals("请同意用户协议后方可注册", toast());
        ((CheckBox) register.findViewById(R.id.cb_policy)).setChecked(true);
        register.findViewById(R.id.tv_register).performClick();
        settle();
        // The register body is JSON rather than a form: addressArea is the last region code picked
        // and the password is MD5-hashed.
        JsonObject body = new JsonParser().parse(sent("/blade-user/register").get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals("521816", body.get("tenantId").getAsString());
        assertEquals("440305", body.get("addressArea").getAsString());
        assertEquals("康民药房", body.get("memberStore").getAsString());
        assertEquals("sms-1", body.get("smsId").getAsString());
        assertEquals(MD5.encryptMD5("pw123"), body.get("password").getAsString());
        // The token reply here has no status field, yet the main screen still follows and register
        // finishes.
        assertEquals("521816", sent(TOKEN).get(0).getHeader("Tenant-Id"));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(register.isFinishing());
    }

    @Test
    public void findPasswordResetsByCode() throws Exception {
        answer("/blade-user/sendValidate", ok("{\"id\":\"sms-2\"}"));
        answer("/blade-user/update-password-by-code", ok("null"));
        ActivityFindPassword find = start(ActivityFindPassword.class);
        type(find, R.id.et_phone, "13800000003");
        // A slide short of the gap sends nothing and the check stays open.
        find.findViewById(R.id.tv_get_code).performClick();
        Dialog verify = ShadowDialog.getLatestDialog();
        // dragCaptcha with false stops the slide short of the gap.
        dragCaptcha(verify, false);
        assertTrue(verify.isShowing());
        assertTrue(sent("/blade-user/sendValidate").isEmpty());
        passCaptcha(verify);
        assertFalse(verify.isShowing());
        assertEquals("1", form(sent("/blade-user/sendValidate").get(0)).get("type"));
        type(find, R.id.et_code, "1111");
        type(find, R.id.et_password, "new1");
        // Mismatched passwords are refused with a toast.
        type(find, R.id.et_confirm_password, "new2");
        find.findViewById(R.id.tv_update_password).performClick();
        assertEquals("两次密码输入不一致", toast());
        type(find, R.id.et_confirm_password, "new1");
        find.findViewById(R.id.tv_update_password).performClick();
        settle();
        // The reset body is JSON with the account, the smsId from the sendValidate reply and the
        // hashed new password.
        JsonObject body = new JsonParser().parse(sent("/blade-user/update-password-by-code").get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals("13800000003", body.get("account").getAsString());
        assertEquals("sms-2", body.get("smsId").getAsString());
        assertEquals(MD5.encryptMD5("new1"), body.get("password").getAsString());
        // After the reset the screen toasts and returns to password login.
        assertEquals("操作成功", toast());
        assertEquals(ActivityPasswordLogin.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void changeAccountLogsOut() throws Exception {
        signIn();
        answer("/blade-user/sendValidate", ok("null"));
        answer("/blade-user/changeAccount", ok("null"));
        ActivityChangeAccount change = start(ActivityChangeAccount.class);
        type(change, R.id.et_new_phone, "13800000004");
        // Submitting before a code is fetched fails on the empty code field.
        change.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入验证码", toast());
        getCode(change, R.id.btn_get_code);
        assertEquals("2", form(sent("/blade-user/sendValidate").get(0)).get("type"));
        type(change, R.id.et_code, "2222");
        change.findViewById(R.id.tv_submit).performClick();
        settle();
        // A TreeMap sorts the form keys, so the string compares exactly the phone and the code and
        // shows that no other field is sent.
        assertEquals("{phone=13800000004, smsCode=2222}", new java.util.TreeMap<>(form(sent("/blade-user/changeAccount").get(0))).toString());
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The account change ends the session: the main screen gets exitApp and the token is
        // emptied.
        assertTrue(main.getBooleanExtra("exitApp", false));
        assertEquals("", MyApplication.getInstance().getToken());
    }
}
