/*
 * Finds PromotionActivity's title text, more button and tab layout in the given source view and
 * assigns them to the activity's fields. It also routes clicks on the back, search and more
 * buttons to onViewClicked through debouncing listeners. The constructor performs every lookup as
 * a required view and keeps the three clicked views so unbind can detach them. unbind clears all
 * fields and listeners; calling it a second time throws IllegalStateException.
 */
package com.valrovex.yipei.module.columncx;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.valrovex.yipei.R;

public class PromotionActivity_ViewBinding implements Unbinder {
  private PromotionActivity target;

  /**
   * These three fields are held only so unbind can remove their click listeners.
   */
  private View viewBtnMore;

  private View viewBtnBack;

  private View viewBtnHunt;

  @UiThread
  public PromotionActivity_ViewBinding(final PromotionActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // The more button is both a field and a click source, so it is found once, cast for the field,
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
    target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    viewBtnMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    target.prom_tab = Utils.findRequiredViewAsType(source, R.id.prom_tab, "field 'prom_tab'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_hunt, "method 'onViewClicked'");
    viewBtnHunt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
  }

  @Override
  public void unbind() {
    PromotionActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before anything else, so a repeated unbind reaches the guard above.
    this.target = null;

    target.tvTitleCenter = null;
    target.ivBtnMore = null;
    target.prom_tab = null;

    viewBtnMore.setOnClickListener(null);
    viewBtnMore = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnHunt.setOnClickListener(null);
    viewBtnHunt = null;
  }
}
