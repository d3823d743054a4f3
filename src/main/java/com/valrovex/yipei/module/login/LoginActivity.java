/*
 * Signs the user in by account and password, by phone and SMS code, or starts WeChat
 * authorisation. The password and code paths both end in LoginCallback, which stores the returned
 * token, clears AccountCache and opens the home tab; the WeChat path only sends the request from
 * here. An empty field stops a request before it is sent, without any message.
 */
package com.valrovex.yipei.module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.lornelio.xbase.qk.bean.ERR;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valrovex.yipei.R;
import com.valrovex.yipei.app.MyApp;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.main.MainActivity;
import com.valrovex.yipei.module.register.Register1Activity;
import com.valrovex.yipei.ui.activits.ForgetPsdActivity;

import java.util.HashMap;

import account.AccountCache;
import app.api.ApiRequests;
import app.request.ResponseCallback;
import app.startup.ToastUtil;

/**
 * Sign-in by password, by SMS code, or through WeChat (answered by wxapi/WXEntryActivity), with
 * links to password reset and sign-up. On success the token is kept and the home screen opens.
 */
public class LoginActivity extends BaseActivity {
    private EditText etAccount, etPsd, etPhone, etCode;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void setupContent(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        etAccount = findViewById(R.id.et_account);
        etPsd = findViewById(R.id.et_psd);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        findViewById(R.id.tv_btn_login).setOnClickListener(v -> login());
        findViewById(R.id.tv_btn_send_code).setOnClickListener(v -> sendCode());
        findViewById(R.id.tv_btn_code_login).setOnClickListener(v -> codeLogin());
        findViewById(R.id.iv_btn_wx_login).setOnClickListener(v -> wxLogin());
        findViewById(R.id.tv_btn_forgetpsd).setOnClickListener(v -> ForgetPsdActivity.start(this, null));
        findViewById(R.id.tv_btn_register).setOnClickListener(v -> Register1Activity.start(this, null));
    }

    /**
     * Inputs are trimmed, so whitespace alone counts as empty.
     */
    private static String text(EditText et) {
        return et.getText().toString().trim();
    }

    private void login() {
        if (text(etAccount).isEmpty() || text(etPsd).isEmpty()) return;
        ApiRequests.userLogin(text(etAccount), text(etPsd)).submit(new LoginCallback());
    }

    private void sendCode() {
        if (text(etPhone).isEmpty()) return;
        ApiRequests.sendLoginSms(text(etPhone)).submit(new ResponseCallback<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                // The message is shown for any answer code, success or not.
                ToastUtil.logInfo(LoginActivity.this, data.getMessage());
            }

            @Override
            public void onError(ERR err) {
                ToastUtil.logError(LoginActivity.this, err.msg);
            }
        });
    }

    private void codeLogin() {
        if (text(etPhone).isEmpty() || text(etCode).isEmpty()) return;
        ApiRequests.codeLogin(text(etPhone), text(etCode)).submit(new LoginCallback());
    }

    private void wxLogin() {
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks WeChat for user info permission; state is returned with the
        // response so the answer can be matched to this request.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        // The third argument true makes the SDK check the app signature.
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true).sendReq(req);
    }

    /**
     * Shared by password and code sign-in; the answer content is a map holding "token".
     */
    private class LoginCallback extends ResponseCallback<ResponseData<HashMap<String, String>>> {
        @Override
        public void onSuccess(ResponseData<HashMap<String, String>> data) {
            if ("000000".equals(data.getCode()) && data.getContent() != null) {
                // The token is stored before the home screen opens, and AccountCache is cleared on
                // each sign-in.
                MyApp.getInstance().setAppToken(data.getContent().get("token"));
                AccountCache.clear();
                // Opens the home tab; MainActivity.start clears activities above an existing home
                // screen.
                MainActivity.start(LoginActivity.this, 0);
            } else {
                // A failure code or empty content keeps the user here with the server's message.
                ToastUtil.logInfo(LoginActivity.this, data.getMessage());
            }
        }

        @Override
        public void onError(ERR err) {
            ToastUtil.logError(LoginActivity.this, err.msg);
        }
    }
}
