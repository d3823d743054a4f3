package com.valrovex.yipei.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import c.b_2;
import c.c_2;

import com.valrovex.yipei.R;

public class PeriodFragment$ItemViewHolder_ViewBinding implements Unbinder {
  private PeriodFragment.ItemViewHolder target;

  private View payButtonView;

  @UiThread
  public PeriodFragment$ItemViewHolder_ViewBinding(final PeriodFragment.ItemViewHolder target,
      View source) {
    this.target = target;

    target.tvOrder = c_2.c(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.tvPrice = c_2.c(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    View view;
    view = c_2.b(source, R.id.tv_btn_pay, "field 'tvBtnPay' and method 'onViewClicked'");
    target.tvBtnPay = c_2.a(view, R.id.tv_btn_pay, "field 'tvBtnPay'", TextView.class);
    payButtonView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        target.onViewClicked();
      }
    });
    target.tvTime = c_2.c(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    PeriodFragment.ItemViewHolder target = this.target;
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
