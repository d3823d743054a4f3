package app.request;

import com.alibaba.fastjson.JSON;
import com.lornelio.xbase.qk.bean.ERR;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Parses a response body into the type given as this callback's type argument, then delivers it
 * on the main thread through onSuccess(T).
 */
public abstract class ResponseCallback<T> {
    private T result;

    public void parse(String body) {
        // Works only when the class directly extends ResponseCallback with a concrete type
        // argument, as an anonymous or named subclass does.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // result stays null until parse has run.
        result = JSON.parseObject(body, type);
    }

    public T getResult() {
        return result;
    }

    public void onSuccess() {
        onSuccess(result);
    }

    public void onCancel() {
    }

    public abstract void onSuccess(T result);

    public abstract void onError(ERR err);
}
