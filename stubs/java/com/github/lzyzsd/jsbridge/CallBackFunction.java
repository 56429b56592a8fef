/*
 * Stand-in for JsBridge (com.github.lzyzsd.jsbridge): receives the answer of the other side.
 */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
