/*
 * Shows the merchant, account and phone passed to start, plus one button that either unbinds
 * WeChat or asks the WeChat app to authorize a new binding, chosen by the bound flag. Both paths
 * end with a binding-change MessageEvent on EventBus, which this screen listens for itself in
 * order to close. It registers with EventBus at the end of setup and unregisters in onDestroy.
 */
package com.valrovex.yipei.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lornelio.xbase.qk.bean.ERR;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valrovex.yipei.R;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.event_bean.EventCode;
import com.valrovex.yipei.bean.event_bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.api.ApiRequests;
import app.request.ResponseCallback;
import app.startup.ToastUtil;

/**
 * 微信绑定：未绑定(bound 0)时发起微信授权(state "wechat_bind"，结果由 WXEntryActivity 提交并发出
 * MessageEvent(4))；已绑定(bound 1)时解绑。
 */
public class WXBindActivity extends BaseActivity {
    /**
     * Read once from the intent; 1 means bound, and any other value (0 by default) is treated as
     * unbound.
     */
    private int bound;

    public static void start(Context context, int bound, String merchantName, String userName, String mobile) {
        Intent intent = new Intent(context, WXBindActivity.class);
        intent.putExtra("bound", bound);
        intent.putExtra("merchantName", merchantName);
        intent.putExtra("userName", userName);
        intent.putExtra("mobile", mobile);
        context.startActivity(intent);
    }

    @Override
    protected void setupContent(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_wx_bind);
        Intent intent = getIntent();
        bound = intent.getIntExtra("bound", 0);
        ((TextView) findViewById(R.id.tv_name)).setText(intent.getStringExtra("merchantName"));
        ((TextView) findViewById(R.id.tv_account)).setText(intent.getStringExtra("userName"));
        ((TextView) findViewById(R.id.tv_phone)).setText(intent.getStringExtra("mobile"));
        findViewById(R.id.iv_btn_back).setOnClickListener(v -> finish());
        // The selected state gives the button its bound look; the click handler reads the same
        // field.
        findViewById(R.id.tv_btn_bind).setSelected(bound == 1);
        findViewById(R.id.tv_btn_bind).setOnClickListener(v -> {
            if (bound == 1) {
                unbind();
            } else {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_bind";
                // Nothing here waits on this call; the screen stays open until the binding-change
                // event arrives.
                WXAPIFactory.createWXAPI(this, "", true).sendReq(req);
            }
        });
        EventBus.getDefault().register(this);
    }

    private void unbind() {
        ApiRequests.wxUnbind().submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> data) {
                // "000000" is the success code; the event posted here reaches onMessageEvent
                // below, which closes this screen.
                if ("000000".equals(data.getCode())) {
                    EventBus.getDefault().post(new MessageEvent(EventCode.CODE_WX_BIND));
                } else {
                    ToastUtil.logInfo(WXBindActivity.this, data.getMessage());
                }
            }

            @Override
            public void onError(ERR err) {
                // Errors only show a message; bound and the button stay as they were.
                ToastUtil.logError(WXBindActivity.this, err.msg);
            }
        });
    }

    /** 4: the WeChat binding changed (bound or unbound). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getCode() == EventCode.CODE_WX_BIND) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps the bus from delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
