/*
 * Stand-in for JsBridge (com.github.lzyzsd.jsbridge): a WebView whose pages talk to Java through
 * window.WebViewJavascriptBridge (callHandler / registerHandler / init / send, plus the
 * "WebViewJavascriptBridgeReady" document event). Page calls reach the handlers registered here
 * through a JavaScript interface; answers go back with evaluateJavascript.
 */
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {
    private static final String NATIVE = "WebViewJavascriptBridgeNative";
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var n=window." + NATIVE + ",handlers={},callbacks={},seq=0,def=null;"
            + "function enc(d){return d==null?null:(typeof d==='string'?d:JSON.stringify(d));}"
            + "window.WebViewJavascriptBridge={"
            + "init:function(h){def=h;},"
            + "registerHandler:function(name,h){handlers[name]=h;},"
            + "callHandler:function(name,data,cb){var id='';if(cb){id='cb_'+(++seq);callbacks[id]=cb;}"
            + "n.send(name||'',enc(data),id);},"
            + "send:function(data,cb){this.callHandler('',data,cb);},"
            + "_handleResponse:function(id,data){var cb=callbacks[id];delete callbacks[id];if(cb)cb(data);},"
            + "_handleMessage:function(name,data,id){var h=name?handlers[name]:def;"
            + "if(!h){if(id)n.response(id,null);return;}"
            + "h(data,function(r){if(id)n.response(id,enc(r));});}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    /**
     * The stub starts with no default handler. A page message sent without a handler name is then
     * dropped and its page callback never fires. JsBridge starts with its own DefaultHandler,
     * which answers every such message with a fixed string.
     */
    private BridgeHandler defaultHandler;
    private int nextId;
    /** Calls to the page made before the bridge first loaded; null afterwards. */
    private List<String> startupCalls = new ArrayList<>();

    public BridgeWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeSide(), NATIVE);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /** Handles page messages sent without a handler name. */
    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    /** Calls a handler the page registered; its answer comes to callback. */
    public void callHandler(String handlerName, String data, CallBackFunction callback) {
        String id = "";
        if (callback != null) {
            id = "java_cb_" + (++nextId);
            callbacks.put(id, callback);
        }
        String script = "WebViewJavascriptBridge._handleMessage(" + JSONObject.quote(handlerName) + ","
                + quote(data) + "," + JSONObject.quote(id) + ");";
        if (startupCalls != null) {
            startupCalls.add(script);
        } else {
            evaluateJavascript(script, null);
        }
    }

    /** Installs the page-side bridge (called when a page finishes loading). */
    void injectBridge() {
        evaluateJavascript(BRIDGE_JS, null);
        if (startupCalls != null) {
            for (String script : startupCalls) {
                evaluateJavascript(script, null);
            }
            startupCalls = null;
        }
    }

    private static String quote(String data) {
        return data == null ? "null" : JSONObject.quote(data);
    }

    /** Entry points for the page; they run on a WebView thread and hand over to the UI thread. */
    private class NativeSide {
        @JavascriptInterface
        public void send(final String handlerName, final String data, final String callbackId) {
            post(() -> {
                BridgeHandler handler = handlerName.isEmpty() ? defaultHandler : handlers.get(handlerName);
                if (handler == null) {
                    return;
                }
                handler.handler(data, response -> {
                    if (!callbackId.isEmpty()) {
                        evaluateJavascript("WebViewJavascriptBridge._handleResponse("
                                + JSONObject.quote(callbackId) + "," + quote(response) + ");", null);
                    }
                });
            });
        }

        @JavascriptInterface
        public void response(final String callbackId, final String data) {
            post(() -> {
                CallBackFunction callback = callbacks.remove(callbackId);
                if (callback != null) {
                    callback.onCallBack(data);
                }
            });
        }
    }
}
