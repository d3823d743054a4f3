/*
 * Connects CashActivity's annotated fields and click handler to the views in its inflated layout,
 * and disconnects them again. The constructor finds each required view in the source view, assigns
 * it to the matching field on the activity and routes clicks on four views to onViewClicked. Each
 * clickable view is also kept in a field here, so that unbind can remove its listener. unbind must
 * be called at most once, after binding; a second call throws.
 */
package com.valrovex.yipei.module.means.other;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovex.yipei.R;

public class CashActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value here marks the bindings as
     * already released.
     */
    private CashActivity target;

    /**
     * Held only so that unbind can detach the click listeners installed on these views.
     */
    private View backView;
    private View allView;
    private View titleRightView;
    private View submitView;

    @UiThread
    public CashActivity_ViewBinding(final CashActivity target, View source) {
        this.target = target;

        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        // tv_title_right is both a field and a click target. It is looked up once as a plain View,
        // cast for the field and kept for the listener. The description string names both uses in
        // the exception thrown when the view is missing.
        View view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
        target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        titleRightView = view;
        // ButterKnife's debouncing listener drops rapid repeat taps, so a double tap on submit
        // reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType throws when the id is absent or the view has another type, so a
        // layout change that removes one of these ids fails at bind time.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
        target.etBank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'etBank'", EditText.class);
        target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tvPriceUnit'", TextView.class);
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_btn_balance, "field 'tvBalance'", TextView.class);
        backView = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        allView = Utils.findRequiredView(source, R.id.tv_btn_all, "method 'onViewClicked'");
        allView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        submitView = Utils.findRequiredView(source, R.id.tv_btn_submit, "method 'onViewClicked'");
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target and nulls the field before clearing anything, so a second call sees null
        // and throws instead of clearing twice.
        CashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's view references so nothing of the old layout is reachable through
        // it after unbinding.
        target.tvTitleCenter = null;
        target.tvTitleRight = null;
        target.etName = null;
        target.etNumber = null;
        target.etBank = null;
        target.tvPriceUnit = null;
        target.etPrice = null;
        target.tvBalance = null;

        // Removing the listeners breaks the path from each view back to the activity through
        // onViewClicked.
        titleRightView.setOnClickListener(null);
        titleRightView = null;
        backView.setOnClickListener(null);
        backView = null;
        allView.setOnClickListener(null);
        allView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
