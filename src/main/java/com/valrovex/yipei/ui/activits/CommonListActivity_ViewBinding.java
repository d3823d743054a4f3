/*
 * Binds a CommonListActivity to its layout. The constructor stores the required title view and
 * more button in the activity, and routes debounced clicks on the more button and the back button
 * to onViewClicked. A missing id throws IllegalStateException at once. unbind may run once: it
 * clears target, both fields and both listeners, and throws on a second call.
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

public class CommonListActivity_ViewBinding implements Unbinder {
  private CommonListActivity target;

  /**
   * Held so unbind can detach the listeners; the back button has no activity field, so viewBack is
   * its only reference.
   */
  private View viewMore;

  private View viewBack;

  @UiThread
  public CommonListActivity_ViewBinding(final CommonListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // The more view is looked up once and used both as the typed ivBtnMore field and as a click
    // target.
    view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
    target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    viewBack = view;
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
    CommonListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.ivBtnMore = null;

    viewMore.setOnClickListener(null);
    viewMore = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
