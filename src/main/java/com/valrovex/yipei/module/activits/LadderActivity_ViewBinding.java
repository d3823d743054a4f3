package com.valrovex.yipei.module.activits;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import c.b_2;
import c.c_2;

import com.valrovex.yipei.R;

public class LadderActivity_ViewBinding implements Unbinder {
    private LadderActivity target;

    private View backView;
    private View moreView;

    @UiThread
    public LadderActivity_ViewBinding(LadderActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitleCenter = c_2.c(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        view = c_2.b(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
        target.ivBtnMore = c_2.a(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
        moreView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = c_2.b(source, R.id.iv_btn_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View p0) {
                target.onViewClicked(p0);
            }
        });
    }
}
