/*
 * Shows discounted goods in a three-column list built on DataListFragment. The base class calls
 * createItemViewHolder and bindItem for each cell and supplies the items through getItem. Each
 * cell shows the image, a discount tag, the selling price beside a struck-through market price,
 * the name and the specification. Tapping a cell opens the goods detail screen for that item's id.
 * bindRefreshCallback gives the load view a custom empty layout, while its loading, fail and load
 * providers return null.
 */
package com.valrovex.yipei.module.columncx.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.xbase.ui.old.DataListFragment;
import com.valrovex.yipei.R;
import com.valrovex.yipei.base.load.EmptyLoadMutual;
import com.valrovex.yipei.bean.common.HomeItem;
import com.valrovex.yipei.module.goods.GoodsDetailActivity;
import com.valrovex.yipei.tools.PriceFormatter;

import app.api.ImageLoadHelper;

public class DiscountItemFragment extends DataListFragment {
	@Override
	protected void bindRefreshCallback() {
		super.bindRefreshCallback();

		// Only provideEmptyView returns a real layout. The other three providers return null
		// instead of a view.
		loadView.setLoadMutual(new EmptyLoadMutual(getContext()) {
			@Override
			public View provideEmptyView(ViewGroup parent) {
				return LayoutInflater.from(DiscountItemFragment.this.getContext()).inflate(R.layout.xbase_lv_default_empty, parent, false);
			}

			@Override
			public View provideLoadingView(ViewGroup parent) {
				return null;
			}

			@Override
			public View provideFailView(ViewGroup parent) {
				return null;
			}

			@Override
			public View provideLoadView(ViewGroup parent) {
				return null;
			}
		});
	}

	@Override
	protected void initViews() {
		super.initViews();
		setListBackgroundColor(getResources().getColor(R.color.C6));
	}

	@Override
	protected void bindItem(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because createItemViewHolder builds a UnitViewHolder for every view type.
		// getItem must return a HomeItem here, or the second cast throws ClassCastException.
		UnitViewHolder vh = (UnitViewHolder)holder;
		vh.bindData((HomeItem)getItem(position));
	}

	@Override
	protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup container, int viewType) {
		return new UnitViewHolder(getContext(), LayoutInflater.from(getContext()).inflate(R.layout.item_promotion_discount_unit, container, false));
	}

	@Override
	protected int getColumnCount() {
		// Three cells per row; the base class lays the list out with this column count.
		return 3;
	}

	class UnitViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		@BindView(R.id.iv_img)
		ImageView ivImg;

		@BindView(R.id.tv_tag)
		TextView tvTag;

		@BindView(R.id.tv_price)
		TextView tvPrice;

		@BindView(R.id.tv_price_0)
		TextView tvPrice0;

		@BindView(R.id.tv_name)
		TextView tvName;

		@BindView(R.id.tv_model)
		TextView tvModel;

		HomeItem item;

		public UnitViewHolder(Context context, @NonNull View source) {
			super(source);

			ButterKnife.bind(this, source);
			// setFlags replaces the paint's whole flag set with strike-through alone. It is done
			// once per holder because the flag persists across rebinds.
			tvPrice0.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			// The whole cell is the click target. onClick uses the item stored by the most recent
			// bindData.
			source.setOnClickListener(this);
		}

		public void bindData(HomeItem item) {
			this.item = item;

			// All fields are reset on every bind, so a recycled holder never shows the previous
			// item's values.
			ImageLoadHelper.loadDefault(ivImg, item.getImg());

			tvTag.setText(item.getPreferentialPercent());

			// Both prices go through PriceFormatter so the two lines share one format.
			tvPrice.setText(PriceFormatter.format(item.getSellingPrice()));
			tvPrice0.setText(PriceFormatter.format(item.getMarketPrice()));

			tvName.setText(item.getName());
			tvModel.setText(item.getSpecification());
		}

		@Override
		public void onClick(View v) {
			GoodsDetailActivity.start(getContext(), item.getId());
		}
	}
}
