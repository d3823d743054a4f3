package app.request;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/** What the request tasks need from the manager that runs them. */
public interface RequestManager {
    OkHttpClient createClient();

    OkHttpClient createDownloadClient();

    /**
     * The tag and time identify one request, so a stale reply can be told from a current one.
     */
    boolean isRequestValid(String tag, long time);

    boolean consumeRequest(String tag, long requestTime);

    RequestListener getListener();

    void addCall(Call call);

    void removeCall(Call call);
}
