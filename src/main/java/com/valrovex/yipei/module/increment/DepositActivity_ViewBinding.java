/*
 * Binds DepositActivity's annotated views: the constructor finds each required view in source,
 * stores it in the target's fields, and adds debouncing click listeners that forward to
 * onViewClicked. unbind reverses this, clearing the fields and detaching the listeners. It can be
 * called only once per binding.
 */
package com.valrovex.yipei.module.increment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovex.yipei.R;

public class DepositActivity_ViewBinding implements Unbinder {
    private DepositActivity target;

    private View viewTitleRight;

    private View viewBtnBack;

    @UiThread
    public DepositActivity_ViewBinding(final DepositActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        // A single lookup serves both the tvTitleRight field and the onViewClicked click wiring.
        view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
        target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        viewTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back button only gets a click listener, with no field, so only its view is kept for
        // unbind.
        view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DepositActivity target = this.target;
        // The target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleCenter = null;
        target.tvTitleRight = null;

        // Removing the listeners stops the views from holding callbacks that reference the
        // activity.
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
    }
}
