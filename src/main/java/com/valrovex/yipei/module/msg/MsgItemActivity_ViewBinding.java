package com.valrovex.yipei.module.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import c.b_2;
import c.c_2;

import com.valrovex.yipei.R;

public class MsgItemActivity_ViewBinding implements Unbinder {
    private MsgItemActivity target;

    private View moreView;
    private View backView;

    @UiThread
    public MsgItemActivity_ViewBinding(final MsgItemActivity target, View source) {
        this.target = target;

        target.tvTitleCenter = c_2.c(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        View view = c_2.b(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
        target.ivBtnMore = c_2.a(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
        moreView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onViewClicked(v);
            }
        });
        backView = c_2.b(source, R.id.iv_btn_back, "method 'onViewClicked'");
        backView.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgItemActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleCenter = null;
        target.ivBtnMore = null;

        moreView.setOnClickListener(null);
        moreView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
