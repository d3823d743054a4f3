/*
 * Renders one CateItem as a vertical list. Position 0 is a header with the category's icon and
 * count. Each later position is a section for one entry of the category's sub list, and each
 * section shows that entry's own sub list in a two-column GridAdapter grid. setCategory swaps the
 * category and redraws every row. Tapping the header count, a section count or a grid cell opens
 * GoodListActivity with a GoodsWords filter that holds columnType 2 and the tapped category's id
 * and name.
 */
package com.valrovex.yipei.module.columnclinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import logging.ErrorLogger;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.CateItem;
import com.valrovex.yipei.bean.common.GoodsWords;
import com.valrovex.yipei.module.product.GoodListActivity;

import app.api.ImageLoadHelper;

import java.util.ArrayList;
import java.util.List;

public class ContentAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Null until setCategory runs; getItemCount and both bind paths check for null before using
     * it.
     */
    private CateItem category;

    public void setCategory(CateItem category) {
        this.category = category;
        // A full refresh is needed because the row count and the header both depend on the
        // category.
        notifyDataSetChanged();
    }

    public ContentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (category != null && category.getSubList() != null) {
            // Example: a sub list of 3 gives 4 rows, a header at 0 and sections at positions 1 to
            // 3, which use sub list indexes 0 to 2. With no category there is still 1 row, the
            // header.
            return category.getSubList().size() + 1;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position > 0) {
            // Position p shows sub list entry p-1. A missing category or sub list, or a position
            // beyond the list, binds an empty section with a null category.
            if (category ==null || category.getSubList() == null || category.getSubList().size() <position) {
                ((CateSectionViewHolder) holder).bind("", null);
            }else{
                ((CateSectionViewHolder) holder).bind(category.getCategoryName(), category.getSubList().get(position-1));
            }
        } else {
            ((CateTopViewHolder) holder).bind(category);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The codes come from getItemViewType: 1 is the header and 2 is a section. Any other value
        // falls through to the section layout.
        switch (viewType) {
            case 1: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_cate_content_top, parent, false);
                return new CateTopViewHolder(view);

            }
            default:
            case 2: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_cate_content_item, parent, false);
                return new CateSectionViewHolder(view);

            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Header row. It keeps its own copy of the category so the count click can build a filter from
     * it.
     */
    class CateTopViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView icon;
        private TextView countView;
        private CateItem category;


        public CateTopViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_img);
            countView = itemView.findViewById(R.id.tv_num);
            // Only the count text is clickable, not the whole header.
            countView.setOnClickListener(this::onClick);
        }

        public void bind(CateItem category) {
            this.category = category;
            if (category!= null) {
                ImageLoadHelper.loadWithPlaceholder(icon, category.getIcon());
                // Adding empty strings turns the count into a String before it reaches setText.
                countView.setText("" + category.getCount() + "");
            }else{
                // With no category only the icon is reset. The count text keeps whatever an
                // earlier bind set.
                icon.setImageResource(R.drawable.icon_default_goods);
            }
        }

        @Override
        public void onClick(View view) {
            if (category != null ) {
                GoodsWords words = new GoodsWords();
                words.columnType = 2;
                words.clinicCategoryId = category.getId();
                words.cateName = category.getCategoryName();
                // The header uses the category's own name both as the screen title and as the
                // filter name.
                GoodListActivity.start(context, category.getCategoryName(), words);
            }
        }
    }

    class CateSectionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView nameView;
        private TextView countView;
        private RecyclerView subRecycler;
        /**
         * The same list object is shared with subAdapter. bind clears and refills it in place and
         * then calls notifyDataSetChanged, so a new list object here would not reach the grid.
         */
        List<CateItem> subItems = new ArrayList<>();
        private GridAdapter subAdapter;
        private String title;
        private CateItem category;

        public CateSectionViewHolder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tv_name);
            countView = itemView.findViewById(R.id.tv_num);
            subRecycler = itemView.findViewById(R.id.rv_content);

            // Two columns. GridAdapter sets margins on the assumption that even positions are in
            // the left column and odd ones in the right.
            LinearLayoutManager llm = new GridLayoutManager(context, 2);
            llm.setReverseLayout(false);
            llm.setOrientation(RecyclerView.VERTICAL);
            subRecycler.setLayoutManager(llm);

            subAdapter = new GridAdapter(context, subItems);
            subRecycler.setAdapter(subAdapter);

            countView.setOnClickListener(this::onClick);
        }

        public void bind(String title, CateItem category) {
            this.title = title;
            this.category = category;

            // Cleared first so that a recycled holder never shows the previous section's children,
            // even when the new entry has no sub list.
            subItems.clear();

            // Any exception while filling the row is logged and swallowed, so the row may be left
            // partly updated.
            try {
                if (category == null) {
                    nameView.setText("______");
                    countView.setText("");
                } else {
                    nameView.setText(category.getCategoryName());
                    countView.setText("" + category.getCount() + "");
                    if (category.getSubList() != null) {
                        subItems.addAll(category.getSubList());
                    }
                }
                subAdapter.notifyDataSetChanged();
            }catch (Exception e) {
                ErrorLogger.log(e);
            }
        }

        @Override
        public void onClick(View view) {
            if (category != null ) {
                GoodsWords words = new GoodsWords();
                words.columnType = 2;
                words.clinicCategoryId = category.getId();
                words.cateName = category.getCategoryName();
                // The title is the parent category's name as passed to bind, while the id and
                // cateName in the filter belong to this section's entry.
                GoodListActivity.start(context, title, words);
            }
        }
    }

}
