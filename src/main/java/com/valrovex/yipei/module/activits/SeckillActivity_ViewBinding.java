/*
 * Connects a SeckillActivity to its layout. The constructor finds the title, more button, list and
 * load view inside source, stores them in the activity's fields, and sends clicks on the more and
 * back buttons to onViewClicked through debouncing listeners. unbind clears those fields and
 * listeners and throws if called a second time; the two views held here are kept only so their
 * listeners can be removed.
 */
package com.valrovex.yipei.module.activits;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.valrovex.yipei.R;

public class SeckillActivity_ViewBinding implements Unbinder {
    private SeckillActivity target;

    private View viewBtnMore;
    private View viewBtnBack;

    @UiThread
    public SeckillActivity_ViewBinding(final SeckillActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
        target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
        viewBtnMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Every lookup here is required, so a layout without rv_item or v_load fails while the
        // binding is built rather than later.
        target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
        target.vLoad = Utils.findRequiredViewAsType(source, R.id.v_load, "field 'vLoad'", DefaultLoadView.class);
        view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SeckillActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind throw before touching the fields or
        // listeners below.
        this.target = null;

        target.tvTitleCenter = null;
        target.ivBtnMore = null;
        target.rvItem = null;
        target.vLoad = null;

        viewBtnMore.setOnClickListener(null);
        viewBtnMore = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
    }
}
