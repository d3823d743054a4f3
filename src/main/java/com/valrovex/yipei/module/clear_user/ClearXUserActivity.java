/*
 * Account-cancellation screen. The confirm button only proceeds when the acknowledgement checkbox
 * is ticked, and then it calls the invalidLogin request behind a loading indicator. On a success
 * code the app token and cached account are cleared and the login screen is opened; any other
 * outcome only hides the loading indicator.
 */
package com.valrovex.yipei.module.clear_user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.app.MyApp;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.module.login.LoginActivity;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXActivity;

import app.api.ApiRequests;

import app.request.ResponseCallback;


import app.startup.ToastUtil;

import account.AccountCache;

public class ClearXUserActivity extends BaseXActivity {


    public static void start(Context context) {
        context.startActivity(new Intent(context, ClearXUserActivity.class));
    }

    @Override
    protected void onBundleReady(Bundle bundle) {
        super.onBundleReady(bundle);
        setTopVisible(true);
        setTitleText("账号注销");
    }

    private CheckBox checkBox;

    private TextView okView;

    @Override
    protected void initView() {
        // okView is dereferenced here but is only assigned in initData, so this depends on the
        // base class calling initData before initView.
        super.initView();
        okView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The request stays unsent until the user ticks the checkbox, and a toast explains
                // why.
                if (!checkBox.isChecked()) {
                    ToastUtil.logInfo(ClearXUserActivity.this, "请认真阅注意事项");
                    return;
                }
                logout();


            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        checkBox = findViewById(R.id.zx_checkbox);
        okView = findViewById(R.id.zx_ok);

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_clear_user;
    }


    private void logout() {
        showLoading();
        ApiRequests.invalidLogin().submit(new ResponseCallback<ResponseData<Boolean>>() {
            @Override
            public void onError(ERR err) {
                // A network or request failure only hides the loading indicator; the user stays on
                // this screen and sees no message.
                hideLoading();
            }

            @Override
            public void onSuccess(ResponseData<Boolean> bean) {
                hideLoading();

                // Only the code "000000" counts as success; any other code hides the indicator and
                // does nothing else.
                if (bean.getCode().equals("000000")) {

                    ToastUtil.logInfo(ClearXUserActivity.this, "注销成功");
                    MyApp.getInstance().setAppToken(null);
                    ToastUtil.logInfo(ClearXUserActivity.this, "注销成功");
                    AccountCache.clear();
                    LoginActivity.start(ClearXUserActivity.this);
                }
            }
        });
    }

}
