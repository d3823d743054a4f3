/*
 * Right-hand pane of the category screen. Given one top-level category through setCategory, it
 * lists that category's subcategories. Each row shows a name, a count and a two-column GridAdapter
 * of the next level. Each holder keeps the category it was bound with. Tapping the row or its
 * count opens GoodListActivity with a GoodsWords filter built from that category's id and name.
 */
package com.valrovex.yipei.main.category.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ImageLoadHelper;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.CateItem;
import com.valrovex.yipei.bean.common.GoodsWords;
import com.valrovex.yipei.module.product.GoodListActivity;
import com.valrovex.yipei.tools.xx_tool.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class ContentAdapter extends RecyclerView.Adapter {

    private Context context;
    private CateItem category;

    public ContentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the shown category and redraws the whole list.
     */
    public void setCategory(CateItem category) {
        this.category = category;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 uses the top layout; any other type gets the subcategory layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_cate_content_top, parent, false);
            return new TopCategoryHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_cate_content_item, parent, false);
            return new SubCategoryHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        // With no category or no sub list the pane still has one row, which binds as a
        // placeholder; otherwise there is one row per subcategory, so 4 subcategories give 4 rows.
        if (category == null || category.getSubList() == null) return 1;
        return category.getSubList().size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position >= 0) {
            // Binds the parent category's name together with the subcategory at this row; without
            // a category or sub list the row gets an empty title and a null item.
            if (category != null && category.getSubList() != null && category.getSubList().size() >= position) {
                ((SubCategoryHolder) holder).bind(category.getCategoryName(), category.getSubList().get(position));
            } else {
                ((SubCategoryHolder) holder).bind("", null);
            }
        } else {
            ((TopCategoryHolder) holder).bind(category);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports type 2, so each row is built as a SubCategoryHolder.
        return 2;
    }

    /**
     * Holder for the top layout: shows the category icon and count, and opens that category's
     * goods list when the count is tapped.
     */
    class TopCategoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView iconView;
        private TextView countText;
        private CateItem category;

        public TopCategoryHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_img);
            countText = itemView.findViewById(R.id.tv_num);
            countText.setOnClickListener(this);
        }

        public void bind(CateItem category) {
            this.category = category;
            // A null category falls back to the default goods icon and leaves the count text as it
            // was.
            if (category != null) {
                ImageLoadHelper.loadWithPlaceholder(iconView, category.getIcon());
                countText.setText("" + category.getCount() + "");
            } else {
                iconView.setImageResource(R.drawable.icon_default_goods);
            }
        }

        @Override
        public void onClick(View v) {
            if (category != null) {
                GoodsWords search = new GoodsWords();
                search.pharmaCategoryId = category.getId();
                search.cateName = category.getCategoryName();
                GoodListActivity.start(context, category.getCategoryName(), search);
            }
        }
    }

    class SubCategoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView nameText;
        private TextView countText;
        private LinearLayout subLayout;
        private RecyclerView subRecycler;
        private String categoryTitle;

        private CateItem item;

        /**
         * Owned by this holder and shared with gridAdapter, so bind refills it in place and then
         * notifies the grid.
         */
        private List<CateItem> subList = new ArrayList<>();
        private GridAdapter gridAdapter;

        public SubCategoryHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            countText = itemView.findViewById(R.id.tv_num);
            subRecycler = itemView.findViewById(R.id.rv_content);
            subLayout = itemView.findViewById(R.id.ll_lyout);

            // Two-column vertical grid for the next level of categories.
            LinearLayoutManager layoutManager1 = new GridLayoutManager(context, 2);
            layoutManager1.setReverseLayout(false);
            layoutManager1.setOrientation(RecyclerView.VERTICAL);
            subRecycler.setLayoutManager(layoutManager1);
            gridAdapter = new GridAdapter(context, subList);
            subRecycler.setAdapter(gridAdapter);
            countText.setOnClickListener(this);
            subLayout.setOnClickListener(this);
        }

        public void bind(String categoryTitle, CateItem item) {
            this.categoryTitle = categoryTitle;
            this.item = item;
            subList.clear();
            // A null item shows placeholder text, an empty count and an empty grid.
            if (item == null) {
                nameText.setText("______");
                countText.setText("");
            } else {
                nameText.setText(item.getCategoryName());
                countText.setText("" + item.getCount() + "");
                // An empty sub list is replaced with a new list on the item itself, so the model
                // keeps a non-null list afterwards.
                if (ListUtils.isEmpty(item.getSubList())) {
                    item.setSubList(new ArrayList<>());
                }
                subList.addAll(item.getSubList());
            }
            gridAdapter.notifyDataSetChanged();
        }

        @Override
        public void onClick(View v) {
            if (item != null) {
                GoodsWords search = new GoodsWords();
                search.pharmaCategoryId = item.getId();
                search.cateName = item.getCategoryName();
                // The list screen is titled with the parent category name passed to bind, while
                // the filter uses this subcategory's id and name.
                GoodListActivity.start(context, categoryTitle, search);
            }
        }
    }
}
