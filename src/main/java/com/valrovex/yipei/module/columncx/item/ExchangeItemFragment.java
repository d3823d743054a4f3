/*
 * Lists goods in a DataListFragment, one row per HomeItem. Each row shows image, name,
 * manufacturer, specification, an optional description and the selling price. A second price and
 * its background image appear only when getGiftPrice is positive enough. Rows come from
 * createItemViewHolder and are filled by bindItem through UnitViewHolder.bindData. The buy button,
 * wired by the generated binding, opens the goods detail screen for the bound item.
 */
package com.valrovex.yipei.module.columncx.item;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.ui.old.DataListFragment;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.HomeItem;
import com.valrovex.yipei.module.goods.GoodsDetailActivity;
import com.valrovex.yipei.tools.PriceFormatter;

import app.api.ImageLoadHelper;

public class ExchangeItemFragment extends DataListFragment {
	public static ExchangeItemFragment newInstance() {
		Bundle args = new Bundle();

		ExchangeItemFragment f = new ExchangeItemFragment();
		// The bundle is empty, but setting it means getArguments returns a bundle rather than
		// null.
		f.setArguments(args);

		return f;
	}

	@Override
	protected void bindItem(RecyclerView.ViewHolder holder, int position) {
		UnitViewHolder vh = (UnitViewHolder)holder;
		// The cast holds because createItemViewHolder always builds a UnitViewHolder. getItem must
		// yield a HomeItem.
		vh.bindData((HomeItem)getItem(position));
	}

	@Override
	protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup container, int viewType) {
		return new UnitViewHolder(getContext(), LayoutInflater.from(getContext()).inflate(R.layout.item_promotion_exchange_unit, container, false));
	}

	class UnitViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.iv_img)
		ImageView ivImg;

		@BindView(R.id.tv_name)
		TextView tvName;

		@BindView(R.id.tv_company)
		TextView tvCompany;

		@BindView(R.id.tv_model)
		TextView tvModel;

		@BindView(R.id.tv_tips)
		TextView tvTips;

		@BindView(R.id.tv_price)
		TextView tvPrice;

		@BindView(R.id.tv_price_hg)
		TextView tvPriceHg;

		@BindView(R.id.iv_img_bg_hg)
		ImageView ivImgBgHg;

		HomeItem item;

		public UnitViewHolder(Context context, @NonNull View itemView) {
			super(itemView);

			ButterKnife.bind(this, itemView);
		}

		public void bindData(HomeItem item) {
			this.item = item;

			ImageLoadHelper.loadDefault(ivImg, item.getImg());

			tvName.setText(item.getName());
			tvCompany.setText(item.getManufacturerName());
			tvModel.setText(item.getSpecification());

			// The text is set in both branches so a recycled row never keeps an earlier item's
			// description. A null or empty description hides the line.
			if (TextUtils.isEmpty(item.getDesc())) {
				tvTips.setText(item.getDesc());
				tvTips.setVisibility(View.GONE);
			} else {
				tvTips.setText(item.getDesc());
				tvTips.setVisibility(View.VISIBLE);
			}

			tvPrice.setText(PriceFormatter.format(item.getSellingPrice()));

			// The second price appears only above 0.006. For example, 0.01 shows it, while 0 or
			// 0.005 hides both the price and its background image.
			if (item.getGiftPrice() > 0.006) {
				tvPriceHg.setText(PriceFormatter.format(item.getGiftPrice()));
				ivImgBgHg.setVisibility(View.VISIBLE);
				tvPriceHg.setVisibility(View.VISIBLE);
			} else {
				ivImgBgHg.setVisibility(View.GONE);
				tvPriceHg.setVisibility(View.GONE);
			}
		}

		@OnClick
		public void onViewClicked() {
			GoodsDetailActivity.start(getContext(), item.getId());
		}
	}
}
