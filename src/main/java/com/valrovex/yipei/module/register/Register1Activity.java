/*
 * First registration step: collects a phone number, an SMS code and a password, asks the server to
 * send the code, and on a verified code hands phone, password and the incoming wxCode to
 * Register2Activity and closes itself. Setup binds the views, builds the loading popup and
 * countdown, wires the focus and text listeners plus the clickable consent text, then reads the
 * intent. Both network calls show the loading popup first, dismiss it in either callback, and
 * treat only the response code 000000 as success. A successful code request hides the send button
 * and runs a countdown that brings it back when done.
 */
package com.valrovex.yipei.module.register;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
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

import app.api.ApiRequests;

import com.valrovex.yipei.base.loading.LoadingView;

import timer.CountdownTimer;

import app.request.ResponseCallback;

import app.startup.ToastUtil;

public class Register1Activity  extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_btn_clear)
    ImageView ivBtnClear;
    @BindView(R.id.tv_btn_code)
    TextView tvBtnCode;
    @BindView(R.id.iv_btn_scan)
    ImageView ivBtnScan;
    @BindView(R.id.tv_btn_time)
    TextView tvBtnTime;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_to_login)
    TextView tvToLogin;

    /**
     * Divider views under the three inputs; each turns color C1 while its input has focus and a
     * light grey otherwise.
     */
    @BindView(R.id.v_line_1)
    View ivLine1;
    @BindView(R.id.v_line_2)
    View ivLine2;
    @BindView(R.id.v_line_3)
    View ivLine3;
    @BindView(R.id.iv_btn_close)
    ImageView ivBtnClose;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_psd)
    EditText etPsd;

    /**
     * Created in initHelpers during setup, so it exists before any click can reach
     * requestVerifyCode.
     */
    private CountdownTimer countDownTimer;
    private LoadingView loadingDialog;
    /**
     * Value from the launching intent, possibly null; not inspected here, only forwarded to
     * Register2Activity.
     */
    private String wxCode;

    //------------------- callbacks

    @OnClick({R.id.tv_to_login, R.id.iv_btn_clear, R.id.tv_btn_next, R.id.tv_btn_code, R.id.iv_btn_scan ,R.id.iv_btn_close})
    public void onViewClicked(View view) {
        // Close and go-to-login share a branch; both just finish this screen.
        switch (view.getId()) {
            case R.id.iv_btn_close:
            case R.id.tv_to_login:
                finish();
                break;
            case R.id.iv_btn_clear:
                etPhone.setText("");
                break;
            case R.id.tv_btn_next:
                submitRegister();
                break;
            case R.id.tv_btn_code:
                requestVerifyCode();
                break;
            case R.id.iv_btn_scan:
                // The flag starts false, so the first tap takes the else branch and masks the
                // password; each later tap flips between visible text and masked input and swaps
                // the icon to match.
                if (passwordVisible) {
                    passwordVisible = false;
                    // The cursor position is read before the input type changes and restored
                    // after, so the caret stays where the user left it.
                    int index = etPsd.getSelectionEnd();
                    etPsd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivBtnScan.setImageResource(R.drawable.icon_login_psd_scan);
                    etPsd.setSelection(index);
                } else {
                    passwordVisible = true;
                    int index = etPsd.getSelectionEnd();
                    etPsd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivBtnScan.setImageResource(R.drawable.icon_login_psd_unscan);
                    etPsd.setSelection(index);
                }
                break;
        }
    }

    //------------------- setup

    @Override
    protected void setupContent(@Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run right after setContentView, because every later init step
        // touches the bound views.
        setContentView(R.layout.activity_register_1);

        ButterKnife.bind(this);

        initHelpers();
        initListeners();
        // Runs last, so emptying the phone field happens after the text watcher is attached, and
        // the watcher then hides the clear icon.
        initIntent();
    }

    //-------------------- init

    private boolean passwordVisible;

    private void initIntent() {
        etPhone.setText("");
        etPhone.findFocus();
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves wxCode null, and it is forwarded as is.
            wxCode = intent.getStringExtra("wxCode");
        }
    }

    private void initListeners() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the field has text; tapping iv_btn_clear empties
                // the field, which fires this watcher and hides the icon again.
                if (s.toString().length() > 0) {
                    ivBtnClear.setVisibility(View.VISIBLE);
                } else {
                    ivBtnClear.setVisibility(View.GONE);
                }
            }
        });

        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ivLine1.setBackgroundColor(hasFocus ? getResources().getColor(R.color.C1) : Color.parseColor("#f1f2f6"));
            }
        });

        etCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ivLine2.setBackgroundColor(hasFocus ? getResources().getColor(R.color.C1) : Color.parseColor("#f1f2f6"));
            }
        });

        etPsd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ivLine3.setBackgroundColor(hasFocus ? getResources().getColor(R.color.C1) : Color.parseColor("#f1f2f6"));
            }
        });

        // Offsets index characters of this literal: 6 to 14 covers the first bracketed title with
        // its brackets, 15 to 21 the second, and the separator at index 14 falls outside both
        // ranges since ends are exclusive.
        SpannableString spannableString = new SpannableString("已阅读并同意《用户使用协议》、《隐私政策》");
        // Each range gets a click span and a blue ForegroundColorSpan over the same offsets; the
        // click span's draw state already drops the underline.
        spannableString.setSpan(new AgreementSpan(this), 6, 14, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new PrivacySpan(this), 15, 21, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4788ff")), 6, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4788ff")), 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvInfo.setText(spannableString);
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpans, so
        // neither link would open.
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initHelpers() {
        loadingDialog = new LoadingView(this);
        countDownTimer = new CountdownTimer();
    }

    private void startCountdown() {
        ToastUtil.logInfo(this, "验证码发送成功,请注意查收");
        tvBtnCode.setVisibility(View.GONE);

        // Asks for 70 * 1000 = 70000 ms with an 800 ms tick interval; the send button stays hidden
        // until onFinish restores it.
        countDownTimer.start(70 * 1000, 800, new CountdownTimer.CountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                tvBtnTime.setVisibility(View.VISIBLE);
                // Integer division truncates: 69500 ms remaining shows 69 seconds.
                tvBtnTime.setText("还剩" + millisUntilFinished / 1000 + "S");
            }

            @Override
            public void onFinish() {
                tvBtnTime.setVisibility(View.GONE);
                tvBtnCode.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Launcher for other screens; the extra key must match the one initIntent reads.
     */
    public static void start(Context context, String wxCode) {
        Intent starter = new Intent(context, Register1Activity.class);
        starter.putExtra("wxCode", wxCode);
        context.startActivity(starter);
    }


    //------------------- request

    private void submitRegister() {
        // Checks run in order and stop at the first failure with a toast: phone, code, password
        // presence, password length, then the consent box. Values are trimmed first, so a password
        // of five spaces counts as empty.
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
        String password = etPsd.getText().toString().trim();
        if (password.length() <= 0) {
            ToastUtil.logInfo(this, "请输入密码");
            return;
        }
        // Length is counted after trimming: abcd (4) is rejected, abcde (5) passes.
        if (password.length() < 5) {
            ToastUtil.logInfo(this, "密码位数不能少于5位");
            return;
        }
        if (!checkbox.isChecked()) {
            ToastUtil.logInfo(this, "请认真阅读用户协议");
            return;
        }

        loadingDialog.showPopup();
        // Only phone and code go to the server here; the password is held in the closure and
        // passed to step two once the code is verified.
        ApiRequests.registerVerification(phone, code).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                ToastUtil.logInfo(Register1Activity.this, "验证失败,请检查网络是否通畅");
                loadingDialog.dismissPopup();
            }

            @Override
            public void onSuccess(ResponseData<String> bean) {
                loadingDialog.dismissPopup();
                // The popup is dismissed before branching, so it closes on both outcomes; any code
                // other than 000000 shows the server's message and keeps the user on this screen.
                if (bean.getCode().equals("000000")) {
                    Register2Activity.start(Register1Activity.this, phone, password, wxCode);
                    finish();
                } else {
                    ToastUtil.logInfo(Register1Activity.this, bean.getMessage());
                }
            }
        });
    }

    /**
     * Public entry for sending the SMS code; only a non-empty phone is checked before the request,
     * with no format check.
     */
    public void requestVerifyCode() {
        String phone = etPhone.getText().toString().trim();
        if (phone.length() <= 0) {
            ToastUtil.logInfo(this, "请输入手机号码");
            return;
        }
        loadingDialog.showPopup();
        ApiRequests.sendRegisterSms(phone).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                ToastUtil.logInfo(Register1Activity.this, "验证码获取失败,请检查网络是否通畅");
                loadingDialog.dismissPopup();
            }

            @Override
            public void onSuccess(ResponseData<String> bean) {
                loadingDialog.dismissPopup();
                if (bean.getCode().equals("000000")) {
                    // The countdown starts only after the server accepts the request, so a failed
                    // send leaves the code button usable.
                    startCountdown();
                } else {
                    ToastUtil.logInfo(Register1Activity.this, bean.getMessage());
                }
            }
        });
    }

    //------------------ class

    public abstract class NoUnderlineSpan extends ClickableSpan {
        /**
         * Replaces ClickableSpan's default underlined drawing; both consent spans extend this
         * class, which is inner and so needs an activity instance to be created.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);    // 链接颜色
            ds.setUnderlineText(false);    // 去掉下划线
        }
    }
}
