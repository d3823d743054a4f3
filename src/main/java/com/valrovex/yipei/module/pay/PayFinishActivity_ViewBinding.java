/*
 * Wires PayFinishActivity's layout to its fields and click handler, in the form ButterKnife.bind
 * uses. The constructor sets tvTitleCenter, looks up the three buttons and sends their clicks to
 * onViewClicked. It keeps each button so unbind can later remove the listeners and drop every
 * reference.
 */
package com.valrovex.yipei.module.pay;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovex.yipei.R;

public class PayFinishActivity_ViewBinding implements Unbinder {
    private PayFinishActivity target;
    private View viewBtnBack;
    private View viewBtnHome;
    private View viewBtnAbout;

    @UiThread
    public PayFinishActivity_ViewBinding(final PayFinishActivity target, View source) {
        this.target = target;
        View view;
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        this.viewBtnBack = view;
        // The debouncing listener drops further clicks that arrive before the current one has been
        // handled. A quick double tap therefore calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_home, "method 'onViewClicked'");
        this.viewBtnHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_about, "method 'onViewClicked'");
        this.viewBtnAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    public void unbind() {
        PayFinishActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.tvTitleCenter = null;
            this.viewBtnBack.setOnClickListener(null);
            this.viewBtnBack = null;
            this.viewBtnHome.setOnClickListener(null);
            this.viewBtnHome = null;
            this.viewBtnAbout.setOnClickListener(null);
            this.viewBtnAbout = null;
        }
    }
}
