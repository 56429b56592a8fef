/*
 * Tests MainActivity, the shell with bottom tabs. The "to" extra picks the starting tab, and the
 * tab fragments are found by tag and shown or hidden rather than replaced. Tests drive it through
 * Robolectric controllers to check new intents (isSwitch rebuilds home, exitApp goes to login),
 * tapping after recreation, the forced update dialog, and double back to exit. Canned replies
 * answer the cart count, picture quality and version check.
 */
package com.jalrazo.drug.mall.ui.basic;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.ui.login.ActivityPasswordLogin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends ScreenTest {
    /**
     * Builds the shell intent with a "to" tab index: 3 opens the cart, 4 and 0 are also used, and
     * -1 is passed when no tab is chosen.
     */
    private Intent main(int to) {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("to", to);
    }

    @Test
    public void tabsFromIntentAndTapsWithCartCount() throws Exception {
        signIn();
        // A cart total of 120 is expected to be shown as "...", not as the number.
        answer("/blade-order/ordercart/list", ok("{\"total\":120,\"records\":[]}"));
        // The picture-quality request posts the form field name=APP, and the returned "80" is kept
        // on MyApplication.
        answer("/blade-system/picturespecs/byName", ok("\"80\""));
        MainActivity activity = start(MainActivity.class, main(3));

        assertTrue(activity.findViewById(R.id.iv_bottom_shopping_cart).isSelected());
        assertFalse(activity.findViewById(R.id.iv_bottom_home).isSelected());
        // Switching tabs only hides fragments, so every tab stays findable by tag.
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("shoppingcartFragment").isHidden());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("homeFragment").isHidden());
        assertEquals("...", text(activity, R.id.tv_cart_num));
        assertEquals("APP", form(sent("/blade-system/picturespecs/byName").get(0)).get("name"));
        assertEquals("80", MyApplication.getInstance().getPicQuality());

        activity.findViewById(R.id.ll_bottom_my).performClick();
        settle();
        assertTrue(activity.findViewById(R.id.tv_bottom_my).isSelected());
        assertFalse(activity.findViewById(R.id.tv_bottom_shopping_cart).isSelected());
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("myFragment").isHidden());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("shoppingcartFragment").isHidden());

        // A count of zero hides the badge entirely.
        activity.setCartNum(0);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_cart_num).getVisibility());
    }

    @Test
    public void switchStoreRebuildsHomeAndExitAppGoesToLogin() {
        signIn();
        // The controller is kept so that newIntent and recreate reach the same activity instance.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main(4)).setup();
        settle();
        MainActivity activity = controller.get();
        // The old home fragment is kept, so the new intent can be shown to replace it with a new
        // instance.
        Object home = activity.getSupportFragmentManager().findFragmentByTag("homeFragment");

        // isSwitch rebuilds home and selects tab 0, even though the shell had been opened on tab
        // 4.
        controller.newIntent(main(0).putExtra("isSwitch", true));
        settle();
        Object rebuilt = activity.getSupportFragmentManager().findFragmentByTag("homeFragment");
        assertTrue(rebuilt != home);
        assertTrue(activity.findViewById(R.id.iv_bottom_home).isSelected());

        // exitApp starts the password login screen and finishes the shell.
        controller.newIntent(new Intent(activity, MainActivity.class).putExtra("exitApp", true));
        assertEquals(ActivityPasswordLogin.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tabsStillSwitchAfterRecreate() {
        signIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main(-1)).setup();
        settle();
        // Rotation: the fragments come back from the saved state, not from initFragment().
        controller.recreate();
        settle();
        MainActivity activity = controller.get();

        // The tap after recreation must still show the restored myFragment and hide home, so tabs
        // are looked up by tag rather than kept from initFragment().
        activity.findViewById(R.id.ll_bottom_my).performClick();
        settle();
        assertTrue(activity.findViewById(R.id.tv_bottom_my).isSelected());
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("myFragment").isHidden());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("homeFragment").isHidden());
    }

    @Test
    public void forcedUpdateDialogRetriesAfterFailedDownload() throws Exception {
        signIn();
        // versionCode 9999 is far above any installed build. versionType 1 marks a forced update,
        // so the dialog is expected to hide its negative button.
        answer("/blade-system/app/anNewest", ok("{\"versionCode\":\"9999\",\"versionName\":\"9.9\","
                + "\"note\":\"修复问题\",\"versionType\":1,\"downloadUrl\":\"https://dl.example/mall.apk\"}"));
        MainActivity activity = start(MainActivity.class, main(0));
        // The home tab asks for the dialog on its first load.
        activity.showVersionDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The version name is shown with a "V" prefix.
        assertEquals("V9.9", ((android.widget.TextView) dialog.findViewById(R.id.tv_version_name)).getText().toString());
        assertEquals("修复问题", ((android.widget.TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_negative).getVisibility());

        // Granted before the tap so the download starts without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // No reply is set for the package path, so the single download request fails and a failure
        // toast follows.
        dialog.findViewById(R.id.tv_positive).performClick();
        settle();
        assertEquals(1, sent("/mall.apk").size());
        assertEquals("安装包下载失败", toast());
        // Forced: the version is asked again and the dialog comes back.
        assertEquals(2, sent("/blade-system/app/anNewest").size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backTwiceExits() {
        signIn();
        MainActivity activity = start(MainActivity.class, main(0));
        // The first back press only warns with a toast. The second press, with no time advanced in
        // between, finishes the activity.
        activity.onBackPressed();
        assertEquals("再按一次退出", toast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
