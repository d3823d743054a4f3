/*
 * Shows a category's child entries as two-column grid cells, each with name and count, and opens
 * GoodListActivity filtered by the entry that is tapped. The list comes from the caller and is
 * read directly on each call. The caller must refill it and call notifyDataSetChanged to update
 * the grid. Each cell gets a 4dp margin only on the side facing the other column.
 */
package com.valrovex.yipei.module.columnclinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.CateItem;
import com.valrovex.yipei.bean.common.GoodsWords;
import com.valrovex.yipei.module.product.GoodListActivity;

import java.util.List;

import com.valrovex.yipei.tools.ScreenUtils;

public class GridAdapter extends RecyclerView.Adapter<GridAdapter.CateSubViewHolder> {
    private Context context;
    /**
     * The 4dp gap converted to pixels once, using the given context's display density.
     */
    private int spacing;
    private List<CateItem> subItems;

    public GridAdapter(Context context, List<CateItem> subItems) {
        this.context = context;
        this.subItems = subItems;

        spacing = ScreenUtils.dp2px(context, 4.0F);
    }

    @Override
    public void onBindViewHolder(@NonNull CateSubViewHolder holder, int position) {
        // two columns: inner margin goes to the side facing the other column
        if (position % 2 == 0) {
            // Example: position 4 is in the left column and gets margins left 0 and right spacing;
            // position 5 is in the right column and gets left spacing and right 0.
            holder.bind(subItems.get(position), 0, spacing);
        } else {
            holder.bind(subItems.get(position), spacing, 0);
        }
    }

    @NonNull
    @Override
    public CateSubViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cate_content_item_sub, parent, false);
        // The adapter's context is handed to each holder, which uses it to start the list screen.
        return new CateSubViewHolder(context, view);
    }

    @Override
    public int getItemCount() {
        return subItems.size();
    }

    class CateSubViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView nameView;
        private TextView countView;
        private CateItem category;
        private Context context;
        private View root;

        public CateSubViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this::onClick);
            this.context = context;
            this.root = itemView;
            nameView = itemView.findViewById(R.id.tv_name);
            countView = itemView.findViewById(R.id.tv_num);
        }

        public void bind(CateItem category, int spanLeft, int spanRight) {
            this.category = category;
            nameView.setText(category.getCategoryName());
            countView.setText("" + category.getCount() + "");

            // Margins are set again on every bind because a recycled cell can move from one column
            // to the other.
            RecyclerView.LayoutParams lps = (RecyclerView.LayoutParams) root.getLayoutParams();
            lps.leftMargin = spanLeft;
            lps.rightMargin = spanRight;
            root.setLayoutParams(lps);
        }

        @Override
        public void onClick(View v) {
            if (category != null) {
                GoodsWords words = new GoodsWords();
                words.columnType = 2;
                words.clinicCategoryId = category.getId();
                words.cateName = category.getCategoryName();
                // The tapped entry's own name serves as both the screen title and the filter name.
                GoodListActivity.start(context, category.getCategoryName(), words);
            }
        }
    }

}
