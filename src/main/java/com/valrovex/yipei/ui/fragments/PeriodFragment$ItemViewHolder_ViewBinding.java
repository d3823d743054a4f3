/*
 * Connects a PeriodFragment.ItemViewHolder to its row: the constructor fills the four TextView
 * fields by id and sends debounced clicks on the pay button to target.onViewClicked(). unbind()
 * reverses this by clearing the fields and removing the click listener. It may run only once,
 * after the constructor.
 */
package com.valrovex.yipei.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovex.yipei.R;

public class PeriodFragment$ItemViewHolder_ViewBinding implements Unbinder {
  private PeriodFragment.ItemViewHolder target;

  private View payButtonView;

  @UiThread
  public PeriodFragment$ItemViewHolder_ViewBinding(final PeriodFragment.ItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view is not a TextView, so
    // layout and fields must stay in step.
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_btn_pay, "field 'tvBtnPay' and method 'onViewClicked'");
    target.tvBtnPay = Utils.castView(view, R.id.tv_btn_pay, "field 'tvBtnPay'", TextView.class);
    // The button is kept here so unbind() can detach its listener after the target's fields are
    // nulled.
    payButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    PeriodFragment.ItemViewHolder target = this.target;
    // A second unbind() fails at this point, because target was already set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrder = null;
    target.tvPrice = null;
    target.tvBtnPay = null;
    target.tvTime = null;

    payButtonView.setOnClickListener(null);
    payButtonView = null;
  }
}
