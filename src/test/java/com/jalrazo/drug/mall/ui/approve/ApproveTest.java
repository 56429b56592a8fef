/*
 * Approval-screen tests: uploading and submitting a renewed licence, listing platform documents
 * and emailing them, showing submitted qualifications, and listing missing ones. Each test signs
 * in, writes backend answers, starts a screen and checks views, toasts, sent request bodies and
 * started intents.
 */
package com.jalrazo.drug.mall.ui.approve;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrazo.drug.mall.JobTest;
import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.ApproveInfo;
import com.jalrazo.drug.mall.ui.setting.ActivitySettingEmail;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ApproveTest extends JobTest {
    /**
     * Only custom toasts with tv_toast_text work here; a plain toast would fail the lookup.
     */
    private static String toast() {
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_text);
        return text.getText().toString();
    }

    @Test
    public void expiredLicenceIsUploadedAndSubmitted() throws Exception {
        signIn();
        // Storage write permission is granted before the upload click.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        answer("/blade-resource/oss/endpoint/put-file", ok("{\"link\":\"http://img/new.jpg\"}"));
        answer("/blade-user/memberstorecertification/app-update", ok("null"));
        ActivityApproveExpire activity = start(ActivityApproveExpire.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityApproveExpire.class).putExtra("type", 1));
        assertEquals("药品经营许可证", ((TextView) activity.findViewById(R.id.tv_approve_name)).getText().toString());
        activity.findViewById(R.id.btn_submit).performClick();
        // Submitting with no picture fails the first check.
        assertEquals("请上传证件材料", toast());

        activity.findViewById(R.id.rl_upload_img).performClick();
        settle();
        Intent pick = nextStarted();
        File picture = folder.newFile();
        // The picker's result is faked with RESULT_OK and a select_result list holding one real
        // temporary file, which triggers one upload.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(picture.getPath()))));
        settle();
        assertEquals(1, sent("/blade-resource/oss/endpoint/put-file").size());
        activity.findViewById(R.id.btn_submit).performClick();
        // With a picture but no number, the next check fails.
        assertEquals("请输入有效号码", toast());

        ((EditText) activity.findViewById(R.id.et_num)).setText("YP-001");
        activity.findViewById(R.id.tv_date).performClick();
        // The date dialog's 确定 button is found by its text; confirming its default selection
        // yields tomorrow's date, as the next assertion shows.
        java.util.ArrayList<android.view.View> submit = new java.util.ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(submit, "确定", android.view.View.FIND_VIEWS_WITH_TEXT);
        submit.get(0).performClick();
        java.util.Calendar tomorrow = java.util.Calendar.getInstance();
        tomorrow.add(java.util.Calendar.DAY_OF_MONTH, 1);
        // The expected text uses the same yyyy年MM月dd日 pattern the screen shows and sends.
        String validDate = new java.text.SimpleDateFormat("yyyy年MM月dd日").format(tomorrow.getTime());
        assertEquals(validDate, ((TextView) activity.findViewById(R.id.tv_date)).getText().toString());
        activity.findViewById(R.id.btn_submit).performClick();
        settle();
        // The update request has a JSON body holding the uploaded link, the number, the type and
        // the date.
        JSONObject body = new JSONObject(sent("/blade-user/memberstorecertification/app-update").get(0).getBody().readUtf8());
        assertEquals("http://img/new.jpg", body.getString("image"));
        assertEquals("YP-001", body.getString("number"));
        assertEquals(1, body.getInt("type"));
        assertEquals(validDate, body.getString("validDate"));
        // A successful submit opens the submitted screen and finishes the current one.
        assertEquals(ActivityApproveSubmitted.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The submitted screen is started on its own to check that its back button finishes it.
        ActivityApproveSubmitted submitted = start(ActivityApproveSubmitted.class);
        submitted.findViewById(R.id.tv_back).performClick();
        assertTrue(submitted.isFinishing());
    }

    @Test
    public void platformDocumentsAreListedAndSentByEmail() throws Exception {
        signIn();
        answer("/blade-system/tenantnatural/list", ok("{\"records\":[{\"name\":\"药品经营许可证\",\"pictureUrl\":\"http://img/p.jpg\"}]}"));
        // The mail answer has its own msg, which the screen later shows as the toast.
        answer("/blade-system/tenantnatural/gitTenantNatural", "{\"code\":200,\"success\":true,\"msg\":\"已发送至邮箱\",\"data\":null}");
        ActivityPlatformApprove activity = start(ActivityPlatformApprove.class);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Rows are numbered from 1, as "1、".
        assertEquals("1、", ((TextView) list.findViewById(R.id.tv_index)).getText().toString());
        assertEquals("药品经营许可证", ((TextView) list.findViewById(R.id.tv_approve_name)).getText().toString());

        activity.findViewById(R.id.btn_download).performClick();
        // With no e-mail on the store, the dialog's positive button leads to the e-mail settings
        // screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertEquals(ActivitySettingEmail.class.getName(), nextStarted().getComponent().getClassName());

        MyApplication.getInstance().getCurStore().setEmail("a@example.com");
        activity.findViewById(R.id.btn_download).performClick();
        settle();
        // The second click sends the address form-encoded, so @ appears as %40.
        assertTrue(sent("/blade-system/tenantnatural/gitTenantNatural").get(0).getBody().readUtf8().contains("mail=a%40example.com"));
        assertEquals("已发送至邮箱", toast());
    }

    @Test
    public void submittedQualificationsAreShown() throws Exception {
        signIn();
        // storeType 12 is shown as 连锁药店, and auditStatus 3 is shown as 初审通过.
        answer("/blade-user/memberstore/detail", ok("{\"auditStatus\":\"3\",\"storeType\":12,\"enterpriseName\":\"示例药房\","
                + "\"memberBusinessList\":[{\"name\":\"中成药\"},{\"name\":\"西药\"}],\"invoiceManner\":1,\"invoiceType\":1,"
                + "\"certificationList\":[{\"type\":8,\"image\":\"http://img/l.jpg\"},{\"type\":10,\"image\":\"http://img/f.jpg\",\"imageBack\":\"http://img/b.jpg\"}]}"));
        ActivityApproveShow activity = start(ActivityApproveShow.class);
        assertEquals("初审通过", ((TextView) activity.findViewById(R.id.tv_approve_status)).getText().toString());
        ListView basic = activity.findViewById(R.id.lv_basic_info);
        assertEquals("连锁药店", ((ApproveInfo) basic.getAdapter().getItem(0)).getContent());
        // Business names are joined with 、 in row 4 of the basic-info list.
        assertEquals("中成药、西药", ((ApproveInfo) basic.getAdapter().getItem(4)).getContent());
    }

    @Test
    public void missingQualificationsAreListed() throws Exception {
        signIn();
        // A store with auditStatus 6 and jyxkzzt and khcgyzt both set to 1 lists exactly two
        // missing items, in the order checked below.
        MyApplication.getInstance().setCurStore(new com.google.gson.Gson().fromJson("{\"id\":\"s1\",\"enterpriseName\":\"示例药房\","
                + "\"auditStatus\":\"6\",\"jyxkzzt\":1,\"khcgyzt\":1}", com.jalrazo.drug.mall.entity.StoreBean.class));
        ActivityMyApprove activity = start(ActivityMyApprove.class);
        ListView list = activity.findViewById(R.id.lv_my_approve);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("营业执照", list.getAdapter().getItem(0));
        assertEquals("采购员身份证", list.getAdapter().getItem(1));
        // With this store, the upload button is hidden.
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.btn_upload_approve).getVisibility());
    }
}
