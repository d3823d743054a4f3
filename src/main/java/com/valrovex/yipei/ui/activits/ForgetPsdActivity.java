/*
 * Lets a user reset the password with a phone number, an SMS code and a new password entered
 * twice. setupContent binds the views, then initView sets the title and creates the countdown
 * timer, and initData reads the optional wxCode extra and masks both password fields. sendCode
 * asks the server for an SMS code; on the success code "000000" it hides the send button behind a
 * 70-second countdown. submitReset checks the inputs locally, then sends the reset. After a
 * successful reset it clears the cached account and opens either the login screen or the bind
 * screen, depending on wxCode. Both requests share one loading popup, which is created lazily.
 */
package com.valrovex.yipei.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.module.login.LoginActivity;

import app.api.ApiRequests;

import com.valrovex.yipei.base.loading.LoadingView;

import timer.CountdownTimer;

import app.request.ResponseCallback;

import app.startup.ToastUtil;

import account.AccountCache;

public class ForgetPsdActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_btn_code)
    TextView tvBtnCode;
    @BindView(R.id.tv_btn_time)
    TextView tvBtnTime;
    @BindView(R.id.et_psd)
    EditText etPsd;
    @BindView(R.id.iv_btn_scan_1)
    ImageView ivBtnScan1;
    @BindView(R.id.et_psd_r)
    EditText etPsdR;
    @BindView(R.id.iv_btn_scan_2)
    ImageView ivBtnScan2;

    /**
     * Shared by both password fields, so the two eye icons always switch together.
     */
    private boolean passwordVisible = false;
    /**
     * Created in initView; startCountdown relies on it already existing.
     */
    private CountdownTimer countDownTimer;
    /**
     * Null or empty when the screen is opened without a code, and checked after a successful reset
     * to pick the next screen.
     */
    private String wxCode;
    /**
     * Created on the first request and reused by later ones.
     */
    LoadingView loadingDialog;

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            wxCode = intent.getStringExtra("wxCode");
        }

        // Applies the starting hidden state, so both fields mask their input and both icons show
        // the unscanned image.
        setPasswordVisible(passwordVisible);
    }

    private void initView() {
        tvTitleCenter.setText("找回密码");
        countDownTimer = new CountdownTimer();
    }

    private void startCountdown() {
        ToastUtil.logInfo(this,"验证码发送成功,请注意查收");
        tvBtnCode.setVisibility(View.GONE);
       // Runs 70,000 ms with a tick every 800 ms; leftTime / 1000 truncates, so 69,200 ms left
       // shows "还剩69S". onFinish swaps the timer text back for the send button.
       countDownTimer.start(70 * 1000, 800, new CountdownTimer.CountDownListener() {
           @Override public void onTick(long leftTime) {
               tvBtnTime.setVisibility(View.VISIBLE);
               tvBtnTime.setText("还剩" + (leftTime / 1000) + "S");
           }

           @Override
           public void onFinish() {
               tvBtnTime.setVisibility(View.GONE);
               tvBtnCode.setVisibility(View.VISIBLE);
           }
       });
    }

    public static void start(Context context, String wxCode) {
        Intent intent = new Intent(context, ForgetPsdActivity.class);
        // initData reads this extra back under the same key.
        intent.putExtra("wxCode", wxCode);
        context.startActivity(intent);
    }

    private void setPasswordVisible(boolean visible) {
        if (visible) {
            // The cursor positions are saved first and restored after setInputType, so the cursor
            // stays where it was when visibility is toggled.
            int select1 = etPsd.getSelectionEnd();
            int select2 = etPsdR.getSelectionEnd();
            etPsd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            etPsdR.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ivBtnScan1.setImageResource(R.drawable.icon_login_psd_scan);
            ivBtnScan2.setImageResource(R.drawable.icon_login_psd_scan);
            etPsd.setSelection(select1);
            etPsdR.setSelection(select2);
        } else {
            int select1 = etPsd.getSelectionEnd();
            int select2 = etPsdR.getSelectionEnd();
            etPsd.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etPsdR.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ivBtnScan1.setImageResource(R.drawable.icon_login_psd_unscan);
            ivBtnScan2.setImageResource(R.drawable.icon_login_psd_unscan);
            etPsd.setSelection(select1);
            etPsdR.setSelection(select2);
        }
    }

    public void sendCode() {
        String phone = etPhone.getText().toString().trim();
        // The phone number is trimmed, so input of only spaces counts as empty and no request is
        // sent.
        if (phone.length() <= 0) {
            ToastUtil.logInfo(this, "请输入手机号码");
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingView(this);
        }
        // The popup is shown before the request and dismissed in both the error callback and the
        // success callback.
        loadingDialog.showPopup();
        ApiRequests.resetPasswordSms(phone)
                .submit(new ResponseCallback<ResponseData<String>>() {
                    @Override
                    public void onError(ERR err) {
                        ToastUtil.logInfo(ForgetPsdActivity.this, "验证码获取失败,请检查网络是否通畅");
                        loadingDialog.dismissPopup();
                    }

                    @Override
                    public void onSuccess(ResponseData<String> stringResponseData) {
                        loadingDialog.dismissPopup();
                        // Only the code "000000" counts as success; any other code shows the
                        // server's message and does not start the countdown.
                        if (stringResponseData.getCode().equals("000000")) {
                            startCountdown();
                        } else {
                            ToastUtil.logInfo(ForgetPsdActivity.this, stringResponseData.getMessage());
                        }
                    }
                });
    }

    public void submitReset() {
        // The checks run in order, and the first one that fails shows a toast and returns without
        // sending a request.
        String phone = etPhone.getText().toString().trim();
        if (phone.length() <= 0) {
            ToastUtil.logInfo(this, "请输入手机号码");
            return;
        }
        String code = etCode.getText().toString().trim();
        if (code.length() <= 0) {
            ToastUtil.logInfo(this, "请输入验证码");
            return;
        }
        // Both passwords are trimmed before they are compared and sent, so leading and trailing
        // spaces are dropped.
        String psd = etPsd.getText().toString().trim();
        if (psd.length() <= 0) {
            ToastUtil.logInfo(this, "请输入密码");
            return;
        }
        String psdConfirm = etPsdR.getText().toString().trim();
        if (psdConfirm.length() <= 0) {
            ToastUtil.logInfo(this, "请输入确认密码");
            return;
        }
        if (!psd.equals(psdConfirm)) {
            ToastUtil.logInfo(this, "前后两次输入密码不一致");
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingView(this);
        }
        loadingDialog.showPopup();
        ApiRequests.verifyResetPassword(phone, code, psd)
                .submit(new ResponseCallback<ResponseData<String>>() {
                    @Override
                    public void onError(ERR err) {
                        ToastUtil.logInfo(ForgetPsdActivity.this, "修改失败,请检查网络是否通畅");
                        loadingDialog.dismissPopup();
                    }

                    @Override
                    public void onSuccess(ResponseData<String> stringResponseData) {
                        loadingDialog.dismissPopup();
                        if (stringResponseData.getCode().equals("000000")) {
                            ToastUtil.logInfo(ForgetPsdActivity.this, "密码重置成功");
                            // The cached account is cleared, then an empty wxCode leads to
                            // LoginActivity and a non-empty one to LoginBindActivity with the same
                            // code; this activity itself is not finished here.
                            AccountCache.clear();
                            if (TextUtils.isEmpty(wxCode)) {
                                LoginActivity.start(ForgetPsdActivity.this);
                            } else {
                                LoginBindActivity.start(ForgetPsdActivity.this, wxCode);
                            }
                        } else {
                            ToastUtil.logInfo(ForgetPsdActivity.this, stringResponseData.getMessage());
                        }
                    }
                });
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_btn_code, R.id.iv_btn_scan_1, R.id.iv_btn_scan_2, R.id.tv_btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_code:
                sendCode();
                break;
            case R.id.tv_btn_submit:
                submitReset();
                break;
            case R.id.iv_btn_scan_1:
            case R.id.iv_btn_scan_2:
                // Either icon flips the one shared flag, and setPasswordVisible applies the new
                // state to both fields.
                passwordVisible = !passwordVisible;
                setPasswordVisible(passwordVisible);
                break;
            case R.id.iv_btn_back:
                finish();
                break;
        }
    }


    @Override
    protected void setupContent(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_update);
        // Binding must come before initView and initData, because both touch the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }
}
