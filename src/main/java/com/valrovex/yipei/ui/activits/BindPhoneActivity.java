/*
 * Changes the account's bound phone number in two stages. loadBindInfo fetches the current number
 * and chooses the stage. Stage one sends a code to the current number and verifies it; on success,
 * stage two takes a new number and its code and submits the change. Each request shows the shared
 * loadingDialog and dismisses it in both its success and error callbacks, and only the response
 * code "000000" counts as success. The phone field set by loadBindInfo is sent by the stage-one
 * requests and by the final change request, so those depend on the lookup having succeeded.
 */
package com.valrovex.yipei.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.api.ApiRequests;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.RefreshCallback;
import com.valrovex.yipei.R;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.main.MainActivity;

import com.valrovex.yipei.base.loading.LoadingView;

import timer.CountdownTimer;

import app.request.ResponseCallback;

import app.startup.ToastUtil;

/** 变更手机号码页面*/
public class BindPhoneActivity extends BaseActivity
{
    /**
     * Created lazily by the start method and reset to null when its countdown finishes, so each
     * successful send starts a fresh timer.
     */
    private CountdownTimer countdown1;  //旧手机验证短信倒计时控制器
    private CountdownTimer countdown2;  //新手机验证短信倒计时控制器

    @BindView(R.id.tv_title_center) TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more) ImageView ivBtnMore;
    @BindView(R.id.v_load)
    DefaultLoadView loadingView;

    @BindView(R.id.ll_unit_1) LinearLayout llUnit1;     //第一阶段：验证当前手机号
    @BindView(R.id.tv_phone_info) TextView tvPhoneInfo; //验证中显示的手机号信息

    @BindView(R.id.tv_btn_code_1) TextView tvBtnCode1; //验证当前手机获取验证码
    @BindView(R.id.tv_btn_time_1) TextView tvBtnTime1;  //验证当前手机倒计时显示
    @BindView(R.id.et_code_1) EditText etCode1;         //验证码ID

    @BindView(R.id.ll_unit_2) LinearLayout llUnit2;
    @BindView(R.id.et_phone_2) EditText etPhone2;       //新手机号码ID

    @BindView(R.id.tv_btn_code_2) TextView tvBtnCode2; //新手机获取验证码
    @BindView(R.id.tv_btn_time_2) TextView tvBtnTime2;  //新手机倒计时显示
    @BindView(R.id.et_code_2) EditText etCode2;         //新手机验证码ID

    /**
     * Set only from the lookup response, then passed to mobileSmsCode, mobileVerification and
     * mobileChange.
     */
    private String phone;   //当前验证的手机

    /**
     * One dialog instance shared by all four requests, created on first use by whichever runs
     * first.
     */
    LoadingView loadingDialog;


    //查询当前绑定的手机号
    private void loadBindInfo()
    {
        // Both failure paths call showFail on loadingView; only success calls hideAll, after
        // choosing which stage is visible.
        ApiRequests.findMobile().submit(new ResponseCallback<ResponseData<String>>()
        {
            @Override
            public void onError(ERR err)
            {
                loadingView.showFail();
                ToastUtil.logInfo(BindPhoneActivity.this, "");
            }

            @Override
            public void onSuccess(ResponseData<String> data)
            {
                // When the number is shown, any number longer than 8 characters is masked as its
                // first four characters, "****" and its last four, so 12345678901 becomes
                // 1234****8901; shorter numbers are shown as they are.
                if(data.getCode().equals("000000"))
                {
                    //后台赋值给手机号
                    phone = data.getContent();

                    //判断手机是否为空
                    if(TextUtils.isEmpty(phone) || phone.contains((""))){
                        // When this check holds, stage one is skipped and the user starts by
                        // entering a new number.
                        llUnit1.setVisibility(View.GONE);
                        llUnit2.setVisibility(View.VISIBLE);
                    } else {
                        //手机号中间四位打码
                        String temp = phone.length() > 8 ? phone.substring(0, 4) + "****"
                                + phone.substring(phone.length() - 4,phone.length()) : phone;

                        //显示手机信息
                        tvPhoneInfo.setText("" + temp);

                        ///显示第一阶段的按钮
                        llUnit1.setVisibility(View.VISIBLE);
                        llUnit2.setVisibility(View.GONE);
                    }

                    loadingView.hideAll();
                }
                else
                {
                    loadingView.showFail();
                    ToastUtil.logInfo(BindPhoneActivity.this, data.getMessage());
                }
            }
        });
    }
    //校验旧手机号
    private void verifyCurrentPhone()
    {
        //获取旧手机验证码
        final String code = etCode1.getText().toString().trim();
        // An empty code stops here with a toast, before any dialog is shown or request is made.
        if (TextUtils.isEmpty(code))
        {
            ToastUtil.logInfo(this, "");
            return;
        }
        if(loadingDialog == null){
            loadingDialog = new LoadingView(BindPhoneActivity.this);
        }
        //显示加载提示框
        loadingDialog.showPopup();

        //校验加旧手机号码，进入下一阶段
        ApiRequests.mobileVerification(phone,code).submit(new ResponseCallback<ResponseData<String>>()
        {
            @Override
            public void onError(ERR err)
            {
                ToastUtil.logInfo(BindPhoneActivity.this, "");

                //关闭加载提示框
                loadingDialog.dismissPopup();
            }
            @Override
            public void onSuccess(ResponseData<String> data)
            {
                //关闭加载提示框
                loadingDialog.dismissPopup();

                // Success swaps stage one for stage two; a failure leaves stage one visible so
                // another code can be entered.
                if(data.getCode().equals("000000"))
                {
                    //隐藏第一步UI显示第二步
                    llUnit1.setVisibility(View.GONE);
                    llUnit2.setVisibility(View.VISIBLE);
                }
                else
                {
                    ToastUtil.logInfo(BindPhoneActivity.this, data.getMessage());
                }
            }
        });
    }
    //绑定新手机
    private void bindNewPhone()
    {
        //校验手机号码
        final String mobile = etPhone2.getText().toString().trim();
        // The checks run in order: empty number, number shorter than 10 characters, empty code.
        // The first failure shows a toast and returns, so a 9-character number never reaches the
        // code check.
        if (TextUtils.isEmpty(mobile))
        {
            ToastUtil.logInfo(this, "");
            return;
        }
        //校验手机号码长度
        if (mobile.length() < 10)
        {
            ToastUtil.logInfo(this, "");
            return;
        }
        //获取验证码
        final String code = etCode2.getText().toString().trim();
        if (TextUtils.isEmpty(code))
        {
            ToastUtil.logInfo(this, "");
            return;
        }
        if(loadingDialog == null){
            loadingDialog = new LoadingView(BindPhoneActivity.this);
        }
        //显示加载提示框
        loadingDialog.showPopup();

        // Sends the old number from the lookup together with the new number and its code.
        ApiRequests.mobileChange(phone,mobile,code).submit(new ResponseCallback<ResponseData<String>>()
        {
            @Override
            public void onError(ERR err)
            {
                ToastUtil.logInfo(BindPhoneActivity.this, "");

                //关闭加载提示框
                loadingDialog.dismissPopup();
            }
            @Override
            public void onSuccess(ResponseData<String> data)
            {
                //关闭加载提示框
                loadingDialog.dismissPopup();

                // On success the main screen is started with the argument 3 and this activity
                // finishes; on failure stage two stays open for correction.
                if(data.getCode().equals("000000"))
                {
                    //绑定成功，返回主页面
                    ToastUtil.logInfo(BindPhoneActivity.this, "");
                    MainActivity.start(BindPhoneActivity.this, 3);
                    finish();

                }
                else
                {
                    ToastUtil.logInfo(BindPhoneActivity.this, data.getMessage());
                }
            }
        });
    }


    /**
     * Must follow ButterKnife.bind, because loadingView is a bound field; the refresh callback in
     * initView repeats the same two steps.
     */
    private void reload()
    {
        loadingView.showLoad();
        loadBindInfo();
    }

    /***************************** 初始化方法 *****************************/

    private void initView()
    {
        tvTitleCenter.setText("");
        loadingView.setLoadRefresh(new RefreshCallback() {
            @Override
            public void onRefresh() {
                loadingView.showLoad();
                loadBindInfo();
            }
        });
    }

    private void startCountdown1()
    {
        ToastUtil.logInfo(this, "");

        // The send-code button stays hidden for the whole countdown, so no new code can be
        // requested from it until onFinish restores it.
        tvBtnCode1.setVisibility(View.GONE);
        if(countdown1 == null){
            countdown1 = new CountdownTimer();
        }

        countdown1.start(70000, 800, new CountdownTimer.CountDownListener()
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                tvBtnTime1.setVisibility(View.VISIBLE);
                // Shows whole seconds by integer division; for example, 69500 ms left displays 69.
                tvBtnTime1.setText(""+ (millisUntilFinished/1000+""));
            }
            @Override
            public void onFinish()
            {
                tvBtnTime1.setVisibility(View.GONE);
                tvBtnCode1.setVisibility(View.VISIBLE);
                countdown1 = null;
            }
        });
    }

    private void startCountdown2()
    {
        ToastUtil.logInfo(this, "");

        // Same flow as startCountdown1, but for the new number, with its own timer and views so
        // the two countdowns run independently.
        tvBtnCode2.setVisibility(View.GONE);
        if(countdown2 == null){
            countdown2 = new CountdownTimer();
        }

        countdown2.start(70000, 800, new CountdownTimer.CountDownListener()
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                tvBtnTime2.setVisibility(View.VISIBLE);
                tvBtnTime2.setText(""+ (millisUntilFinished/1000+""));
            }
            @Override
            public void onFinish()
            {
                tvBtnTime2.setVisibility(View.GONE);
                tvBtnCode2.setVisibility(View.VISIBLE);
                countdown2 = null;
            }
        });
    }

    public static void start(Context context)
    {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setupContent(@Nullable Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);

        initView();

        reload();
    }


    /**
     * tv_btn_1 and tv_btn_2 submit the two stages, while the code buttons request SMS codes whose
     * success starts the matching countdown.
     */
    @OnClick({ R.id.iv_btn_more, R.id.tv_btn_1, R.id.tv_btn_2, R.id.iv_btn_back, R.id.tv_btn_code_1, R.id.tv_btn_code_2})
    public void onViewClicked(View view)
    {
        switch (view.getId()) {
            case R.id.tv_btn_1:  //校验旧手机号码
                verifyCurrentPhone();
                break;
            case R.id.tv_btn_2:  //绑定新手机
                bindNewPhone();
                break;
            case R.id.iv_btn_back:
                finish();
                break;

            case R.id.tv_btn_code_1:    //验证旧手机获取验证码
                sendOldPhoneCode();
                break;
            case R.id.tv_btn_code_2:    //发送到新手机验证码
                sendNewPhoneCode();
                break;
            default:
                break;
        }
    }

    //向旧手机发送验证码
    public void sendOldPhoneCode()
    {
        //增加加载提示框
        if(loadingDialog == null){
            loadingDialog = new LoadingView(BindPhoneActivity.this);
        }
        loadingDialog.showPopup();
        // Sends the code to the number from the lookup; the countdown starts only on a success
        // response, not when the request is made.
        ApiRequests.mobileSmsCode(phone).submit(new ResponseCallback<ResponseData<String>>()
        {
            @Override
            public void onError(ERR err)
            {
                ToastUtil.logInfo(BindPhoneActivity.this, "");

                //关闭加载提示框
                loadingDialog.dismissPopup();
            }
            @Override
            public void onSuccess(ResponseData<String> data)
            {
                //关闭加载提示框
                loadingDialog.dismissPopup();

                if(data.getCode().equals("000000"))
                {
                    //发送验证码成功
                    startCountdown1();
                }
                else
                {
                    ToastUtil.logInfo(BindPhoneActivity.this, data.getMessage());
                }
            }
        });
    }
    //向新手机发送验证码
    public void sendNewPhoneCode()
    {
        //判断新手机号是否符合要求
        String mobile = etPhone2.getText().toString().trim();
        // Applies the same empty and 10-character checks as bindNewPhone before any code is sent
        // to the number.
        if (TextUtils.isEmpty(mobile))
        {
            ToastUtil.logInfo(this, "");
            return;
        }
        if (mobile.length() < 10)
        {
            ToastUtil.logInfo(this, "");
            return;
        }
        //增加加载提示框
        if(loadingDialog == null){
            loadingDialog = new LoadingView(BindPhoneActivity.this);
        }
        loadingDialog.showPopup();
        ApiRequests.mobileSendSms(mobile).submit(new ResponseCallback<ResponseData<String>>()
        {
            @Override
            public void onError(ERR err)
            {
                ToastUtil.logInfo(BindPhoneActivity.this, "");

                //关闭加载提示框
                loadingDialog.dismissPopup();
            }
            @Override
            public void onSuccess(ResponseData<String> data)
            {
                //关闭加载提示框
                loadingDialog.dismissPopup();

                if(data.getCode().equals("000000"))
                {
                    //发送验证码成功
                    startCountdown2();
                }
                else
                {
                    ToastUtil.logInfo(BindPhoneActivity.this, data.getMessage());
                }
            }
        });
    }
}
