/*
 * Tests the two picture screens. ActivityViewPager is a gallery of AttachInfoBean photos: it opens
 * at the "index" extra, shows a one-based "n / total" counter, and can save the current picture to
 * external storage. ActivityShowBigImage returns its position with the delete action when its
 * right view is tapped, unless isShowDel is false.
 */
package com.jalrazo.drug.mall.ui.basic;

import android.app.Activity;
import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.AttachInfoBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ImageScreensTest extends ScreenTest {
    @Test
    public void galleryOpensAtIndexAndFollowsSwipes() {
        // The second photo has only attach_middle and no attach_url, yet it still counts as a
        // page: the adapter is expected to hold 3.
        ArrayList<AttachInfoBean> photos = new Gson().fromJson("[{\"attach_url\":\"https://img.example/1.jpg\"},"
                + "{\"attach_middle\":\"https://img.example/2m.jpg\"},{\"attach_url\":\"https://img.example/3.jpg\"}]",
                new TypeToken<ArrayList<AttachInfoBean>>() { }.getType());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityViewPager.class)
                .putExtra("index", 1).putExtra("photolist", photos);
        ActivityViewPager gallery = start(ActivityViewPager.class, intent);
        // Index 1 is shown one-based as "2 / 3".
        assertEquals("2 / 3", text(gallery, R.id.tv_index));
        // The pager is not declared by id; it is the first child of the container.
        ViewPager pager = (ViewPager) ((ViewGroup) gallery.findViewById(R.id.container)).getChildAt(0);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, pager.getAdapter().getCount());
        // Without smooth scrolling the page changes at once, so the counter updates without idling
        // the looper.
        pager.setCurrentItem(2, false);
        assertEquals("3 / 3", text(gallery, R.id.tv_index));
    }

    @Test
    public void galleryPictureIsSavedToTheAlbumFolder() throws Exception {
        // The picture is served by the test server, and its server.url address goes into the
        // photo, so saving downloads these exact bytes.
        answer("/img/1.jpg", "picture-bytes");
        ArrayList<AttachInfoBean> photos = new Gson().fromJson("[{\"attach_url\":\"" + server.url("/img/1.jpg")
                + "\"}]", new TypeToken<ArrayList<AttachInfoBean>>() { }.getType());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Storage is reported as mounted and write permission granted, so the save is not refused.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityViewPager gallery = start(ActivityViewPager.class, new Intent(RuntimeEnvironment.getApplication(),
                ActivityViewPager.class).putExtra("photolist", photos));
        // With a single photo the save button is still shown.
        View save = gallery.findViewById(R.id.ib_save);
        assertEquals(View.VISIBLE, save.getVisibility());
        save.performClick();
        // The save finishes off the main thread. The loop polls at most 200 times, 10 ms apart
        // (about 2 s), idling the main looper each time so the result toast can post.
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("保存成功"));
        // The file lands in the "3a_mall" folder of external storage. The first entry must hold
        // exactly the served bytes.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "3a_mall").listFiles();
        assertEquals("picture-bytes", new String(Files.readAllBytes(saved[0].toPath()), "UTF-8"));
    }

    @Test
    public void bigImageDeleteReturnsPosition() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityShowBigImage.class)
                .putExtra("photo_position", 2).putExtra("photo_url", "https://img.example/1.jpg");
        ActivityShowBigImage big = start(ActivityShowBigImage.class, intent);
        assertEquals(View.VISIBLE, big.findViewById(R.id.iv_show_big_image).getVisibility());
        // The right title view acts as delete: it finishes with RESULT_OK.
        big.getRightView().performClick();
        assertTrue(big.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(big).getResultCode());
        // The position sent in comes back unchanged, paired with photo_act ACT_DELETE.
        assertEquals(2, shadowOf(big).getResultIntent().getIntExtra("photo_position", -1));
        assertEquals(ActivityShowBigImage.ACT_DELETE, shadowOf(big).getResultIntent().getIntExtra("photo_act", 0));

        // A copy of the same intent with isShowDel false: the tap does nothing and the screen
        // stays open.
        big = start(ActivityShowBigImage.class, new Intent(intent).putExtra("isShowDel", false));
        big.getRightView().performClick();
        assertTrue(!big.isFinishing());
    }
}
