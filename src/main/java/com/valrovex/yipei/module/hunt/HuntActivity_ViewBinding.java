package com.valrovex.yipei.module.hunt;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import c.b_2;
import c.c_2;

import com.lornelio.xbase.view.FlexBoxLayout;
import com.valrovex.yipei.R;

public class HuntActivity_ViewBinding implements Unbinder {
    private HuntActivity target;

    private View ivBtnBackView;
    private View tvBtnHuntView;
    private View ivDellView;
    private View ivBtnQrView;

    @UiThread
    public HuntActivity_ViewBinding(final HuntActivity target, View source) {
        this.target = target;

        target.etIn = c_2.c(source, R.id.et_hunt_in, "", EditText.class);
        target.fblHistory = c_2.c(source, R.id.fbl_history, "field 'fblHistory'", FlexBoxLayout.class);
        target.tvHintHistory = c_2.c(source, R.id.tv_hint_history, "field 'tvHintHistory'", TextView.class);
        target.wwvHeat = c_2.c(source, R.id.wwv_heat, "field 'wwvHeat'", FlexBoxLayout.class);
        target.tvHintHeat = c_2.c(source, R.id.tv_hint_heat, "field 'tvHintHeat'", TextView.class);

        View local = c_2.b(source, R.id.iv_btn_back, "method 'onViewClicked'");
        ivBtnBackView = local;
        local.setOnClickListener(new b_2() {
            @Override
            public void b(View source) {
                target.onViewClicked(source);
            }
        });

        local = c_2.b(source, R.id.tv_btn_hunt, "method 'onViewClicked'");
        tvBtnHuntView = local;
        local.setOnClickListener(new b_2() {
            @Override
            public void b(View source) {
                target.onViewClicked(source);
            }
        });

        local = c_2.b(source, R.id.iv_dell, "method 'onViewClicked'");
        ivDellView = local;
        local.setOnClickListener(new b_2() {
            @Override
            public void b(View source) {
                target.onViewClicked(source);
            }
        });

        local = c_2.b(source, R.id.iv_btn_qr, "method 'onViewClicked'");
        ivBtnQrView = local;
        local.setOnClickListener(new b_2() {
            @Override
            public void b(View source) {
                target.onViewClicked(source);
            }
        });
    }
}
