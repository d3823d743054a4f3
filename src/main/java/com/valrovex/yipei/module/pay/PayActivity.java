/*
 * Takes one order from the payment request to its confirmation. setupContent reads the extras,
 * registers with EventBus and calls requestPay, which picks the channel from payType and then
 * opens WeChat or Alipay or shows a waiting status. Confirmation goes through checkStatus, which
 * cancels any queued poll, asks the server, and then calls onPaid or queues itself again after
 * POLL_MS while the screen is resumed. onResume, the PayResult event, the Alipay success callback
 * and the check button all lead into checkStatus. The paid flag lets onPaid act only once even
 * when several of these answers arrive.
 */
package com.valrovex.yipei.module.pay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.lornelio.xbase.qk.bean.ERR;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valrovex.yipei.R;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.OrderPay;
import com.valrovex.yipei.bean.event_bean.PayResult;
import com.valrovex.yipei.bean.pay_bean.CMBAliPayBean;
import com.valrovex.yipei.bean.pay_bean.CMBWxPayBean;
import com.valrovex.yipei.tools.AlipayUtils;
import com.valrovex.yipei.tools.PriceFormatter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.api.ApiRequests;
import app.request.ResponseCallback;
import app.startup.ToastUtil;

/**
 * Pays one order. It asks the server for the channel's payment data and hands it to WeChat (a mini
 * program, answered through wxapi/WXPayEntryActivity), Alipay or the UnionPay channel; whether the
 * order is paid is then read from the server's payment status, on return, on a payment-app answer,
 * on the check button and every few seconds while shown. Once paid it posts OrderPay (status 0)
 * and opens PayFinishActivity.
 */
public class PayActivity extends BaseActivity implements AlipayUtils.PayCallback {
    /**
     * Delay between status checks while the screen is resumed, in milliseconds, giving one check
     * every 3 seconds.
     */
    private static final long POLL_MS = 3000;

    /** 1 goods order, 3 prepaid or coupon pack, 4 red packet (its status has its own endpoint). */
    private int orderType;
    private String orderId;
    private String orderNum;
    private int payType;
    private double amount;
    private TextView tvStatus;
    /**
     * True between onResume and onPause. schedulePoll queues a check only while it is set, so
     * polling stops when the screen is left.
     */
    private boolean resumed;
    /**
     * Set by the first onPaid, so later status answers neither post the event nor open the finish
     * screen a second time.
     */
    private boolean paid;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single shared Runnable, so removeCallbacks cancels exactly the queued check.
     */
    private final Runnable poll = this::checkStatus;

