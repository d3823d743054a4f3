/*
 * Fills the six view fields of DiscountItemFragment.UnitViewHolder from an inflated grid cell,
 * looking each view up by id under source and casting it to the field's type. No click listener is
 * set here, because the holder registers its own. unbind is empty and leaves the fields assigned.
 */
package com.valrovex.yipei.module.columncx.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.valrovex.yipei.R;

public class DiscountItemFragment$UnitViewHolder_ViewBinding implements Unbinder {
	private DiscountItemFragment.UnitViewHolder target;

	@UiThread
	public DiscountItemFragment$UnitViewHolder_ViewBinding(DiscountItemFragment.UnitViewHolder target, View source) {
		this.target = target;
		// Each lookup throws if item_promotion_discount_unit lacks the id or holds a view of
		// another type, so the layout and these field types must change together.
		target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
		target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
		target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
		target.tvPrice0 = Utils.findRequiredViewAsType(source, R.id.tv_price_0, "field 'tvPrice0'", TextView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
	}

	public void unbind() {

	}
}
