/*
 * Drives ActivityStoreInput through its three pager pages (basic information, licences, purchaser
 * and invoice) under Robolectric, with canned server replies. Each step first checks the toast
 * that blocks it, then fills it by taps, dialogs and uploads. At the end the test reads the JSON
 * body posted to submitCertification. The first test starts from ActivityMyApprove with an
 * unaudited store and fills everything. The second starts with auditStatus 2, where the screen
 * loads the store detail, shows the audit causes beside the matching fields, and resubmits the
 * loaded data. The activity field holds the screen under test and is shared by page and upload.
 */
package com.jalrazo.drug.mall.ui.approve;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalrazo.drug.mall.JobTest;
import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.StoreBean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StoreInputTest extends JobTest {
    /**
     * Set by each test before page or upload runs, since both read fragments and results from it.
     */
    private ActivityStoreInput activity;

    /**
     * Returns the view of the first fragment of the given class held by the support fragment
     * manager, so a test can look up widgets on one pager page.
     */
    private View page(Class<? extends Fragment> cls) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        // Fails with the class name when that page is not attached, so a step that did not advance
        // fails here rather than later on a null view.
        throw new AssertionError(cls.getName());
    }

    /** Lets the pager lay out the page it moved to (the next frame), as the screen would. */
    private void nextFrame() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /** Taps an upload slot, picks a picture in the selector and lets the upload answer with link. */
    private void upload(View slot, String link) throws Exception {
        // The reply for the upload path is queued before the tap, because the upload happens while
        // settle runs after the selector result is delivered.
        answer("/blade-resource/oss/endpoint/put-file", ok("{\"link\":\"" + link + "\"}"));
        slot.performClick();
        settle();
        // The intent the tap started is passed back to receiveResult, so the result reaches the
        // request that opened the selector.
        Intent pick = nextStarted();
        // Gives the picked path an existing, non-empty file.
        File picture = folder.newFile();
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // The selector result carries the picture path as a one-element list under
        // "select_result".
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(picture.getPath()))));
        settle();
    }

    @Test
    public void threeStepCertificationIsSubmitted() throws Exception {
        signIn();
        // Store with auditStatus "0". The approve screen greets it by enterpriseName and must pass
        // status 0 on to the input screen.
        MyApplication.getInstance().setCurStore(new Gson().fromJson("{\"id\":\"s1\",\"enterpriseName\":\"示例药房\","
                + "\"auditStatus\":\"0\",\"linkman\":\"张三\",\"mobile\":\"13912345678\"}", StoreBean.class));
        // Granted up front so that the uploads later in the test do not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityMyApprove approve = start(ActivityMyApprove.class);
        assertEquals("您好，示例药房", ((TextView) approve.findViewById(R.id.tv_center_tips)).getText().toString());
        approve.findViewById(R.id.btn_upload_approve).performClick();
        // The intent the approve button started is reused below to open ActivityStoreInput,
        // exactly as the app would have opened it.
        Intent input = nextStarted();
        assertEquals(0, input.getIntExtra("auditStatus", -1));

        // The first parent has one child with certification "1". The second has no childList at
        // all, and the assertion on its row expects no chips.
        answer("/blade-user/memberbusiness/listAll", ok("[{\"id\":\"1\",\"name\":\"药品\",\"childList\":"
                + "[{\"id\":\"101\",\"name\":\"中成药\",\"certification\":\"1\"}]},{\"id\":\"2\",\"name\":\"器械\"}]"));
        // The first name check answers with a failure body (code 400, success false), so the first
        // valid Next is refused with msg. The reply is replaced further down so the retry passes.
        answer("/blade-user/memberstore/checkEnterpriseName", "{\"code\":400,\"success\":false,\"msg\":\"门店名称已存在\"}");
        answer("/blade-user/memberstore/submitCertification", ok("null"));
        activity = start(ActivityStoreInput.class, input);

        // step 1: basic information
        View basic = page(FragmentBasicInput.class);
        // Next with no store type chosen is refused with a toast before any request is made.
        basic.findViewById(R.id.tv_next).performClick();
        assertEquals("请选择门店类型", ShadowToast.getTextOfLatestToast());
        basic.findViewById(R.id.rl_select_store_type).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dtyd).performClick();
        assertEquals("单体药店", ((TextView) basic.findViewById(R.id.tv_company_type)).getText().toString());
        ViewGroup ranges = basic.findViewById(R.id.fl_medicine_range);
        // The last child of the range flow layout opens the range dialog. After confirming, the
        // chosen range is expected at index 0, ahead of it.
        ranges.getChildAt(ranges.getChildCount() - 1).performClick();
        settle();
        ListView rangeList = ShadowDialog.getLatestDialog().findViewById(R.id.lv_range);
        // Rows are built straight from the adapter, because the list inside the dialog is never
        // laid out.
        ViewGroup chips = rangeList.getAdapter().getView(0, null, rangeList).findViewById(R.id.fl_second);
        assertEquals(0, ((ViewGroup) rangeList.getAdapter().getView(1, null, rangeList).findViewById(R.id.fl_second)).getChildCount());
        chips.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("中成药", ((TextView) ranges.getChildAt(0)).getText().toString());
        basic.findViewById(R.id.tv_next).performClick();
        settle();
        // The refusal uses the app's custom toast view, so the text is read from tv_toast_text
        // rather than from the plain toast text.
        TextView refused = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_text);
        assertEquals("门店名称已存在", refused.getText().toString());
        answer("/blade-user/memberstore/checkEnterpriseName", ok("null"));
        basic.findViewById(R.id.tv_next).performClick();
        settle();
        nextFrame();
        // get(1) is the second name check, the one that passed. Its form-encoded body is parsed as
        // the query of a dummy URL.
        String check = sent("/blade-user/memberstore/checkEnterpriseName").get(1).getBody().readUtf8();
        assertEquals("示例药房", okhttp3.HttpUrl.parse("http://x/?" + check).queryParameter("enterpriseName"));

        // step 2: licences
        View business = page(FragmentBusiness.class);
        assertEquals(View.VISIBLE, business.findViewById(R.id.rl_drug).getVisibility());
        // Next before any upload is refused with the licence prompt.
        business.findViewById(R.id.tv_next).performClick();
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());
        // Licence first, then drug licence. This order decides their positions in
        // certificationList, checked at the end.
        upload(business.findViewById(R.id.rl_upload_license), "http://img/licence.jpg");
        upload(business.findViewById(R.id.rl_upload_drug), "http://img/drug.jpg");
        assertEquals(View.VISIBLE, business.findViewById(R.id.iv_edit_drug).getVisibility());
        business.findViewById(R.id.rl_select_store_type).performClick();
        // The business page has its own selector, which must be answered before Next passes; the
        // second test shows the toast it raises otherwise.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_lsyd).performClick();
        business.findViewById(R.id.tv_next).performClick();
        nextFrame();

        // step 3: purchaser and invoice, then submit
        View purchase = page(FragmentPurchase.class);
        // Commit is refused until the front of the purchaser ID has been uploaded.
        purchase.findViewById(R.id.tv_commit_info).performClick();
        assertEquals("请上传采购员身份证人像面", ShadowToast.getTextOfLatestToast());
        upload(purchase.findViewById(R.id.iv_card_front), "http://img/front.jpg");
        upload(purchase.findViewById(R.id.iv_card_back), "http://img/back.jpg");
        purchase.findViewById(R.id.tv_commit_info).performClick();
        settle();

        // Only one submission is expected, so index 0 is the whole certification.
        JSONObject sentStore = new JSONObject(sent("/blade-user/memberstore/submitCertification").get(0).getBody().readUtf8());
        assertEquals(11, sentStore.getInt("storeType"));
        assertEquals(0, sentStore.getInt("isWholesale"));
        assertEquals(1, sentStore.getInt("invoiceManner"));
        assertEquals("张三", sentStore.getString("linkman"));
        assertEquals(101, sentStore.getJSONArray("businessIdList").getLong(0));
        JSONArray certificates = sentStore.getJSONArray("certificationList");
        // Four certificates in order: licence, drug licence, then two ID entries. Entry 2 has type
        // 10, and entry 3 carries the back picture as imageBack.
        assertEquals(4, certificates.length());
        assertEquals("http://img/licence.jpg", certificates.getJSONObject(0).getString("image"));
        assertEquals(10, certificates.getJSONObject(2).getInt("type"));
        assertEquals("http://img/back.jpg", certificates.getJSONObject(3).getString("imageBack"));
        // A successful submit closes the input screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rejectedCertificationShowsReasonsAndIsResubmitted() throws Exception {
        signIn();
        MyApplication.getInstance().setCurStore(new Gson().fromJson("{\"id\":\"s1\",\"enterpriseName\":\"示例药房\","
                + "\"auditStatus\":\"2\",\"linkman\":\"张三\",\"mobile\":\"13912345678\"}", StoreBean.class));
        // Detail reply: storeType 11 with one range becomes the page 1 selections, and four
        // certificates prefill the uploads. Audit causes are keyed either by certificate type
        // ("8") or by field name ("taxNumber"); each remark is expected beside its field.
        answer("/blade-user/memberstore/detail", ok("{\"id\":\"s1\",\"enterpriseName\":\"示例药房\",\"auditStatus\":\"2\","
                + "\"storeType\":11,\"legalPersonFlag\":1,\"invoiceManner\":1,\"linkman\":\"张三\",\"mobile\":\"13912345678\","
                + "\"memberBusinessList\":[{\"id\":\"101\",\"name\":\"中成药\",\"certification\":\"1\"}],"
                + "\"certificationList\":[{\"type\":8,\"image\":\"http://img/l.jpg\"},{\"type\":1,\"image\":\"http://img/d.jpg\"},"
                + "{\"type\":10,\"image\":\"http://img/f.jpg\",\"imageBack\":\"http://img/b.jpg\"},"
                + "{\"type\":11,\"image\":\"http://img/f.jpg\",\"imageBack\":\"http://img/b.jpg\"}],"
                + "\"auditCauseList\":[{\"type\":\"8\",\"remark\":\"执照模糊\"},{\"type\":\"taxNumber\",\"remark\":\"税号错误\"}]}"));
        answer("/blade-user/memberstore/checkEnterpriseName", ok("null"));
        answer("/blade-user/memberstore/submitCertification", ok("null"));
        // auditStatus 2 in the intent makes the screen show ll_verify_fail and fill the pages from
        // the detail reply.
        activity = start(ActivityStoreInput.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityStoreInput.class).putExtra("auditStatus", 2));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_verify_fail).getVisibility());

        View basic = page(FragmentBasicInput.class);
        assertEquals("单体药店", ((TextView) basic.findViewById(R.id.tv_company_type)).getText().toString());
        assertEquals("中成药", ((TextView) ((ViewGroup) basic.findViewById(R.id.fl_medicine_range)).getChildAt(0)).getText().toString());
        // No edits on page 1: the loaded type and range pass the checks, and the name check is
        // answered with success.
        basic.findViewById(R.id.tv_next).performClick();
        settle();
        nextFrame();

        View business = page(FragmentBusiness.class);
        // Cause type "8" is shown under the licence slot, and that slot offers editing.
        assertEquals("执照模糊", ((TextView) business.findViewById(R.id.tv_license_tip)).getText().toString());
        assertEquals(View.VISIBLE, business.findViewById(R.id.iv_edit_license).getVisibility());
        business.findViewById(R.id.tv_next).performClick();
        // The detail carries no wholesale answer, so the business page refuses until its selector
        // is answered.
        assertEquals("请选择是否为批发", ShadowToast.getTextOfLatestToast());
        business.findViewById(R.id.rl_select_store_type).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_lsyd).performClick();
        business.findViewById(R.id.tv_next).performClick();
        nextFrame();

        View purchase = page(FragmentPurchase.class);
        assertEquals("税号错误", ((TextView) purchase.findViewById(R.id.tv_taxnum_tip)).getText().toString());
        // Commit without new uploads: the pictures loaded from the detail must be resent as they
        // are.
        purchase.findViewById(R.id.tv_commit_info).performClick();
        settle();
        JSONObject sentStore = new JSONObject(sent("/blade-user/memberstore/submitCertification").get(0).getBody().readUtf8());
        // legalPersonFlag is not set on any page; it comes through from the detail reply.
        assertEquals(1, sentStore.getInt("legalPersonFlag"));
        JSONArray certificates = sentStore.getJSONArray("certificationList");
        assertEquals(4, certificates.length());
        // Certificates keep the detail's order: the drug picture at index 1 and the second ID back
        // picture at index 3.
        assertEquals("http://img/d.jpg", certificates.getJSONObject(1).getString("image"));
        assertEquals("http://img/b.jpg", certificates.getJSONObject(3).getString("imageBack"));
    }
}
