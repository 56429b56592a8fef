/*
 * Exercises the account tab of MainActivity (tab 4): store figures, VIP level dialogs, the service
 * grid entries and what each opens, account switching with a token refresh, and the credit entries
 * whose target follows the server status. open signs in, registers the store reply and fills main
 * and my. Every later helper reads those fields, so open must run first in each test. Grid entries
 * are reached by their visible label through clickEntry, and startedBy pairs such a click with the
 * intent it started.
 */
package com.jalrazo.drug.mall.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalrazo.drug.mall.JobTest;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.IousBean;
import com.jalrazo.drug.mall.entity.StoreBean;
import com.jalrazo.drug.mall.ui.login.ActivitySelectAccount;
import com.jalrazo.drug.mall.ui.membercenter.MemberCenterActivity;
import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.dialog.CallCsDialog;
import com.jalrazo.drug.mall.dialog.VipQianYueDialog;
import com.jalrazo.drug.mall.dialog.VipUpgradeDialog;
import com.jalrazo.drug.mall.ui.approve.ActivityPlatformApprove;
import com.jalrazo.drug.mall.ui.approve.ActivityStoreInput;
import com.jalrazo.drug.mall.ui.basic.MainActivity;
import com.jalrazo.drug.mall.ui.ious.ActivityIousApplying;
import com.jalrazo.drug.mall.ui.ious.ActivityIousApplying1;
import com.jalrazo.drug.mall.ui.ious.ActivityIousApplying2;
import com.jalrazo.drug.mall.ui.ious.ActivityIousHome;
import com.jalrazo.drug.mall.ui.approve.ActivityApproveExpire;
import com.jalrazo.drug.mall.ui.feidai.ActivityFeiDaiHome;
import com.jalrazo.drug.mall.ui.my.ActivityApplyDaiFuBao;
import com.jalrazo.drug.mall.ui.my.ActivityMyBanlance;
import com.jalrazo.drug.mall.ui.order.ActivityEvaluateGuide;
import com.jalrazo.drug.mall.ui.order.ActivityOrderList;
import com.jalrazo.drug.mall.ui.my.ActivityMyCoupon;
import com.jalrazo.drug.mall.ui.score.ActivityScoreDetail;
import com.jalrazo.drug.mall.ui.shouxin.ActivityMyShouXin;
import com.jalrazo.drug.mall.ui.setting.ActivitySetting;
import com.jalrazo.drug.mall.util.PreferenceUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyFragmentTest extends JobTest {
    /**
     * A signed store with level V3, a balance, a sub-account count, and an assigned service
     * contact whose name and phone the customer-service dialog shows.
     */
    private static final String STORE = "{\"id\":\"s1\",\"enterpriseName\":\"示例药房\",\"auditStatus\":\"4\","
            + "\"memberStoreType\":1,\"memberStoreLevel\":\"V3\",\"balance\":\"120.50\",\"childErpNumberCount\":1,"
            + "\"parentErpNumber\":\"P1\",\"customName\":\"小王\",\"customPhone\":\"13800000000\"}";

    /**
     * Set by open and read by text, clickEntry and the tests.
     */
    private View my;
    private MainActivity main;

    /**
     * The store reply is registered before start because the fragment reads it while being
     * created; tab 4 shows the fragment found under the myFragment tag.
     */
    private void open(String store) throws IOException {
        signIn();
        answer("/blade-user/memberstore/checkedDetail", ok(store));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("to", 4);
        main = start(MainActivity.class, intent);
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag("myFragment");
        my = fragment.getView();
    }

    /**
     * Looks only inside the fragment's root view.
     */
    private String text(int id) {
        return ((TextView) my.findViewById(id)).getText().toString();
    }

    /**
     * Walks the grid's current child views, not its adapter, so only cells already laid out can
     * match. The first cell whose tv_function_name equals label is clicked, with its index as both
     * position and id, and pending work is settled. No match fails the test and names the label.
     */
    private void clickEntry(String label) {
        GridView grid = my.findViewById(R.id.gv_service);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (label.equals(((TextView) cell.findViewById(R.id.tv_function_name)).getText().toString())) {
                grid.performItemClick(cell, i, i);
                settle();
                return;
            }
        }
        throw new AssertionError("no entry " + label);
    }

    @Test
    public void showsStoreCountsAndLevel() throws IOException {
        answer("/blade-coupon/coupon/baseInfo/getCurrentMemberStoreCouponCount", ok("7"));
        answer("/blade-user/userpoints/userPointsInfo", ok("{\"points\":350,\"userId\":\"u1\"}"));
        answer("/blade-promotion/promotiongroupwork/statsStoreGroupWork", ok("{\"allNum\":2,\"giftNum\":5}"));
        // refundCount 120 should read 99+, toBeDelivery 3 its number, and toBePaid 0 leaves that
        // badge INVISIBLE rather than GONE.
        answer("/blade-order/order/orderCount", ok("{\"refundCount\":120,\"toBeDelivery\":3,\"toBePaid\":0,\"paided\":1}"));
        open(STORE);

        assertEquals("示例药房", text(R.id.tv_user_name));
        assertEquals("120.50", text(R.id.tv_my_balance));
        assertEquals("7", text(R.id.tv_my_coupon));
        assertEquals("350", text(R.id.tv_my_score));
        assertEquals("5", text(R.id.tv_gift_count));
        // Level V3 from the store reply renders as the Lv3 label.
        assertEquals("Lv3. VIP会员", text(R.id.tv_vip_name));
        assertEquals("已认证", text(R.id.tv_store_status));
        assertEquals("99+", text(R.id.tv_refund_num));
        assertEquals("3", text(R.id.tv_delivery_num));
        assertEquals(View.INVISIBLE, my.findViewById(R.id.tv_need_pay_num).getVisibility());
        assertEquals("2", text(R.id.tv_group_count));
    }

    @Test
    public void levelUpAndTypeChangeShowVipDialogs() throws IOException {
        // Saved type 1 and level V2 meet a reply with type 2 and level V3. The level rise should
        // show VipUpgradeDialog and the type change VipQianYueDialog, both at once, and the saved
        // level then becomes V3.
        PreferenceUtils.put("memberStoreType", 1);
        PreferenceUtils.put("memberStoreLevel", "V2");
        open(STORE.replace("\"memberStoreType\":1", "\"memberStoreType\":2"));

        // Both dialogs are searched among all shown dialogs, since either could be the latest.
        boolean upgrade = false, qianYue = false;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            upgrade |= dialog instanceof VipUpgradeDialog && dialog.isShowing();
            qianYue |= dialog instanceof VipQianYueDialog && dialog.isShowing();
        }
        assertTrue(upgrade && qianYue);
        assertEquals("V3", PreferenceUtils.getString("memberStoreLevel", ""));
        // A type 2 store gets the signed-member label in place of the level label.
        assertEquals("您好，您是Example的签约会员", text(R.id.tv_vip_name));
    }

    @Test
    public void entriesOpenTheirScreens() throws IOException {
        open(STORE);
        my.findViewById(R.id.ll_my_balance).performClick();
        Intent balance = nextStarted();
        assertEquals(ActivityMyBanlance.class.getName(), balance.getComponent().getClassName());
        // The balance screen receives the reply's balance text as an extra.
        assertEquals("120.50", balance.getStringExtra("balance"));

        my.findViewById(R.id.tv_setting).performClick();
        assertEquals(ActivitySetting.class.getName(), nextStarted().getComponent().getClassName());

        clickEntry(RuntimeEnvironment.getApplication().getString(R.string.my_approve));
        Intent approve = nextStarted();
        assertEquals(ActivityStoreInput.class.getName(), approve.getComponent().getClassName());
        assertEquals(3, approve.getIntExtra("auditStatus", 0));

        clickEntry(RuntimeEnvironment.getApplication().getString(R.string.dfb));
        assertEquals(ActivityApplyDaiFuBao.class.getName(), nextStarted().getComponent().getClassName());

        clickEntry(RuntimeEnvironment.getApplication().getString(R.string.cus_service));
        Dialog cs = ShadowDialog.getLatestDialog();
        assertTrue(cs instanceof CallCsDialog);
        assertEquals("专属客服：小王", ((TextView) cs.findViewById(R.id.tv_cs_name1)).getText().toString());
        // Calling takes a second confirmation, whose positive button starts ACTION_DIAL with the
        // contact's number as a tel URI.
        cs.findViewById(R.id.rl_call_1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000000", dial.getDataString());

        // The first tap on all orders shows the evaluation guide; once first_evaluate is false,
        // the awaiting-delivery row opens the order list with default_check 2.
        my.findViewById(R.id.tv_all_order).performClick();
        assertEquals(ActivityEvaluateGuide.class.getName(), nextStarted().getComponent().getClassName());
        PreferenceUtils.put("first_evaluate", false);
        my.findViewById(R.id.rl_daifahuo).performClick();
        Intent orders = nextStarted();
        assertEquals(ActivityOrderList.class.getName(), orders.getComponent().getClassName());
        assertEquals(2, orders.getIntExtra("default_check", -1));
    }

    @Test
    public void unverifiedStoreCannotCheckIn() throws IOException {
        // A user status of 0 blocks check-in: one status request, a custom toast, and no screen
        // started.
        answer("/blade-user/getUserStatus", ok("0"));
        open(STORE);
        my.findViewById(R.id.tv_checkin).performClick();
        settle();
        assertEquals(1, sent("/blade-user/getUserStatus").size());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_text);
        assertEquals("您的门店资质未认证，请联系客服人员！", toast.getText().toString());
        assertEquals(null, nextStarted());
    }

    @Test
    public void switchingAccountChangesStoreAndRefreshesToken() throws IOException {
        open(STORE);
        my.findViewById(R.id.tv_more_account).performClick();
        Intent select = nextStarted();
        assertEquals(ActivitySelectAccount.class.getName(), select.getComponent().getClassName());
        // The account list is opened with type 22.
        assertEquals(22, select.getIntExtra("type", 0));

        String other = "{\"id\":\"s2\",\"enterpriseName\":\"分店\",\"auditStatus\":\"4\",\"memberStoreType\":1,\"memberStoreLevel\":\"V1\"}";
        answer("/blade-user/changeMemberStore", ok(other));
        // The token reply is a raw body, not wrapped by ok.
        answer("/blade-auth/oauth/token", "{\"access_token\":\"token-2\",\"refresh_token\":\"refresh-2\","
                + "\"nick_name\":\"n\",\"avatar\":\"a\"}");
        answer("/blade-user/memberstore/checkedDetail", ok(other));
        // Returning a StoreBean from the account list starts the switch. changeMemberStore gets a
        // form body naming s2, then a token refresh sends refresh-1 with a Tenant-Id header, after
        // which the application holds token-2. checkedDetail now answers with the new store, so
        // the header shows its name and level V1.
        shadowOf(main).receiveResult(select, Activity.RESULT_OK,
                new Intent().putExtra("store", new Gson().fromJson(other, StoreBean.class)));
        settle();

        assertTrue(sent("/blade-user/changeMemberStore").get(0).getBody().readUtf8().contains("memberStoreId=s2"));
        RecordedRequest token = sent("/blade-auth/oauth/token").get(0);
        assertTrue(token.getBody().readUtf8().contains("refresh_token=refresh-1"));
        assertEquals("104704", token.getHeader("Tenant-Id"));
        assertEquals("token-2", MyApplication.getInstance().getToken());
        assertEquals("分店", text(R.id.tv_user_name));
        assertEquals("Lv1. 普通会员", text(R.id.tv_vip_name));
        my.findViewById(R.id.rl_vip).performClick();
        assertEquals(MemberCenterActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void creditPointsCouponAndControlEntries() throws IOException {
        answer("/blade-credit-fd/credit/memberStore/getCurrentMemberStoreCreditStatus", ok("{\"status\":3}"));
        // isControl true adds the control entry, expected as the fourth grid cell (index 3).
        answer("/blade-control/controlSalesIntellect/isControl", ok("true"));
        answer("/blade-user/getUserStatus", ok("1"));
        open(STORE);
        GridView grid = my.findViewById(R.id.gv_service);
        TextView fourth = grid.getChildAt(3).findViewById(R.id.tv_function_name);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.control_service), fourth.getText().toString());

        clickEntry(RuntimeEnvironment.getApplication().getString(R.string.my_sx));
        Intent credit = nextStarted();
        assertEquals(ActivityMyShouXin.class.getName(), credit.getComponent().getClassName());
        // Credit status 3 from the reply is passed on as sx_status.
        assertEquals(3, credit.getIntExtra("sx_status", 0));

        my.findViewById(R.id.ll_my_score).performClick();
        settle();
        assertEquals(ActivityScoreDetail.class.getName(), nextStarted().getComponent().getClassName());
        my.findViewById(R.id.ll_my_coupon).performClick();
        assertEquals(ActivityMyCoupon.class.getName(), nextStarted().getComponent().getClassName());
        clickEntry(RuntimeEnvironment.getApplication().getString(R.string.platform_approve));
        assertEquals(ActivityPlatformApprove.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The screen the entry labelled with string res starts, after its request. */
    private Intent startedBy(int res) {
        clickEntry(RuntimeEnvironment.getApplication().getString(res));
        return nextStarted();
    }

    @Test
    public void feiDaiEntryFollowsTheCreditStatus() throws IOException {
        open(STORE);
        String status = "/blade-credit-fd/creditUserInfo/checkCreditStatus";
        // Base status body: a failed application with result F; each step below edits a copy.
        String rejected = "\"isSuccess\":false,\"applyResult\":\"F\",\"frozenRemark\":\"资料不全\",\"nextApplyTime\":\"2027-01-01\",\"creditInfo\":\"ci\"";
        // not the first check: the FeiDai home as type 66, with no status request
        answer("/blade-credit-fd/creditUserInfo/preCheckCredit", ok("false"));
        Intent home = startedBy(R.string.my_feidai);
        assertEquals(ActivityFeiDaiHome.class.getName(), home.getComponent().getClassName());
        assertEquals(66, home.getIntExtra("type", 0));
        assertTrue(sent(status).isEmpty());

        // Once preCheckCredit is true, the status reply decides the type. isSuccess true gives
        // 100. With the F result replaced, it gives 99. With F and isUpdate true, it gives 77
        // carrying creditInfo. With F and isUpdate false, it gives 88 carrying the remark as
        // reason plus nextApplyTime.
        answer("/blade-credit-fd/creditUserInfo/preCheckCredit", ok("true"));
        answer(status, ok("{" + rejected.replace("\"isSuccess\":false", "\"isSuccess\":true") + ",\"isUpdate\":false}"));
        assertEquals(100, startedBy(R.string.my_feidai).getIntExtra("type", 0));
        answer(status, ok("{" + rejected.replace("\"F\"", "\"\"") + ",\"isUpdate\":false}"));
        assertEquals(99, startedBy(R.string.my_feidai).getIntExtra("type", 0));
        answer(status, ok("{" + rejected + ",\"isUpdate\":true}"));
        home = startedBy(R.string.my_feidai);
        assertEquals(77, home.getIntExtra("type", 0));
        assertEquals("ci", home.getStringExtra("creditInfo"));
        answer(status, ok("{" + rejected + ",\"isUpdate\":false}"));
        home = startedBy(R.string.my_feidai);
        assertEquals(88, home.getIntExtra("type", 0));
        assertEquals("资料不全", home.getStringExtra("reason"));
        assertEquals("2027-01-01", home.getStringExtra("nextApplyTime"));
    }

    @Test
    public void iousEntryFollowsIsCan() throws IOException {
        open(STORE);
        // The isCan value in this reply picks where the entry leads.
        String apply = "/blade-credit-fd/authinfo/applyXYuDianAuth";
        answer(apply, ok("{\"isCan\":1}"));
        assertEquals(ActivityIousApplying1.class.getName(), startedBy(R.string.ious).getComponent().getClassName());
        // the entry now asks the store to apply
        GridView grid = my.findViewById(R.id.gv_service);
        // Measured and laid out again so the cells are rebound and show the status tips set after
        // the reply.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 2000);
        int tips = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView tip = grid.getChildAt(i).findViewById(R.id.tv_status_tip);
            tips += tip.getVisibility() == View.VISIBLE && "去申请".equals(tip.getText().toString()) ? 1 : 0;
        }
        assertEquals(2, tips); // 代付宝 and 白条

        // isCan 0 opens ActivityIousApplying2 and 3 opens ActivityIousApplying. With 2, nothing
        // opens unless authInfo is present; then ActivityIousHome gets the parsed IousBean.
        answer(apply, ok("{\"isCan\":0}"));
        assertEquals(ActivityIousApplying2.class.getName(), startedBy(R.string.ious).getComponent().getClassName());
        answer(apply, ok("{\"isCan\":3}"));
        assertEquals(ActivityIousApplying.class.getName(), startedBy(R.string.ious).getComponent().getClassName());
        answer(apply, ok("{\"isCan\":2}"));
        assertEquals(null, startedBy(R.string.ious));
        answer(apply, ok("{\"isCan\":2,\"authInfo\":{\"status\":1,\"availableCreditAmount\":\"8000\"}}"));
        Intent home = startedBy(R.string.ious);
        assertEquals(ActivityIousHome.class.getName(), home.getComponent().getClassName());
        assertEquals("8000", ((IousBean) home.getSerializableExtra("ious")).getAvailableCreditAmount());

        // isCan 4 starts nothing but shows a prompt whose positive button opens
        // ActivityApproveExpire, passing on the reply's type 2.
        answer(apply, ok("{\"isCan\":4,\"type\":2}"));
        assertEquals(null, startedBy(R.string.ious));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("核查您的资质有缺失/过期，需补充资质后才可进行下一步操作", ((TextView) prompt.findViewById(R.id.tv_message)).getText().toString());
        prompt.findViewById(R.id.positiveButton).performClick();
        Intent expire = nextStarted();
        assertEquals(ActivityApproveExpire.class.getName(), expire.getComponent().getClassName());
        assertEquals(2, expire.getIntExtra("type", 0));
    }
}
