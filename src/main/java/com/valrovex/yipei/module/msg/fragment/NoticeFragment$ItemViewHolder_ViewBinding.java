/*
 * Connects a notice row's views to NoticeFragment.ItemViewHolder and clears them on unbind. Eight
 * views are looked up by id and stored in the holder's fields. The scan button gets no field here,
 * only a click listener that calls onViewClicked. It is kept in sourceView so unbind can remove
 * that listener. After unbind, target is null, so calling unbind again throws
 * IllegalStateException.
 */
package com.valrovex.yipei.module.msg.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovex.yipei.R;

public class NoticeFragment$ItemViewHolder_ViewBinding implements Unbinder {
  private NoticeFragment.ItemViewHolder target;

  private View sourceView;

  @UiThread
  public NoticeFragment$ItemViewHolder_ViewBinding(final NoticeFragment.ItemViewHolder target,
      View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flImg = Utils.findRequiredViewAsType(source, R.id.fl_img, "field 'flImg'", FrameLayout.class);
    // The field tvStatusGo is filled from the view with id tv_status_going.
    target.tvStatusGo = Utils.findRequiredViewAsType(source, R.id.tv_status_going, "field 'tvStatusGo'", TextView.class);
    target.tvStatusEnd = Utils.findRequiredViewAsType(source, R.id.tv_status_end, "field 'tvStatusEnd'", TextView.class);
    target.vPot = Utils.findRequiredView(source, R.id.v_pot, "");
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Unlike the other rows, this button is fetched only for its listener, so no cast is needed.
    sourceView = Utils.findRequiredView(source, R.id.tv_btn_scan, "method 'onViewClicked'");
    sourceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeFragment.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.tvTime = null;
    target.tvTitle = null;
    target.flImg = null;
    target.tvStatusGo = null;
    target.tvStatusEnd = null;
    target.vPot = null;
    target.ivImg = null;
    target.tvContent = null;

    // sourceView is still set at this point, because only this method clears it.
    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
