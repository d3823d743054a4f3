/*
 * Binds the search screen's layout: five views are written into HuntActivity's fields, and four
 * more get debounced click listeners. Every listener calls onViewClicked with the clicked view,
 * where a switch on the view id picks the action. The clickable views are kept here only so unbind
 * can detach their listeners. unbind clears the fields and listeners and throws if called a second
 * time.
 */
package com.valrovex.yipei.module.hunt;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.xbase.view.FlexBoxLayout;
import com.valrovex.yipei.R;

public class HuntActivity_ViewBinding implements Unbinder {
    private HuntActivity target;

    private View ivBtnBackView;
    private View tvBtnHuntView;
    private View ivDellView;
    private View ivBtnQrView;

    /**
     * Lookups throw if an id is missing from the inflated root or names a view of the wrong class;
     * all field lookups finish before any listener is attached.
     */
    @UiThread
    public HuntActivity_ViewBinding(final HuntActivity target, View source) {
        this.target = target;

        target.etIn = Utils.findRequiredViewAsType(source, R.id.et_hunt_in, "", EditText.class);
        target.fblHistory = Utils.findRequiredViewAsType(source, R.id.fbl_history, "field 'fblHistory'", FlexBoxLayout.class);
        target.tvHintHistory = Utils.findRequiredViewAsType(source, R.id.tv_hint_history, "field 'tvHintHistory'", TextView.class);
        target.wwvHeat = Utils.findRequiredViewAsType(source, R.id.wwv_heat, "field 'wwvHeat'", FlexBoxLayout.class);
        target.tvHintHeat = Utils.findRequiredViewAsType(source, R.id.tv_hint_heat, "field 'tvHintHeat'", TextView.class);

        // Click-only views: none is stored on the activity, which reaches them only through
        // onViewClicked's argument.
        View local = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        ivBtnBackView = local;
        local.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });

        local = Utils.findRequiredView(source, R.id.tv_btn_hunt, "method 'onViewClicked'");
        tvBtnHuntView = local;
        local.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });

        local = Utils.findRequiredView(source, R.id.iv_dell, "method 'onViewClicked'");
        ivDellView = local;
        local.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });

        local = Utils.findRequiredView(source, R.id.iv_btn_qr, "method 'onViewClicked'");
        ivBtnQrView = local;
        local.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
    }

    /**
     * Clearing target first makes a repeated call throw; the views then lose their listeners so
     * they no longer hold the activity.
     */
    @Override
    public void unbind() {
        HuntActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etIn = null;
        target.fblHistory = null;
        target.tvHintHistory = null;
        target.wwvHeat = null;
        target.tvHintHeat = null;

        ivBtnBackView.setOnClickListener(null);
        ivBtnBackView = null;
        tvBtnHuntView.setOnClickListener(null);
        tvBtnHuntView = null;
        ivDellView.setOnClickListener(null);
        ivDellView = null;
        ivBtnQrView.setOnClickListener(null);
        ivBtnQrView = null;
    }
}
