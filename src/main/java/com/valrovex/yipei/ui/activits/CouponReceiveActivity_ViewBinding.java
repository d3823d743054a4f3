/*
 * Binds the coupon screen's views to its activity and routes taps on them to the activity. The
 * constructor looks up each id in the source view, stores typed views in the target's fields and
 * gives three views a debounced click listener that calls target.onViewClicked. Views that got a
 * listener are kept here so that unbind can detach them. unbind may be called only once after the
 * constructor; it clears the target's fields and the listeners.
 */
package com.valrovex.yipei.ui.activits;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovex.yipei.R;

public class CouponReceiveActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private CouponReceiveActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View tvTitleRightView;

  private View ivBtnBuyView;

  private View ivBtnBackView;

  @UiThread
  public CouponReceiveActivity_ViewBinding(CouponReceiveActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // findRequiredView throws if the id is absent, and the quoted description goes into that error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_buy, "field 'ivBtnBuy' and method 'onViewClicked'");
    target.ivBtnBuy = Utils.castView(view, R.id.iv_btn_buy, "field 'ivBtnBuy'", ImageView.class);
    ivBtnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button gets only a listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    ivBtnBackView = view;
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
    CouponReceiveActivity target = this.target;
    // A second unbind call throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.tvTitleRight = null;
    target.ivBtnBuy = null;

    // Removing the listeners drops their reference to the activity that was just cleared.
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    ivBtnBuyView.setOnClickListener(null);
    ivBtnBuyView = null;
    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
  }
}
