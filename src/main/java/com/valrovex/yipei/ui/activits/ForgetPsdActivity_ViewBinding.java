/*
 * Binds the password-reset screen's views to its activity and routes five tappable views to its
 * onViewClicked handler. The constructor fills nine typed fields on the target. For views that
 * need a field and a click handler, it finds the view once, casts it for the field and attaches a
 * debounced listener to it. The back and submit views get only a listener. Every view with a
 * listener is kept here so that unbind can detach it. unbind clears the fields and the listeners,
 * and it throws if called a second time.
 */
package com.valrovex.yipei.ui.activits;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovex.yipei.R;

public class ForgetPsdActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings were already released.
   */
  private ForgetPsdActivity target;

  /**
   * This field and the four listener-view fields after it exist only so unbind can remove the
   * click listeners.
   */
  private View tvBtnCodeView;

  private View ivBtnScan1View;

  private View ivBtnScan2View;

  private View ivBtnBackView;

  private View tvBtnSubmitView;

  @UiThread
  public ForgetPsdActivity_ViewBinding(ForgetPsdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step, and it throws with the quoted
    // description if the view is missing or has the wrong type.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // Found and cast in two steps so that the same untyped view can also receive the listener and
    // be stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_btn_code, "field 'tvBtnCode' and method 'onViewClicked'");
    target.tvBtnCode = Utils.castView(view, R.id.tv_btn_code, "field 'tvBtnCode'", TextView.class);
    tvBtnCodeView = view;
    // The debounced listener lets rapid repeated taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBtnTime = Utils.findRequiredViewAsType(source, R.id.tv_btn_time, "field 'tvBtnTime'", TextView.class);
    target.etPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'etPsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_scan_1, "field 'ivBtnScan1' and method 'onViewClicked'");
    target.ivBtnScan1 = Utils.castView(view, R.id.iv_btn_scan_1, "field 'ivBtnScan1'", ImageView.class);
    ivBtnScan1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPsdR = Utils.findRequiredViewAsType(source, R.id.et_psd_r, "field 'etPsdR'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_scan_2, "field 'ivBtnScan2' and method 'onViewClicked'");
    target.ivBtnScan2 = Utils.castView(view, R.id.iv_btn_scan_2, "field 'ivBtnScan2'", ImageView.class);
    ivBtnScan2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Back and submit have no field on the activity, only a listener.
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    ivBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_submit, "method 'onViewClicked'");
    tvBtnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPsdActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nine view fields on the activity are cleared so it no longer holds the views.
    target.tvTitleCenter = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvBtnCode = null;
    target.tvBtnTime = null;
    target.etPsd = null;
    target.ivBtnScan1 = null;
    target.etPsdR = null;
    target.ivBtnScan2 = null;

    // Each of the five listeners is removed before its view reference is dropped.
    tvBtnCodeView.setOnClickListener(null);
    tvBtnCodeView = null;
    ivBtnScan1View.setOnClickListener(null);
    ivBtnScan1View = null;
    ivBtnScan2View.setOnClickListener(null);
    ivBtnScan2View = null;
    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
    tvBtnSubmitView.setOnClickListener(null);
    tvBtnSubmitView = null;
  }
}
