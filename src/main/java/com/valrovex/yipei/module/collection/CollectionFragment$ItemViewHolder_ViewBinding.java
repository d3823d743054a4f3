/*
 * Connects a CollectionFragment.ItemViewHolder to its row layout. The constructor looks up each
 * required view by id and stores five of them in the holder's fields. Clicks on the delete, buy
 * and detail views go to the holder's onViewClicked through debouncing listeners. The three
 * clickable views are kept here so unbind can detach their listeners and drop every reference.
 */
package com.valrovex.yipei.module.collection;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovex.yipei.R;

public class CollectionFragment$ItemViewHolder_ViewBinding implements Unbinder {
  private CollectionFragment.ItemViewHolder target;

  private View delView;

  private View buyView;

  private View scanView;

  @UiThread
  public CollectionFragment$ItemViewHolder_ViewBinding(CollectionFragment.ItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view has
    // a different type, so the layout and these fields must match.
    target.check0 = Utils.findRequiredViewAsType(source, R.id.check_0, "field 'check0'", CheckBox.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_del, "method 'onViewClicked'");
    delView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // does not send two delete or buy requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_buy, "method 'onViewClicked'");
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_btn_scan, "method 'onViewClicked'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

    @Override
    public void unbind() {
        CollectionFragment.ItemViewHolder target = this.target;
        // A second unbind call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.check0 = null;
        target.ivImg = null;
        target.tvName = null;
        target.tvModel = null;
        target.tvPrice = null;

        delView.setOnClickListener(null);
        delView = null;
        buyView.setOnClickListener(null);
        buyView = null;
        scanView.setOnClickListener(null);
        scanView = null;
    }
}
