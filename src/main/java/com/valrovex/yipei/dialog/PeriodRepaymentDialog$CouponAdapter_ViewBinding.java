/*
 * Wires the receive button in an adapter's view to the adapter's onViewClicked through a
 * debouncing click listener. The button is kept so that unbind can remove that listener and
 * release both references.
 */
package com.valrovex.yipei.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovex.yipei.R;

public class PeriodRepaymentDialog$CouponAdapter_ViewBinding implements Unbinder {
  private PeriodRepaymentDialog.CouponAdapter target;

  private View receiveView;

  @UiThread
  public PeriodRepaymentDialog$CouponAdapter_ViewBinding(final PeriodRepaymentDialog.CouponAdapter target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_btn_receive, "method 'onViewClicked'");
    receiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    receiveView.setOnClickListener(null);
    receiveView = null;
  }
}
