/*
 * Sends an HTTP DELETE through OkHttp with the model's parameters encoded into the URL query and
 * an empty form body. run() waits and revalidates tagged requests, rewrites the model URL with
 * appendQueryParams, adds headers, registers the call with the RequestManager and enqueues it; the
 * OkHttp callbacks unregister the call and report through the base class's notify methods.
 */
package app.net;

import android.util.Log;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.model.CommonModel;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

import app.request.RequestManager;
import app.request.ResponseCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class DeleteTask extends BaseRequestTask {

    private RequestManager manager;
    private CommonModel model;

    public DeleteTask(CommonModel model, ResponseCallback callback, RequestManager manager) {
        super(model, callback, manager);
        this.model = model;
        this.manager = manager;
    }

    /**
     * True if any file is attached or any parameter value is neither a boxed primitive nor a
     * String.
     */
    private boolean hasNonSimpleParams() {
        if (model.getParameter_file().size() > 0) {
            return true;
        }
        Set<Map.Entry<String, Object>> entrySet = model.getParameter_obj().entrySet();
        for (Map.Entry<String, Object> entry : entrySet) {
            if (entry != null && !isSimpleValue(entry.getValue())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Wrapper classes such as Integer have a public static TYPE field holding their primitive
     * class, so reading it via reflection spots boxed primitives. Classes without it throw and
     * leave the flag false; a null value fails at getClass() and also counts as non-simple.
     */
    private boolean isSimpleValue(Object value) {
        boolean isPrimitive = false;
        try {
            Class valueType = value.getClass();
            Field field = valueType.getField("TYPE");
            Class fieldValue = (Class) field.get(null);
            isPrimitive = fieldValue.isPrimitive();
        } catch (Exception ignore) {
            // 不处理 NoSuchFieldException | IllegalAccessException
        }
        if (isPrimitive) {
            return true;
        } else if (value instanceof String) {
            return true;
        }
        return false;
    }

    /**
     * 参数追加至URL
     */
    public void appendQueryParams() {
        // Files or non-simple values abort with a RuntimeException thrown out of run().
        if (model.getParameter_file().size() > 0 || hasNonSimpleParams()) {
            throw new RuntimeException("传输含有对象或文件不能使用Method.GET");
        }
        if (model.getParameter_obj().size() > 0) {
            StringBuilder sb = new StringBuilder(model.getUrl());
            // Keeps an existing query intact: "/p" gets "?", "/p?x=2" gets "&", and a URL already
            // ending in ? or & gets nothing.
            if (!sb.toString().contains("?")) {
                sb.append("?");
            } else if (sb.charAt(sb.length() - 1) != '?' && sb.charAt(sb.length() - 1) != '&') {
                sb.append("&");
            }
            Set<Map.Entry<String, Object>> paramsEntries = model.getParameter_obj().entrySet();
            for (Map.Entry<String, Object> param : paramsEntries) {
                if (param != null) {
                    String key = param.getKey();
                    Object value = param.getValue();
                    sb.append(URLEncoder.encode(key));
                    sb.append("=");
                    sb.append(URLEncoder.encode("" + value));
                    sb.append("&");
                }
            }
            // Drops the trailing &, so "/p" with {a=1} becomes "/p?a=1". The result is written
            // back into the model, so a second call would append the parameters again.
            model.setUrl(sb.substring(0, sb.length() - 1));
        }
    }

    @Override
    public void run() {
        // Tagged requests sleep for the model's wait time and are dropped if the manager no longer
        // deems this tag and time valid; an interrupted sleep just carries on.
        if (model.getTag() != null && !"".equals(model.getTag())) {
            try {
                Thread.sleep(model.getWaitTime());
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (!manager.isRequestValid(model.getTag(), model.getRequestTime())) {
                return;
            }
        }
        appendQueryParams();
        Log.i("", model.getUrl());
        Request.Builder requestBuilder = new Request.Builder()
                .url(model.getUrl())
                .tag(model.getTagId() != null ? model.getTagId() : "");
        // The body is empty; DELETE parameters travel only in the URL.
        FormBody requestBody = new FormBody.Builder().build();
        requestBuilder.delete(requestBody);
        // Headers
        Set<Map.Entry<String, String>> headersEntries = model.getHeaders().entrySet();
        for (Map.Entry<String, String> header : headersEntries) {
            if (header != null) {
                requestBuilder.addHeader(header.getKey(), header.getValue());
            }
        }
        Request request = requestBuilder.build();
        Call call;
        call = manager.createClient().newCall(request);
        // Registered before enqueueing and removed again in whichever OkHttp callback fires.
        manager.addCall(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                manager.removeCall(call);
                // A failure on a cancelled call is reported as a cancel, not as ERR_NET.
                if (call.isCanceled()) {
                    Log.e("aaaa", "用户取消了这次请求" + call.request().url());
                    notifyCancel();
                } else {
                    notifyError(ERR.ERR_NET);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                manager.removeCall(call);
                Log.d("net", "获取数据成功了");
                Log.d("net", "response.code()==" + response.code());
                if (!response.isSuccessful()) { // an error status: its body is no answer
                    response.close();
                    notifyError(ERR.ERR_NET);
                    return;
                }
                try {
                    notifySuccess(response.body().string());
                } catch (IOException e) {
                    notifyError(ERR.ERR_NET);
                    Log.d("net", "网络异常中断");
                }
            }
        });
    }
}
