/*
 * Wraps one shared OkHttpClient and one main-thread Handler. Each public method builds a GET,
 * form, JSON, multipart or download request, passing its URL through url() for the optional server
 * override and, except for login, the no-head JSON post and downloads, through headers() for the
 * tenant and token. send() tags the call with the calling Context, enqueues it, parses the reply
 * as a JSON object and posts onSuccess or onFailure to the main thread. download() streams the
 * body to a file itself, and cancel() matches calls by that same tag.
 */
package com.jalrazo.drug.mall.network.okhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.network.okhttp.response.DownloadResponseHandler;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import me.nereo.multi_image_selector.util.NullUtil;

/**
 * All calls to the shop's server. Each request carries the tenant id and the signed-in user's token,
 * is tagged with the screen that made it (cancel(context) drops that screen's calls) and answers on
 * the main thread.
 * <p>
 * The system property "mall.server" (e.g. http://127.0.0.1:8080) points every request at one
 * address: the URL keeps its own path and query. Unset, the URLs are used as written.
 */
public class OKhttpUtils {
    /**
     * Content type of every JSON body; its charset makes RequestBody.create encode the string as
     * UTF-8.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Created on the first getInstance(); the method is synchronized, so racing first calls still
     * get one object.
     */
    private static OKhttpUtils instance;
    /**
     * Every call goes through this client, so cancel() sees them all in one dispatcher; 15 s to
     * connect, 30 s of read silence before a timeout.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized OKhttpUtils getInstance() {
        if (instance == null) {
            instance = new OKhttpUtils();
        }
        return instance;
    }

    /**
     * Parameters are appended after any query already in url and encoded by OkHttp, e.g. {a=1} on
     * .../p?x=2 gives .../p?x=2&a=1; a null map adds nothing.
     */
    public void doGet(Context context, String url, Map<String, String> params, JsonResponseHandler responseHandler) {
        HttpUrl.Builder builder = url(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        send(context, headers(builder.build()).get().build(), responseHandler);
    }

    /**
     * The body comes from form(), so null-valued entries are dropped and a null map posts an empty
     * form.
     */
    public void doPost(Context context, String url, Map<String, String> params, JsonResponseHandler responseHandler) {
        send(context, headers(url(url)).post(form(params)).build(), responseHandler);
    }

    public void doPostByJson(Context context, String url, String json, JsonResponseHandler responseHandler) {
        send(context, headers(url(url)).post(RequestBody.create(JSON, json)).build(), responseHandler);
    }

    /** A JSON post without the account headers (for one who is not signed in yet). */
    public void doPostNoHeadByJson(Context context, String url, String json, JsonResponseHandler responseHandler) {
        // No Tenant-Id or Blade-Auth header even when a user is signed in; send() sets the tag
        // again anyway.
        send(context, new Request.Builder().url(url(url)).tag(context).post(RequestBody.create(JSON, json)).build(), responseHandler);
    }

    /** Asks for a token (password, SMS code or refresh token grant) as a user of the given tenant. */
    public void login(Context context, String url, String tenantId, Map<String, String> params, JsonResponseHandler responseHandler) {
        // Tenant-Id comes from the argument, not from MyApplication, and Blade-Auth is never
        // added, so a stored token is not sent with this request.
        Request.Builder builder = new Request.Builder().url(url(url)).tag(context).post(form(params));
        if (!NullUtil.isStringEmpty(tenantId)) {
            builder.header("Tenant-Id", tenantId);
        }
        send(context, builder.build(), responseHandler);
    }

    /** A multipart post: the params as fields, each file under its key. */
    public void upload(Context context, String url, Map<String, String> params, Map<String, File> files, JsonResponseHandler responseHandler) {
        // FORM type makes the body multipart/form-data; plain fields go in before the files, each
        // part named by its map key.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        if (files != null) {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                // The part carries the file's own name, and its bytes are typed
                // application/octet-stream whatever the file holds.
                body.addFormDataPart(entry.getKey(), entry.getValue().getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), entry.getValue()));
            }
        }
        send(context, headers(url(url)).post(body.build()).build(), responseHandler);
    }

    /** Saves url to dir/fileName, telling its progress. */
    public void download(Context context, String url, String dir, String fileName, DownloadResponseHandler responseHandler) {
        // Built without headers(), so no tenant or token is sent; tagged so cancel() can stop it,
        // though it does not go through send().
        Request request = new Request.Builder().url(url(url)).tag(context).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    handler.post(() -> responseHandler.onFailure(e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Non-2xx: the body is closed to release the connection, the HTTP reason phrase
                // goes to onFailure and no file is created.
                if (!response.isSuccessful()) {
                    response.close();
                    handler.post(() -> responseHandler.onFailure(response.message()));
                    return;
                }
                File file = new File(dir, fileName);
                // The mkdirs result is not checked; if the folder still does not exist, the
                // FileOutputStream below throws and the catch reports it.
                file.getParentFile().mkdirs();
                // OkHttp gives -1 when the length is unknown, and that -1 reaches onProgress as
                // totalBytes.
                long total = response.body().contentLength();
                long current = 0;
                // At most 8192 bytes per read; when each read fills the buffer, a 20000-byte body
                // reports 8192, 16384, then 20000.
                byte[] buffer = new byte[8192];
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        current += read;
                        // Runs on the OkHttp worker thread without posting, so a handler that
                        // updates views must switch threads itself.
                        responseHandler.onProgress(current, total);
                    }
                } catch (IOException e) {
                    // Read or write errors, including one caused by a cancel mid-stream, reach
                    // onFailure with the exception text once both streams are closed.
                    handler.post(() -> responseHandler.onFailure(e.getMessage()));
                    return;
                }
                // Reached only after the loop ended and the streams closed, so the file is
                // complete when onFinish gets it.
                handler.post(() -> responseHandler.onFinish(file));
            }
        });
    }

    /** Drops the calls that the given screen made and that have not answered yet. */
    public void cancel(Context context) {
        // Queued and running calls sit in two lists, so both are scanned; == on the tag means only
        // this exact Context instance matches, so a recreated Activity cannot cancel the calls of
        // the one before it.
        for (Call call : client.dispatcher().queuedCalls()) {
            if (call.request().tag() == context) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (call.request().tag() == context) {
                call.cancel();
            }
        }
    }

    private HttpUrl url(String url) {
        HttpUrl httpUrl = HttpUrl.get(url);
        String server = System.getProperty("mall.server");
        if (NullUtil.isStringEmpty(server)) {
            return httpUrl;
        }
        // The override's own path, if any, is ignored; port() gives the scheme's default (80 for
        // http) when the property names none.
        HttpUrl target = HttpUrl.get(server);
        return httpUrl.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    private Request.Builder headers(HttpUrl url) {
        Request.Builder builder = new Request.Builder().url(url);
        // Tenant and token are read per request, so a sign-in or sign-out applies to the next
        // call; each header is left out when NullUtil reports it empty.
        MyApplication app = MyApplication.getInstance();
        if (!NullUtil.isStringEmpty(app.getTenantId())) {
            builder.header("Tenant-Id", app.getTenantId());
        }
        if (!NullUtil.isStringEmpty(app.getToken())) {
            // The token travels in Blade-Auth with a lower-case bearer prefix, not in
            // Authorization.
            builder.header("Blade-Auth", "bearer " + app.getToken());
        }
        return builder;
    }

    /**
     * Null values are skipped, e.g. {a=1, b=null} encodes as a=1; a null map gives an empty form
     * body.
     */
    private static RequestBody form(Map<String, String> params) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    body.add(entry.getKey(), entry.getValue());
                }
            }
        }
        return body.build();
    }

    private void send(Context context, Request request, JsonResponseHandler responseHandler) {
        // Retags a copy of the request with context, so cancel() finds the call whatever tag the
        // builder had.
        client.newCall(request.newBuilder().tag(context).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    // No reply at all: status 0 and a fixed no-network message, unless the call
                    // was cancelled.
                    handler.post(() -> responseHandler.onFailure(0, "网络连接失败，请检查网络"));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                String body = response.body().string();
                JSONObject json;
                try {
                    // Any body that is not a JSON object, such as empty text, an HTML page or a
                    // JSON array, ends up as null instead of throwing.
                    json = new JSONObject(body);
                } catch (JSONException e) {
                    json = null;
                }
                JSONObject result = json;
                // A call cancelled while its body was being read is dropped without any callback.
                if (call.isCanceled()) {
                    return;
                }
                // Success needs a 2xx code and an object body; a 200 with plain text goes to
                // onFailure with code 200 and the reason phrase.
                if (response.isSuccessful() && result != null) {
                    handler.post(() -> responseHandler.onSuccess(code, result));
                } else {
                    // Message order is msg, then error_description, then the HTTP reason phrase,
                    // e.g. a 401 with {"error_description":"bad"} reports 401 and bad.
                    String msg = result == null ? response.message()
                            : result.optString("msg", result.optString("error_description", response.message()));
                    handler.post(() -> responseHandler.onFailure(code, msg));
                }
            }
        });
    }
}
