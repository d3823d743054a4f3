package com.valrovex.yipei.module.means;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binding.ClickAction;
import binding.ViewFinder;

import com.google.android.material.tabs.TabLayout;
import com.valrovex.yipei.R;

public class MeansActivity_ViewBinding implements Unbinder {
    private MeansActivity target;

    private View moreView;
    private View backView;

    @UiThread
    public MeansActivity_ViewBinding(final MeansActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitleCenter = ViewFinder.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        view = ViewFinder.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
        target.ivBtnMore = ViewFinder.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
        moreView = view;
        view.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.means_tab = ViewFinder.findRequiredViewAsType(source, R.id.means_tab, "field 'means_tab'", TabLayout.class);
        view = ViewFinder.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }
}
