/*
 * Fills seven view fields of LadderFragment.ItemViewHolder, including llPrice, the container that
 * the holder later fills with tier rows. Debounced taps on the add button go to the holder's
 * onViewClicked. The button is kept only in this binding. unbind is empty.
 */
package com.valrovex.yipei.module.columncx.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovex.yipei.R;

public class LadderFragment$ItemViewHolder_ViewBinding implements Unbinder {
	private LadderFragment.ItemViewHolder target;

	private View ivBtnAdd;

	@UiThread
	public LadderFragment$ItemViewHolder_ViewBinding(LadderFragment.ItemViewHolder target, View source) {
		this.target = target;

		// Lookups throw if item_promotion_ladder_unit lacks an id or holds a view of another type.
		target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
		target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
		target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
		target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
		target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);

		// The add button has its own listener, so a tap on it opens the buy dialog. A tap
		// elsewhere on the row reaches the holder's row-level onClick instead.
		ivBtnAdd = Utils.findRequiredView(source, R.id.iv_btn_add, "method 'onViewClicked'");
		ivBtnAdd.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View source) {
				target.onViewClicked();
			}
		});
	}

	public void unbind() {

	}
}
