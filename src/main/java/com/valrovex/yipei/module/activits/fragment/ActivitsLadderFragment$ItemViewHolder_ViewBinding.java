/*
 * Wires an ActivitsLadderFragment.ItemViewHolder to its item layout. The constructor looks up
 * seven views by id and assigns them to the holder's fields, failing if any view is missing or has
 * the wrong type. It also routes clicks on the add button to onViewClicked. unbind reverses this
 * by clearing those fields and the click listener, and it may be called only once.
 */
package com.valrovex.yipei.module.activits.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovex.yipei.R;

public class ActivitsLadderFragment$ItemViewHolder_ViewBinding implements Unbinder {
  private ActivitsLadderFragment.ItemViewHolder target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View addButton;

  @UiThread
  public ActivitsLadderFragment$ItemViewHolder_ViewBinding(final ActivitsLadderFragment.ItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_add, "method 'onViewClicked'");
    addButton = view;
    // The debouncing listener ignores further taps that arrive before the previous tap has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitsLadderFragment.ItemViewHolder target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvModel = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.llPrice = null;

    addButton.setOnClickListener(null);
    addButton = null;
  }
}
