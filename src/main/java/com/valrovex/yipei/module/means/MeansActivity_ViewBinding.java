/*
 * Connects MeansActivity to its inflated layout. It looks up the title, the more button and the
 * tab layout by id and assigns them into the activity's fields. It also routes clicks on the more
 * and back buttons to onViewClicked through debouncing listeners. unbind reverses all of this and
 * may run only once; a second call throws IllegalStateException.
 */
package com.valrovex.yipei.module.means;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.valrovex.yipei.R;

public class MeansActivity_ViewBinding implements Unbinder {
    private MeansActivity target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View moreView;
    private View backView;

    @UiThread
    public MeansActivity_ViewBinding(final MeansActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        // The description string names the field and method in the error thrown when the id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
        target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.means_tab = Utils.findRequiredViewAsType(source, R.id.means_tab, "field 'means_tab'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MeansActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail fast.
        this.target = null;

        target.tvTitleCenter = null;
        target.ivBtnMore = null;
        target.means_tab = null;

        moreView.setOnClickListener(null);
        moreView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
