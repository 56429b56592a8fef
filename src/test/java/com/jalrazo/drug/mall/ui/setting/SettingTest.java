/*
 * Exercises the settings area. It covers the settings screen with logout, user info with email and
 * avatar changes, login and payment password changes, and setting and resetting the payment
 * password. It also covers account deletion, the version check with its download, and the PDF
 * viewer's failure path. Tests sign in, stub endpoints, tap through screens and check recorded
 * requests; passwords are compared as MD5.encryptMD5 hashes and form bodies are decoded with
 * form(). Screens run one at a time, so a screen's result is handed back to its caller with
 * receiveResult.
 */
package com.jalrazo.drug.mall.ui.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrazo.drug.mall.JobTest;
import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.dialog.VersionDialog;
import com.jalrazo.drug.mall.ui.basic.MainActivity;
import com.jalrazo.drug.mall.ui.basic.WebViewActivity;
import com.jalrazo.drug.mall.ui.login.ActivityPasswordLogin;
import com.jalrazo.drug.mall.util.MD5;
import com.jalrazo.drug.mall.util.PreferenceUtils;
import com.jalrazo.drug.mall.view.PasswordEditText;
import com.luozm.captcha.Captcha;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import okhttp3.HttpUrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingTest extends JobTest {
    /**
     * Reads the text of the tv_toast_text view inside the latest toast's custom view.
     */
    private static String toast() {
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_text);
        return text.getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** NoDoubleClickListener takes one click a second, by the wall clock. */
    private static void waitClick() throws InterruptedException {
        Thread.sleep(1100);
    }

    /**
     * Decodes one field of a form-encoded body by placing it after a dummy URL's question mark and
     * reading it as a query parameter; for body a=1&b=2, key b gives 2.
     */
    private static String form(String body, String key) {
        return HttpUrl.parse("http://x/?" + body).queryParameter(key);
    }

    @Test
    public void settingShowsPayPasswordEntryAgreementsAndLogsOut() throws Exception {
        signIn();
        // With isSetPayPassword 0 the row offers to set a payment password and opens the setting
        // screen.
        MyApplication.getInstance().getCurStore().setIsSetPayPassword("0");
        answer("/blade-auth/oauth/logout", ok("null"));
        ActivitySetting activity = start(ActivitySetting.class);
        assertEquals("设置支付密码", text(activity, R.id.tv_pay_password));
        activity.findViewById(R.id.rl_set_pay_password).performClick();
        assertEquals(ActivitySettingPayPwd.class.getName(), nextStarted().getComponent().getClassName());

        activity.findViewById(R.id.rl_policy).performClick();
        Intent policy = nextStarted();
        assertEquals(WebViewActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("https://html5.shop.example/#/explain", policy.getStringExtra("url"));

        // Logout posts once, empties the token and nulls the current store, then starts
        // MainActivity with exitApp set and closes settings.
        activity.findViewById(R.id.btn_exit_app).performClick();
        settle();
        assertEquals(1, sent("/blade-auth/oauth/logout").size());
        assertEquals("", MyApplication.getInstance().getToken());
        assertNull(MyApplication.getInstance().getCurStore());
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("exitApp", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void userInfoShowsStoreAndTakesNewEmail() throws Exception {
        signIn();
        MyApplication.getInstance().getCurStore().setEmail("old@example.com");
        ActivityUserInfo info = start(ActivityUserInfo.class);
        // The store name comes from the store signIn() set up; the email was set just above.
        assertEquals("示例药房", text(info, R.id.tv_store_name));
        assertEquals("old@example.com", text(info, R.id.tv_email));
        info.findViewById(R.id.rl_email).performClick();
        Intent open = nextStarted();
        assertEquals(ActivitySettingEmail.class.getName(), open.getComponent().getClassName());

        answer("/blade-user/memberstore/updateEmail", ok("null"));
        ActivitySettingEmail email = start(ActivitySettingEmail.class, open);
        ((EditText) email.findViewById(R.id.et_email)).setText("wrong");
        email.findViewById(R.id.btn_save).performClick();
        // The text wrong fails the format check with a toast, and the first recorded update below
        // already carries the valid address.
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) email.findViewById(R.id.et_email)).setText("new@example.com");
        email.findViewById(R.id.btn_save).performClick();
        settle();
        assertEquals("new@example.com", sent("/blade-user/memberstore/updateEmail").get(0).getRequestUrl().queryParameter("email"));
        // On success the screen returns RESULT_OK and also updates the email on the current store.
        assertEquals(Activity.RESULT_OK, shadowOf(email).getResultCode());
        assertEquals("new@example.com", MyApplication.getInstance().getCurStore().getEmail());

        // The email screen's result is handed back to the info screen, which then shows the new
        // address.
        shadowOf(info).receiveResult(open, Activity.RESULT_OK, shadowOf(email).getResultIntent());
        assertEquals("new@example.com", text(info, R.id.tv_email));

        // avatar: pick a picture, crop it, show the crop
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        info.findViewById(R.id.rl_user_head).performClick();
        settle();
        Intent pick = nextStarted();
        // A one-byte file is written to the cache directory so the picked path exists for the crop
        // step.
        java.io.File picture = new java.io.File(info.getCacheDir(), "head.jpg");
        java.nio.file.Files.write(picture.toPath(), new byte[]{1});
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                new java.util.ArrayList<>(java.util.Collections.singletonList(picture.getPath()))));
        Intent crop = nextStarted();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The picked picture goes to the system crop action with a 700-pixel output width, and
        // once the crop returns OK the avatar view has a drawable.
        assertEquals(700, crop.getIntExtra("outputX", 0));
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
        assertTrue(((android.widget.ImageView) info.findViewById(R.id.iv_user_head)).getDrawable() != null);
    }

    @Test
    public void changeLoginPasswordChecksInputAndSignsOut() throws Exception {
        signIn();
        // The full reply is written out instead of using ok() so its msg is known; that message is
        // what the success toast shows.
        answer("/blade-user/update-password", "{\"code\":200,\"success\":true,\"msg\":\"修改成功\",\"data\":null}");
        ActivityChangePassword activity = start(ActivityChangePassword.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityChangePassword.class).putExtra("type", 1));
        ((EditText) activity.findViewById(R.id.et_oldPwd)).setText("a1");
        ((EditText) activity.findViewById(R.id.et_newPwd)).setText("b2");
        ((EditText) activity.findViewById(R.id.et_confirmNewPwd)).setText("b3");
        activity.findViewById(R.id.btn_ok).performClick();
        // The mismatch is caught before any request, since the first recorded request below
        // already carries b2 as the new password.
        assertEquals("两次输入的新密码不一致", toast());

        ((EditText) activity.findViewById(R.id.et_confirmNewPwd)).setText("b2");
        // This is the second tap on the same button, so it waits out the one-second guard.
        waitClick();
        activity.findViewById(R.id.btn_ok).performClick();
        settle();
        String body = sent("/blade-user/update-password").get(0).getBody().readUtf8();
        assertEquals(MD5.encryptMD5("a1"), form(body, "oldPassword"));
        assertEquals(MD5.encryptMD5("b2"), form(body, "newPassword"));
        assertEquals("修改成功", toast());
        // A changed login password signs the user out: MainActivity starts with exitApp and the
        // token is emptied.
        assertTrue(nextStarted().getBooleanExtra("exitApp", false));
        assertEquals("", MyApplication.getInstance().getToken());
    }

    @Test
    public void changePayPasswordPostsOldAndNew() throws Exception {
        signIn();
        answer("/blade-user/memberstore/updatePassword", ok("null"));
        ActivityChangePassword activity = start(ActivityChangePassword.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityChangePassword.class).putExtra("type", 2));
        ((EditText) activity.findViewById(R.id.et_oldPwd)).setText("1234567");
        ((EditText) activity.findViewById(R.id.et_newPwd)).setText("654321");
        ((EditText) activity.findViewById(R.id.et_confirmNewPwd)).setText("654321");
        activity.findViewById(R.id.btn_ok).performClick();
        settle();
        String body = sent("/blade-user/memberstore/updatePassword").get(0).getBody().readUtf8();
        // Seven digits were typed, but the old password is sent as the hash of 123456, so only the
        // first six characters of the input are kept.
        assertEquals(MD5.encryptMD5("123456"), form(body, "oldPassword"));
        assertEquals(MD5.encryptMD5("654321"), form(body, "newPassword"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void setPayPasswordNeedsSixDigits() throws Exception {
        signIn();
        answer("/blade-user/memberstore/setPassword", ok("null"));
        ActivitySettingPayPwd activity = start(ActivitySettingPayPwd.class);
        // The input is a custom view, and typing goes into the inner EditText returned by
        // getSecurityEdit().
        EditText input = ((PasswordEditText) activity.findViewById(R.id.et_pay_pwd_input)).getSecurityEdit();
        input.setText("123");
        activity.findViewById(R.id.btn_setting_pay_pwd).performClick();
        // Three digits are refused with the enter-password toast, so input shorter than six counts
        // as missing.
        assertEquals("请输入密码", toast());
        input.setText("123456");
        waitClick();
        activity.findViewById(R.id.btn_setting_pay_pwd).performClick();
        settle();
        assertEquals(MD5.encryptMD5("123456"), form(sent("/blade-user/memberstore/setPassword").get(0).getBody().readUtf8(), "password"));
        // Success marks the store as having a payment password, 1, and returns RESULT_OK.
        assertEquals("1", MyApplication.getInstance().getCurStore().getIsSetPayPassword());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void resetPayPasswordBySmsCode() throws Exception {
        signIn();
        PreferenceUtils.put("login_account", "13912345678");
        answer("/blade-user/memberstore/sendValidate", ok("null"));
        answer("/blade-user/memberstore/updatePasswordBySmsCode", ok("null"));
        ActivityResetPayPwdSendSms sms = start(ActivityResetPayPwdSendSms.class);
        // The stored login account is shown masked, keeping its first three and last four digits.
        assertEquals("139****5678", text(sms, R.id.tv_phone));
        sms.findViewById(R.id.btn_get_code).performClick();
        Dialog verify = ShadowDialog.getLatestDialog();
        // The captcha keeps its listener in a private field, so it is read by reflection and
        // onAccess is called directly. This makes the dialog request the code and close, as
        // checked below.
        Field listener = Captcha.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((Captcha.CaptchaListener) listener.get(verify.findViewById(R.id.captCha))).onAccess(500);
        settle();
        assertEquals(1, sent("/blade-user/memberstore/sendValidate").size());
        assertFalse(verify.isShowing());

        sms.findViewById(R.id.tv_next).performClick();
        // Next with an empty code is refused with a toast; with a code it opens the
        // payment-password screen flagged for reset.
        assertEquals("请输入验证码", toast());
        ((EditText) sms.findViewById(R.id.et_code)).setText("8888");
        sms.findViewById(R.id.tv_next).performClick();
        Intent next = nextStarted();
        assertTrue(next.getBooleanExtra("isResetPayPwd", false));

        ActivitySettingPayPwd pay = start(ActivitySettingPayPwd.class, next);
        assertEquals("重置支付密码", text(pay, R.id.tv_tip1));
        ((PasswordEditText) pay.findViewById(R.id.et_pay_pwd_input)).getSecurityEdit().setText("246810");
        pay.findViewById(R.id.btn_setting_pay_pwd).performClick();
        settle();
        // In reset mode the new password goes to updatePasswordBySmsCode together with the SMS
        // code typed on the previous screen.
        String body = sent("/blade-user/memberstore/updatePasswordBySmsCode").get(0).getBody().readUtf8();
        assertEquals("8888", form(body, "smsCode"));
        assertEquals(MD5.encryptMD5("246810"), form(body, "newPassword"));
        // The code screen closes once the reset screen returns RESULT_OK.
        shadowOf(sms).receiveResult(next, Activity.RESULT_OK, null);
        assertTrue(sms.isFinishing());
    }

    @Test
    public void deleteAccountAfterConfirm() throws Exception {
        signIn();
        MyApplication.getInstance().setUserId("u9");
        answer("/blade-user/update", ok("null"));
        ActivityUserDelete audit = start(ActivityUserDelete.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityUserDelete.class).putExtra("isAudit", true));
        // With isAudit true the button shows the in-audit label.
        assertEquals("审核中", text(audit, R.id.tv_post));
        ActivityUserDelete activity = start(ActivityUserDelete.class);
        activity.findViewById(R.id.tv_post).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        settle();
        // Deletion is posted as an update with status 2 and the signed-in user's id after the
        // dialog's positive button, and the flow ends on the password login screen.
        JSONObject body = new JSONObject(sent("/blade-user/update").get(0).getBody().readUtf8());
        assertEquals(2, body.getInt("status"));
        assertEquals("u9", body.getString("id"));
        assertEquals(ActivityPasswordLogin.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aboutUsDownloadsNewerVersionAndRefusesUnsignedPackage() throws Exception {
        signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // Storage and install permissions are granted so the flow reaches the download instead of
        // stopping at a prompt.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        // versionCode 99999 is above the installed one, so the update dialog opens showing V plus
        // versionName, and the note.
        answer("/blade-system/app/anNewest", ok("{\"versionCode\":\"99999\",\"versionName\":\"9.9\","
                + "\"note\":\"修复问题\",\"downloadUrl\":\"https://files.example/app/mall.apk\"}"));
        // The download path answers with plain text instead of a package.
        answer("/app/mall.apk", "not a signed package");
        ActivityAboutUs activity = start(ActivityAboutUs.class);
        activity.findViewById(R.id.rl_version_update).performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VersionDialog && dialog.isShowing());
        assertEquals("V9.9", ((TextView) dialog.findViewById(R.id.tv_version_name)).getText().toString());
        assertEquals("修复问题", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());

        dialog.findViewById(R.id.tv_positive).performClick();
        settle();
        assertEquals(1, sent("/app/mall.apk").size());
        assertFalse(dialog.isShowing());
        // The bytes are fetched once and the dialog closes, but they are no signed package, so the
        // download-failed toast shows and no install screen starts.
        assertEquals("安装包下载失败", toast());
        assertNull(nextStarted());
    }

    @Test
    public void aboutUsSaysLatest() throws Exception {
        signIn();
        // versionCode 0 is not newer than the installed version, so the latest-version toast
        // shows.
        answer("/blade-system/app/anNewest", ok("{\"versionCode\":\"0\",\"downloadUrl\":\"\",\"note\":\"\"}"));
        ActivityAboutUs activity = start(ActivityAboutUs.class);
        activity.findViewById(R.id.rl_version_update).performClick();
        settle();
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pdfThatCannotBeLoadedSaysSoAndSharesNothing() throws Exception {
        signIn();
        ActivityPdfViewer activity = start(ActivityPdfViewer.class, new Intent(RuntimeEnvironment.getApplication(),
                ActivityPdfViewer.class).putExtra("pdfUrl", "https://oss.mall.example/CNS.pdf"));
        // The load completes asynchronously, so this polls for up to 250 × 20 ms = 5 s, idling the
        // main looper each round, until the progress bar hides.
        for (int i = 0; i < 250 && activity.findViewById(R.id.pb_load).getVisibility() == android.view.View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // The document cannot be loaded in the test, so the error toast shows and the title's
        // share button starts nothing.
        assertEquals("数据加载错误", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.iv_title_right).performClick();
        assertNull(nextStarted());
    }
}
