/*
 * Shows tiered-price goods in a refreshable list without paging, under a header that holds a
 * search box, a three-way sort group and a search button. loadData replays a list passed in
 * through setData, unless a search or sort change has set forceRefresh. In that case it requests
 * the list from flashSaleAd with the trimmed search text and sortType. Each row shows the item
 * with up to five price tiers. Tapping a row opens goods detail, and the add button opens
 * BuyLadderGoodsDialog. createHeaderView must run before any network load, because loadData reads
 * etSearch.
 */
package com.valrovex.yipei.module.columncx.item;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.ui.old.BaseListFragment;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.LadderPrice;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.HomeItem;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.dialog.BuyLadderGoodsDialog;
import com.valrovex.yipei.module.goods.GoodsDetailActivity;
import com.valrovex.yipei.tools.PriceFormatter;

import app.api.ApiRequests;
import app.api.ImageLoadHelper;

import app.request.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import app.startup.ToastUtil;

public class LadderFragment extends BaseListFragment {
	private EditText etSearch;

	/**
	 * The sort value sent to flashSaleAd. It starts at 0, and onSortChanged maps rb_1 to 0, rb_2
	 * to 2 and rb_3 to 1.
	 */
	private int sortType;
	/**
	 * Nothing resets this to false. After the first search or sort change, every loadData,
	 * pull-to-refresh included, goes to the network instead of replaying dataList.
	 */
	private boolean forceRefresh;

	/**
	 * The list handed in by setData. It stays null until setData is called, which forces the first
	 * loadData to go to the network.
	 */
	private List dataList;
	/**
	 * Set by the first loadData. After that, setData pushes a new list straight to the display
	 * instead of only storing it.
	 */
	private boolean dataLoaded;

	private void onSortChanged(RadioGroup group, int checkedId) {
		// An id not listed here leaves sortType unchanged, but the code below still reloads.
		if (checkedId == R.id.rb_1) {
			sortType = 0;
		} else if (checkedId == R.id.rb_2) {
			sortType = 2;
		} else if (checkedId == R.id.rb_3) {
			sortType = 1;
		}

		// forceRefresh is set before the reload so that loadData skips the stored list and queries
		// with the new sort.
		forceRefresh = true;
		showLoadingAndReload();
	}

	private void onHuntClicked(View view) {
		forceRefresh = true;
		showLoadingAndReload();
	}

	public static LadderFragment newInstance() {
		Bundle args = new Bundle();

		LadderFragment f = new LadderFragment();
		f.setArguments(args);

		return f;
	}

	@Override
	protected View createContentView(ViewGroup parent) {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
		((TextView)view.findViewById(R.id.tv_hint)).setText("暂无相关商品~");
		return view;
	}

	@Override
	protected boolean isRefreshEnabled() {
		return true;
	}

	// flashSaleAd answers the whole list at once, so there is no next page to load
	@Override
	protected boolean isLoadMoreEnabled() {
		return false;
	}

	@Override
	protected void bindItem(RecyclerView.ViewHolder holder, int position) {
		ItemViewHolder vh = (ItemViewHolder)holder;
		vh.bindData((HomeItem)getItem(position));
	}

