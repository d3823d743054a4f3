/*
 * Runs an Alipay payment off the main thread and reports the outcome through a three-way callback.
 * pay starts a fresh thread for a PayRunnable, whose blocking payV2 call returns a result map. Its
 * "resultStatus" is turned into a message code and posted to a Handler built in the runnable's
 * constructor, so the callback runs on the looper of the thread that called pay.
 */
package com.valrovex.yipei.tools;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AlipayUtils {

    public interface PayCallback {
        void onSuccess();
        void onCancel();
        void onFailure();
    }

    /**
     * Holds one payment's request and callback. The Handler is created in the constructor, so it
     * binds to the caller's looper and not to the worker thread that later executes run.
     */
    static class PayRunnable implements  Runnable {
        private Activity activity;
        private String orderInfo;
        private PayCallback callback;
        private Handler handler;

        public PayRunnable(Activity activity, String orderInfo, PayCallback callback) {
            this.activity = activity;
            this.orderInfo = orderInfo;
            this.callback = callback;
            initHandler();
        }

        private void initHandler() {
            handler = new Handler() {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    // Code 1 comes from status "9000" and code 2 from "6001". Every other status
                    // is sent as 0, lands in default and is reported as a failure.
                    switch (msg.what) {
                        case 1:
                            callback.onSuccess();
                            break;
                        case 2:
                            callback.onCancel();
                            break;
                        default:
                            callback.onFailure();
                            break;
                    }
                }
            };
        }

        @Override
        public void run() {
            PayTask alipay = new PayTask(activity);
            Map<String, String> result = alipay.payV2(orderInfo, false);

            if (result.get("resultStatus").equals("9000")) {
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            } else if (result.get("resultStatus").equals("6001")) {
                Message msg = new Message();
                msg.what = 2;
                handler.sendMessage(msg);
            } else {
                Message msg = new Message();
                msg.what = 0;
                handler.sendMessage(msg);
            }
        }
    }

    public static void pay(Activity activity, String orderInfo, PayCallback callback) {
        // A new thread is started per call because payV2 blocks until the payment flow finishes.
        Thread thread = new Thread(new PayRunnable(activity, orderInfo, callback));
        thread.start();
    }
}
