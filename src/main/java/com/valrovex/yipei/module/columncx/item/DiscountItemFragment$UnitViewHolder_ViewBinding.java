package com.valrovex.yipei.module.columncx.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binding.ViewFinder;

import com.valrovex.yipei.R;

public class DiscountItemFragment$UnitViewHolder_ViewBinding implements Unbinder {
	private DiscountItemFragment.UnitViewHolder target;

	@UiThread
	public DiscountItemFragment$UnitViewHolder_ViewBinding(DiscountItemFragment.UnitViewHolder target, View source) {
		this.target = target;
		target.ivImg = ViewFinder.findViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
		target.tvTag = ViewFinder.findViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
		target.tvPrice = ViewFinder.findViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
		target.tvPrice0 = ViewFinder.findViewAsType(source, R.id.tv_price_0, "field 'tvPrice0'", TextView.class);
		target.tvName = ViewFinder.findViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		target.tvModel = ViewFinder.findViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
	}

	public void unbind() {

	}
}
