/*
 * Binds UpdatePsdActivity's input fields, the code and countdown views and the two eye icons. It
 * sends clicks on the code button, both icons, back and submit to the activity's onViewClicked.
 * The constructor looks up each required view, assigns the activity fields and keeps each
 * clickable view in a private field with a debounced listener. unbind clears the activity fields
 * and detaches those listeners. Binding must run on the UI thread after the layout is set, and
 * unbind may be called only once.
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

public class UpdatePsdActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null here marks the bindings as already released.
   */
  private UpdatePsdActivity target;

  private View tvBtnCodeView;

  private View ivBtnScan1View;

  private View ivBtnScan2View;

  private View btnBackView;

  private View tvBtnSubmitView;

  @UiThread
  public UpdatePsdActivity_ViewBinding(UpdatePsdActivity target, View source) {
    this.target = target;

    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);

    View view;
    // tv_btn_code is both a field, whose visibility the countdown toggles, and a click target. It
    // is found once and used for both.
    view = Utils.findRequiredView(source, R.id.tv_btn_code, "field 'tvBtnCode' and method 'onViewClicked'");
    target.tvBtnCode = Utils.castView(view, R.id.tv_btn_code, "field 'tvBtnCode'", TextView.class);
    tvBtnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_btn_time is a field only and gets no listener, since it just displays the countdown.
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

    // The back and submit views have no activity field, so these private fields are the binder's
    // only references for detaching their listeners.
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    btnBackView = view;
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
    UpdatePsdActivity target = this.target;
    // The check runs before anything is cleared, so a second call throws without touching the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvBtnCode = null;
    target.tvBtnTime = null;
    target.etPsd = null;
    target.ivBtnScan1 = null;
    target.etPsdR = null;
    target.ivBtnScan2 = null;

    // The listeners capture the constructor's target parameter, so only detaching them stops these
    // views from reaching the activity. Nulling the fields alone would not do that.
    tvBtnCodeView.setOnClickListener(null);
    tvBtnCodeView = null;
    ivBtnScan1View.setOnClickListener(null);
    ivBtnScan1View = null;
    ivBtnScan2View.setOnClickListener(null);
    ivBtnScan2View = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvBtnSubmitView.setOnClickListener(null);
    tvBtnSubmitView = null;
  }
}
