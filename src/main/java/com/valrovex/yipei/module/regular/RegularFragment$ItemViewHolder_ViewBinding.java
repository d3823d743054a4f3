/*
 * Binds RegularFragment.ItemViewHolder's six fields to the views of one item row and sends taps on
 * the add icon to its onViewClicked through a debouncing listener. unbind clears those fields and
 * the listener; target is then null, so a second call throws.
 */
package com.valrovex.yipei.module.regular;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovex.yipei.R;

public class RegularFragment$ItemViewHolder_ViewBinding implements Unbinder {

	private RegularFragment.ItemViewHolder target;

	private View ivAddView;

	@UiThread
	public RegularFragment$ItemViewHolder_ViewBinding(final RegularFragment.ItemViewHolder target, View view) {
		this.target = target;

		// Each lookup throws if the row lacks the id or holds another view type, so item_regular
		// must provide all six views.
		target.ivImg = Utils.findRequiredViewAsType(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
		target.tvNum = Utils.findRequiredViewAsType(view, R.id.tv_num, "field 'tvNum'", TextView.class);
		target.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
		target.tvCompany = Utils.findRequiredViewAsType(view, R.id.tv_company, "field 'tvCompany'", TextView.class);
		target.tvModel = Utils.findRequiredViewAsType(view, R.id.tv_model, "field 'tvModel'", TextView.class);
		target.tvPrice = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
		ivAddView = Utils.findRequiredView(view, R.id.iv_add, "method 'onViewClicked'");
		ivAddView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// The tap is forwarded without the view, because the holder's handler takes no
				// argument and acts on its own current item.
				target.onViewClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		RegularFragment.ItemViewHolder target = this.target;
		if (target == null) {
			throw new IllegalStateException(
				"Bindings already cleared.");
		}
		this.target = null;

		target.ivImg = null;
		target.tvNum = null;
		target.tvName = null;
		target.tvCompany = null;
		target.tvModel = null;
		target.tvPrice = null;

		ivAddView.setOnClickListener(null);
		ivAddView = null;
	}

}
