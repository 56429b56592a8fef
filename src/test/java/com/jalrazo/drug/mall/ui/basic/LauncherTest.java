/*
 * Checks that the manifest declares exactly one launcher activity and that it is a
 * WelcomeActivity. Opening it must show a privacy dialog with an agree button before any request
 * reaches the test server.
 */
package com.jalrazo.drug.mall.ui.basic;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import com.jalrazo.drug.mall.JobTest;
import com.jalrazo.drug.mall.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class LauncherTest extends JobTest {
    @Test
    public void launcherOpensWelcomeWithPrivacyDialog() throws ClassNotFoundException {
        // The package limits the query to this app's own launcher entries.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        assertEquals(1, launchers.size());
        main.setClassName(RuntimeEnvironment.getApplication(), launchers.get(0).activityInfo.name);

        // asSubclass throws ClassCastException when the launcher is not a WelcomeActivity, which
        // fails the test.
        start(Class.forName(launchers.get(0).activityInfo.name).asSubclass(WelcomeActivity.class), main);

        Dialog privacy = ShadowDialog.getLatestDialog();
        assertNotNull(privacy);
        assertTrue(privacy.isShowing());
        TextView agree = privacy.findViewById(R.id.tv_agree);
        assertNotNull(agree);
        // Nothing may be sent before the user has answered the privacy dialog.
        assertTrue(server.requests().isEmpty());
    }
}
