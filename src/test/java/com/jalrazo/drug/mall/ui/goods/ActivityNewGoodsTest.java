/*
 * Exercises the new-product request screens of a signed-in store: the request list with its daily
 * notice, long-press delete and add button, and the form that validates its fields, uploads one
 * photo and submits. Both tests first select a current store with a numeric id, because the list
 * query and the submitted JSON both carry that id as memberStoreId. Each step that waits on the
 * network is followed by settle, so the callbacks have run before the next assertion.
 */
package com.jalrazo.drug.mall.ui.goods;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrazo.drug.mall.JobTest;
import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.dialog.NewGoodsDialog;
import com.jalrazo.drug.mall.entity.StoreBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import static com.jalrazo.drug.mall.ui.fragment.CategoryFragmentTest.clickItem;
import static com.jalrazo.drug.mall.ui.fragment.CategoryFragmentTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The new-product requests list and the request form with its photo. */
public class ActivityNewGoodsTest extends JobTest {
    /**
     * Shared because the first test counts the calls to this path, not only their content.
     */
    private static final String LIST = "/blade-content/newproductcollect/list";

    /**
     * Replaces the current store after signIn. Its id is matched as the query value "1001" and as
     * the bare number 1001 in the submit body, so it has to stay all digits.
     */
    private void signInNumericStore() {
        signIn();
        MyApplication.getInstance().setCurStore(new com.google.gson.Gson().fromJson(
                "{\"id\":\"1001\",\"enterpriseName\":\"示例药房\",\"auditStatus\":\"4\"}", StoreBean.class));
    }

    @Test
    public void requestsListShowsTodaysNoticeAndDeletes() throws Exception {
        // An isFirstOfDay answer of 0 is the case in which the list shows NewGoodsDialog, asserted
        // right after start.
        answer("/blade-content/newproductcollect/isFirstOfDay", ok("0"));
        answer(LIST, ok("[{\"id\":\"n1\",\"productName\":\"小儿退热贴\",\"productSpec\":\"4贴/盒\",\"suggestSalePrice\":\"19.90\","
                + "\"preSaleCount\":30,\"createTime\":\"2024-05-01 10:00:00\"}]"));
        answer("/blade-content/newproductcollect/remove", ok("null"));
        signInNumericStore();
        ActivityNewGoods list = start(ActivityNewGoods.class);

        assertTrue(shown(NewGoodsDialog.class).isShowing());
        assertEquals("1001", sent(LIST).get(0).getRequestUrl().queryParameter("memberStoreId"));
        RecyclerView rows = list.findViewById(R.id.rv_tail_list);
        clickItem(rows, 0);
        android.view.View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("小儿退热贴", ((TextView) row.findViewById(R.id.tv_goods_name)).getText().toString());
        // The price line puts a fixed prefix and a yen sign before suggestSalePrice, which is
        // shown exactly as given, here 19.90.
        assertEquals("建议零售：¥19.90", ((TextView) row.findViewById(R.id.tv_goods_price)).getText().toString());

        row.performLongClick();
        // A long press opens a PopupWindow rather than a dialog, so it is taken from the
        // application shadow's latest popup window.
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_delete_store).performClick();
        settle();
        // The remove call sends the row's id as the form field ids in the request body, not in the
        // URL.
        assertTrue(sent("/blade-content/newproductcollect/remove").get(0).getBody().readUtf8().contains("ids=n1"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Two list requests in all: the one made on start and a reload after the delete succeeds.
        assertEquals(2, sent(LIST).size());

        list.findViewById(R.id.tv_title_right).performClick();
        assertEquals(ActivityNewGoodsPost.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void requestFormChecksFieldsUploadsThePhotoAndSubmits() throws Exception {
        // Both endpoints are answered up front; put-file returns the link that later shows up as
        // productPic in the submitted JSON.
        answer("/blade-resource/oss/endpoint/put-file", ok("{\"link\":\"http://files.example/p.jpg\"}"));
        answer("/blade-content/newproductcollect/submit", ok("null"));
        signInNumericStore();
        ActivityNewGoodsPost form = start(ActivityNewGoodsPost.class);

        ((EditText) form.findViewById(R.id.et_good_name)).setText("小儿退热贴");
        // Only the name is filled, so commit stops at the spec check. This toast has a custom
        // view, so its text is read from tv_toast_text and not through getTextOfLatestToast.
        form.findViewById(R.id.btn_commit).performClick();
        assertEquals("请填写商品规格", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_text)).getText().toString());

        // Storage and camera permissions are granted before im_post is clicked, so the click goes
        // through to startActivityForResult for the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        form.findViewById(R.id.im_post).performClick();
        settle();
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        // The picker result is supplied by the test: the path of an empty file in the rule folder
        // under select_result. Receiving it with RESULT_OK leads to exactly one upload call.
        File photo = folder.newFile("p.jpg");
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        settle();
        assertEquals(1, sent("/blade-resource/oss/endpoint/put-file").size());
        // ic_delete becomes visible once a photo is attached.
        assertEquals(android.view.View.VISIBLE, form.findViewById(R.id.ic_delete).getVisibility());

        ((EditText) form.findViewById(R.id.et_good_rule)).setText("4贴/盒");
        ((EditText) form.findViewById(R.id.et_good_price)).setText("19.90");
        ((EditText) form.findViewById(R.id.et_good_num)).setText("30");
        // With every field filled, commit posts JSON in which the text 30 becomes the number
        // preSaleCount 30 and the store id becomes the number memberStoreId 1001.
        form.findViewById(R.id.btn_commit).performClick();
        settle();
        String body = sent("/blade-content/newproductcollect/submit").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"memberStoreId\":1001") && body.contains("\"productName\":\"小儿退热贴\"")
                && body.contains("\"productPic\":\"http://files.example/p.jpg\"") && body.contains("\"preSaleCount\":30"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // After the success toast the form finishes itself.
        assertTrue(form.isFinishing());
    }
}
