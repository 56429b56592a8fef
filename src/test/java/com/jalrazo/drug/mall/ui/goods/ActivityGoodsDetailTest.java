/*
 * Exercises the goods detail screen: price display across quantity tiers, coupons, promotions,
 * adding to the cart directly or through the tier, quantity and multi-store dialogs, favourites,
 * the certificate download, related goods, the unapproved and removed-goods paths, and the A+B set
 * purchase. detail() builds the product reply that most tests share and extend. open() signs in
 * and stubs the favourite and cart-save endpoints before starting the activity, and cartBody()
 * reads what was posted to the cart. A click that sends a request is followed by settle() before
 * its result is checked.
 */
package com.jalrazo.drug.mall.ui.goods;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrazo.drug.mall.JobTest;
import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.dialog.ABGoodsDialog;
import com.jalrazo.drug.mall.dialog.ActivityDialog;
import com.jalrazo.drug.mall.dialog.GetCouponDialog;
import com.jalrazo.drug.mall.dialog.GoodsDialog;
import com.jalrazo.drug.mall.dialog.MoreStoreDialog;
import com.jalrazo.drug.mall.dialog.PriceDialog;
import com.jalrazo.drug.mall.dialog.UpdateNumDialog;
import com.jalrazo.drug.mall.ui.setting.ActivityPdfViewer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.jalrazo.drug.mall.ui.fragment.CategoryFragmentTest.clickItem;
import static com.jalrazo.drug.mall.ui.fragment.CategoryFragmentTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ActivityGoodsDetailTest extends JobTest {
    private static final String DETAIL = "/blade-business/product/detail";
    private static final String SAVE = "/blade-order/ordercart/save";

    /**
     * extra is inserted just before the closing brace, so it is either empty or starts with a
     * comma. The base goods has minOrderNum 2, memberPrice 13.00 against a price of 12.50, the
     * unit 盒 and auditUserStatus 1, and the tests below rely on these values.
     */
    private static String detail(String extra) {
        return ok("{\"id\":\"g1\",\"name\":\"感冒灵颗粒\",\"brandName\":\"999\",\"subTitle\":\"解热镇痛\",\"price\":\"12.50\",\"memberPrice\":\"13.00\","
                + "\"quantity\":500,\"minOrderNum\":2,\"unit\":\"盒\",\"auditUserStatus\":1,\"goodNum\":\"N1\",\"otcType\":1,\"tagNameJson\":\"\","
                + "\"albumPics\":\"http://img.example/a.png\",\"originalPrice\":\"20.00\",\"earnings\":\"7.50\",\"grossProfitMargin\":\"37.5\"" + extra + "}");
    }

    /**
     * The caller has to queue the detail reply before calling this, because the detail is loaded
     * when the activity starts.
     */
    private ActivityGoodsDetail open(Intent intent) throws Exception {
        signIn();
        answer("/blade-business/productfavorite/detail", ok("0"));
        answer(SAVE, ok("null"));
        return start(ActivityGoodsDetail.class, intent);
    }

    private ActivityGoodsDetail open() throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), ActivityGoodsDetail.class).putExtra("goods_id", "g1").putExtra("isRecentExpiration", 0));
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_text)).getText().toString();
    }

    private String cartBody(int i) {
        // clone() reads from a copy of the recorded body, so the same request can be read again
        // later; reading the buffer itself would empty it.
        return sent(SAVE).get(i).getBody().clone().readUtf8();
    }

    @Test
    public void detailShowsTiersCouponsAndSellsByTier() throws Exception {
        answer(DETAIL, detail(",\"numPrice\":\"[{\\\"num\\\":\\\"10\\\",\\\"price\\\":\\\"11.00\\\"},{\\\"num\\\":\\\"50\\\",\\\"price\\\":\\\"10.00\\\"}]\","
                + "\"coupons\":[{\"id\":\"cp1\",\"couponName\":\"满减券\",\"useCondition\":1,\"promotionMethod\":0,\"useAmountCondition\":\"100\","
                + "\"promotionValue\":\"10\",\"canReceiveNum\":1,\"validStartTime\":\"2024-01-01 00:00:00\",\"validEndTime\":\"2024-12-31 00:00:00\"}],"
                + "\"promotionMap\":[{\"type\":\"满赠\",\"name\":\"买10盒送1盒\"}]"));
        answer("/blade-commission/commissionproduct/getByGoodsId", ok("{\"categroyId\":\"h1\",\"categroyName\":\"感冒热销\"}"));
        answer("/blade-coupon/coupon/baseInfo/receiveCoupon", ok("null"));
        ActivityGoodsDetail page = open();

        // brandName and name are joined with a space.
        assertEquals("999 感冒灵颗粒", text(page, R.id.tv_goods_name));
        // With tiers of 10 at 11.00 and 50 at 10.00, the price shown is 10.00, the lowest tier
        // price, not the base 12.50.
        assertEquals("10.00", text(page, R.id.tv_goods_price));
        // The stock and minimum-order texts are quantity 500 and minOrderNum 2, each followed by
        // the unit.
        assertEquals("库存500盒", text(page, R.id.tv_stock));
        assertEquals("起购2盒", text(page, R.id.tv_min_order_num));
        // Built from the coupon's useAmountCondition 100 and promotionValue 10.
        assertEquals("满100元减10元", text(page, R.id.tv_coupn_content));
        // The hot-tag name is categroyName from the commission reply.
        assertEquals("感冒热销", text(page, R.id.tv_hot_name));

        page.findViewById(R.id.ll_coupon).performClick();
        GetCouponDialog coupons = shown(GetCouponDialog.class);
        RecyclerView list = coupons.findViewById(R.id.rv_coupon_list);
        clickItemChild(list, R.id.btn_use_coupon);
        settle();
        assertEquals("cp1", sent("/blade-coupon/coupon/baseInfo/receiveCoupon").get(0).getRequestUrl().queryParameter("id"));
        assertEquals("领取成功", toast());
        // Claiming a coupon reloads the detail, so a second detail request is made.
        assertEquals(2, sent(DETAIL).size());
        // The pager is the first child of vp_goods_img; a square 1080 measure and layout make it
        // create its first page so that page can be clicked.
        ViewGroup pager = (ViewGroup) ((ViewGroup) page.findViewById(R.id.vp_goods_img)).getChildAt(0);
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1080);
        pager.getChildAt(0).performClick();
        // One URL in albumPics gives a photo list of size 1.
        assertEquals(1, ((List<?>) nextStarted().getSerializableExtra("photolist")).size());

        ListView sales = page.findViewById(R.id.lv_sale_activity);
        sales.performItemClick(sales.getAdapter().getView(0, null, sales), 0, 0);
        // The promotion dialog shows the name of the promotionMap entry.
        assertEquals("买10盒送1盒", ((TextView) shown(ActivityDialog.class).findViewById(R.id.tv_content)).getText().toString());

        page.findViewById(R.id.ll_right_btn).performClick();
        settle();
        PriceDialog tiers = shown(PriceDialog.class);
        RecyclerView tierList = tiers.findViewById(R.id.rv_def_price);
        // Position 0 of the tier list sets the quantity to 50, the larger tier, not the first
        // entry in numPrice.
        clickItem(tierList, 0);
        assertEquals("50", ((TextView) tiers.findViewById(R.id.tv_goods_num)).getText().toString());
        tiers.findViewById(R.id.tv_confirm).performClick();
        settle();
        String body = cartBody(0);
        // Confirming posts g1 with the chosen tier quantity as a string.
        assertTrue(body, body.contains("\"productId\":\"g1\",\"quantity\":\"50\""));

        page.findViewById(R.id.ll_hot_tag).performClick();
        Intent hot = nextStarted();
        assertEquals(ActivityHotGoods.class.getName(), hot.getComponent().getClassName());
        // The categroyId from the commission reply is passed on to the hot-goods screen.
        assertEquals("h1", hot.getStringExtra("categroyId"));
    }

    @Test
    public void emptyTierListShowsThePlainPriceAndSells() throws Exception {
        answer(DETAIL, detail(",\"numPrice\":\"[]\""));
        answer("/blade-user/memberstore/getMemberStore", ok("[]"));
        ActivityGoodsDetail page = open();
        // An empty tier array leaves the plain price, 12.50.
        assertEquals("12.50", text(page, R.id.tv_goods_price));

        page.findViewById(R.id.ll_right_btn).performClick();
        settle();
        PriceDialog dialog = shown(PriceDialog.class);
        dialog.findViewById(R.id.rl_plus).performClick();
        assertEquals("4", ((TextView) dialog.findViewById(R.id.tv_goods_num)).getText().toString());
        // Plus steps from minOrderNum 2 to 4, and the total uses memberPrice: 4 × 13.00 = 52.00,
        // not 4 × 12.50 = 50.00.
        assertEquals("¥52.00", ((TextView) dialog.findViewById(R.id.tv_num)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        settle();
        String body = cartBody(0);
        assertTrue(body, body.contains("\"productId\":\"g1\",\"quantity\":\"4\""));
    }

    /**
     * Lays the list out at an exact 1080×1920 so the holder for position 0 exists, then clicks the
     * child view with the given id inside it.
     */
    private static void clickItemChild(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(id).performClick();
    }

    @Test
    public void addToCartFavouriteCertificatesAndRelatedGoods() throws Exception {
        answer(DETAIL, detail(""));
        answer("/blade-business/product/getRelevanceProducts", ok("[{\"id\":\"g2\",\"name\":\"维C银翘片\",\"price\":\"8.00\",\"minOrderNum\":1,\"otcType\":1,\"tagNameJson\":\"\"}]"));
        answer("/blade-business/productfavorite/submit", ok("null"));
        answer("/blade-business/product/downloadDrugCertificateOss", ok("\"http://files.example/g1.pdf\""));
        ActivityGoodsDetail page = open();

        assertEquals("12.50", text(page, R.id.tv_goods_price));
        // The left button adds minOrderNum, 2, straight to the cart without a dialog; the posted
        // body also carries memberStoreId s1.
        page.findViewById(R.id.ll_left_btn).performClick();
        settle();
        String body = cartBody(0);
        assertTrue(body, body.contains("\"productId\":\"g1\",\"quantity\":\"2\"") && body.contains("\"memberStoreId\":\"s1\""));
        assertEquals("操作成功", toast());

        page.findViewById(R.id.ll_bottom_heart).performClick();
        settle();
        // Subscribing posts isFavorite "1" and changes the label.
        assertTrue(sent("/blade-business/productfavorite/submit").get(0).getBody().readUtf8().contains("\"isFavorite\":\"1\""));
        assertEquals("已订阅", text(page, R.id.tv_subscribe));

        page.findViewById(R.id.tv_download).performClick();
        settle();
        // The goods' goodNum N1 is sent as the goodsNum query parameter.
        assertEquals("N1", sent("/blade-business/product/downloadDrugCertificateOss").get(0).getRequestUrl().queryParameter("goodsNum"));
        Intent pdf = nextStarted();
        assertEquals(ActivityPdfViewer.class.getName(), pdf.getComponent().getClassName());
        // The URL string returned by the download call is handed to the PDF viewer.
        assertEquals("http://files.example/g1.pdf", pdf.getStringExtra("pdfUrl"));

        ListView related = page.findViewById(R.id.lv_related_drug);
        related.performItemClick(related.getAdapter().getView(0, null, related), 0, 0);
        // A related row opens the detail of that goods by its id.
        assertEquals("g2", nextStarted().getStringExtra("goods_id"));
    }

    @Test
    public void buyNowTypesAQuantityWithRelatedGoodsOrSplitsOverStores() throws Exception {
        answer(DETAIL, detail(""));
        answer("/blade-business/product/getRelevanceProducts", ok("[{\"id\":\"g2\",\"name\":\"维C银翘片\",\"price\":\"8.00\",\"minOrderNum\":3,\"otcType\":1,\"tagNameJson\":\"\"}]"));
        answer("/blade-user/memberstore/getMemberStore", ok("[{\"id\":\"s1\",\"enterpriseName\":\"康宁药房\",\"auditStatus\":\"4\"},{\"id\":\"s2\",\"enterpriseName\":\"康宁二店\",\"auditStatus\":\"4\"}]"));
        ActivityGoodsDetail page = open();

        page.findViewById(R.id.ll_right_btn).performClick();
        settle();
        GoodsDialog dialog = shown(GoodsDialog.class);
        // getMemberStore returns two stores here, and the more-store entry is visible.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_more_store).getVisibility());
        dialog.findViewById(R.id.tv_goods_num).performClick();
        UpdateNumDialog typed = shown(UpdateNumDialog.class);
        ((EditText) typed.findViewById(R.id.et_goods_num)).setText("5");
        typed.findViewById(R.id.tv_ok).performClick();
        // Typing 5 is rejected because (5 − 2) = 3 is not a multiple of 2; typing 6 is accepted
        // because (6 − 2) = 4 is.
        assertEquals("（商品数量-2）必须为2的倍数", ShadowToast.getTextOfLatestToast());
        ((EditText) typed.findViewById(R.id.et_goods_num)).setText("6");
        typed.findViewById(R.id.tv_ok).performClick();
        assertEquals("6", ((TextView) dialog.findViewById(R.id.tv_goods_num)).getText().toString());
        ListView related = dialog.findViewById(R.id.lv_related_drug);
        // Picking the related goods adds g2 at its own minOrderNum, 3, in the same save request as
        // g1.
        related.performItemClick(related.getAdapter().getView(0, null, related), 0, 0);
        dialog.findViewById(R.id.tv_confirm).performClick();
        settle();
        String body = cartBody(0);
        assertTrue(body, body.contains("\"productId\":\"g1\",\"quantity\":\"6\"") && body.contains("\"productId\":\"g2\",\"quantity\":\"3\""));

        page.findViewById(R.id.ll_right_btn).performClick();
        settle();
        // The second purchase goes through the multi-store dialog.
        shown(GoodsDialog.class).findViewById(R.id.tv_more_store).performClick();
        settle();
        MoreStoreDialog stores = shown(MoreStoreDialog.class);
        stores.findViewById(R.id.iv_check_all).performClick();
        // Checking all selects both stores at minOrderNum 2 each: 2 × 2 = 4.
        assertEquals("合计: 4", ((TextView) stores.findViewById(R.id.tv_total_count)).getText().toString());
        stores.findViewById(R.id.btn_add_to_cart).performClick();
        settle();
        // Index 1 is the second save request, the one from the multi-store dialog, holding an
        // entry for each store.
        body = cartBody(1);
        assertTrue(body, body.contains("\"memberStoreId\":\"s1\"") && body.contains("\"memberStoreId\":\"s2\""));
    }

    @Test
    public void unapprovedStoreCannotOrderAndAMissingGoodsCloses() throws Exception {
        // A second auditUserStatus key with value 0 follows the base 1, and the test expects the
        // unapproved state.
        answer(DETAIL, detail(",\"auditUserStatus\":0"));
        ActivityGoodsDetail page = open();
        // For an unapproved store, the market price is replaced with a members-only label.
        assertEquals("指导零售价：会员可见", text(page, R.id.tv_market_price));
        page.findViewById(R.id.ll_left_btn).performClick();
        assertEquals("门店未审核无法下单", toast());
        // The blocked order sends no save request.
        assertTrue(sent(SAVE).isEmpty());

        // A failure body that is not wrapped in ok(): its msg is shown as a toast and the newly
        // started activity finishes.
        answer(DETAIL, "{\"code\":400,\"success\":false,\"msg\":\"商品已下架\"}");
        ActivityGoodsDetail gone = open();
        assertEquals("商品已下架", toast());
        assertTrue(gone.isFinishing());
    }

    @Test
    public void abGoodsBuyTheSetTogether() throws Exception {
        // The A+B set is loaded from the ab detail endpoint, with the intent carrying promotion_id
        // p9 and type 22; DETAIL is not stubbed in this test.
        answer("/blade-promotion/front/ab/select-ab-detail", ok("{\"productVO\":{\"id\":\"g1\",\"name\":\"感冒灵颗粒\",\"price\":\"12.50\","
                + "\"promotionId\":\"p9\",\"noExpirationStock\":80,\"minOrderNum\":2,\"unit\":\"盒\",\"auditUserStatus\":1,\"otcType\":1,\"tagNameJson\":\"\"},"
                + "\"abPromotionProductVO\":{\"id\":\"g5\",\"name\":\"体温计\",\"price\":\"9.90\",\"minOrderNum\":1,\"pic\":\"http://img.example/g5.png\"}}"));
        ActivityGoodsDetail page = open(new Intent(RuntimeEnvironment.getApplication(), ActivityGoodsDetail.class)
                .putExtra("goods_id", "g1").putExtra("promotion_id", "p9").putExtra("type", 22));

        // The price shown is the partner goods' 9.90, not g1's 12.50.
        assertEquals("9.90", text(page, R.id.tv_goods_price));
        assertEquals("组合购买", text(page, R.id.tv_right_btn));
        page.findViewById(R.id.ll_right_btn).performClick();
        ABGoodsDialog ab = shown(ABGoodsDialog.class);
        ab.findViewById(R.id.tv_plus).performClick();
        ab.findViewById(R.id.tv_confirm).performClick();
        settle();
        String body = cartBody(0);
        // One plus raises the set count from 1 to 2, and each goods is scaled by its own
        // minOrderNum: g1 2 × 2 = 4 and g5 1 × 2 = 2, both under promotion p9.
        assertTrue(body, body.contains("\"productId\":\"g1\",\"quantity\":\"4\"") && body.contains("\"productId\":\"g5\",\"quantity\":\"2\"")
                && body.contains("\"promotionId\":\"p9\""));
    }
}
