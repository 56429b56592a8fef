/*
 * Exercises the home tab of MainActivity: the store header, category grid, per-tag goods pages,
 * news, the ads popup, qualification warnings, pull to refresh, and the barcode scan from camera
 * frame to goods screen. Each test registers server replies, calls openHome (sign in, start on tab
 * 0), and checks views, recorded requests and started intents. The scan test drives
 * CaptureActivity by hand. It fires the surface callbacks, feeds a synthetic NV21 frame from frame
 * and waits for the scanner to finish. It then hands the result back to MainActivity three times,
 * each with a different barcode reply. goods is shared with CategoryFragmentTest.
 */
package com.jalrazo.drug.mall.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.jalrazo.drug.mall.JobTest;
import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.dialog.AdsDialog;
import com.jalrazo.drug.mall.dialog.ApproveOverdueDialog;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.ui.basic.MainActivity;
import com.jalrazo.drug.mall.ui.goods.ActivityBarCodeGoodsResult;
import com.jalrazo.drug.mall.ui.goods.ActivityGoodsDetail;
import com.jalrazo.drug.mall.ui.goods.ActivitySearch;
import com.jalrazo.drug.mall.ui.message.ActivityMessage;
import com.jalrazo.drug.mall.ui.my.ActivityInformation;
import com.jalrazo.drug.mall.ui.qrcode.CaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends JobTest {
    /**
     * Store detail path; in these tests its auditStatus selects which qualification text the home
     * tab shows.
     */
    private static final String STORE = "/blade-user/memberstore/checkedDetail";
    /**
     * Certificate list path; an entry with a day count brings up the expiring bar, an empty list
     * does not.
     */
    private static final String CERT = "/blade-user/memberstorecertificationconfig/getMemberStoreCertification";

    private MainActivity openHome() {
        signIn();
        return start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("to", 0));
    }

    /** A goods item as the goods lists get it. */
    public static String goods(String id, String name) {
        // Only the id, the name and the picture path derived from the id vary; price 12.50,
        // quantity 100 and minOrderNum 1 are the same for every item.
        return "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"pic\":\"http://img.example/" + id + ".png\",\"otcType\":1,"
                + "\"price\":\"12.50\",\"tagNameJson\":\"\",\"quantity\":100,\"minOrderNum\":1,\"unit\":\"盒\",\"isRecentExpiration\":0}";
    }

    /**
     * Searches the activity's whole view tree, so it also finds views inside attached fragments.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsSectionsAndOpensSearchMessagesAndNews() throws Exception {
        answer(STORE, ok("{\"id\":\"s1\",\"enterpriseName\":\"康宁药房\",\"auditStatus\":\"4\"}"));
        answer(CERT, ok("[]"));
        // The first grid entry is type 3, the second type 2 with a category id; together they make
        // the grid's two cells.
        answer("/blade-business/homepage/homelist", ok("[{\"name\":\"领券中心\",\"images\":\"http://img.example/1.png\",\"type\":3,\"content\":\"1\"},"
                + "{\"name\":\"感冒药\",\"images\":\"http://img.example/2.png\",\"type\":2,\"content\":\"c9\",\"stairCategory\":\"感冒\"}]"));
        // Two tags, so the goods pager should hold two pages.
        answer("/blade-business/productNewTag/all", ok("[{\"id\":\"t1\",\"tagName\":\"推荐\"},{\"id\":\"t2\",\"tagName\":\"新品\"}]"));
        answer("/blade-business/productNewTag/productList", ok("[" + goods("g1", "阿莫西林胶囊") + "]"));
        answer("/blade-content/meaasgeUserRecord/countUnreadNum", ok("3"));
        answer("/blade-content/content/front/index", ok("{\"articles\":[{\"title\":\"新版GSP实施\",\"description\":\"要点\",\"date\":\"2024-05-01\",\"isTop\":1}]}"));
        // A banner list plus a popUps object: the banner card should be visible and the latest
        // dialog an AdsDialog.
        answer("/blade-content/content/front/getHomeBanners", ok("{\"banners\":[{\"img\":\"http://img.example/b.png\"}],"
                + "\"popUps\":{\"advTarget\":\"1\",\"img\":\"http://img.example/pop.png\"}}"));
        MainActivity main = openHome();

        assertEquals("康宁药房", text(main, R.id.tv_current_store));
        // the tall top background lies behind the page: the list below the header gets the room
        assertTrue(main.findViewById(R.id.gv_home_category).getGlobalVisibleRect(new android.graphics.Rect()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_unread_msg_num).getVisibility());
        assertEquals("3", text(main, R.id.tv_unread_msg_num));
        assertEquals(2, ((GridView) main.findViewById(R.id.gv_home_category)).getAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.cv_banner).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog() instanceof AdsDialog);
        // one goods page per tag; each asks for its tag's goods
        ViewPager pager = main.findViewById(R.id.vp_home_goods);
        assertEquals(2, pager.getAdapter().getCount());
        // Collected into a set because only which tags were asked is checked, not the order of the
        // requests.
        java.util.Set<String> tags = new java.util.HashSet<>();
        for (okhttp3.mockwebserver.RecordedRequest r : sent("/blade-business/productNewTag/productList")) {
            tags.add(r.getRequestUrl().queryParameter("tagId"));
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("t1", "t2")), tags);
        // The single productList reply serves both tags, so whichever goods list is found first
        // holds the same item.
        RecyclerView goods = (RecyclerView) main.findViewById(R.id.rv_goods);
        assertEquals("阿莫西林胶囊", ((GoodsBean) ((BaseQuickAdapter) goods.getAdapter()).getData().get(0)).getName());
        assertEquals("新版GSP实施", text(main, R.id.tv_content));
        // Tapping the second tag selects pager page 1.
        CategoryFragmentTest.clickItem((RecyclerView) main.findViewById(R.id.rv_tags), 1);
        assertEquals(1, pager.getCurrentItem());

        main.findViewById(R.id.tv_search_goods).performClick();
        assertEquals(ActivitySearch.class.getName(), nextStarted().getComponent().getClassName());

        main.findViewById(R.id.iv_message).performClick();
        Intent toMessages = nextStarted();
        assertEquals(ActivityMessage.class.getName(), toMessages.getComponent().getClassName());
        // Registered before ActivityMessage starts, since that screen loads its list when created;
        // the started intent is only recorded, so the test starts the screen itself.
        answer("/blade-content/meaasgeUserRecord/showMessageList", ok("{\"records\":[{\"type\":4,\"createTime\":\"2024-05-02 10:00\",\"contentJson\":{\"variableMoney\":\"50.00\"}}]}"));
        ActivityMessage messages = start(ActivityMessage.class, toMessages);
        // A type 4 record builds its line from contentJson.variableMoney.
        assertEquals("您的账户余额增加了50.00元，请查收！", text(messages, R.id.tv_content));

        // The more link on the news card opens the news list, which shows the single article's
        // title and date.
        main.findViewById(R.id.tv_banner_more).performClick();
        Intent toNews = nextStarted();
        ActivityInformation news = start(ActivityInformation.class, toNews);
        assertEquals("新版GSP实施", text(news, R.id.tv_title));
        assertEquals("2024-05-01", text(news, R.id.tv_time));
    }

    @Test
    public void couponPopupListsTheReceivedCoupons() throws Exception {
        // No banners and a popUps with advTarget 4 and one received coupon: the banner card is
        // hidden, and the AdsDialog shows its coupon section with one row.
        answer("/blade-content/content/front/getHomeBanners", ok("{\"banners\":[],\"popUps\":{\"advTarget\":\"4\","
                + "\"memberStoreReceiveCouponVO\":[{\"id\":\"cp1\",\"couponName\":\"新人券\",\"useCondition\":0,\"promotionMethod\":0,"
                + "\"promotionValue\":\"20\",\"validStartTime\":\"2024-01-01 00:00:00\",\"validEndTime\":\"2024-12-31 00:00:00\"}]}}"));
        MainActivity main = openHome();
        assertEquals(View.GONE, main.findViewById(R.id.cv_banner).getVisibility());
        Dialog ads = ShadowDialog.getLatestDialog();
        assertTrue(ads instanceof AdsDialog);
        assertEquals(View.VISIBLE, ads.findViewById(R.id.ll_coupon).getVisibility());
        assertEquals(1, ((RecyclerView) ads.findViewById(R.id.rv_coupon)).getAdapter().getItemCount());
    }

    @Test
    public void expiringQualificationsOpenTheOverdueList() throws Exception {
        answer(STORE, ok("{\"id\":\"s1\",\"enterpriseName\":\"康宁药房\",\"auditStatus\":\"4\"}"));
        // One certificate with a day count shows the bottom approve bar; its button opens
        // ApproveOverdueDialog listing that one certificate.
        answer(CERT, ok("[{\"titleName\":\"药品经营许可证\",\"day\":\"15\"}]"));
        MainActivity main = openHome();

        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_bottom_approve).getVisibility());
        assertEquals("您的资质即将过期", text(main, R.id.tv_approve_tip));
        main.findViewById(R.id.tv_approve_btn).performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ApproveOverdueDialog);
        assertEquals(1, ((RecyclerView) dialog.findViewById(R.id.rv_approve_list)).getAdapter().getItemCount());
    }

    @Test
    public void expiredStoreGetsBannerAndPopup() throws Exception {
        // With auditStatus 6 and no certificates, the bar shows the expired text without its
        // button, and a popup repeats the text.
        answer(STORE, ok("{\"id\":\"s1\",\"enterpriseName\":\"康宁药房\",\"auditStatus\":\"6\"}"));
        answer(CERT, ok("[]"));
        MainActivity main = openHome();

        assertEquals("您的资质已过期，请联系质管及时更新", text(main, R.id.tv_approve_tip));
        assertEquals(View.GONE, main.findViewById(R.id.tv_approve_btn).getVisibility());
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals("您的资质已过期，请联系质管及时更新", ((TextView) popup.findViewById(R.id.tv_message)).getText().toString());
    }

    @Test
    public void pullToRefreshReloadsTheHome() throws Exception {
        MainActivity main = openHome();
        // Counts the news index requests from the first load, so exactly one more is expected
        // after the pull.
        int before = sent("/blade-content/content/front/index").size();
        View refresh = main.findViewById(R.id.refreshLayout);
        // Synthetic drag: a down at y 100, fourteen moves from 120 to 900 in 60-pixel steps, then
        // an up at 900, all with the same timestamp.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 900; y += 60) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 900, 0));
        // Advances the main looper clock two seconds so delayed refresh work runs before settle.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        settle();
        assertEquals(before + 1, sent("/blade-content/content/front/index").size());
    }

    @Test
    public void scanningABarcodeSearchesAndOpensTheGoods() throws Exception {
        MainActivity main = openHome();
        // Permission is granted before the tap, so the scan icon is expected to start
        // CaptureActivity directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.iv_scan).performClick();
        settle();
        Intent toScanner = nextStarted();
        assertEquals(CaptureActivity.class.getName(), toScanner.getComponent().getClassName());

        CaptureActivity scanner = start(CaptureActivity.class, toScanner);
        SurfaceView preview = scanner.findViewById(R.id.sv_preview);
        SurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // The fake surface holder does not create a surface by itself, so each registered callback
        // gets surfaceCreated here by hand.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The scanner's private camera field is read by reflection for its preview size, so the
        // frame matches the size the preview callback would deliver.
        Camera camera = ReflectionHelpers.getField(scanner, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frame("6901234567892", size.width, size.height));
        // Polls up to 200 times, 20 ms apart (about 4 seconds), sleeping the test thread and then
        // running main-looper tasks, until the scanner finishes; work posted to the main thread
        // from elsewhere gets run this way.
        for (int i = 0; i < 200 && !scanner.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        Intent result = shadowOf(scanner).getResultIntent();

        // Registered only now, because the lookup happens when MainActivity receives the scan
        // result; a single match opens that goods' detail.
        answer("/blade-business/product/byBarCode", ok("[{\"id\":\"g7\",\"name\":\"板蓝根颗粒\",\"isRecentExpiration\":0}]"));
        // receiveResult must name the intent that was started for a result, so the first round
        // passes toScanner and later rounds pass a fresh one from scanAgain.
        shadowOf(main).receiveResult(toScanner, Activity.RESULT_OK, result);
        settle();
        assertEquals("6901234567892", sent("/blade-business/product/byBarCode").get(0).getRequestUrl().queryParameter("barCode"));
        Intent detail = nextStarted();
        assertEquals(ActivityGoodsDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("g7", detail.getStringExtra("goods_id"));

        // Two matches open the barcode result list instead of a detail, with both items in its
        // adapter.
        answer("/blade-business/product/byBarCode", ok("[" + goods("g7", "板蓝根颗粒") + "," + goods("g8", "板蓝根颗粒 大包装") + "]"));
        shadowOf(main).receiveResult(scanAgain(main), Activity.RESULT_OK, result);
        settle();
        Intent list = nextStarted();
        assertEquals(2, sent("/blade-business/product/byBarCode").size());
        assertEquals(ActivityBarCodeGoodsResult.class.getName(), list.getComponent().getClassName());
        ActivityBarCodeGoodsResult found = start(ActivityBarCodeGoodsResult.class, list);
        assertEquals(2, ((BaseQuickAdapter) ((RecyclerView) found.findViewById(R.id.rv_goods)).getAdapter()).getData().size());

        // The error reply is a raw body, not wrapped by ok; its msg should show in the custom
        // toast.
        answer("/blade-business/product/byBarCode", "{\"code\":400,\"success\":false,\"msg\":\"未找到商品\"}");
        shadowOf(main).receiveResult(scanAgain(main), Activity.RESULT_OK, result);
        settle();
        assertEquals("未找到商品", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_text)).getText().toString());
    }

    /**
     * Taps the scan icon again and returns the new CaptureActivity intent, so the next
     * receiveResult answers a pending request.
     */
    private Intent scanAgain(MainActivity main) {
        main.findViewById(R.id.iv_scan).performClick();
        settle();
        return nextStarted();
    }

    /** An NV21 frame whose luminance plane shows the EAN-13 code, lying across like a held barcode. */
    private static byte[] frame(String code, int width, int height) throws Exception {
        // The matrix is written transposed, so it is encoded with width equal to the frame height
        // and height equal to half the frame width. Matrix column x becomes frame row x, and
        // matrix row y becomes frame column width/4 + y. For a 640 by 480 preview, the 480 by 320
        // matrix fills rows 0 to 479 and columns 160 to 479, and its vertical bars run across the
        // frame as horizontal stripes.
        BitMatrix m = new MultiFormatWriter().encode(code, BarcodeFormat.EAN_13, height, width / 2);
        // NV21 is a width*height luminance plane followed by interleaved chroma half that size,
        // hence 3/2 bytes per pixel.
        byte[] data = new byte[width * height * 3 / 2];
        // Everything starts white (255); only the dark modules are then set to 0 in the luminance
        // plane.
        java.util.Arrays.fill(data, (byte) 255);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                if (m.get(x, y)) {
                    data[x * width + (width / 4 + y)] = 0;
                }
            }
        }
        return data;
    }
}
