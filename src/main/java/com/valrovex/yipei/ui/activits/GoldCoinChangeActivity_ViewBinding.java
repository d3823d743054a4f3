/*
 * Binds the gold-coin exchange screen's title views to its activity and routes taps on the right
 * title and the back button to onViewClicked through debounced listeners. The constructor fills
 * the two title fields and keeps both tappable views. unbind, which may run only once, clears the
 * fields and detaches both listeners.
 */
package com.valrovex.yipei.ui.activits;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovex.yipei.R;

public class GoldCoinChangeActivity_ViewBinding implements Unbinder {
  private GoldCoinChangeActivity target;

  /**
   * This field and ivBtnBackView are kept only so unbind can remove their listeners.
   */
  private View tvTitleRightView;

  private View ivBtnBackView;

  @UiThread
  public GoldCoinChangeActivity_ViewBinding(GoldCoinChangeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // The right title is found once, then used both as the typed field and as the click target.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button has no field on the activity, only a listener.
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
    GoldCoinChangeActivity target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.tvTitleRight = null;

    // Detaching the listeners drops their reference to the released activity.
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
  }
}
