/*
 * Drives the splash screen under Robolectric through its three stages: the privacy dialog, the
 * three-page guide shown on first launch, and the token refresh that picks the next screen,
 * sometimes after a launch ad. Two preference flags gate the stages, has_read_privacy_policy and
 * is_first_into_app. Agreeing writes them, and startAgreed presets them so later tests go straight
 * to the refresh. Server replies are registered with answer before the activity starts, because
 * the refresh goes out while it is starting.
 */
package com.jalrazo.drug.mall.ui.basic;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.ui.login.ActivityApplyEmpower;
import com.jalrazo.drug.mall.ui.login.ActivityEmpowerVerifying;
import com.jalrazo.drug.mall.ui.login.ActivityPasswordLogin;
import com.jalrazo.drug.mall.util.PreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WelcomeActivityTest extends ScreenTest {
    private static final String TOKEN = "/blade-auth/oauth/token";

    /**
     * Builds a refresh reply with access token t2. The empower text is pasted just before the
     * closing brace, so it must be empty or begin with a comma; for example,
     * ",\"empower_status\":1" ends the reply with "a.png","empower_status":1}.
     */
    private static String token(String empower) {
        return "{\"access_token\":\"t2\",\"refresh_token\":\"r2\",\"nick_name\":\"张三\",\"avatar\":\"a.png\""
                + empower + "}";
    }

    /**
     * Both flags are set before start because the activity reads them while starting. The keys
     * match the ones the agree button writes in the guide test.
     */
    private WelcomeActivity startAgreed() {
        PreferenceUtils.put("has_read_privacy_policy", true);
        PreferenceUtils.putBoolean("is_first_into_app", false);
        return start(WelcomeActivity.class);
    }

    @Test
    public void privacyDialogLinksAndDisagree() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        Dialog privacy = ShadowDialog.getLatestDialog();
        clickLink(privacy.findViewById(R.id.tv_content3), "《3A医药城隐私政策》");
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.shop.example/#/explain", web.getStringExtra("url"));

        privacy.findViewById(R.id.tv_disagree).performClick();
        assertFalse(privacy.isShowing());
        assertTrue(welcome.isFinishing());
        // Disagreeing must leave consent unstored as well as closing the splash.
        assertFalse(PreferenceUtils.getBoolean("has_read_privacy_policy", false));
    }

    @Test
    public void agreeShowsGuideOnceAndLastPageGoesToLogin() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        assertTrue(PreferenceUtils.getBoolean("has_read_privacy_policy", false));
        // Agreeing also clears the first-launch flag, so the guide is shown only this once.
        assertFalse(PreferenceUtils.getBoolean("is_first_into_app", true));

        ViewPager pager = welcome.findViewById(R.id.pag);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        // Idling the main looper runs the pending page change, so the last page's view is attached
        // before the search below.
        shadowOf(Looper.getMainLooper()).idle();
        View last = null;
        // Only the last guide page is expected to have a click listener. If none had one, last
        // would stay null and the click would throw.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                last = pager.getChildAt(i);
            }
        }
        last.performClick();
        // No saved refresh token: straight to password login, no request.
        assertEquals(ActivityPasswordLogin.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void refreshedTokenShowsLaunchAdThenMain() throws Exception {
        signIn();
        File picture = new File(folder.getRoot(), "ad.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 20x35 PNG on disk gives the banner's advImg a file path from which the ad
            // image can be loaded.
            Bitmap.createBitmap(20, 35, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        answer(TOKEN, token(",\"empower_status\":1"));
        answer("/blade-content/banner/list", ok("{\"records\":[{\"advImg\":\"" + picture.getPath() + "\"}]}"));
        WelcomeActivity welcome = startAgreed();

        RecordedRequest refresh = sent(TOKEN).get(0);
        // The refresh goes out as a form holding the saved refresh token refresh-1, the
        // refresh_token grant and scope all, with the tenant header beside it.
        assertEquals("{refresh_token=refresh-1, grant_type=refresh_token, scope=all}", form(refresh).toString());
        assertEquals("104704", refresh.getHeader("Tenant-Id"));
        assertEquals("t2", MyApplication.getInstance().getToken());
        assertEquals("4", sent("/blade-content/banner/list").get(0).getRequestUrl().queryParameter("advLocation"));

        TextView skip = welcome.findViewById(R.id.tv_skip);
        // The skip label appears only after work outside the main looper ends. The loop therefore
        // sleeps real time, up to 300 rounds of 10 ms, and idles the looper each round to run what
        // was posted.
        for (int i = 0; i < 300 && skip.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, skip.getVisibility());
        // Skip sits over the ad, within the screen.
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        skip.getLocationInWindow(at);
        assertTrue(skip.getHeight() > 0 && at[1] + skip.getHeight() <= welcome.getWindow().getDecorView().getHeight());
        // Two seconds of looper time move the countdown to the label checked below; tapping skip
        // then opens main and closes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("跳过 2s", skip.getText().toString());
        skip.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void refreshRoutesByEmpowerStatus() throws Exception {
        signIn();
        // Each answer replaces the previous reply for TOKEN, so every restart sees one status: 4
        // opens the apply screen and 3 the verifying screen.
        answer(TOKEN, token(",\"empower_status\":4"));
        startAgreed();
        assertEquals(ActivityApplyEmpower.class.getName(), nextStarted().getComponent().getClassName());

        answer(TOKEN, token(",\"empower_status\":3"));
        startAgreed();
        assertEquals(ActivityEmpowerVerifying.class.getName(), nextStarted().getComponent().getClassName());

        // No empower status and no ad: main at once.
        answer(TOKEN, token(""));
        startAgreed();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // An unknown status, or a reply without access_token: back to password login.
        answer(TOKEN, token(",\"empower_status\":6"));
        assertTrue(startAgreed().isFinishing());
        assertEquals(ActivityPasswordLogin.class.getName(), nextStarted().getComponent().getClassName());

        answer(TOKEN, "{\"refresh_token\":\"r2\"}");
        assertTrue(startAgreed().isFinishing());
        assertEquals(ActivityPasswordLogin.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void refusedRefreshShowsServerMessage() throws Exception {
        signIn();
        // No reply is registered for TOKEN here, so the refresh is refused and its reason phrase
        // becomes the toast.
        startAgreed();
        // 404 from the stand-in: its message, and the splash closes 2 s later.
        assertEquals("Not Found", toast());
        WelcomeActivity welcome = startAgreed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(welcome.isFinishing());
    }
}
