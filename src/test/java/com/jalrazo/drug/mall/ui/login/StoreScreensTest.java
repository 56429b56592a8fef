/*
 * Drives the empower screens and the store list against registered replies. ActivitySelectAccount
 * is opened with a type extra, 22 to manage stores and 33 to copy cart items to another store, and
 * the same three store fixtures feed both modes. Store lists are reloaded from getMemberStore
 * after each change, so a test registers the new list reply before the action that triggers the
 * reload. Screens started by another are chained through nextStarted, and results between them are
 * passed back by hand with receiveResult.
 */
package com.jalrazo.drug.mall.ui.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.dialog.PopUpWindowAlertDialog;
import com.jalrazo.drug.mall.entity.StoreBean;
import com.jalrazo.drug.mall.ui.basic.MainActivity;
import com.jalrazo.drug.mall.ui.basic.ScreenTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Empower screens, linked stores and store switching. */
public class StoreScreensTest extends ScreenTest {
    private static final String STORES = "/blade-user/memberstore/getMemberStore";
    /**
     * S1 is the current store, as the copy test shows by leaving it out, and is verified
     * (auditStatus 4) with priceSchemeId -1; S2 is verified with a full address, and S3 is not
     * verified (auditStatus 0).
     */
    private static final String S1 = "{\"id\":\"s1\",\"enterpriseName\":\"示例药房\",\"auditStatus\":\"4\",\"priceSchemeId\":\"-1\"}";
    private static final String S2 = "{\"id\":\"s2\",\"enterpriseName\":\"二号店\",\"auditStatus\":\"4\",\"priceSchemeId\":\"p\","
            + "\"addressProvinceString\":\"广东省\",\"addressCityString\":\"深圳市\",\"addressAreaString\":\"南山区\",\"address\":\"1号\"}";
    private static final String S3 = "{\"id\":\"s3\",\"enterpriseName\":\"待审店\",\"auditStatus\":\"0\"}";

