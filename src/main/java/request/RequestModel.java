package request;

import app.request.ResponseCallback;

/** A request built by ApiRequests; submit sends it and reports to the callback. */
public interface RequestModel {
    /**
     * Raw type: the callback's type argument must match what the request returns.
     */
    void submit(ResponseCallback callback);
}
