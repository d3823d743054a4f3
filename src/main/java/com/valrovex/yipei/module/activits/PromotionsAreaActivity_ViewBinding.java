/*
 * Connects a PromotionsAreaActivity to its layout. The constructor finds the title text and the
 * more and back buttons inside source, stores the title and more button in the activity's fields,
 * and sends clicks on both buttons to the activity's onViewClicked through debouncing listeners.
 * unbind undoes this, and the views held here are kept so their listeners can be removed then.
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

public class PromotionsAreaActivity_ViewBinding implements Unbinder {
    private PromotionsAreaActivity target;

    private View viewBtnMore;
    /**
     * The back button has no field on the activity; it is held here only so unbind can detach its
     * click listener.
     */
    private View viewBtnBack;

    @UiThread
    public PromotionsAreaActivity_ViewBinding(final PromotionsAreaActivity target, View source) {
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
        PromotionsAreaActivity target = this.target;
        // A second unbind finds target already null and throws, so the bindings can be released
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitleCenter = null;
        target.ivBtnMore = null;

        viewBtnMore.setOnClickListener(null);
        viewBtnMore = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
    }
}