	@Override
	protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup container, int viewType) {
		return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_promotion_ladder_unit, container, false));
	}

	@Override
	protected View createHeaderView(ViewGroup container) {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_ladder_top, container, false);

		// Kept in a field because loadData reads its text for every network request.
		etSearch = view.findViewById(R.id.et_in);
		RadioGroup rg = view.findViewById(R.id.radio_group);

		rg.setOnCheckedChangeListener((group, checkedId) -> onSortChanged(group, checkedId));
		view.findViewById(R.id.tv_btn_hunt).setOnClickListener(view1 -> onHuntClicked(view1));

		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action reloads. Other actions return false so the
				// default editor handling still runs.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					forceRefresh = true;
					showLoadingAndReload();
					return true;
				}

				return false;
			}
		});

		return view;
	}

	@Override
	protected void loadData(int page) {
		// Set before either branch, so a setData call made after this point updates the list
		// immediately.
		dataLoaded = true;

		// Use the list handed in via setData unless a new search was requested
		if (!forceRefresh && dataList != null) {
			// Page 0 is always used, since load-more is off and the whole list arrives in one go.
			onDataLoaded(0, dataList);
			return;
		}

		// The search text is trimmed, so input made only of spaces is sent as an empty string.
		ApiRequests.flashSaleAd(etSearch.getText().toString().trim(), sortType).submit(new ResponseCallback<ResponseData<List<HomeItem>>>() {
			@Override
			public void onError(ERR err) {
				// Both failure paths report null data for page 0 and show a toast.
				onDataLoaded(0, null);
				ToastUtil.logInfo(LadderFragment.this.getContext(), "");
			}

			@Override
			public void onSuccess(ResponseData<List<HomeItem>> data) {
				// Only the code "000000" counts as success. Any other code reports null and toasts
				// the server's message.
				if (data.getCode().equals("000000")) {
					onDataLoaded(0, data.getContent());
				} else {
					onDataLoaded(0, null);
					ToastUtil.logInfo(LadderFragment.this.getContext(), data.getMessage());
				}
			}
		});
	}

	/**
	 * Stores the list for later loads. If loading has already run once, the list is also shown
	 * right away as page 0, whatever the value of forceRefresh.
	 */
	public void setData(List list) {
		dataList = list;

		if (dataLoaded) {
			onDataLoaded(0, list);
		}
	}

	class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		@BindView(R.id.iv_icon)
		ImageView ivIcon;

		@BindView(R.id.tv_name)
		TextView tvName;

		@BindView(R.id.tv_company)
		TextView tvCompany;

		@BindView(R.id.tv_model)
		TextView tvModel;

		@BindView(R.id.tv_time)
		TextView tvTime;

		@BindView(R.id.tv_price)
		TextView tvPrice;

		@BindView(R.id.ll_price)
		LinearLayout llPrice;

		HomeItem item;

		public ItemViewHolder(@NonNull View itemView) {
			super(itemView);

			ButterKnife.bind(this, itemView);
			// A tap anywhere on the row goes to onClick, while the add button has its own listener
			// from the binding.
			itemView.setOnClickListener(this);

			/**
			 * 阶梯价
			 */
			for (int i = 0; i < 5; i++) {
				View view = LayoutInflater.from(getContext()).inflate(R.layout.item_promotion_ladder_price, llPrice, false);
				llPrice.addView(view);
			}
		}

		public void bindData(HomeItem item) {
			this.item = item;

			ImageLoadHelper.loadDefault(ivIcon, item.getImg());

			tvName.setText(item.getName());
			tvCompany.setText(item.getManufacturerName());
			tvModel.setText(item.getSpecification());
			// String concatenation turns the value into text; a null value would show as "null".
			tvTime.setText(item.getExpirationDate() + "");

			tvPrice.setText(PriceFormatter.format(item.getSellingPrice()) + "");

			int count = llPrice.getChildCount();
			List<LadderPrice> prices = item.getTieredPricingList();
			// A null tier list is treated as empty, so all five tier rows are hidden.
			if (prices == null) {
				prices = new ArrayList<>();
			}

			for (int i = 0; i < count; i++) {
				View child = llPrice.getChildAt(i);
				if (prices.size() > i) {
					child.setVisibility(View.VISIBLE);

					TextView tvNum = child.findViewById(R.id.tv_num);
					// This local tvPrice shadows the holder's field of the same name inside the
					// loop.
					TextView tvPrice = child.findViewById(R.id.tv_price);

					tvNum.setText(prices.get(i).getQuantity() + "");
					tvPrice.setText(PriceFormatter.format(prices.get(i).getPrice()));

				} else {
					child.setVisibility(View.GONE);
				}
			}
		}

		@Override
		public void onClick(View v) {
			// Opens detail for the item from the latest bindData.
			GoodsDetailActivity.start(getContext(), item.getId());
		}

		@OnClick
		public void onViewClicked() {
			try {
				// Copies into a new Goods the HomeItem fields the dialog uses: the id, a single
				// image whose thumbnail is the item's image, manufacturer, specification, basket
				// type, price, tiers, limits, quantity, piece and packages. Any exception while
				// building the Goods or showing the dialog is caught and ignored, so the tap then
				// does nothing.
				Goods product = new Goods();
				product.setId(item.getId());
				List<Goods.Img> images = new ArrayList<>();
				Goods.Img image = new Goods.Img();
				image.setThumbnail(item.getImg());
				images.add(image);
				product.setList(images);
				product.setManufacturerName(item.getManufacturerName());
				product.setSpecification(item.getSpecification());
				product.setCartBasketType(item.getCartBasketType());
				product.setSellingPrice(item.getSellingPrice());
				product.setTieredPricingList(item.getTieredPricingList());
				product.setMinimum(item.getMinimum());
				product.setMaximum(item.getMaximum());
				product.setQuantity(item.getQuantity());
				product.setPiece(item.getPiece());
				product.setPackages(item.getPackages());

				// The dialog is attached to the fragment's host activity from getActivity.
				BuyLadderGoodsDialog dialog = new BuyLadderGoodsDialog(getActivity(), product);
				dialog.show();

			} catch (Exception e) {

			}
		}
	}
}
