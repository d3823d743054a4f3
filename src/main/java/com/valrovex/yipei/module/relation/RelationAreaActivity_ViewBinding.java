/*
 * Connects the area screen's back button and title to its onViewClicked handler, wrapping each in
 * a debouncing listener so a rapid double tap fires once, and keeps both views so unbind can
 * detach them.
 */
package com.valrovex.yipei.module.relation;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovex.yipei.R;

public class RelationAreaActivity_ViewBinding implements Unbinder {
    private RelationAreaActivity target;

    private View backButton;
    private View titleView;

    @UiThread
    public RelationAreaActivity_ViewBinding(final RelationAreaActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout; the description names the
        // bound method in that error.
        view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        backButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title_center, "method 'onViewClicked'");
        titleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind runs once: the first call clears target, and any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        backButton.setOnClickListener(null);
        backButton = null;
        titleView.setOnClickListener(null);
        titleView = null;
    }
}
