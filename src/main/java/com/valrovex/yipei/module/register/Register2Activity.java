/*
 * Second registration step: gathers a username, a real name, a company name, a picked province,
 * city and district, and a detailed address, then sends them with the phone, password and wxCode
 * carried over from step one. The address picker stores the chosen ids in three fields that start
 * at -1 and that submit requires before sending. On a 000000 response the returned content is
 * saved as the app token, the account cache is refreshed and step three opens with the username.
 */
package com.valrovex.yipei.module.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.app.MyApp;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.dialog.AddressChoiceDiaLog;
import com.valrovex.yipei.module.login.LoginActivity;
import com.valrovex.yipei.tools.xx_tool.EditTextUtil;

import app.api.ApiRequests;

import com.valrovex.yipei.base.loading.LoadingView;

import app.request.ResponseCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.startup.ToastUtil;

import account.AccountCache;

public class Register2Activity  extends BaseActivity {
    @BindView(R.id.tv_username)
    EditText tvUsername;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_unit)
    EditText tvUnit;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_district)
    EditText tvDistrict;

    private LoadingView loadingDialog;
    private String phone;
    private String psd;
    /**
     * Extras from Register1Activity; they stay null if the intent lacks them.
     */
    private String wxCode;

    //-------------------- callbacks
    @OnClick({R.id.tv_btn_next, R.id.iv_btn_close, R.id.tv_to_login , R.id.tv_address})
    public void onViewClicked(View view) {
        // Close restarts step one with only wxCode, so its phone and code start empty; the login
        // link opens login without finishing this screen.
        switch (view.getId()) {
            case R.id.iv_btn_close:
                finish();
                Register1Activity.start(this, wxCode);
                break;
            case R.id.tv_to_login:
                LoginActivity.start(this);
                break;
            case R.id.tv_btn_next:
                submitRegister();
                break;
            case R.id.tv_address:
                showAddressPicker();
                break;
        }
    }

    //-------------------- setup
    @Override
    protected void setupContent(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_register_2);

        ButterKnife.bind(this);

        // initIntent runs first so phone, password and wxCode are in place before any submit.
        initIntent();
        initHelpers();
        initViews();
        EditTextUtil.setup(tvUsername);
        EditTextUtil.setup(tvName);
        EditTextUtil.setup(tvUnit);
        EditTextUtil.setup(tvDistrict);
    }

    //-------------------- init
    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            phone = intent.getStringExtra("phone");
            psd = intent.getStringExtra("psd");
            wxCode = intent.getStringExtra("wxCode");
        }
    }

    private void initHelpers() {
        loadingDialog = new LoadingView(this);
    }

    private void initViews() {

    }

    //-------------------- methods

    private int provinceIndex = -1;
    /**
     * -1 means nothing picked; submit checks only districtIndex, which the picker sets together
     * with the other two.
     */
    private int cityIndex = -1;
    private int districtIndex = -1;

    /**
     * Validates trimmed fields in order, stopping at the first failure with a toast. Allowed
     * lengths are username 2 to 30, name 2 to 20 and company 3 to 30, so a 2-character company
     * name fails.
     */
    private void submitRegister() {
        String username = tvUsername.getText().toString().trim();
        if (username.length() <= 0) {
            ToastUtil.logInfo(this, "请输入用户名");
            return;
        }
        if (username.length() <= 1 || username.length() > 30) {
            ToastUtil.logInfo(this, "请输入正确的用户名");
            return;
        }
        String name = tvName.getText().toString().trim();
        if (name.length() <= 0) {
            ToastUtil.logInfo(this, "请输入用户名");
            return;
        }
        if (name.length() <= 1 || name.length() > 20) {
            ToastUtil.logInfo(this, "请输入正确的姓名");
            return;
        }

        String unit = tvUnit.getText().toString().trim();
        if (unit.length() <= 0) {
            ToastUtil.logInfo(this, "请输入企业名");
            return;
        }
        if (unit.length() <= 2 || unit.length() > 30) {
            ToastUtil.logInfo(this, "请输入正确的企业名称");
            return;
        }
        // A district id below 0 means the picker was never confirmed.
        if(districtIndex < 0){
            ToastUtil.logInfo(this,"请选择收货地址");
            return;
        }

        String district = tvDistrict.getText().toString().trim();
        if (district.length() <= 0) {
            ToastUtil.logInfo(this, "请输入收货地址详情");
            return;
        }
        // Left null when wxCode is empty or cannot be read as a JSON object; a JSON array parses
        // but fails the cast, which the catch also absorbs, so the request is sent with null.
        Map param = null;
        try {
            if(!TextUtils.isEmpty(wxCode)){
                param = (Map) JSON.parse(wxCode);
            }
        }catch (Exception e){
            // wxCode that is not valid JSON is ignored; registration goes on without it
        }

        loadingDialog.showPopup();
        ApiRequests.userRegister(phone, username, psd, unit, name, provinceIndex, cityIndex, districtIndex, district, param).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                ToastUtil.logInfo(Register2Activity.this, "注册失败,请检查网络是否通畅");
                loadingDialog.dismissPopup();
            }

            @Override
            public void onSuccess(ResponseData<String> bean) {
                loadingDialog.dismissPopup();
                if (bean.getCode().equals("000000")) {
                    // The token is stored before the cache refresh, so the refresh runs with the
                    // new login; this screen stays open under step three.
                    MyApp.getInstance().setAppToken(bean.getContent());

                    AccountCache.refresh();

                    Register3Activity.start(Register2Activity.this, username);
                } else {
                    ToastUtil.logInfo(Register2Activity.this, bean.getMessage());
                }
            }
        });
    }

    /**
     * Handed to the picker dialog as its option list.
     */
    private List<AddressChoiceDiaLog.AddressOption> addressList = new ArrayList<>();
    public void showAddressPicker() {

        // Current ids, -1 on the first open, are passed as the preselection; the callback writes
        // the names into tvAddress and stores the ids that submit sends.
        new AddressChoiceDiaLog.Builder(addressList)
                .setSelectedIds(provinceIndex, cityIndex, districtIndex)
                .show(getSupportFragmentManager(), new AddressChoiceDiaLog.OnAddressSelectedListener() {
                    @Override
                    public void onAddressSelected(String provinceName, String cityName, String districtName, int provinceId, int cityId, int districtId) {
                        tvAddress.setText(provinceName + " " + cityName + " " + districtName);
                        provinceIndex = provinceId;
                        cityIndex = cityId;
                        districtIndex = districtId;
                    }
                });
    }

    //-------------------- statis
    public static void start(Context context, String phone, String psd, String wxCode) {
        // The extra keys must match those read in initIntent.
        Intent starter = new Intent(context, Register2Activity.class);
        starter.putExtra("phone", phone);
        starter.putExtra("psd", psd);
        starter.putExtra("wxCode", wxCode);
        context.startActivity(starter);
    }
}
