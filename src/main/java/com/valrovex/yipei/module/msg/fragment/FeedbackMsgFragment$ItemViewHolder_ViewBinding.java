package com.valrovex.yipei.module.msg.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binding.ClickAction;
import binding.ViewFinder;

import com.valrovex.yipei.R;

public class FeedbackMsgFragment$ItemViewHolder_ViewBinding implements Unbinder {
  private FeedbackMsgFragment.ItemViewHolder target;

  private View sourceView;

  @UiThread
  public FeedbackMsgFragment$ItemViewHolder_ViewBinding(final FeedbackMsgFragment.ItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvTime = ViewFinder.findViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = ViewFinder.findViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vPot = ViewFinder.findView(source, R.id.v_pot, "");
    target.tvContent = ViewFinder.findViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = ViewFinder.findView(source, R.id.tv_btn_scan, "field 'tvBtnScan' and method 'onViewClicked'");
    target.tvBtnScan = ViewFinder.castView(view, R.id.tv_btn_scan, "field 'tvBtnScan'", TextView.class);
    sourceView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void onClicked(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackMsgFragment.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvTitle = null;
    target.vPot = null;
    target.tvContent = null;
    target.tvBtnScan = null;

    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
