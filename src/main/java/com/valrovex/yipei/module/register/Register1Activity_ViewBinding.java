/*
 * Connects Register1Activity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each view by id, casts it to the field's type and, for clickable ones,
 * installs a listener that forwards the click to onViewClicked, which picks the action by view id.
 * Views that carry listeners are also kept here so unbind can detach them; unbind then clears
 * every field and listener and may be called only once.
 */
package com.valrovex.yipei.module.register;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovex.yipei.R;

public class Register1Activity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; null here marks the bindings as already cleared.
   */
  private Register1Activity target;

  private View clearButtonView;

  private View scanButtonView;

  private View closeButtonView;

  private View codeButtonView;

  private View toLoginView;

  private View nextButtonView;

  @UiThread
  public Register1Activity_ViewBinding(final Register1Activity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // The description string only feeds the error message if the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_btn_clear, "field 'ivBtnClear' and method 'onViewClicked'");
    target.ivBtnClear = Utils.castView(view, R.id.iv_btn_clear, "field 'ivBtnClear'", ImageView.class);
    clearButtonView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it after the
    // current one, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_code, "field 'tvBtnCode' and method 'onViewClicked'");
    target.tvBtnCode = Utils.castView(view, R.id.tv_btn_code, "field 'tvBtnCode'", TextView.class);
    codeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBtnTime = Utils.findRequiredViewAsType(source, R.id.tv_btn_time, "field 'tvBtnTime'", TextView.class);
    target.etPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'etPsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_scan, "field 'ivBtnScan' and method 'onViewClicked'");
    target.ivBtnScan = Utils.castView(view, R.id.iv_btn_scan, "field 'ivBtnScan'", ImageView.class);
    scanButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_login, "field 'tvToLogin' and method 'onViewClicked'");
    target.tvToLogin = Utils.castView(view, R.id.tv_to_login, "field 'tvToLogin'", TextView.class);
    toLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_close, "field 'ivBtnClose' and method 'onViewClicked'");
    target.ivBtnClose = Utils.castView(view, R.id.iv_btn_close, "field 'ivBtnClose'", ImageView.class);
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The divider lines need no cast because their fields are plain View.
    target.ivLine1 = Utils.findRequiredView(source, R.id.v_line_1, "field 'ivLine1'");
    target.ivLine2 = Utils.findRequiredView(source, R.id.v_line_2, "field 'ivLine2'");
    target.ivLine3 = Utils.findRequiredView(source, R.id.v_line_3, "field 'ivLine3'");
    // The next button has a handler but no field, so only its view reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_btn_next, "method 'onViewClicked'");
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    Register1Activity target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first, then listeners are removed from the saved views so those views no
    // longer reach the activity.
    target.etPhone = null;
    target.ivBtnClear = null;
    target.etCode = null;
    target.tvBtnCode = null;
    target.tvBtnTime = null;
    target.etPsd = null;
    target.ivBtnScan = null;
    target.checkbox = null;
    target.tvInfo = null;
    target.tvToLogin = null;
    target.ivBtnClose = null;
    target.ivLine1 = null;
    target.ivLine2 = null;
    target.ivLine3 = null;

    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
    scanButtonView.setOnClickListener(null);
    scanButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    codeButtonView.setOnClickListener(null);
    codeButtonView = null;
    toLoginView.setOnClickListener(null);
    toLoginView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
