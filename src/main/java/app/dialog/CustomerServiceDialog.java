/*
 * Shows a customer service contact card for one AboutBean.CustomerServiceBean: initView looks up
 * the text views and wires the close button and four action buttons, then initData fills the views
 * from the bean or dismisses the dialog when there is none. The two phone buttons open the dialer
 * with a number, and the other two copy a handle to the clipboard. Every handler reads the bean
 * passed to the constructor.
 */
package app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.telecom.PhoneAccount;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.AboutBean;
import com.valrovex.yipei.tools.CommonUtil;

import base.BaseDialog;

import app.startup.ToastUtil;

public class CustomerServiceDialog extends BaseDialog {

    /**
     * Read by initData and by each button handler; a null value makes initData close the dialog.
     */
    private AboutBean.CustomerServiceBean customerService;

    private TextView nameView;
    private TextView mobileView;
    private TextView phoneView;
    private TextView wechatView;
    private TextView qqView;

    public CustomerServiceDialog(Activity context, AboutBean.CustomerServiceBean customers) {
        super(context, R.style.dialog_customer_service);
        this.customerService = customers;
    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    private void onMobileClicked(View v) {
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still has to
        // place the call, so no call permission is involved.
        Uri uri = Uri.fromParts(PhoneAccount.SCHEME_TEL, customerService.getMobile(), null);
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(uri);
        getContext().startActivity(intent);
    }

    private void onPhoneClicked(View v) {
        // Same as the mobile button, but dials the number from getTelephone instead of getMobile.
        Uri uri = Uri.fromParts(PhoneAccount.SCHEME_TEL, customerService.getTelephone(), null);
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(uri);
        getContext().startActivity(intent);
    }

    private void onWechatClicked(View v) {
        // Copies this handle to the clipboard, then raises a toast through ToastUtil.
        CommonUtil.copyToClipboard(getContext(), customerService.getWechat());
        ToastUtil.logInfo(getContext(), "");
    }

    private void onQqClicked(View v) {
        CommonUtil.copyToClipboard(getContext(), customerService.getQq());
        ToastUtil.logInfo(getContext(), "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_customer_service;
    }

    @Override
    protected void initData() {
        // Relies on the views found in initView, so initView has to run before this method.
        if (customerService != null) {
            nameView.setText(customerService.getUsername());
            mobileView.setText(customerService.getMobile());
            phoneView.setText(TextUtils.isEmpty(customerService.getTelephone()) ? "" : customerService.getTelephone());
            wechatView.setText(TextUtils.isEmpty(customerService.getWechat()) ? "" : customerService.getWechat());
            qqView.setText(TextUtils.isEmpty(customerService.getQq()) ? "" : customerService.getQq());
        } else {
            dismiss();
        }
    }

    @Override
    protected void initView() {
        nameView = findViewById(R.id.tv_name);
        mobileView = findViewById(R.id.tv_mobile);
        phoneView = findViewById(R.id.tv_phone);
        wechatView = findViewById(R.id.tv_wx);
        qqView = findViewById(R.id.tv_qq);

        findViewById(R.id.iv_btn_close).setOnClickListener(v -> onCloseClicked(v));
        findViewById(R.id.iv_btn_1).setOnClickListener(v -> onMobileClicked(v));
        findViewById(R.id.iv_btn_2).setOnClickListener(v -> onPhoneClicked(v));
        findViewById(R.id.iv_btn_3).setOnClickListener(v -> onWechatClicked(v));
        findViewById(R.id.iv_btn_4).setOnClickListener(v -> onQqClicked(v));
    }
}
