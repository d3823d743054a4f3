/*
 * Lists HomeUnit sections on top of DataListFragment, with each section drawn by UnitViewHolder as
 * a title above a nested two-column grid of HomeItem goods. DataListFragment supplies the rows,
 * and bindItem casts each row to HomeUnit. Each unit's goods are copied into a list owned by that
 * holder and shared by reference with its WeekGoodsAdapter. Tapping a goods cell or its add icon
 * opens GoodsDetailActivity for that item's id. Prices are shown only when the selling price
 * parses to a nonzero value.
 */
package com.valrovex.yipei.module.columncx.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.ui.old.DataListFragment;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.HomeItem;
import com.valrovex.yipei.bean.common.HomeUnit;
import com.valrovex.yipei.module.goods.GoodsDetailActivity;
import com.valrovex.yipei.tools.PriceFormatter;

import app.api.ImageLoadHelper;

import java.util.ArrayList;
import java.util.List;

public class WeekItemFragment extends DataListFragment {

    public static WeekItemFragment newInstance() {
        Bundle bundle = new Bundle();

        WeekItemFragment fragment = new WeekItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();

        setListBackgroundColor(getResources().getColor(R.color.C6));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int offset) {
        UnitViewHolder unitViewHolder = (UnitViewHolder) holder;
        // Every row returned by getItem must be a HomeUnit; any other type fails this cast with
        // ClassCastException.
        HomeUnit unit = (HomeUnit) getItem(offset);
        unitViewHolder.bind(unit);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int itemType) {
        return new UnitViewHolder(getContext(), LayoutInflater.from(getContext())
                .inflate(R.layout.item_promotion_week_unit, parent, false));
    }

    /**
     * One holder exists per recycled row; its items list and adapter are built once in the
     * constructor and refilled on each bind.
     */
    class UnitViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        private RecyclerView goodsList;
        private WeekGoodsAdapter goodsAdapter;

        private List<HomeItem> items = new ArrayList<>();

        public UnitViewHolder(Context context, @NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_title);

            goodsList = itemView.findViewById(R.id.rv_goods);
            // Two columns are laid out top to bottom, and auto-measure lets the grid size itself
            // to all its cells inside the outer list.
            GridLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 2);
            linearLayoutManager.setReverseLayout(false);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            linearLayoutManager.setAutoMeasureEnabled(true);
            goodsList.setLayoutManager(linearLayoutManager);
            // Nested scrolling is off so the grid does not scroll on its own and the outer list
            // handles the scroll gestures.
            goodsList.setNestedScrollingEnabled(false);

            goodsAdapter = new WeekGoodsAdapter(context, items);
            goodsList.setAdapter(goodsAdapter);
        }

        public void bind(HomeUnit unit) {
            // 特判
            if (unit.getName().contains("")) {
                titleView.setText("");
            } else if (unit.getName().contains("")) {
                titleView.setText("");
            } else {
                titleView.setText(unit.getName());
            }

            // The list is cleared and refilled rather than replaced because WeekGoodsAdapter holds
            // this same list object. Assigning a new list here would leave the adapter showing the
            // old goods.
            items.clear();
            items.addAll(unit.getItems());
            goodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads the caller's list directly without copying it, so changes appear only after
     * notifyDataSetChanged.
     */
    class WeekGoodsAdapter extends RecyclerView.Adapter<WeekGoodsAdapter.GoodsViewHolder> {
        private Context context;
        private List<HomeItem> items;

        public WeekGoodsAdapter(Context context, List<HomeItem> items) {
            this.context = context;
            this.items = items;
        }

        @NonNull
        @Override
        public GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new WeekGoodsAdapter.GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_area_week_goods, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull GoodsViewHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class GoodsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private ImageView imageView;
            private TextView nameView;
            private TextView modelView;
            private TextView originalPriceView;
            private TextView priceView;

            /**
             * Stored by bind so onClick knows which goods item the recycled view currently shows.
             */
            HomeItem item;

            public GoodsViewHolder(@NonNull View itemView) {
                super(itemView);

                imageView = itemView.findViewById(R.id.iv_img);
                nameView = itemView.findViewById(R.id.tv_name);
                modelView = itemView.findViewById(R.id.tv_model);
                originalPriceView = itemView.findViewById(R.id.tv_price_0);
                priceView = itemView.findViewById(R.id.tv_price);

                // Draws the retail price with a strike-through line beside the selling price.
                originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                itemView.setOnClickListener(this);
                // The add icon gets the same listener as the whole cell, so both open the detail
                // page.
                itemView.findViewById(R.id.iv_add).setOnClickListener(this);
            }

            public void bind(HomeItem item) {
                this.item = item;

                ImageLoadHelper.loadWithPlaceholderAndError(imageView, item.getImg(),
                        R.drawable.icon_default_goods, R.drawable.icon_default_goods);

                nameView.setText(item.getName());
                modelView.setText(item.getSpecification());

                // An empty or null selling price counts as "0". For example, "" or "0.00" blanks
                // the price and hides the retail price, while "12.5" shows both formatted. A
                // non-numeric string makes parseDouble throw.
                if (Double.parseDouble(TextUtils.isEmpty(item.getSellingPrice()) ? "0" : item.getSellingPrice()) == 0) {
                    priceView.setText("");
                    originalPriceView.setVisibility(View.GONE);
                } else {
                    originalPriceView.setText(PriceFormatter.format(item.getRetailPrice()));
                    priceView.setText(PriceFormatter.format(item.getSellingPrice()));
                    originalPriceView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onClick(View view) {
                // Uses the enclosing fragment's context, not the context stored in the adapter.
                GoodsDetailActivity.start(getContext(), item.getId());
            }
        }
    }
}
