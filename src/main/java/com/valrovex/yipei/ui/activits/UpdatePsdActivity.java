/*
 * Screen for setting a new password with an SMS code. The user enters a phone number and requests
 * a code, and on a success response the code button is hidden while a countdown shows the seconds
 * left. Submitting checks the phone, the code and both password fields and sends them to the
 * server. On success it clears the cached account and the app token and opens the login screen.
 * One flag controls whether both password fields show plain text, and one loading view is shared
 * by both requests.
 */
package com.valrovex.yipei.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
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
import com.valrovex.yipei.app.MyApp;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.module.login.LoginActivity;

import com.valrovex.yipei.base.loading.LoadingView;

import timer.CountdownTimer;

import app.request.ResponseCallback;

import app.startup.ToastUtil;

import account.AccountCache;

import app.api.ApiRequests;

public class UpdatePsdActivity extends BaseActivity {

    /**
     * Created on the first request and reused after that. Each request shows it before submitting
     * and dismisses it in both callbacks.
     */
    LoadingView loadingDialog;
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
    // 密码是否可见
    private boolean showPassword = false;
    // 时间控制器
    private CountdownTimer countDownTimer;

    /**
     * Applies the current showPassword value to both fields. It is called at startup, when the
     * value is false, and after every toggle.
     */
    private void refreshPasswordVisibility() {
        setPasswordVisible(showPassword);
    }

    private void initViews() {
        tvTitleCenter.setText("修改密码");
        // The timer is created once here, and startCountDown uses it without a null check, so
        // initViews must run before any code request can succeed.
        countDownTimer = new CountdownTimer();
    }

    /**
     * 验证码开始倒计时
     */
    private void startCountDown() {
        ToastUtil.logInfo(this, "验证码发送成功,请注意查收");
        // Hiding the code button for the whole countdown stops another code request until onFinish
        // shows the button again.
        tvBtnCode.setVisibility(View.GONE);
        // 倒计时70秒
        countDownTimer.start(70 * 1000, 800, new CountdownTimer.CountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                tvBtnTime.setVisibility(View.VISIBLE);
                // Integer division drops the fraction: with 69200 ms left this shows "还剩69S", and
                // anything under 1000 ms shows 0.
                tvBtnTime.setText("还剩" + millisUntilFinished / 1000 + "S");
            }

            @Override
            public void onFinish() {
                tvBtnTime.setVisibility(View.GONE);
                tvBtnCode.setVisibility(View.VISIBLE);
            }
        });

    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, UpdatePsdActivity.class));
    }

    /**
     * Both password fields and both eye icons change together, whichever icon was tapped.
     */
    private void setPasswordVisible(boolean show) {
        if (show) {
            // setInputType can move the cursor, so each field's selection end is read first and
            // restored afterwards. This keeps the cursor where the user left it.
            int localIndex1 = etPsd.getSelectionEnd();
            int localIndex2 = etPsdR.getSelectionEnd();
            // VISIBLE_PASSWORD shows the characters, and the else branch uses PASSWORD, which
            // masks them.
            etPsd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            etPsdR.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ivBtnScan1.setImageResource(R.drawable.icon_login_psd_scan);
            ivBtnScan2.setImageResource(R.drawable.icon_login_psd_scan);
            etPsd.setSelection(localIndex1);
            etPsdR.setSelection(localIndex2);
        } else {
            int localIndex1 = etPsd.getSelectionEnd();
            int localIndex2 = etPsdR.getSelectionEnd();
            etPsd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etPsdR.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ivBtnScan1.setImageResource(R.drawable.icon_login_psd_unscan);
            ivBtnScan2.setImageResource(R.drawable.icon_login_psd_unscan);
            etPsd.setSelection(localIndex1);
            etPsdR.setSelection(localIndex2);
        }
    }

    /**
     * 提交修改密码
     */
    public void submitPasswordChange() {
        // Checks run in field order and stop at the first failure, each with its own message.
        // Values are trimmed first, so input that is only whitespace counts as empty and
        // surrounding spaces are not sent.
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
        String psd = etPsd.getText().toString().trim();
        if (psd.length() <= 0) {
            ToastUtil.logInfo(this, "请输入密码");
            return;
        }

        String pasR = etPsdR.getText().toString().trim();
        if (pasR.length() <= 0) {
            ToastUtil.logInfo(this, "请输入确认密码");
            return;
        }
        // The comparison runs on trimmed values, so "abc " and "abc" count as equal.
        if (!psd.equals(pasR)) {
            ToastUtil.logInfo(this, "前后两次输入密码不一致");
            return;
        }

        if (loadingDialog == null) {
            loadingDialog = new LoadingView(this);
        }
        loadingDialog.showPopup();
        ApiRequests.modifyPasswordVerification(phone, code, psd).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR error) {
                ToastUtil.logInfo(UpdatePsdActivity.this, "修改失败,请检查网络是否通畅");
                // A transport error always shows the generic network message, never a server
                // message, and the loading view is still dismissed.
                loadingDialog.dismissPopup();
            }

            @Override
            public void onSuccess(ResponseData<String> o) {
                loadingDialog.dismissPopup();
                // Only the code string "000000" is treated as success. Any other code shows the
                // server's message and leaves the form filled in.
                if (o.getCode().equals("000000")) {
                    ToastUtil.logInfo(UpdatePsdActivity.this, "修改成功");
                    // Clears the locally cached account and the app-wide token before the login
                    // screen is opened.
                    AccountCache.clear();
                    MyApp.getInstance().setAppToken(null);
                    LoginActivity.start(UpdatePsdActivity.this);
                } else {
                    ToastUtil.logInfo(UpdatePsdActivity.this, o.getMessage());
                }
            }
        });

    }


    @OnClick({R.id.iv_btn_back, R.id.tv_btn_code, R.id.iv_btn_scan_1, R.id.iv_btn_scan_2, R.id.tv_btn_submit})
    public void onViewClicked(View view) {
        // Both eye icons share one case, so tapping either one flips the single flag that drives
        // both fields.
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_btn_code:
                sendVerifyCode();
                break;
            case R.id.iv_btn_scan_1:
            case R.id.iv_btn_scan_2:
                showPassword = !showPassword;
                refreshPasswordVisibility();
                break;
            case R.id.tv_btn_submit:
                submitPasswordChange();
                break;
        }
    }


    @Override
    protected void setupContent(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_update);
        ButterKnife.bind(this);
        initViews();
        // Runs once after binding while showPassword is still false, so both fields start masked
        // with the unscan icon.
        refreshPasswordVisibility();
    }

    /**
     * 发送验证码
     */
    public void sendVerifyCode() {
        // Only the phone number is needed to request a code, and it is checked only for being
        // non-empty after trimming.
        String phone = etPhone.getText().toString().trim();
        if (phone.length() <= 0) {
            ToastUtil.logInfo(this, "请输入手机号码");
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingView(this);
        }
        loadingDialog.showPopup();
        ApiRequests.modifyPasswordSms(phone).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR error) {
                ToastUtil.logInfo(UpdatePsdActivity.this, "验证码获取失败,请检查网络是否通畅");
                loadingDialog.dismissPopup();
            }

            @Override
            public void onSuccess(ResponseData<String> o) {
                loadingDialog.dismissPopup();
                // Uses the same success code as the submit request. The countdown starts only on
                // that code, so a rejected request leaves the code button visible for another try.
                if (o.getCode().equals("000000")) {
                    // 开始倒计时
                    startCountDown();
                } else {
                    ToastUtil.logInfo(UpdatePsdActivity.this, o.getMessage());
                }
            }
        });

    }
}
