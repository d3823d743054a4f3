/*
 * Runs HTTP requests described by CommonModel objects, starting a new thread per request, and
 * builds configured OkHttp clients for them. init must run first; getInstance throws until then,
 * and a later init replaces the instance. execute records the request time of each tagged request,
 * and isRequestValid and consumeRequest later accept a response only when its time matches the
 * latest recorded for its tag. Calls given to addCall are kept in a list guarded by the lock
 * field.
 */
package app.network;

import com.lornelio.xbase.qk.model.CommonModel;
import app.net.DeleteTask;
import app.net.GetTask;
import app.net.PostTask;
import app.net.PutTask;

import app.request.CallTracker;
import app.request.RequestListener;
import app.request.RequestManager;
import app.request.ResponseCallback;
import app.request.SslConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

public class TaskManager implements RequestManager, CallTracker {
    private static CallTracker instance;
    /**
     * Latest request time per tag; a newer request with the same tag overwrites the older entry.
     */
    private HashMap<String, Long> requestTimes = new HashMap<String, Long>();
    private List<Call> calls = new ArrayList<>();
    /**
     * Serves only as the monitor guarding calls in addCall and removeCall.
     */
    private String lock = "9527001209";
    private RequestListener listener;
    private CookieJar jar;
    private SslConfig sslConfig;
    private TaskManager(RequestListener listener, CookieJar jar, SslConfig sslConfig) {
        this.listener = listener;
        this.jar = jar;
        this.sslConfig = sslConfig;
    }

    public static CallTracker getInstance() {
        if (instance == null)
            throw new RuntimeException("TaskManger未初始化话,请初始化后在使用");
        return instance;
    }

    public static void init(CookieJar jar, RequestListener listener, SslConfig config) {
        instance = new TaskManager(listener, jar, config);
    }

    @Override public synchronized OkHttpClient createClient() {
        //okhttp3
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Reads and connects time out after 70 s; writes get 360 s here but only 15 s in
        // createDownloadClient.
        builder.readTimeout(70, TimeUnit.SECONDS).connectTimeout(70, TimeUnit.SECONDS)
                .writeTimeout(360, TimeUnit.SECONDS);
        // Without an SslConfig, OkHttp's default TLS setup and hostname check stay in place.
        if (sslConfig != null) {
            builder.sslSocketFactory(sslConfig.getSslSocketFactory(), sslConfig.getTrustManager());
            builder.hostnameVerifier(sslConfig.getHostnameVerifier());
        }
        if (jar != null) builder.cookieJar(jar);
        return builder.build();
    }

    @Override public boolean isRequestValid(String tag, long time) {
        // Untagged requests (null or empty tag) always pass, since no time is recorded for them.
        if (tag == null || tag.equals("")) return true;
        Long valid = requestTimes.get(tag);
        // Example: if tag "list" was last recorded at 2000, a response carrying 1500 gets false
        // and one carrying 2000 gets true; unlike consumeRequest, the entry stays.
        if (valid != null && valid == time) return true;
        return false;
    }

    @Override public void addCall(Call call) {
        synchronized (lock) {
            calls.add(call);
        }
    }

    @Override public void execute(CommonModel requestData, ResponseCallback callback) {
        if (listener != null) listener.onRequest(requestData);
        // The time is recorded before the task thread starts, so the later check can find it.
        if (requestData.getTag() != null)
            requestTimes.put(requestData.getTag(), requestData.getRequestTime());
        // A method other than these four starts no task, and the callback is never invoked.
        if (requestData.getMethod() == CommonModel.Method.GET) {
            Thread t = new Thread(new GetTask(requestData, callback, this));
            t.start();
        } else if (requestData.getMethod() == CommonModel.Method.POST) {
            Thread t = new Thread(new PostTask(requestData, callback, this));
            t.start();
        } else if (requestData.getMethod() == CommonModel.Method.DELETE) {
            Thread t = new Thread(new DeleteTask(requestData, callback, this));
            t.start();
        } else if (requestData.getMethod() == CommonModel.Method.PUT) {
            Thread t = new Thread(new PutTask(requestData, callback, this));
            t.start();
        }
    }

    @Override public synchronized OkHttpClient createDownloadClient() {
        //okhttp3
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(70, TimeUnit.SECONDS).connectTimeout(70, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS);
        if (sslConfig != null) {
            builder.sslSocketFactory(sslConfig.getSslSocketFactory(), sslConfig.getTrustManager());
            builder.hostnameVerifier(sslConfig.getHostnameVerifier());
        }
        if (jar != null) builder.cookieJar(jar);
        return builder.build();
    }

    @Override public boolean consumeRequest(String tag, long requestTime) {
        if (tag == null || tag.equals("")) return true;
        Long valid = requestTimes.get(tag);
        if (valid != null && valid == requestTime) {
            // Removing the entry makes a second consume with the same time return false, so each
            // tagged response is accepted once.
            requestTimes.remove(tag);
            return true;
        }
        return false;
    }

    @Override public RequestListener getListener() {
        return listener;
    }

    @Override public void removeCall(Call call) {
        synchronized (lock) {
            calls.remove(call);
        }
    }
}
