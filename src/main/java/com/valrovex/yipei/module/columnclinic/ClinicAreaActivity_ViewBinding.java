/*
 * Wires ClinicAreaActivity to its layout. The constructor looks up the title text and the more
 * button into the activity's fields, and attaches a click listener to eight views, each of which
 * forwards to onViewClicked. Each clickable view is also kept in a field so unbind can detach its
 * listener. unbind works once: it clears the target reference, and a second call throws. Lookups
 * use the required variants, so a layout that lacks any of these ids fails during construction
 * with a message naming the field or method involved.
 */
package com.valrovex.yipei.module.columnclinic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovex.yipei.R;

public class ClinicAreaActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which also uses it to detect a second call.
     */
    private ClinicAreaActivity target;
    private View viewMore;
    private View viewBack;
    private View viewHunt;
    private View viewMenu1;
    private View viewMenu2;
    private View viewMenu3;
    private View viewMenu4;
    private View viewMenu5;

    /**
     * Must run on the main thread, with a source root view that contains every bound id.
     */
    @UiThread
    public ClinicAreaActivity_ViewBinding(ClinicAreaActivity target, View source) {
        this.target = target;

        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        View view;
        // The more button is both a bound field and a click target, so it is found once and then
        // cast to ImageView for the field.
        view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
        target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
        viewMore = view;
        // DebouncingOnClickListener drops a click that arrives before clicks are re-enabled on the
        // main thread, so a fast double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back, search and five menu views are click targets only. They are found without a
        // cast and kept only so unbind can reach them.
        view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_btn_hunt, "method 'onViewClicked'");
        viewHunt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_menu_1, "method 'onViewClicked'");
        viewMenu1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_menu_2, "method 'onViewClicked'");
        viewMenu2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_menu_3, "method 'onViewClicked'");
        viewMenu3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_menu_4, "method 'onViewClicked'");
        viewMenu4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_menu_5, "method 'onViewClicked'");
        viewMenu5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ClinicAreaActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled before any view is touched, so a repeated call reports that the
        // bindings are already cleared.
        this.target = null;

        target.tvTitleCenter = null;
        target.ivBtnMore = null;

        // Removing each listener drops the anonymous listener and with it the reference to the
        // activity that it captured through target.
        viewMore.setOnClickListener(null);
        viewMore = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewHunt.setOnClickListener(null);
        viewHunt = null;
        viewMenu1.setOnClickListener(null);
        viewMenu1 = null;
        viewMenu2.setOnClickListener(null);
        viewMenu2 = null;
        viewMenu3.setOnClickListener(null);
        viewMenu3 = null;
        viewMenu4.setOnClickListener(null);
        viewMenu4 = null;
        viewMenu5.setOnClickListener(null);
        viewMenu5 = null;
    }
}
