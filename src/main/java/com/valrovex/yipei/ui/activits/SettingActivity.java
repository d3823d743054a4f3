/*
 * Account settings screen that fetches the user's contact details, fills the form and writes
 * edited email, QQ and contact number back when the screen stops. setupContent loads the profile,
 * and onResume reloads it only when more than four seconds have passed since the last request, so
 * a resume right after the first load does not fetch again. It also shows the installed version
 * and asks UpdateManager whether a newer one exists. The click handler opens the password,
 * address, message, bind and other sub-screens, or logs out. The userInfo field is shared state:
 * only showUserInfo sets it and logout clears it, and saveUserInfo and several clicks do nothing
 * while it is null.
 */
package com.valrovex.yipei.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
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
import butterknife.OnLongClick;

import app.api.ApiRequests;

import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.app.MyApp;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.UserInfo;
import com.valrovex.yipei.module.clear_user.ClearXUserActivity;
import com.valrovex.yipei.module.live_2026.Live06ListActivity;
import com.valrovex.yipei.module.login.LoginActivity;
import com.valrovex.yipei.module.msg_user.UserMsgListActivity;
import com.valrovex.yipei.module.msg.MsgActivity;
import com.valrovex.yipei.tools.CommonUtil;
import com.valrovex.yipei.web.CommonWebActivity;

import com.valrovex.yipei.base.loading.LoadingView;

import app.request.ResponseCallback;

import app.startup.ToastUtil;

