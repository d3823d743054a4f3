package com.valrovex.yipei.module.msg.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binding.ClickAction;
import binding.ViewFinder;

import com.valrovex.yipei.R;

public class DemandMsgFragment$ItemViewHolder_ViewBinding implements Unbinder {
  private DemandMsgFragment.ItemViewHolder target;

  private View sourceView;

  @UiThread
  public DemandMsgFragment$ItemViewHolder_ViewBinding(final DemandMsgFragment.ItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvTime = ViewFinder.findViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvName = ViewFinder.findViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.vPot = ViewFinder.findView(source, R.id.v_pot, "");
    target.tvPrice = ViewFinder.findViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCompany = ViewFinder.findViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvModel = ViewFinder.findViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvNum = ViewFinder.findViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvDate = ViewFinder.findViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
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
    DemandMsgFragment.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
