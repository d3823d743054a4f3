/*
 * Issues an HTTP PUT through OkHttp with a body chosen from the model: multipart if any file is
 * attached, JSON for the json content type, a form body otherwise. run() may first sleep and
 * revalidate a tagged request, then builds the request with the model's headers and tag, picks the
 * download client for file uploads, registers the call with the RequestManager and enqueues it.
 * OkHttp's callbacks unregister the call and forward the outcome to the base class's notify
 * methods.
 */
package app.net;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.model.CommonModel;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;

import app.request.RequestManager;
import app.request.ResponseCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PutTask extends BaseRequestTask {

    private CommonModel model;
    private RequestManager manager;

    public PutTask(CommonModel model, ResponseCallback callback, RequestManager manager) {
        super(model, callback, manager);
        this.manager = manager;
        this.model = model;
    }

    /**
     * Only the file map matters here; object-valued parameters without files still take the form
     * or JSON path.
     */
    private boolean hasFiles() {
        return model.getParameter_file().size() > 0;
    }

    /**
     * Reflection on the public TYPE field recognises boxed primitives, e.g. Double.TYPE is
     * double.class; String is accepted directly, and null or any other type is not.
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
     * 支持的请求主体为：
     * FormBody
     * RequestBody(JSON)
     * MultipartBody
     */
    public RequestBody buildRequestBody() {
        // Branch order: files first, then the json content type, then form as the fallback.
        if (hasFiles()) {
            return buildMultipartBody();
        } else {
            if (model.getContentType() == CommonModel.ContentType.json) {
                return buildJsonBody();
            }
            return buildFormBody();
        }
    }

    /**
     * Object values are flattened with string concatenation, so nested objects arrive as their
     * toString() text.
     */
    public FormBody buildFormBody() {
        FormBody.Builder builder = new FormBody.Builder();
        Set<Map.Entry<String, Object>> entrySet = model.getParameter_obj().entrySet();
        for (Map.Entry<String, Object> entry : entrySet) {
            if (entry != null) {
                builder.add(entry.getKey(), "" + entry.getValue());
            }
        }
        FormBody requestBody = builder.build();
        return requestBody;
    }

    public RequestBody buildJsonBody() {
        String json = "";
        // getContent() takes priority over the parameter map; either one is serialized with
        // JSON.toJSONString and sent as application/json.
        if (model.getContent() != null) {
            json = JSON.toJSONString(model.getContent());
        } else {
            json = JSON.toJSONString(model.getParameter_obj());
        }
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json"), json);
        return requestBody;
    }

    public MultipartBody buildMultipartBody() {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // FORM gives multipart/form-data; without it the builder would default to multipart/mixed.
        builder.setType(MultipartBody.FORM);// 多消息类型

        Set<Map.Entry<String, Object>> entrySet = model.getParameter_obj().entrySet();
        for (Map.Entry<String, Object> entry : entrySet) {
            if (entry != null) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if (isSimpleValue(value)) {
                    builder.addFormDataPart(key, "" + value);
                } else {
                    // Non-simple values are serialized to JSON and attached as a part named by the
                    // key with filename jsondata, e.g. a list [1,2] is sent as [1,2].
                    builder.addFormDataPart(key, "jsondata",
                            RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(value)));
                }
            }
        }

        Set<Map.Entry<String, File>> entrySetFiles = model.getParameter_file().entrySet();
        for (Map.Entry<String, File> entry : entrySetFiles) {
            if (entry != null) {
                String key = entry.getKey();
                File value = entry.getValue();
                RequestBody body = RequestBody.create(MediaType.parse("file/*"), value);
                builder.addFormDataPart(key, value.getName(), body);
            }
        }

        MultipartBody requestBody = builder.build();
        return requestBody;
    }

    @Override
    public void run() {
        // An empty or null tag skips both the wait and the validity check.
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
        // Logs with the URL as the log tag and the parameter map as the message.
        Log.i(model.getUrl(), "" + model.getParameter_obj().toString());
        Request.Builder requestBuilder = new Request.Builder()
                .url(model.getUrl())
                .put(this.buildRequestBody())
                .tag(model.getTagId() != null ? model.getTagId() : "");
        // Headers
        Set<Map.Entry<String, String>> headersEntries = model.getHeaders().entrySet();
        for (Map.Entry<String, String> header : headersEntries) {
            if (header != null) {
                requestBuilder.addHeader(header.getKey(), header.getValue());
            }
        }
        Request request = requestBuilder.build();
        Call call;
        // File uploads use the manager's download client; both branches add the call to the
        // manager before it is enqueued.
        if (hasFiles()) {
            call = manager.createDownloadClient().newCall(request);
            manager.addCall(call);
        } else {
            call = manager.createClient().newCall(request);
            manager.addCall(call);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                manager.removeCall(call);
                // isCanceled() separates a deliberate cancel from a real network failure.
                if (call.isCanceled()) {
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
                // notifySuccess itself rechecks validity and parses before dispatching.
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
