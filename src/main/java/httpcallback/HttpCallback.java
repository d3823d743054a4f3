package httpcallback;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.startup.ToastUtil;

/**
 * Result of an {@link httpclient.HttpClient} call, delivered on the main thread: onSuccess or
 * onError, then onFinish. The body is parsed as JSON into T, read from the subclass's type
 * argument, so create it as an anonymous subclass: {@code new HttpCallback<HttpRoot<X>>(ctx) {...}}.
 */
public abstract class HttpCallback<T> {
    private final Context context;

    public HttpCallback(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(Response<T> response);

    /** By default shows the failure message as a toast. */
    public void onError(Response<T> response) {
        Throwable e = response.getException();
        // Nothing shows without a context or without a message on the exception.
        if (context != null && e != null && !TextUtils.isEmpty(e.getMessage())) {
            ToastUtil.logInfo(context, e.getMessage());
        }
    }

    public void onFinish() {
    }

    public T parse(String body) {
        // Works only when the direct superclass is HttpCallback with a concrete type. A subclass
        // of a subclass sees a plain Class here and throws ClassCastException.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return JSON.parseObject(body, type);
    }
}
