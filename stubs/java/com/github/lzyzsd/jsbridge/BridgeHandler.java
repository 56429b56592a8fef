/*
 * Stand-in for JsBridge (com.github.lzyzsd.jsbridge): handles one call from the page; answers it
 * through function.
 */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
