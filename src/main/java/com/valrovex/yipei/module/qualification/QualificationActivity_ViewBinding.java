/*
 * Connects views in a QualificationActivity's layout to its fields and sends clicks on five
 * buttons to the activity's onViewClicked. The constructor looks up each view by id and assigns it
 * to the target. It also keeps the five clickable views in this class's own fields. unbind must
 * follow construction and run only once: it clears the target's fields, then removes the listeners
 * through those kept views. A second call throws.
 */
package com.valrovex.yipei.module.qualification;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.lornelio.xbase.view.WrapRecyclerView;
import com.valrovex.yipei.R;

public class QualificationActivity_ViewBinding implements Unbinder {
  private QualificationActivity target;

  /**
   * These five views are kept apart from the target's fields because unbind nulls those first and
   * still needs the views to remove their listeners.
   */
  private View viewTvBtnSubmit;

  private View viewTvBtnSureEdit;

  private View viewTvBtnSure;

  private View viewTvBtnOk;

  private View viewTvBtnEdit;

  @UiThread
  public QualificationActivity_ViewBinding(final QualificationActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: Butter Knife throws if the id is missing from source or the view
    // is not the given class, and the quoted text names the field in that error.
    target.clStatus = Utils.findRequiredViewAsType(source, R.id.cl_status, "field 'clStatus'", ConstraintLayout.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatusInfo = Utils.findRequiredViewAsType(source, R.id.tv_status_info, "field 'tvStatusInfo'", TextView.class);
    target.rgApply = Utils.findRequiredViewAsType(source, R.id.rg_apply, "field 'rgApply'", RadioGroup.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.rvUser = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rvUser'", WrapRecyclerView.class);
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", WrapRecyclerView.class);
    target.rbApply1 = Utils.findRequiredViewAsType(source, R.id.rb_apply_1, "field 'rbApply1'", RadioButton.class);
    target.rbApply2 = Utils.findRequiredViewAsType(source, R.id.rb_apply_2, "field 'rbApply2'", RadioButton.class);
    // Found as a plain View first so one reference can be cast into the field, kept for unbind and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.tv_btn_submit, "field 'tvBtnSubmit' and method 'onViewClicked'");
    target.tvBtnSubmit = Utils.castView(view, R.id.tv_btn_submit, "field 'tvBtnSubmit'", TextView.class);
    viewTvBtnSubmit = view;
    // Butter Knife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five buttons share this one handler, so the activity has to tell them apart by the
        // clicked view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_sure_edit, "field 'tvBtnSureEdit' and method 'onViewClicked'");
    target.tvBtnSureEdit = Utils.castView(view, R.id.tv_btn_sure_edit, "field 'tvBtnSureEdit'", TextView.class);
    viewTvBtnSureEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_sure, "field 'tvBtnSure' and method 'onViewClicked'");
    target.tvBtnSure = Utils.castView(view, R.id.tv_btn_sure, "field 'tvBtnSure'", TextView.class);
    viewTvBtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_ok, "field 'tvBtnOk' and method 'onViewClicked'");
    target.tvBtnOk = Utils.castView(view, R.id.tv_btn_ok, "field 'tvBtnOk'", TextView.class);
    viewTvBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_edit, "field 'tvBtnEdit' and method 'onViewClicked'");
    target.tvBtnEdit = Utils.castView(view, R.id.tv_btn_edit, "field 'tvBtnEdit'", TextView.class);
    viewTvBtnEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    QualificationActivity target = this.target;
    // Stops a second unbind, since the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding lets go of the activity before the fields are cleared.
    this.target = null;

    target.clStatus = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.tvStatusInfo = null;
    target.rgApply = null;
    target.rgType = null;
    target.rvUser = null;
    target.rvItem = null;
    target.rbApply1 = null;
    target.rbApply2 = null;
    target.tvBtnSubmit = null;
    target.tvBtnSureEdit = null;
    target.tvBtnSure = null;
    target.tvBtnOk = null;
    target.tvBtnEdit = null;

    // Listeners are removed through the kept views because the target's button fields were just
    // set to null.
    viewTvBtnSubmit.setOnClickListener(null);
    viewTvBtnSubmit = null;
    viewTvBtnSureEdit.setOnClickListener(null);
    viewTvBtnSureEdit = null;
    viewTvBtnSure.setOnClickListener(null);
    viewTvBtnSure = null;
    viewTvBtnOk.setOnClickListener(null);
    viewTvBtnOk = null;
    viewTvBtnEdit.setOnClickListener(null);
    viewTvBtnEdit = null;
  }
}
