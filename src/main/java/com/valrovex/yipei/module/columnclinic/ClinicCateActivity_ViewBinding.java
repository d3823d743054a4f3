/*
 * Wires ClinicCateActivity to its layout. The constructor fills the six view fields and sends
 * clicks on the back and more buttons to onViewClicked, keeping those two views for unbind. unbind
 * works once: it nulls the target first, clears every bound field and removes both listeners, and
 * a second call throws. Required lookups make a missing id or a wrong view type fail during
 * construction.
 */
package com.valrovex.yipei.module.columnclinic;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.valrovex.yipei.R;

public class ClinicCateActivity_ViewBinding implements Unbinder {
    private ClinicCateActivity target;
    private View viewMore;
    private View viewBack;

    @UiThread
    public ClinicCateActivity_ViewBinding(ClinicCateActivity target, View source) {
        this.target = target;

        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        View view;
        // The more button is both a field and a click target, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
        target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
        viewMore = view;
        // Debouncing drops a second tap that arrives before clicks are re-enabled on the main
        // thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
        target.scrollviewH = Utils.findRequiredViewAsType(source, R.id.scrollview_h, "field 'scrollviewH'", HorizontalScrollView.class);
        target.vLoad = Utils.findRequiredViewAsType(source, R.id.v_load, "field 'vLoad'", DefaultLoadView.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_cate, "field 'rvContent'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ClinicCateActivity target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleCenter = null;
        target.ivBtnMore = null;
        target.radioGroup = null;
        target.scrollviewH = null;
        target.vLoad = null;
        target.rvContent = null;

        // Detaching the listeners drops the reference to the activity that they captured.
        viewMore.setOnClickListener(null);
        viewMore = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
