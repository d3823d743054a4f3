/*
 * Binds Register3Activity's annotated fields and its click handler to the views of its layout. The
 * constructor looks up each required view by id, stores it in the activity, and gives both buttons
 * debouncing listeners. Both listeners forward the clicked view to onViewClicked, which switches
 * on its id. unbind clears the fields and listeners, and it works only once.
 */
package com.valrovex.yipei.module.register;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovex.yipei.R;

public class Register3Activity_ViewBinding implements Unbinder {

	private Register3Activity target;

	private View btnUpView;
	private View btnHomeView;

	@UiThread
	public Register3Activity_ViewBinding(final Register3Activity target, View view) {
		this.target = target;

		// findRequiredViewAsType throws if an id is missing or holds another view type, so the
		// layout must contain all seven views.
		target.tvTitleCenter = Utils.findRequiredViewAsType(view, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
		target.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
		target.rgType = Utils.findRequiredViewAsType(view, R.id.rg_type, "field 'rgType'", RadioGroup.class);
		target.llContentzs = Utils.findRequiredViewAsType(view, R.id.ll_content_zs, "field 'llContentzs'", LinearLayout.class);
		target.llContentyd = Utils.findRequiredViewAsType(view, R.id.ll_content_yd, "field 'llContentyd'", LinearLayout.class);
		target.llContentls = Utils.findRequiredViewAsType(view, R.id.ll_content_ls, "field 'llContentls'", LinearLayout.class);
		target.llContentsy = Utils.findRequiredViewAsType(view, R.id.ll_content_sy, "field 'llContentsy'", LinearLayout.class);
		btnUpView = Utils.findRequiredView(view, R.id.tv_btn_up, "method 'onViewClicked'");
		// DebouncingOnClickListener ignores clicks until it re-enables itself on the main thread,
		// so a quick double tap runs onViewClicked once.
		btnUpView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		btnHomeView = Utils.findRequiredView(view, R.id.tv_btn_home, "method 'onViewClicked'");
		btnHomeView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		Register3Activity target = this.target;
		// target is nulled on the first call, so a second unbind throws.
		if (target == null) {
			throw new IllegalStateException(
				"Bindings already cleared.");
		}
		this.target = null;

		target.tvTitleCenter = null;
		target.tvName = null;
		target.rgType = null;
		target.llContentzs = null;
		target.llContentyd = null;
		target.llContentls = null;
		target.llContentsy = null;

		// The listeners are detached before the references are dropped, so the views stop holding
		// the activity through the anonymous listeners.
		btnUpView.setOnClickListener(null);
		btnUpView = null;
		btnHomeView.setOnClickListener(null);
		btnHomeView = null;
	}

}
