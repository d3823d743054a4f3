/*
 * Declares a BaseDialog subclass that also listens for its own dismissal. Its protected
 * constructor passes null and 0 to BaseDialog, and getLayoutId, initView, initData and onDismiss
 * each throw AbstractMethodError when called.
 */
package com.valrovex.yipei.dialog;

import android.content.DialogInterface;

import base.BaseDialog;

public class BuyGoodsDialog extends BaseDialog implements DialogInterface.OnDismissListener {
    @Override
    protected int getLayoutId() {
        throw new AbstractMethodError();
    }

    @Override
    protected void initView() {
        throw new AbstractMethodError();
    }

    @Override
    protected void initData() {
        throw new AbstractMethodError();
    }

    protected BuyGoodsDialog() {
        super(null, 0);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        throw new AbstractMethodError();
    }
}
