/*
 * Sets BrandAreaActivity's annotated view fields from views found under a source view, and routes
 * the back and more buttons to onViewClicked. unbind reverses both steps. This is the class that
 * ButterKnife.bind(this) sets up for the activity.
 */
package com.valrovex.yipei.module.columnbrand;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovex.yipei.R;

public class BrandAreaActivity_ViewBinding implements Unbinder {
  private BrandAreaActivity target;

  private View backView;

  private View moreView;

  /**
   * Every lookup is required, so a layout that lacks any of these ids fails here instead of
   * leaving a field null.
   */
  @UiThread
  public BrandAreaActivity_ViewBinding(BrandAreaActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.llIn = Utils.findRequiredViewAsType(source, R.id.ll_in_unit, "", LinearLayout.class);
    target.tvBtnCancel = Utils.findRequiredViewAsType(source, R.id.tv_btn_cancel, "field 'tvBtnCancel'", TextView.class);
    target.etIn = Utils.findRequiredViewAsType(source, R.id.et_in, "", EditText.class);
    target.tvBtnHunt = Utils.findRequiredViewAsType(source, R.id.tv_btn_hunt, "field 'tvBtnHunt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap on back or more reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_more, "method 'onViewClicked'");
    moreView = view;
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
    BrandAreaActivity target = this.target;
    // The target is cleared first, so a second call to unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.llIn = null;
    target.tvBtnCancel = null;
    target.etIn = null;
    target.tvBtnHunt = null;

    // The two click views are kept as fields only so that their listeners can be removed here.
    backView.setOnClickListener(null);
    backView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
