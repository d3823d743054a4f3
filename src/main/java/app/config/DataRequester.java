/*
 * Fetches a basket count through ApiRequests and reports it to a shared ResultCallback: code 100
 * with the response content on success, or 1001 on a request error or when reading the content
 * throws. A caller sets the listener with setOnHttpListener before calling requestData.
 */
package app.config;

import com.lornelio.xbase.qk.bean.ERR;
import app.api.ApiRequests;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.tools.xx_tool.ResultCallback;

import app.request.ResponseCallback;

public class DataRequester {
    private static DataRequester instance;
    public ResultCallback listener;

    public static DataRequester getInstance() {
        if (instance == null) {
            instance = new DataRequester();
        }
        return instance;
    }

    public DataRequester requestData() {
        ApiRequests.basketCount().submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                getListener().onResult(1001);
            }

            @Override
            public void onSuccess(ResponseData<String> response) {
                try {
                    getListener().onResult(100,response.getContent());
                } catch (Exception ex) {
                    getListener().onResult(1001);
                }
            }
        });
        // Returns this so that setup calls can be chained on the same shared instance.
        return this;
    }

    public ResultCallback getListener() {
        // With no listener set, a fresh no-op callback is returned, so the callbacks above need no
        // null check and their results are dropped.
        if (listener == null)
            return new ResultCallback() {
                @Override
                public void onResult(int codeType, Object... args) {

                }
            };
        return listener;
    }

    public void setOnHttpListener(ResultCallback listener) {
        this.listener = listener;
    }

}