import account.AccountCache;
import manager.UpdateManager;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_qq)
    EditText etQq;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_version_info)
    TextView tvVersionInfo;
    @BindView(R.id.tv_tjm)
    TextView tvTjm;
    @BindView(R.id.ll_tjm)
    LinearLayout llTjm;

    /**
     * Profile from the last successful load; saveUserInfo changes it in place to record the edits
     * it sends.
     */
    private UserInfo userInfo;
    /**
     * Created only by logout(), which is why the profile callbacks check it for null before
     * dismissing.
     */
    private LoadingView loadingDialog;
    /**
     * Time in milliseconds of the last profile request; onResume compares against it to limit
     * reloads.
     */
    private long lastRequestTime = 0;

    @Override
    protected void setupContent(@Nullable Bundle save) {
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initTitle();
        initListeners();
        loadUserInfo();
    }

    private void loadUserInfo() {
        // Stamped when the request is sent, not when it answers, so a slow response still counts
        // toward the four-second window.
        lastRequestTime = System.currentTimeMillis();
        // The callbacks arrive after this method returns; showVersion below runs at once without
        // waiting for the profile.
        ApiRequests.contactInfo().submit(new ResponseCallback<ResponseData<UserInfo>>() {
            @Override
            public void onError(ERR errData) {
                if (loadingDialog != null) {
                    loadingDialog.dismissPopup();
                }
                ToastUtil.logInfo(SettingActivity.this, "");
            }

            @Override
            public void onSuccess(ResponseData<UserInfo> userInfoResponseData) {
                if (loadingDialog != null) {
                    loadingDialog.dismissPopup();
                }
                // Only this result code counts as success; any other code shows the server's
                // message and leaves the form as it was.
                if (userInfoResponseData.getCode().equals("000000")) {
                    showUserInfo(userInfoResponseData.getContent());
                } else {
                    ToastUtil.logInfo(SettingActivity.this, userInfoResponseData.getMessage());
                }
            }
        });
        showVersion();
    }

    private void showVersion() {
        // The installed version name appears at once, while the update check fills tvVersionInfo
        // later according to hasNewVersion; a failed check only shows its message.
        tvVersion.setText(getVersionName(this));
        UpdateManager.getInstance().check(2, new UpdateManager.ResultCallback() {
            @Override
            public void onSuccess(UpdateManager.UpdateInfo info) {
                if (info.hasNewVersion) {
                    tvVersionInfo.setText("");
                } else {
                    tvVersionInfo.setText("");
                }
            }
            @Override
            public void onFail(String msg) {
                ToastUtil.logInfo(SettingActivity.this, msg);
            }
        });
    }

    private void initListeners() {
    }

    private void initTitle() {
        tvTitleCenter.setText("");
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * 用于获取apk版本名称
     */
    public String getVersionName(Context context) {
        // Reads versionName from this package's own PackageInfo; if the lookup throws
        // NameNotFoundException the trace is printed and the initial value is returned unchanged.
        String versionName = "";
        try {
            versionName = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Reuses or creates the loading view and keeps it up until one of the callbacks dismisses it.
     */
    public void logout() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingView(this);
        }
        loadingDialog.showPopup();

        ApiRequests.logout(MyApp.getInstance().getAppToken()).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR errData) {
                if (loadingDialog != null) {
                    loadingDialog.dismissPopup();
                }
                ToastUtil.logInfo(SettingActivity.this, "");
            }

            @Override
            public void onSuccess(ResponseData<String> userInfoResponseData) {
                if (loadingDialog != null) {
                    loadingDialog.dismissPopup();
                }
                // On success the token and userInfo are cleared and the account cache is emptied
                // before the login screen opens. Because userInfo is then null, the saveUserInfo
                // call in onStop returns early and sends no contact edits for the ended session.
                if (userInfoResponseData.getCode().equals("000000")) {
                    userInfo = null;
                    MyApp.getInstance().setAppToken(null);
                    ToastUtil.logInfo(SettingActivity.this, "");
                    AccountCache.clear();
                    LoginActivity.start(SettingActivity.this);
                } else {
                    ToastUtil.logInfo(SettingActivity.this, userInfoResponseData.getMessage());
                }
            }
        });
    }

    //保存用户的联系方式
    public void saveUserInfo() {
        // There is nothing to compare against until a profile has loaded, so edits made before
        // then are not sent.
        if (userInfo == null) {
            return;
        }
        // Each trimmed field is compared with the stored value, and a mismatch updates the stored
        // profile and marks the form changed. Since String.equals(null) is false, a blank field
        // against a null stored email still counts as a change and triggers a save.
        boolean isChanged = false;
        String contact = etContact.getText().toString().trim();
        if (!contact.equals(userInfo.getContactNumber())) {
            userInfo.setContactNumber(etContact.getText().toString().trim());
            isChanged = true;
        }
        String email = etEmail.getText().toString().trim();
        if (!email.equals(userInfo.getEmail())) {
            userInfo.setEmail(etEmail.getText().toString().trim());
            isChanged = true;
        }
        String qq = etQq.getText().toString().trim();
        if (!qq.equals(userInfo.getQq())) {
            userInfo.setQq(etQq.getText().toString().trim());
            isChanged = true;
        }
        // With no difference no request is made; otherwise all three current values are sent
        // together, not only the changed one.
        if (!isChanged) {
            return;
        }
        // The local profile already holds the new values before this request, and a failure only
        // shows a toast.
        ApiRequests.updateContact(userInfo.getContactNumber(), userInfo.getEmail(), userInfo.getQq()).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR errData) {
                ToastUtil.logInfo(SettingActivity.this, "");
            }

            @Override
            public void onSuccess(ResponseData<String> userInfoResponseData) {

                if (!userInfoResponseData.getCode().equals("000000")) {
                    ToastUtil.logInfo(SettingActivity.this, "");
                }
            }
        });
    }

    public void showUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        tvName.setText(userInfo.getUserName());
        // A vip value of 1 selects one status text, and any other value selects the other.
        if (userInfo.getVip() == 1) {
            tvStatus.setText("");
        } else {
            tvStatus.setText("");
        }
        // Empty values do not overwrite the edit fields, so text already in a field stays there
        // after a reload.
        if (!TextUtils.isEmpty(userInfo.getEmail())) {
            etEmail.setText(userInfo.getEmail());
        }
        if (!TextUtils.isEmpty(userInfo.getQq())) {
            etQq.setText(userInfo.getQq());
        }
        if (!TextUtils.isEmpty(userInfo.getContactNumber())) {
            etContact.setText(userInfo.getContactNumber());
        }
        tvPhone.setText(userInfo.getBindMobile());

        // The invitation row is hidden when the code is null, empty or only whitespace; otherwise
        // the trimmed code is shown.
        if (TextUtils.isEmpty(userInfo.getInvitationCode()) || TextUtils.isEmpty(userInfo.getInvitationCode().trim())) {
            llTjm.setVisibility(View.GONE);
        } else {
            llTjm.setVisibility(View.VISIBLE);
            tvTjm.setText(userInfo.getInvitationCode().trim());
        }

        // The same test on the bound WeChat value picks the colour here (C3 or C1) and, in
        // onViewClicked, the mode passed to WXBindActivity.
        if ("".equals(userInfo.getBindWechat())) {
            tvWeixin.setTextColor(tvWeixin.getResources().getColor(R.color.C3));
            tvWeixin.setText("" + userInfo.getBindWechat());
        } else {
            tvWeixin.setTextColor(tvWeixin.getResources().getColor(R.color.C1));
            tvWeixin.setText("" + userInfo.getBindWechat());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: returning from a sub-screen 10 s after the last request gives 10000 > 4000, so
        // the profile reloads; a resume 1 s after it skips the reload.
        if ((System.currentTimeMillis() - lastRequestTime) > 4000) {
            loadUserInfo();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop, including when another screen covers this one, so edits are sent
        // before the user leaves the form.
        saveUserInfo();
    }

    @OnClick({ R.id.tv_btn_logout, R.id.iv_btn_back, R.id.ll_psd, R.id.set_qindan_lyout,R.id.set_sanfang_lyout
            , R.id.ll_address, R.id.ll_version, R.id.ll_xx, R.id.ll_clear, R.id.tv_tjm_btn, R.id.tv_tjm,R.id.tv_weixin,R.id.iv_weixin_right ,R.id.tv_phone,R.id.iv_phone_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:    // 返回
                finish();
                break;
            case R.id.ll_psd:     //修改密码
                UpdatePsdActivity.launch(SettingActivity.this);
                break;
            case R.id.set_qindan_lyout:    //亲记接单
                UserMsgListActivity.start(SettingActivity.this);
                break;
            case R.id.set_sanfang_lyout://三方接单
                CommonWebActivity.startWithUrl(this,"");
                break;
            case R.id.ll_address:    //地址
                AddressActivity.start(SettingActivity.this);
                break;
            case R.id.ll_version:    //版本信息
                UpdateManager.UpdateInfo info = UpdateManager.getInstance().getUpdateInfo();
                // Milliseconds since UpdateManager last checked. Example: a check 30 s ago with
                // cached info lets that result decide, while a check 50 s ago (over 40000 ms) or
                // no cached info starts a fresh check.
                long interCall = System.currentTimeMillis() - UpdateManager.getInstance().getLastCheckTime();
                // 在40秒内，并且检查的版本不为空时，用上次的检查的更新信息  否则重新检查
                if (interCall > 40 * 1000 || info == null) {
                    UpdateManager.getInstance().check(2, new UpdateManager.ResultCallback() {
                        @Override
                        public void onSuccess(UpdateManager.UpdateInfo info) {
                            // 触发更新
                            if (info.hasNewVersion) {
                                DiaLogActivtiy.start(SettingActivity.this);
                            }else{
                                ToastUtil.logInfo(SettingActivity.this,"");
                            }
                        }
                        @Override
                        public void onFail(String msg) {
                            ToastUtil.logInfo(SettingActivity.this, msg);
                        }
                    });
                    // Returning here keeps the cached-info branch below from also running while
                    // the fresh check is pending.
                    return;
                }
                if (info.hasNewVersion) {
                    DiaLogActivtiy.start(SettingActivity.this);         //有新版本去更新
                } else {
                    ToastUtil.logInfo(SettingActivity.this, "");    //无新版本提示
                }
                break;
            case R.id.ll_xx:    //消息
                MsgActivity.start(SettingActivity.this);
                break;
            case R.id.ll_clear:    //清空已删用户
                ClearXUserActivity.start(SettingActivity.this);
                break;
            case R.id.tv_btn_logout:
                logout();
                break;
            case R.id.tv_tjm_btn:
            case R.id.tv_tjm:
                // Copying needs the loaded profile, so a tap before it arrives is ignored.
                if (userInfo != null) {
                    CommonUtil.copyToClipboard(this, userInfo.getInvitationCode());
                    ToastUtil.logInfo(this, "");
                }
                break;
            case R.id.iv_phone_right:case R.id.tv_phone://手机号绑定
                BindPhoneActivity.start(this);
                break;
            case R.id.tv_weixin:case R.id.iv_weixin_right://微信绑定
                if (userInfo != null) {
                    // Mode 0 or 1 is chosen by the same test that sets the colour in showUserInfo;
                    // nothing happens if the profile has not loaded yet.
                    if ("".equals(userInfo.getBindWechat())) {
                        WXBindActivity.start(this,0, userInfo.getMerchantName(), userInfo.getUserName(), userInfo.getBindMobile());
                    } else {
                        WXBindActivity.start(this,1, userInfo.getMerchantName(), userInfo.getUserName(), userInfo.getBindMobile());
                    }
                }
                break;
        }
    }

    /**
     * A long press on the version row opens Live06ListActivity instead of the update check that a
     * normal click runs.
     */
    @OnLongClick({R.id.ll_version})
    public void onViewLongClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_version:
                Live06ListActivity.start(this);
                break;
        }
    }
}
