/*
 * Stand-in for JsBridge (com.github.lzyzsd.jsbridge): the WebViewClient that installs the
 * page-side bridge when a page finishes loading. Subclasses overriding onPageFinished must call
 * super.
 */
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Overrides only onPageFinished; JsBridge's BridgeWebViewClient also catches the bridge's own URL
 * scheme in shouldOverrideUrlLoading.
 */
public class BridgeWebViewClient extends WebViewClient {
    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.injectBridge();
    }
}
