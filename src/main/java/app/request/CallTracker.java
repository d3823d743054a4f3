package app.request;

import com.lornelio.xbase.qk.model.CommonModel;

/** Runs requests and keeps the calls in flight. */
public interface CallTracker {
    /**
     * Runs the request and reports its result to the callback.
     */
    void execute(CommonModel requestData, ResponseCallback callback);

    /**
     * Calls are added when they start and removed when they end.
     */
    void addCall(okhttp3.Call call);

    void removeCall(okhttp3.Call call);
}
