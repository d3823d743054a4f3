/*
 * Keeps the goods list and the mode in fields and builds a bare RecyclerView whose adapter reads
 * both. getItemViewType returns 1 (rows) in grid mode and 0 (thumbnails) otherwise, so a mode
 * change needs a full rebind. Subclasses supply how a thumbnail and a row are drawn and what a tap
 * on an item or on its add button does. The RecyclerView reference is held only from onCreateView
 * to onDestroyView, and the setters touch it only while it is set.
 */
package com.valrovex.yipei.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrovex.yipei.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods of an order shown inside the order screens. With grid mode off (folded) the goods are one
 * row of pictures drawn by loadImage; with grid mode on (unfolded) every goods gets a full row drawn
 * by bindItem. Goods and mode may be set before the view exists; they are applied once it does.
 */
public abstract class BaseGoodsListFragment extends Fragment {
    /**
     * Untyped so subclasses can pass any goods class; the same objects come back in every
     * callback.
     */
    private final List<Object> goods = new ArrayList<>();
    private boolean gridMode;
    private RecyclerView recyclerView;

    public abstract void onAddClick(Object goods);

    public abstract void loadImage(ImageView imageView, Object goods);

    public abstract void bindItem(GoodsViewHolder vh, Object goods);

    public abstract void onItemClick(Object goods);

    public void setGoods(List<?> list) {
        goods.clear();
        if (list != null) goods.addAll(list);
        // Before the view exists or after it is destroyed, the list is only stored, and it is
        // shown once onCreateView attaches the adapter.
        if (recyclerView != null) recyclerView.getAdapter().notifyDataSetChanged();
    }

    public void setGridMode(boolean grid) {
        gridMode = grid;
        if (recyclerView != null) {
            // Changing orientation needs a new layout manager: vertical for full rows, horizontal
            // for the folded strip of pictures. The notify rebinds every item so that
            // getItemViewType picks the other layout.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), grid ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL, false));
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With nested scrolling off, this list takes no part in a parent's nested scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(new GoodsAdapter());
        // Applies a mode set before the view existed, and installs the first layout manager.
        setGridMode(gridMode);
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that later setGoods or setGridMode calls leave a destroyed view alone.
        recyclerView = null;
    }

    private class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return gridMode ? 1 : 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 1) {
                GoodsViewHolder vh = new GoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_goods_row, parent, false));
                vh.ivBtnAdd.setOnClickListener(v -> {
                    // The position is read at click time because the holder may have moved since
                    // it was bound; NO_POSITION means it has no current position, so the click is
                    // ignored.
                    int p = vh.getAdapterPosition();
                    if (p != RecyclerView.NO_POSITION) onAddClick(goods.get(p));
                });
                return vh;
            }
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_goods_thumb, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object item = goods.get(position);
            if (holder instanceof GoodsViewHolder) {
                bindItem((GoodsViewHolder) holder, item);
            } else {
                loadImage((ImageView) holder.itemView.findViewById(R.id.iv_goods_thumb), item);
            }
            // The item is captured at bind time; a rebind after a change sets a fresh listener.
            holder.itemView.setOnClickListener(v -> onItemClick(item));
        }

        @Override
        public int getItemCount() {
            return goods.size();
        }
    }

    /** Views of one unfolded goods row; llZp is the gift line, ivZpTop its marker on the picture. */
    public static class GoodsViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon, ivBtnAdd, ivZpTop;
        public TextView tvName, tvCompany, tvModel, tvDate, tvMoney, tvGoodsNum, tvZpName, tvZpNum, tvZpPrice;
        public View llZp;

        public GoodsViewHolder(@NonNull View v) {
            super(v);
            icon = v.findViewById(R.id.iv_goods_icon);
            ivBtnAdd = v.findViewById(R.id.iv_btn_add);
            ivZpTop = v.findViewById(R.id.iv_zp_top);
            tvName = v.findViewById(R.id.tv_goods_name);
            tvCompany = v.findViewById(R.id.tv_goods_company);
            tvModel = v.findViewById(R.id.tv_goods_model);
            tvDate = v.findViewById(R.id.tv_goods_date);
            tvMoney = v.findViewById(R.id.tv_goods_money);
            tvGoodsNum = v.findViewById(R.id.tv_goods_num);
            llZp = v.findViewById(R.id.ll_zp);
            tvZpName = v.findViewById(R.id.tv_zp_name);
            tvZpNum = v.findViewById(R.id.tv_zp_num);
            tvZpPrice = v.findViewById(R.id.tv_zp_price);
        }
    }
}
