/*
 * Keeps http and https links inside the WebView and hands every other scheme to the system as an
 * ACTION_VIEW intent started from the held Activity; all other client behaviour is left to
 * BridgeWebViewClient.
 */
package com.jalrazo.drug.mall.ui.basic;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

/**
 * Bridge client of the H5 pages. Web links load in the page itself; any other link (tel:,
 * weixin://, alipays:// ...) is handed to the app that handles it.
 */
public class MyBridgeWebViewClient extends BridgeWebViewClient {
    private Activity activity;

    public MyBridgeWebViewClient(Activity activity, BridgeWebView webView) {
        super(webView);
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // No app for this scheme: the link is dropped and the page stays as it is.
            e.printStackTrace();
        }
        // true means the WebView does not load the link itself, whether or not an app took it.
        return true;
    }
}
