/*
 * Lets a user link a WeChat sign-in to an existing account by entering an account and password.
 * start() passes the bind payload as the "wxcode" extra, and setupContent reads it into wxCode and
 * closes the screen at once if it is missing. login() checks both inputs, parses wxCode as a JSON
 * object into request parameters and submits the bind request. On success it stores the returned
 * token, clears the account cache and opens the main screen. The forgot-password and register
 * buttons pass the same wxCode on to those screens.
 */
package com.valrovex.yipei.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.api.ApiRequests;

import com.alibaba.fastjson.JSON;
import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.app.MyApp;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.main.MainActivity;
import com.valrovex.yipei.module.register.Register1Activity;
import com.valrovex.yipei.tools.InputMethodUtils;
import com.valrovex.yipei.tools.xx_tool.JsonUtils;

import com.valrovex.yipei.base.loading.LoadingView;

import app.request.ResponseCallback;

import java.util.Map;

import com.alibaba.fastjson.TypeReference;

import app.startup.ToastUtil;

import account.AccountCache;

public class LoginBindActivity extends BaseActivity {

    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_psd)
    EditText etPsd;
    private LoadingView loadingDialog;
    /**
     * Raw bind payload from the launching intent; login() expects it to be a JSON object whose
     * entries become the request parameters.
     */
    private String wxCode;

    public static void start(Context context, String wxbindCode) {
        Intent intent = new Intent(context, LoginBindActivity.class);
        intent.putExtra("wxcode", wxbindCode);
        context.startActivity(intent);
    }

    /**
     * Each input is trimmed before the length check, so a field holding only spaces counts as
     * empty and stops the request with a toast.
     */
    public void login() {
        String account = etAccount.getText().toString().trim();
        if (account.length() < 1) {
            ToastUtil.logInfo(this, "");
            return;
        }
        String password = etPsd.getText().toString().trim();
        if (password.length() < 1) {
            ToastUtil.logInfo(this, "");
            return;
        }

        InputMethodUtils.dismissKeyboard(this);
        // Created on the first attempt and reused by later attempts, so repeated tries share one
        // loading view.
        if (loadingDialog == null) {
            loadingDialog = new LoadingView(this);
        }
        Map<String,String> params = null;
        // A parse failure, or a JSON value that is not an object (the Map cast then throws), is
        // swallowed and leaves params null.
        try{
            if(!TextUtils.isEmpty(wxCode)){
                params = (Map<String, String>) JSON.parse(wxCode);
            }
        }catch (Exception e){}

        // With no usable parameters the request is never sent and the screen closes, rather than
        // leaving a form that cannot complete the bind.
        if(params==null){
            ToastUtil.logInfo(this, "");
            finish();
            return;
        }
        // 账号、密码登录
        loadingDialog.showPopup();
        // Both callbacks dismiss the loading view before anything else, so it does not stay up
        // after the request answers.
        ApiRequests.wxBind(account, password,params).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR errData) {
                if (loadingDialog != null) {
                    loadingDialog.dismissPopup();
                }
                ToastUtil.logInfo(LoginBindActivity.this, "");
            }

            @Override
            public void onSuccess(ResponseData<String> userInfoResponseData) {
                if (loadingDialog != null) {
                    loadingDialog.dismissPopup();
                }
                // Only this result code counts as success; any other code shows the server's
                // message and keeps the user on the form. On success the content is a JSON object
                // whose "token" entry becomes the app token before the cached account is cleared
                // and the main screen opens.
                if (userInfoResponseData.getCode().equals("000000")) {
                    Map<String, String> retMap = (Map<String, String>) JsonUtils.fromJson(userInfoResponseData.getContent(), new TypeReference<Map<String, String>>() {
                    }.getType());
                    MyApp.getInstance().setAppToken(retMap.get("token"));
                    AccountCache.clear();
                    MainActivity.start(LoginBindActivity.this, 0);
                } else {
                    ToastUtil.logInfo(LoginBindActivity.this, userInfoResponseData.getMessage());
                }
            }
        });
    }

    @Override
    protected void setupContent(@Nullable Bundle save) {
        setContentView(R.layout.activity_login_bind);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            wxCode = intent.getStringExtra("wxcode");
        }
        // Runs after the views are bound, so a launch without the extra finishes immediately
        // instead of showing a form that login() would reject anyway.
        if(TextUtils.isEmpty(wxCode)){
            finish();
        }
    }

    @OnClick({R.id.tv_btn_login, R.id.tv_btn_forgetpsd, R.id.tv_btn_register, R.id.iv_btn_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_login:
                login();       // 登录
                break;
            case R.id.tv_btn_forgetpsd:
                // 忘记密码
                ForgetPsdActivity.start(this,wxCode);
                break;
            case R.id.tv_btn_register:
                // 注册
                Register1Activity.start(this,wxCode);
                break;
            case R.id.iv_btn_close:       // 关闭
                finish();
                break;
        }
    }
}
