/*
 * Wires LoginBindActivity's views in the ButterKnife style: the constructor looks up both input
 * fields and the four clickable views in the given root and routes every click to onViewClicked,
 * and unbind() undoes all of it. The four View references are kept so that unbind can detach their
 * listeners.
 */
package com.valrovex.yipei.ui.activits;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovex.yipei.R;

public class LoginBindActivity_ViewBinding implements Unbinder {
    private LoginBindActivity target;
    private View btnLogin;
    private View btnForgetPsd;
    private View btnRegister;
    private View btnClose;

    @UiThread
    public LoginBindActivity_ViewBinding(final LoginBindActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent from the layout or the view is not an
        // EditText, so a layout mismatch fails at bind time rather than later in login().
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
        target.etPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "", EditText.class);
        btnLogin = Utils.findRequiredView(source, R.id.tv_btn_login, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores repeat clicks delivered before the main thread
        // re-enables it, so a quick double tap does not start two bind requests.
        btnLogin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        btnForgetPsd = Utils.findRequiredView(source, R.id.tv_btn_forgetpsd, "method 'onViewClicked'");
        btnForgetPsd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        btnRegister = Utils.findRequiredView(source, R.id.tv_btn_register, "method 'onViewClicked'");
        btnRegister.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        btnClose = Utils.findRequiredView(source, R.id.iv_btn_close, "method 'onViewClicked'");
        btnClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        LoginBindActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etAccount = null;
        target.etPsd = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // callbacks into the activity.
        btnLogin.setOnClickListener(null);
        btnLogin = null;
        btnForgetPsd.setOnClickListener(null);
        btnForgetPsd = null;
        btnRegister.setOnClickListener(null);
        btnRegister = null;
        btnClose.setOnClickListener(null);
        btnClose = null;
    }
}
