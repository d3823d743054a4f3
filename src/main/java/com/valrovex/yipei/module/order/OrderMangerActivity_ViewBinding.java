/*
 * Binds OrderMangerActivity's title text, search box, ok button, more button and tab layout to its
 * fields. It sends clicks on the ok, more and back views to the activity's onViewClicked, matching
 * the ids in its @OnClick list. The three clicked views are kept so unbind can detach their
 * listeners, and each lookup throws when an id is missing or has another type.
 */
package com.valrovex.yipei.module.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.valrovex.yipei.R;

public class OrderMangerActivity_ViewBinding implements Unbinder {
  private OrderMangerActivity target;

  private View okButtonView;

  private View moreButtonView;

  private View backButtonView;

  @UiThread
  public OrderMangerActivity_ViewBinding(OrderMangerActivity target, View source) {
    this.target = target;

    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.order_txt_edt = Utils.findRequiredViewAsType(source, R.id.order_txt_edt, "field 'order_txt_edt'", TextView.class);
    // ok and more are stored in activity fields and also get a listener; back only gets a
    // listener, so no field is cast for it.
    View view;
    view = Utils.findRequiredView(source, R.id.order_txt_ok, "field 'order_txt_ok' and method 'onViewClicked'");
    target.order_txt_ok = Utils.castView(view, R.id.order_txt_ok, "field 'order_txt_ok'", TextView.class);
    okButtonView = view;
    // The debouncing listener forwards each accepted click with the tapped view, which
    // onViewClicked switches on by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
    target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    moreButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.order_list_tab = Utils.findRequiredViewAsType(source, R.id.order_list_tab, "field 'order_list_tab'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /** Clears the target and the listeners set in the constructor; a second call throws. */
  @Override
  public void unbind() {
    // A null target marks a binding already unbound, so a second call throws instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    for (View v : new View[]{
        okButtonView, moreButtonView, backButtonView}) {
      v.setOnClickListener(null);
    }
  }
}
