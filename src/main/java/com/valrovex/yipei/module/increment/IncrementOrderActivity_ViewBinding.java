/*
 * Binds IncrementOrderActivity's annotated views: the constructor finds the title text and radio
 * group and stores them in the target's fields. It also adds debouncing click listeners on the
 * back and right title buttons that forward to onViewClicked. unbind clears the fields, detaches
 * both listeners, and can be called only once.
 */
package com.valrovex.yipei.module.increment;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovex.yipei.R;

public class IncrementOrderActivity_ViewBinding implements Unbinder {
    private IncrementOrderActivity target;

    private View viewTitleRight;

    private View viewBtnBack;

    @UiThread
    public IncrementOrderActivity_ViewBinding(final IncrementOrderActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        // Each lookup is required and typed, so a missing view or a wrong type fails here rather
        // than later.
        target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
        // Back and the right title button have no fields; only their views are kept for unbind.
        view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onViewClicked'");
        viewTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        IncrementOrderActivity target = this.target;
        // The target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleCenter = null;
        target.rgType = null;

        // Removing the listeners stops the views from holding callbacks that reference the
        // activity.
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
    }
}