    /**
     * RecyclerView creates no child views until it is measured and laid out, so the list gets a
     * 1000 by 3000 box before a row is read; the index counts laid-out children.
     */
    private static View row(Activity activity, int index) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.getChildAt(index);
    }

    private static Intent select(int type) {
        return new Intent(RuntimeEnvironment.getApplication(), ActivitySelectAccount.class).putExtra("type", type);
    }

    @Test
    public void applyEmpowerShowsPlatformAndSubmitsOrDeclines() throws Exception {
        signIn();
        // The reply is a JSON string holding the platform name, which the screen places into its
        // tips text.
        answer("/blade-user/firstAuth", ok("\"某某平台\""));
        answer("/blade-user/userauth/save", ok("null"));
        ActivityApplyEmpower apply = start(ActivityApplyEmpower.class);
        assertTrue(text(apply, R.id.tv_tips).contains("将会获取您在某某平台中提供的资质信息"));
        apply.findViewById(R.id.btn_apply_empower).performClick();
        settle();
        assertEquals("提交成功", toast());
        assertEquals(ActivityEmpowerVerifying.class.getName(), nextStarted().getComponent().getClassName());

        answer("/blade-auth/oauth/logout", ok("null"));
        apply = start(ActivityApplyEmpower.class);
        // Declining logs out: the main screen is started with exitApp and the refresh token is
        // emptied.
        apply.findViewById(R.id.tv_not_apply).performClick();
        settle();
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("exitApp", false));
        assertEquals("", MyApplication.getInstance().getRefreshToken());
        // No main screen was open yet: the new one goes on to login.
        MainActivity shell = start(MainActivity.class, main);
        assertEquals(ActivityPasswordLogin.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(shell.isFinishing());
    }

    @Test
    public void verifyingShowsStatusAndManager() throws Exception {
        signIn();
        answer("/blade-user/memberstore/checkedDetail", ok("{\"id\":\"s1\",\"customName\":\"李经理\",\"customPhone\":\"13900000000\"}"));
        answer("/blade-user/userauth/info", ok("{\"status\":2}"));
        ActivityEmpowerVerifying verifying = start(ActivityEmpowerVerifying.class);
        // status 2 gives the not-approved message, and the manager's name and phone come from
        // checkedDetail.
        assertEquals("资质授权不通过", text(verifying, R.id.tv_status));
        assertEquals("姓名：李经理", text(verifying, R.id.tv_name));
        assertEquals("电话：13900000000", text(verifying, R.id.tv_phone));
        assertEquals(View.VISIBLE, verifying.findViewById(R.id.ll_phone).getVisibility());

        verifying.findViewById(R.id.btn_contact_cs).performClick();
        // Contacting the manager first asks in a PopUpWindowAlertDialog, and the positive button
        // then starts the dial intent with a tel: URI.
        Dialog call = shown(PopUpWindowAlertDialog.class);
        assertEquals("确定拨打电话13900000000吗？", ((TextView) call.findViewById(R.id.tv_message)).getText().toString());
        call.findViewById(R.id.positiveButton).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000000", dial.getDataString());

        verifying.findViewById(R.id.tv_switch_account).performClick();
        assertEquals(ActivityPasswordLogin.class.getName(), nextStarted().getComponent().getClassName());
        // Switching account empties the token and goes to password login.
        assertEquals("", MyApplication.getInstance().getToken());
    }

    @Test
    public void manageStoresPicksDeletesAndAdds() throws Exception {
        signIn();
        answer(STORES, ok("[" + S1 + "," + S2 + "," + S3 + "]"));
        answer("/blade-user/memberstore/delete", ok("null"));
        answer("/blade-user/memberstore/checkEnterpriseName", ok("null"));
        answer("/blade-user/memberstore/save", ok("null"));
        ActivitySelectAccount stores = start(ActivitySelectAccount.class, select(22));
        assertEquals("新增店铺", text(stores, R.id.btn_red_bottom));
        // S1's row starts checked as the current store.
        assertTrue(((android.widget.CheckBox) row(stores, 0).findViewById(R.id.cb_check)).isChecked());
        // The address joins province, city, area and street with no separator.
        assertEquals("广东省深圳市南山区1号", ((TextView) row(stores, 1).findViewById(R.id.tv_address)).getText().toString());

        // S3, which is not verified, can be deleted; the list reply without it is registered
        // before the confirm so the reload shows two stores.
        row(stores, 2).findViewById(R.id.tv_delete).performClick();
        answer(STORES, ok("[" + S1 + "," + S2 + "]"));
        shown(PopUpWindowAlertDialog.class).findViewById(R.id.positiveButton).performClick();
        settle();
        assertEquals("s3", form(sent("/blade-user/memberstore/delete").get(0)).get("id"));
        assertEquals(2, ((RecyclerView) stores.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // S1 is verified, so deleting it is refused with a toast.
        row(stores, 0).findViewById(R.id.tv_delete).performClick();
        assertEquals("已认证不可删除", toast());

        stores.getRightView().performClick();
        assertEquals(ActivityAddRelatedStore.class.getName(), nextStarted().getComponent().getClassName());
        stores.findViewById(R.id.btn_red_bottom).performClick();
        ActivityAddStore add = start(ActivityAddStore.class, nextStarted());
        type(add, R.id.et_store_name, "三号店");
        // The area is typed straight into tv_area, so the region picker is not needed before
        // saving.
        type(add, R.id.tv_area, "广东省深圳市南山区");
        type(add, R.id.et_store_address, "2号");
        // S3 with its id changed to s4 is what the reload returns, so the new store is expected at
        // index 2.
        answer(STORES, ok("[" + S1 + "," + S2 + "," + S3.replace("s3", "s4") + "]"));
        add.findViewById(R.id.btn_save).performClick();
        settle();
        assertTrue(sent("/blade-user/memberstore/save").get(0).getBody().readUtf8().contains("\"enterpriseName\":\"三号店\""));
        assertTrue(add.isFinishing());
        // The new store reloads the list.
        assertEquals("s4", ((StoreBean) ((com.chad.library.adapter.base.BaseQuickAdapter) ((RecyclerView) stores
                .findViewById(R.id.recycler_view)).getAdapter()).getItem(2)).getId());

        // Picking S1, with priceSchemeId -1 and no address, is refused with a toast and the screen
        // stays open; picking S2 returns it as the store extra and finishes the screen.
        row(stores, 0).performClick();
        assertEquals("该门店平台资料需补充完整，请联系客服处理！", toast());
        assertFalse(stores.isFinishing());
        row(stores, 1).performClick();
        StoreBean picked = (StoreBean) shadowOf(stores).getResultIntent().getSerializableExtra("store");
        assertEquals("s2", picked.getId());
        assertTrue(stores.isFinishing());
    }

    @Test
    public void copyCartToCheckedStores() throws Exception {
        signIn();
        answer(STORES, ok("[" + S1 + "," + S2 + "," + S3 + "]"));
        answer("/blade-order/ordercart/copyCart", ok("null"));
        // cartIds is passed through unchanged as the ids field of the copy request.
        ActivitySelectAccount stores = start(ActivitySelectAccount.class, select(33).putExtra("cartIds", "c1,c2"));
        RecyclerView list = stores.findViewById(R.id.recycler_view);
        // The current store and stores not verified are left out.
        assertEquals(1, list.getAdapter().getItemCount());
        // Copying with nothing ticked is refused; tapping the only row, S2, ticks it.
        stores.findViewById(R.id.btn_red_bottom).performClick();
        assertEquals("请选择您要复制到的门店", toast());
        row(stores, 0).performClick();
        stores.findViewById(R.id.btn_red_bottom).performClick();
        settle();
        // The sorted form holds exactly the cart ids and the target store.
        assertEquals("{ids=c1,c2, toMemberStoreId=s2}",
                new java.util.TreeMap<>(form(sent("/blade-order/ordercart/copyCart").get(0))).toString());
        assertEquals("复制成功", toast());
        assertTrue(stores.isFinishing());
    }

    @Test
    public void linkStoreBySearchAndPhoneCode() throws Exception {
        signIn();
        // S2's only closing brace is at its end, so the replace appends userPhone to it.
        answer("/blade-user/memberstore/likeByName", ok("[" + S2.replace("}", ",\"userPhone\":\"13712345678\"}") + "]"));
        answer("/blade-user/memberstore/relevanceStoreSms", ok("null"));
        answer("/blade-user/memberstore/relevanceStore", ok("null"));
        ActivityAddRelatedStore link = start(ActivityAddRelatedStore.class);
        link.findViewById(R.id.tv_next).performClick();
        assertEquals("请输入要关联的会员名称", toast());

        link.findViewById(R.id.tv_store_name).performClick();
        Intent searchIntent = nextStarted();
        ActivitySearchStore search = start(ActivitySearchStore.class, searchIntent);
        type(search, R.id.et_search_words, "二号");
        settle();
        // Typing alone starts the search, and the words go out as the enterpriseName query.
        assertEquals("二号", sent("/blade-user/memberstore/likeByName").get(0).getRequestUrl().queryParameter("enterpriseName"));
        RecyclerView found = search.findViewById(R.id.rv_store_list);
        found.measure(0, 0);
        found.layout(0, 0, 1000, 2000);
        found.getChildAt(0).performClick();
        // The search screen's result is handed to the link screen by hand, as one started screen's
        // result is not delivered to another here.
        shadowOf(link).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals("二号店", text(link, R.id.tv_store_name));

        link.findViewById(R.id.tv_next).performClick();
        Intent verifyIntent = nextStarted();
        assertEquals("s2", verifyIntent.getStringExtra("memberStoreId"));
        ActivityVerifyPhone verify = start(ActivityVerifyPhone.class, verifyIntent);
        // The account is masked to its first three and last four digits: 13712345678 becomes
        // 137****5678.
        assertEquals("该会员的登录账号为：137****5678", text(verify, R.id.tv_account));
        verify.findViewById(R.id.btn_get_code).performClick();
        passCaptcha(org.robolectric.shadows.ShadowDialog.getLatestDialog());
        assertEquals("s2", form(sent("/blade-user/memberstore/relevanceStoreSms").get(0)).get("memberStoreId"));
        type(verify, R.id.et_code, "3333");
        verify.findViewById(R.id.tv_finish).performClick();
        settle();
        // The link form carries exactly the code and the store id.
        assertEquals("{code=3333, memberStoreId=s2}",
                new java.util.TreeMap<>(form(sent("/blade-user/memberstore/relevanceStore").get(0))).toString());
        assertEquals("关联成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        // Feeding RESULT_OK back to the link screen makes it finish as well.
        shadowOf(link).receiveResult(verifyIntent, Activity.RESULT_OK, null);
        assertTrue(link.isFinishing());
        assertFalse(verify.isDestroyed());
    }
}
