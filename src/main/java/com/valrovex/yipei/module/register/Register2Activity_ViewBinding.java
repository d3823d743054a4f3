/*
 * Wires Register2Activity's five input and address fields and its four clickable views, sending
 * every click to onViewClicked; unbind undoes it and can run only once.
 */
package com.valrovex.yipei.module.register;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovex.yipei.R;

public class Register2Activity_ViewBinding implements Unbinder {
  private Register2Activity target;

  private View toLoginView;

  private View addressView;

  private View nextButtonView;

  private View closeButtonView;

  /**
   * Must run on the main thread; a missing id or mismatched view type makes the lookup throw.
   */
  @UiThread
  public Register2Activity_ViewBinding(final Register2Activity target, View source) {
    this.target = target;

    View view;
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", EditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", EditText.class);
    // tv_address is both a field and a click target, so the looked-up view is cast and also kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'tvDistrict'", EditText.class);
    // The next, login and close buttons have listeners but no fields, so only the saved references
    // track them.
    view = Utils.findRequiredView(source, R.id.tv_btn_next, "method 'onViewClicked'");
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_login, "method 'onViewClicked'");
    toLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_close, "method 'onViewClicked'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    Register2Activity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before listeners are detached from the saved views.
    target.tvUsername = null;
    target.tvName = null;
    target.tvUnit = null;
    target.tvAddress = null;
    target.tvDistrict = null;

    addressView.setOnClickListener(null);
    addressView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    toLoginView.setOnClickListener(null);
    toLoginView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
