/*
 * Binding class for BuyGoodsDialog. The constructor looks up the required iv_img view in source as
 * an ImageView and then throws, and unbind throws AbstractMethodError.
 */
package com.valrovex.yipei.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.valrovex.yipei.R;

public class BuyGoodsDialog_ViewBinding implements Unbinder {
    @UiThread
    public BuyGoodsDialog_ViewBinding(BuyGoodsDialog target, View source) {
        ImageView ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        throw null;
    }

    @Override
    public void unbind() {
        throw new AbstractMethodError();
    }
}
