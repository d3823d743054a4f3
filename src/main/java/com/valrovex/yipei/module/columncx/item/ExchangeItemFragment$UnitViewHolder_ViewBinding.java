/*
 * Fills eight view fields of ExchangeItemFragment.UnitViewHolder by id lookup with a type cast.
 * Taps on the buy button are sent to the holder's no-argument onViewClicked. The button view is
 * kept only in this binding's btnBuy field, not on the holder. unbind is empty, so the fields and
 * the listener stay in place.
 */
package com.valrovex.yipei.module.columncx.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovex.yipei.R;

public class ExchangeItemFragment$UnitViewHolder_ViewBinding implements Unbinder {
	private ExchangeItemFragment.UnitViewHolder target;

	private View btnBuy;

	@UiThread
	public ExchangeItemFragment$UnitViewHolder_ViewBinding(ExchangeItemFragment.UnitViewHolder target, View source) {
		this.target = target;

		// A lookup throws if item_promotion_exchange_unit lacks the id or the view's type differs
		// from the field's type.
		target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
		target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
		target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
		target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
		target.tvPriceHg = Utils.findRequiredViewAsType(source, R.id.tv_price_hg, "field 'tvPriceHg'", TextView.class);
		target.ivImgBgHg = Utils.findRequiredViewAsType(source, R.id.iv_img_bg_hg, "", ImageView.class);

		// Only this button gets a listener; the row itself has none. A debounced listener forwards
		// taps, so a fast double tap opens the detail screen once.
		btnBuy = Utils.findRequiredView(source, R.id.tv_btn_buy, "method 'onViewClicked'");
		btnBuy.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View source) {
				target.onViewClicked();
			}
		});
	}

	public void unbind() {

	}
}
