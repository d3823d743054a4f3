/*
 * Connects a feedback row's views to FeedbackMsgFragment.ItemViewHolder and later clears them.
 * Each view is required by id from the row's root. The scan button is kept in sourceView so unbind
 * can detach the click listener that forwards to onViewClicked. A second unbind throws because
 * target is already null.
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

public class FeedbackMsgFragment$ItemViewHolder_ViewBinding implements Unbinder {
  private FeedbackMsgFragment.ItemViewHolder target;

  private View sourceView;

  @UiThread
  public FeedbackMsgFragment$ItemViewHolder_ViewBinding(final FeedbackMsgFragment.ItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vPot = Utils.findRequiredView(source, R.id.v_pot, "");
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // One lookup serves the typed field, sourceView and the listener.
    view = Utils.findRequiredView(source, R.id.tv_btn_scan, "field 'tvBtnScan' and method 'onViewClicked'");
    target.tvBtnScan = Utils.castView(view, R.id.tv_btn_scan, "field 'tvBtnScan'", TextView.class);
    sourceView = view;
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
    FeedbackMsgFragment.ItemViewHolder target = this.target;
    // Guards against unbinding twice; target is nulled right after, so the next call trips this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvTitle = null;
    target.vPot = null;
    target.tvContent = null;
    target.tvBtnScan = null;

    // Removing the listener drops its reference to the holder.
    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
