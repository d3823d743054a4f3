/*
 * Sends POST requests through the OkHttpClient held by OkGo and hands the result to an
 * HttpCallback. request and sendJson only build the body. execute adds the token headers and
 * enqueues the call, and deliver moves every outcome onto the main thread. Parsing runs on
 * OkHttp's worker thread through callback.parse, so only the finished T reaches the main thread.
 */
package httpclient;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valrovex.yipei.app.MyApp;

import java.io.IOException;
import java.util.Map;

import httpcallback.HttpCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST helper on OkGo's shared OkHttpClient for the JSON endpoints outside ApiRequests. The
 * user's token, when there is one, goes in the "token" and "hesytoken" headers.
 */
public class HttpClient {
    private static final MediaType JSON_TYPE = MediaType.get("application/json; charset=utf-8");
    /**
     * A Handler on the main looper, so deliver runs callbacks on the UI thread whatever thread
     * OkHttp used.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Posts params as a form; null values are left out. */
    public static <T> void request(Map<String, ?> params, String url, HttpCallback<T> callback) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    // Example: {page=1, name=null} posts only page=1; each value is sent as its
                    // String.valueOf text.
                    form.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        execute(new Request.Builder().url(url).post(form.build()), callback);
    }

    /** Posts json as the request body. */
    public static <T> void sendJson(String json, String url, HttpCallback<T> callback) {
        execute(new Request.Builder().url(url).post(RequestBody.create(json, JSON_TYPE)), callback);
    }

    private static <T> void execute(Request.Builder builder, HttpCallback<T> callback) {
        String token = MyApp.getInstance().getAppToken();
        // With no token, the request goes out without either header.
        if (!TextUtils.isEmpty(token)) {
            builder.header("token", token).header("hesytoken", token);
        }
        OkGo.getInstance().getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, Response.<T>error(e), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                // try-with-resources closes the response on every path, including parse errors.
                try (okhttp3.Response r = response) {
                    if (!r.isSuccessful()) {
                        // A non-2xx status, say 500, becomes an IOException "HTTP 500" and reaches
                        // onError like a network failure.
                        throw new IOException("HTTP " + r.code());
                    }
                    deliver(callback, Response.success(callback.parse(r.body().string())), true);
                } catch (Exception e) {
                    // JSON parse errors land here too, so onSuccess only ever sees a parsed body.
                    deliver(callback, Response.<T>error(e), false);
                }
            }
        });
    }

    private static <T> void deliver(HttpCallback<T> callback, Response<T> response, boolean ok) {
        MAIN.post(() -> {
            if (ok) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            // onFinish runs after onSuccess or onError in the same posted task, so it always comes
            // last.
            callback.onFinish();
        });
    }
}
