/*
 * Connects a ChangeAccountActivity to its inflated layout. The constructor resolves each required
 * id under source into the matching activity field, throwing IllegalStateException when an id is
 * missing or has the wrong type. It also sends debounced back-button clicks to onViewClicked.
 * unbind reverses this once, clearing target, every field and the back button's listener; calling
 * it a second time throws.
 */
package com.valrovex.yipei.ui.activits;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.valrovex.yipei.R;
import com.valrovex.yipei.views.FillListView;

public class ChangeAccountActivity_ViewBinding implements Unbinder {
  private ChangeAccountActivity target;

  /**
   * Kept only so unbind can remove the back button's listener, which captures the activity.
   */
  private View viewBack;

  @UiThread
  public ChangeAccountActivity_ViewBinding(final ChangeAccountActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    // tv_btn_change is cast to LinearLayout, so the layout must put a LinearLayout or a subclass
    // at that id, or binding throws.
    target.tvBtnChange = Utils.findRequiredViewAsType(source, R.id.tv_btn_change, "field 'tvBtnChange'", LinearLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_nohint, "field 'tvHint'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.unitOther = Utils.findRequiredViewAsType(source, R.id.unit_other, "field 'unitOther'", LinearLayout.class);
    // The list is cast to FillListView, so that id must hold that class or a subclass.
    target.lvAccount = Utils.findRequiredViewAsType(source, R.id.list_account, "field 'lvAccount'", FillListView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.v_load, "field 'loadingView'", DefaultLoadView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    viewBack = view;
    // The debounced listener ignores clicks that arrive before the previous one has been handled,
    // so a double tap calls onViewClicked once.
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
    // The IllegalStateException thrown on a repeated call comes from target having been nulled by
    // the first call.
    ChangeAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvBtnChange = null;
    target.tvHint = null;
    target.tvPhone = null;
    target.unitOther = null;
    target.lvAccount = null;
    target.loadingView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
