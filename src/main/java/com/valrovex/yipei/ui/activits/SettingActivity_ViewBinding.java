/*
 * Binds SettingActivity's view fields and click handling to an inflated layout, and undoes that
 * binding in unbind. The constructor looks up every required view in source and assigns the ones
 * the activity keeps as fields. It attaches listeners that all forward to the activity's single
 * onViewClicked, which must tell the views apart by id. Views that carry listeners are also held
 * in private fields here, because unbind needs them to detach the listeners. The constructor runs
 * on the UI thread after the layout is set, and unbind may be called only once.
 */
package com.valrovex.yipei.ui.activits;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovex.yipei.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private SettingActivity target;

  /**
   * Each listener-bearing view is kept in a field like this one so unbind can detach its listener.
   * For click-only views this field is the binder's only reference to the view.
   */
  private View tvWeixinView;

  private View tvPhoneView;

  private View tvTjmView;

  private View btnBackView;

  private View llPsdView;

  private View llVersionView;

  private View llAddressView;

  private View tvBtnLogoutView;

  private View tvTjmBtnView;

  private View ivWeixinRightView;

  private View ivPhoneRightView;

  private View llXxView;

  private View llClearView;

  private View setQindanLayoutView;

  private View setSanfangLayoutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is missing from
    // the layout or the view has another type. A layout change that drops or retypes one of these
    // ids therefore fails at bind time, not later.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.ivBtnMore = Utils.findRequiredViewAsType(source, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etQq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'etQq'", EditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);

    // One local is reused for each view that needs both a field and a listener. The view is found
    // once, cast into the activity field, stored for unbind, and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_weixin, "field 'tvWeixin' and method 'onViewClicked'");
    target.tvWeixin = Utils.castView(view, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
    tvWeixinView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three are display fields only and get no listener.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvVersionInfo = Utils.findRequiredViewAsType(source, R.id.tv_version_info, "field 'tvVersionInfo'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);

    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTjm = Utils.findRequiredViewAsType(source, R.id.ll_tjm, "field 'llTjm'", LinearLayout.class);

    view = Utils.findRequiredView(source, R.id.tv_tjm, "field 'tvTjm' and method 'onViewClicked'");
    target.tvTjm = Utils.castView(view, R.id.tv_tjm, "field 'tvTjm'", TextView.class);
    tvTjmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // From here on the views are click targets only, with no activity field, so the string names
    // just the method.
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_psd, "method 'onViewClicked'");
    llPsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // ll_version is the one view given both a click listener and a long-click listener, and they
    // call two different activity methods.
    view = Utils.findRequiredView(source, R.id.ll_version, "method 'onViewClicked' and method 'onViewLongClicked'");
    llVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        target.onViewLongClicked(v);
        // Returning true consumes the long press, so Android does not also deliver a click to
        // onViewClicked when the finger lifts.
        return true;
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_btn_logout, "method 'onViewClicked'");
    tvBtnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_tjm_btn, "method 'onViewClicked'");
    tvTjmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_weixin_right, "method 'onViewClicked'");
    ivWeixinRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_phone_right, "method 'onViewClicked'");
    ivPhoneRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_xx, "method 'onViewClicked'");
    llXxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_clear, "method 'onViewClicked'");
    llClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.set_qindan_lyout, "method 'onViewClicked'");
    setQindanLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.set_sanfang_lyout, "method 'onViewClicked'");
    setSanfangLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears this.target first so a repeated call throws. It then nulls each activity field, removes
   * each click listener and drops the binder's own view references.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind finds target already null and throws here instead of running the teardown
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.ivBtnMore = null;
    target.tvName = null;
    target.tvStatus = null;
    target.etEmail = null;
    target.etQq = null;
    target.etContact = null;
    target.tvWeixin = null;
    target.tvVersion = null;
    target.tvVersionInfo = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.llTjm = null;
    target.tvTjm = null;

    // The anonymous listeners capture the constructor's target parameter, not this.target. Nulling
    // this.target alone would leave the activity reachable from these views, so each listener is
    // detached before the reference is dropped.
    tvWeixinView.setOnClickListener(null);
    tvWeixinView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    tvTjmView.setOnClickListener(null);
    tvTjmView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    llPsdView.setOnClickListener(null);
    llPsdView = null;
    llVersionView.setOnClickListener(null);
    llVersionView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    tvBtnLogoutView.setOnClickListener(null);
    tvBtnLogoutView = null;
    tvTjmBtnView.setOnClickListener(null);
    tvTjmBtnView = null;
    ivWeixinRightView.setOnClickListener(null);
    ivWeixinRightView = null;
    ivPhoneRightView.setOnClickListener(null);
    ivPhoneRightView = null;
    llXxView.setOnClickListener(null);
    llXxView = null;
    llClearView.setOnClickListener(null);
    llClearView = null;
    setQindanLayoutView.setOnClickListener(null);
    setQindanLayoutView = null;
    setSanfangLayoutView.setOnClickListener(null);
    setSanfangLayoutView = null;
  }
}
