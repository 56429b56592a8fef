/*
 * Stand-in for JsBridge (com.github.lzyzsd.jsbridge): handles page messages sent without a handler
 * name. It has nothing to do with them, so it only releases the page's callback with no data.
 */
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            // Answers with null, whereas JsBridge's DefaultHandler answers with a fixed text.
            function.onCallBack(null);
        }
    }
}
