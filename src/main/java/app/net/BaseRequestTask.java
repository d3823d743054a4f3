/*
 * Base for request runnables: subclasses send an HTTP call and report its outcome through
 * notifySuccess, notifyError or notifyCancel, which all funnel into dispatchMessage. If the task
 * was built on the main thread, outcomes are posted through a main-thread Handler so the
 * ResponseCallback runs there; otherwise they run on the notifying thread. The RequestManager's
 * listener can intercept successes, and the manager decides by tag and request time whether
 * results still reach the callback.
 */
package app.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.model.CommonModel;

import java.io.PrintWriter;
import java.io.StringWriter;

import app.request.RequestManager;
import app.request.ResponseCallback;

public abstract class BaseRequestTask implements Runnable {

    /**
     * Null unless constructed on the main thread; while null, outcomes dispatch synchronously on
     * whichever thread calls a notify method.
     */
    private Handler handler;
    private CommonModel model;
    private ResponseCallback callback;
    private RequestManager manager;

    public BaseRequestTask(CommonModel model, ResponseCallback callback, RequestManager manager) {
        this.model = model;
        this.callback = callback;
        this.manager = manager;
        initHandler();
    }

    /**
     * Relays a message to the owner: what holds the outcome code and obj the error text, which is
     * null for a success.
     */
    static class ResultHandler extends Handler {
        protected BaseRequestTask owner;

        public ResultHandler(BaseRequestTask owner) {
            this.owner = owner;
        }

        @Override
        public void handleMessage(Message msg) {
            if (owner != null) {
                owner.dispatchMessage(msg.what, (String) msg.obj);
            }
        }
    }

    // 0 = success, 1 = error, 2 = cancel
    private void dispatchMessage(int msgCode, String msg) {
        switch (msgCode) {
            case 0: {
                // An intercepting listener swallows the success, and the callback is not told.
                if (manager.getListener() != null && manager.getListener().intercept(model.getUrl(), callback.getResult())) {
                    return;
                }
                // Untagged requests always reach the callback; tagged ones only if
                // manager.consumeRequest accepts this tag and request time.
                if (TextUtils.isEmpty(model.getTag()) || manager.consumeRequest(model.getTag(), model.getRequestTime())) {
                    try {
                        callback.onSuccess();
                    } catch (Exception e) {
                        e.printStackTrace();
                        StringWriter errors = new StringWriter();
                        PrintWriter writer = new PrintWriter(errors);
                        e.printStackTrace(writer);
                        Throwable cause = e.getCause();
                        while (cause != null) {
                            cause.printStackTrace(writer);
                            cause = cause.getCause();
                        }
                        writer.close();
                        // An exception thrown by the success callback reaches the listener, if
                        // any, as ERR_DO.
                        if (manager.getListener() != null)
                            manager.getListener().onError(ERR.ERR_DO);
                    }
                }
                break;
            }
            case 1: {
                // Only the exact ERR_NET text maps to ERR_NET; any other text, ERR_DATA's
                // included, maps to ERR_DATA.
                ERR err = ERR.ERR_NET.msg.equals(msg) ? ERR.ERR_NET : ERR.ERR_DATA;
                // The listener hears the error only on an exact text match and while isLogUp is
                // off; the callback's notice depends only on the tag check.
                if (err.msg.equals(msg) && !model.isLogUp() && manager.getListener() != null) {
                    manager.getListener().onError(err);
                }
                if (TextUtils.isEmpty(model.getTag()) || manager.consumeRequest(model.getTag(), model.getRequestTime())) {
                    callback.onError(err);
                }
                break;
            }
            case 2: {
                callback.onCancel();
                break;
            }
        }
    }

    private void initHandler() {
        // Handler() binds to the current thread's looper, so one is created only on the main
        // thread.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            return;
        }
        handler = new ResultHandler(this);
    }

    public void notifyCancel() {
        if (handler != null) {
            Message msg = new Message();
            msg.what = 2;
            msg.obj = "";
            handler.sendMessage(msg);
        } else {
            dispatchMessage(2, "");
        }
    }

    public void notifyError(ERR err) {
        if (handler != null) {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = err.msg;
            handler.sendMessage(msg);
        } else {
            dispatchMessage(1, err.msg);
        }
    }


    public void notifySuccess(String result) {
        if (!manager.isRequestValid(model.getTag(), model.getRequestTime()))
            return;
        try {
            // Runs after the validity check and before any thread hop; a parse exception is
            // reported as ERR_DATA.
            callback.parse(result);
            if (handler != null) {
                Message msg = new Message();
                msg.what = 0;
                handler.sendMessage(msg);
            } else {
                dispatchMessage(0, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyError(ERR.ERR_DATA);
        }
    }
}
