/*
 * Exercises the web page screen through its JavaScript bridge without loading a real page. Tests
 * open the screen with a url extra, then inject handler calls by reflection on the object
 * registered as the bridge's native interface. They then check which screen is started, which
 * dialog appears or what is posted. One test reads the bridge's queued startup calls to check that
 * a token is queued for the mall's own page and not for an outside URL. Another checks that the
 * disclaimer mode confirms only after its checkbox is ticked.
 */
package com.jalrazo.drug.mall.ui.basic;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.dialog.GoodsDialog;
import com.jalrazo.drug.mall.ui.goods.ActivityGoodsDetail;
import com.jalrazo.drug.mall.ui.onebuy.ActivityOneRMBBuy;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebViewActivityTest extends ScreenTest {
    /**
     * The topicId t5 in the fragment's query is what the screen uses to ask for the title,
     * answered at /blade-content/topic/t5 in the first test.
     */
    private static final String URL = "https://h5.mall.example/#/topic?topicId=t5";

    private WebViewActivity open() {
        return start(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", URL));
    }

    /** The page calls a bridge handler, as window.WebViewJavascriptBridge.callHandler does. */
    private void pageCalls(WebViewActivity web, String handler, String data) throws Exception {
        WebView view = web.findViewById(R.id.bridge_webview);
        // The shadow WebView keeps the objects passed to addJavascriptInterface, so the bridge
        // object is fetched by the same name the page script would use.
        Object bridge = shadowOf(view).getJavascriptInterface("WebViewJavascriptBridgeNative");
        Method send = bridge.getClass().getMethod("send", String.class, String.class, String.class);
        // Lets the reflective call go through even when the bridge object's class is not public to
        // this package.
        send.setAccessible(true);
        // The handler name and its data are passed as the page would send them; the third string
        // is left empty.
        send.invoke(bridge, handler, data, "");
        // Called after every injected call so the asserts see the intents, dialogs and requests
        // the handler produced.
        settle();
    }

    @Test
    public void loadsPageWithTopicTitleAndOpensNamedScreens() throws Exception {
        signIn();
        answer("/blade-content/topic/t5", ok("{\"topicName\":\"夏季专场\"}"));
        WebViewActivity web = open();
        assertEquals(URL, shadowOf((WebView) web.findViewById(R.id.bridge_webview)).getLastLoadedUrl());
        assertEquals("夏季专场", text(web, R.id.tv_center));

        // The page's data is a JSON string whose goods_id and isRecentExpiration are copied into
        // the goods detail intent.
        pageCalls(web, "jumpGoodsDetail", "{\"goods_id\":\"g1\",\"isRecentExpiration\":1}");
        Intent goods = nextStarted();
        assertEquals(ActivityGoodsDetail.class.getName(), goods.getComponent().getClassName());
        assertEquals("g1", goods.getStringExtra("goods_id"));
        assertEquals(1, goods.getIntExtra("isRecentExpiration", 0));

        // For jumpList the data is a bare URL, not JSON, and becomes the url extra of the next
        // screen.
        pageCalls(web, "jumpList", "https://h5.mall.example/#/list");
        assertEquals("https://h5.mall.example/#/list", nextStarted().getStringExtra("url"));

        pageCalls(web, "jumpPurchase", "{\"promotionId\":\"\",\"productId\":\"g2\"}");
        // An empty promotionId makes jumpPurchase start nothing; the next call with p3 opens the
        // one-yuan buy screen.
        assertEquals(null, nextStarted());
        pageCalls(web, "jumpPurchase", "{\"promotionId\":\"p3\",\"productId\":\"g2\"}");
        Intent oneBuy = nextStarted();
        assertEquals(ActivityOneRMBBuy.class.getName(), oneBuy.getComponent().getClassName());
        assertEquals("p3", oneBuy.getStringExtra("promotionId"));
    }

    /** What the screen has queued for the page's bridge before the page loads. */
    private String queuedForPage(WebViewActivity web) throws Exception {
        // Reads the library BridgeWebView's private startupCalls field, which holds messages
        // queued before the page is ready; its string form is searched below.
        java.lang.reflect.Field calls = com.github.lzyzsd.jsbridge.BridgeWebView.class.getDeclaredField("startupCalls");
        calls.setAccessible(true);
        return String.valueOf(calls.get(web.findViewById(R.id.bridge_webview)));
    }

    @Test
    public void tokenGoesOnlyToTheMallsOwnPages() throws Exception {
        signIn();
        String token = com.jalrazo.drug.mall.application.MyApplication.getInstance().getToken();
        // For the mall's own URL the token must follow the getToken handler name directly in the
        // queued JSON.
        assertTrue(queuedForPage(open()).contains("getToken\",\"" + token));
        // A URL on another host must queue no getToken message at all; the queued text doubles as
        // the failure message.
        String outside = queuedForPage(start(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "https://iflow.feidai.com/fdcr/#/lead?as=FSG001&cs=62")));
        assertTrue(outside, !outside.contains("getToken"));
    }

    @Test
    public void addShoppingCartAsksGoodsThenAddsChosenQuantity() throws Exception {
        signIn();
        answer("/blade-business/product/detail", ok("{\"id\":\"g1\",\"goodNum\":\"n1\",\"name\":\"感冒灵\","
                + "\"auditUserStatus\":1,\"quantity\":100,\"minOrderNum\":2,\"price\":\"10\"}"));
        answer("/blade-order/ordercart/save", ok("null"));
        WebViewActivity web = open();
        pageCalls(web, "addShoppingCart", "{\"goods_id\":\"g1\",\"isRecentExpiration\":0}");
        // The detail lookup carries the goods id from the page's data as its id parameter.
        assertEquals("g1", sent("/blade-business/product/detail").get(0).getRequestUrl().queryParameter("id"));
        Dialog dialog = shown(GoodsDialog.class);
        // The quantity field starts at 2, the minOrderNum of the detail answer.
        assertEquals("2", ((android.widget.TextView) dialog.findViewById(R.id.tv_goods_num)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        settle();
        String body = sent("/blade-order/ordercart/save").get(0).getBody().readUtf8();
        // The cart body carries the quantity 2 as a string, and memberStoreId s1, a value not in
        // the detail answer.
        assertTrue(body, body.contains("\"productId\":\"g1\"") && body.contains("\"quantity\":\"2\"") && body.contains("\"memberStoreId\":\"s1\""));
        assertEquals("操作成功", toast());
    }

    @Test
    public void disclaimerConfirmsOnlyAfterAgreeing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("type", "showBottomBtns").putExtra("title", "飞贷免责声明")
                .putExtra("url", "https://html5.shop-app.example/#/disclaimer");
        WebViewActivity web = start(WebViewActivity.class, intent);
        assertEquals("飞贷免责声明", text(web, R.id.tv_center));
        assertEquals(android.view.View.VISIBLE, web.findViewById(R.id.ll_btns).getVisibility());
        // Confirm starts disabled and is only clicked after the agreement box is ticked.
        assertTrue(!web.findViewById(R.id.btn_confirm).isEnabled());
        ((android.widget.CheckBox) web.findViewById(R.id.cb_item)).setChecked(true);
        web.findViewById(R.id.btn_confirm).performClick();
        // Confirming sets RESULT_OK and finishes, so the starting screen can learn the terms were
        // accepted.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(web).getResultCode());
        assertTrue(web.isFinishing());
    }
}
