/*
 * OKhttpUtils.send calls at most one of these per request, and none after the call is cancelled.
 */
package com.jalrazo.drug.mall.network.okhttp.response;

import org.json.JSONObject;

/**
 * Receives a request's reply on the main thread: the JSON body of a 2xx reply, or the HTTP status
 * (0 when no reply came) with a message.
 */
public abstract class JsonResponseHandler {
    public abstract void onSuccess(int statusCode, JSONObject response);

    public abstract void onFailure(int statusCode, String error_msg);
}
