package app.request;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.model.CommonModel;

/** Global hooks around every request: before it is sent, on its result and on its errors. */
public interface RequestListener {
    void onRequest(CommonModel model);

    /**
     * Returning true stops the result from reaching the request's own callback.
     */
    boolean intercept(String url, Object result);

    void onError(ERR err);
}