    /**
     * payType is the dialog's channel: 1/21 WeChat, 2/22 Alipay, 6/7 WeChat/Alipay through the
     * UnionPay channel.
     */
    public static void start(Activity activity, int orderType, String orderId, String orderNum, int payType, double amount) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("orderType", orderType);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("payType", payType);
        intent.putExtra("amount", amount);
        activity.startActivity(intent);
    }

    @Override
    protected void setupContent(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay);
        Intent intent = getIntent();
        // Missing extras fall back to orderType 1, the WeChat branch (payType 1) and an amount of
        // 0.
        orderType = intent.getIntExtra("orderType", 1);
        orderId = intent.getStringExtra("orderId");
        orderNum = intent.getStringExtra("orderNum");
        payType = intent.getIntExtra("payType", 1);
        amount = intent.getDoubleExtra("amount", 0);
        ((TextView) findViewById(R.id.tv_title_center)).setText("订单支付");
        ((TextView) findViewById(R.id.tv_pay_amount)).setText(PriceFormatter.format(amount));
        ((TextView) findViewById(R.id.tv_pay_order)).setText(orderNum);
        tvStatus = findViewById(R.id.tv_pay_status);
        findViewById(R.id.iv_btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_btn_pay).setOnClickListener(v -> requestPay());
        findViewById(R.id.tv_btn_check).setOnClickListener(v -> checkStatus());
        // Registered here and unregistered in onDestroy, so PayResult events reach onPayResult for
        // the whole life of the screen.
        EventBus.getDefault().register(this);
        // The payment request starts at once on creation, and the pay button repeats it.
        requestPay();
    }

    private void requestPay() {
        // Values 6 and 7 take this branch and 2 and 22 the Alipay branch. Every other value,
        // including 1 and 21, goes to WeChat.
        if (payType == 6 || payType == 7) {
            ApiRequests.unionPay(orderId, payType).submit(new ResponseCallback<ResponseData<JSONObject>>() {
                @Override
                public void onSuccess(ResponseData<JSONObject> data) {
                    // No UnionPay SDK is built in: the channel's payment is finished outside the
                    // app, and the status check tells when it is done.
                    showStatus("000000".equals(data.getCode()) ? "等待支付结果" : data.getMessage());
                }

                @Override
                public void onError(ERR err) {
                    showStatus("支付信息获取失败，请检查网络是否通畅");
                }
            });
        } else if (payType == 2 || payType == 22) {
            ApiRequests.alipay(orderId, orderNum, amount).submit(new ResponseCallback<ResponseData<CMBAliPayBean>>() {
                @Override
                public void onSuccess(ResponseData<CMBAliPayBean> data) {
                    if ("000000".equals(data.getCode()) && data.getContent() != null) {
                        openAlipay(data.getContent().code_url);
                    } else {
                        showStatus(data.getMessage());
                    }
                }

                @Override
                public void onError(ERR err) {
                    showStatus("支付信息获取失败，请检查网络是否通畅");
                }
            });
        } else {
            ApiRequests.weChatPay(orderId, orderNum, amount).submit(new ResponseCallback<ResponseData<CMBWxPayBean>>() {
                @Override
                public void onSuccess(ResponseData<CMBWxPayBean> data) {
                    if ("000000".equals(data.getCode()) && data.getContent() != null) {
                        openWeChat(data.getContent());
                    } else {
                        showStatus(data.getMessage());
                    }
                }

                @Override
                public void onError(ERR err) {
                    showStatus("支付信息获取失败，请检查网络是否通畅");
                }
            });
        }
    }

    /** The bank's payment mini program takes the server's trade data as its query. */
    private void openWeChat(CMBWxPayBean bean) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = bean.cmbMiniAppId;
        // The bean fields are appended as query pairs in a fixed order. For example, orderId A1
        // and txnTime T give "?orderId=A1&txnTime=T&merId=…".
        req.path = "?orderId=" + bean.orderId + "&txnTime=" + bean.txnTime + "&merId=" + bean.merId
                + "&cmbOrderId=" + bean.encryptedCmbOrderId + "&tradeInfo=" + bean.encryptedTradeInfo + "&tradeType=" + bean.tradeType;
        // The release build of the mini program is launched.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        boolean sent = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").sendReq(req);
        // sendReq returning false means WeChat could not be reached, and the user is prompted to
        // install it.
        showStatus(sent ? "等待支付结果" : "未能打开微信，请安装微信后重试");
    }

    /** A payment link is opened as a link; an order string goes to the Alipay SDK. */
    private void openAlipay(String codeUrl) {
        // A null codeUrl fails this test and goes to AlipayUtils.pay like any string that is not a
        // link.
        if (codeUrl != null && codeUrl.startsWith("http")) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(codeUrl)));
                showStatus("等待支付结果");
            } catch (Exception e) {
                showStatus("未能打开支付宝");
            }
        } else {
            // The SDK answers through onSuccess, onCancel or onFailure of this activity.
            AlipayUtils.pay(this, codeUrl, this);
        }
    }

    private void checkStatus() {
        // Cancels a queued check first, so a manual or event-driven check does not leave a second
        // poll running.
        handler.removeCallbacks(poll);
        ApiRequests.paymentStatus(orderId, orderNum, orderType).submit(new ResponseCallback<ResponseData<JSONObject>>() {
            @Override
            public void onSuccess(ResponseData<JSONObject> data) {
                // Only status 1 counts as paid. Any other status, a failing code or a missing body
                // keeps the polling going.
                if ("000000".equals(data.getCode()) && data.getContent() != null && data.getContent().getIntValue("status") == 1) {
                    onPaid();
                } else {
                    schedulePoll();
                }
            }

            @Override
            public void onError(ERR err) {
                schedulePoll();
            }
        });
    }

    private void schedulePoll() {
        // Removing before posting keeps at most one check queued.
        handler.removeCallbacks(poll);
        // Nothing is queued once the screen is paused or finishing, so the checks end when it
        // closes.
        if (resumed && !isFinishing()) handler.postDelayed(poll, POLL_MS);
    }

    private void onPaid() {
        if (paid) return;
        paid = true;
        OrderPay pay = new OrderPay();
        // An OrderPay with status 0 is posted to EventBus as the paid notice.
        pay.status = 0;
        pay.orderNumber = orderNum;
        EventBus.getDefault().post(pay);
        // The amount is passed on as text, so 12.5 becomes "12.5".
        PayFinishActivity.start(this, orderType, orderId, orderNum, String.valueOf(amount));
        finish();
    }

    private void showStatus(String text) {
        tvStatus.setText(text);
        // Each status is both shown on screen and passed to ToastUtil.logInfo.
        ToastUtil.logInfo(this, text);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(PayResult result) {
        // The event's content is not read; the event only triggers a server check.
        checkStatus();
    }

    @Override
    public void onSuccess() {
        // A success answer from the SDK is confirmed with the server before the order counts as
        // paid.
        checkStatus();
    }

    @Override
    public void onCancel() {
        // Cancel and failure only change the status text and never mark the order paid.
        showStatus("已取消支付");
    }

    @Override
    public void onFailure() {
        showStatus("支付失败");
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // tvStatus is assigned in setupContent, so a resume before that has run skips the check.
        // Every later return, for example from WeChat, checks at once and restarts polling.
        if (tvStatus != null) checkStatus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        // Drops the queued check so nothing polls while the screen is paused.
        handler.removeCallbacks(poll);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears any check still queued on the main-looper handler.
        handler.removeCallbacks(poll);
        EventBus.getDefault().unregister(this);
    }
}
