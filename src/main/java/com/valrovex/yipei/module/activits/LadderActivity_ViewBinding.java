/*
 * Binds LadderActivity's views for ButterKnife. The constructor finds the title text and more
 * button, writes them into the activity's fields, and sends clicks on the more and back buttons to
 * onViewClicked through debouncing listeners. unbind clears those fields and listeners exactly
 * once and throws IllegalStateException on a second call.
 */
package com.valrovex.yipei.module.activits;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovex.yipei.R;

public class LadderActivity_ViewBinding implements Unbinder {
    private LadderActivity target;

    /**
     * Kept only so unbind can remove the listeners attached here.
     */
    private View backView;
    private View moreView;

    @UiThread
    public LadderActivity_ViewBinding(LadderActivity target, View source) {
        this.target = target;

        View view;
        // If the id is missing or the view has another type, the lookup fails and the quoted field
        // description appears in the error.
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
        target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
        moreView = view;
        // The debouncing listener drops a click that arrives before the previous one is handled,
        // so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LadderActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before clearing the rest means a second unbind throws above instead of
        // touching cleared views.
        this.target = null;

        target.tvTitleCenter = null;
        target.ivBtnMore = null;

        backView.setOnClickListener(null);
        backView = null;
        moreView.setOnClickListener(null);
        moreView = null;
    }
}
