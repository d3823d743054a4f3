/*
 * Connects a demand list row's views to the fields of DemandMsgFragment.ItemViewHolder and clears
 * them again. The constructor looks up each required view by id inside the row's root view and
 * assigns it to the holder. It keeps the scan button so that unbind can later remove the click
 * listener that forwards taps to the holder's onViewClicked. unbind may run only once: a second
 * call finds target already null and throws IllegalStateException.
 */
package com.valrovex.yipei.module.msg.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovex.yipei.R;

public class DemandMsgFragment$ItemViewHolder_ViewBinding implements Unbinder {
  private DemandMsgFragment.ItemViewHolder target;

  /**
   * The scan button view, kept only so unbind can detach the listener set in the constructor.
   */
  private View sourceView;

  @UiThread
  public DemandMsgFragment$ItemViewHolder_ViewBinding(final DemandMsgFragment.ItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.vPot = Utils.findRequiredView(source, R.id.v_pot, "");
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // The scan button is fetched once as a plain View, so the same reference serves the typed
    // field, the stored sourceView and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_btn_scan, "field 'tvBtnScan' and method 'onViewClicked'");
    target.tvBtnScan = Utils.castView(view, R.id.tv_btn_scan, "field 'tvBtnScan'", TextView.class);
    sourceView = view;
    // Each click reaches the holder's onViewClicked through this listener's doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DemandMsgFragment.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared makes any later unbind fail at the check above.
    this.target = null;

    target.tvTime = null;
    target.tvName = null;
    target.vPot = null;
    target.tvPrice = null;
    target.tvCompany = null;
    target.tvModel = null;
    target.tvNum = null;
    target.tvDate = null;
    target.tvBtnScan = null;

    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
