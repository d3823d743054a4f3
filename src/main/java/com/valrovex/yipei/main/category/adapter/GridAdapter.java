/*
 * Two-column grid of category names nested inside a ContentAdapter row. The list it shows belongs
 * to that row's holder and is refilled in place there before this adapter is notified. Tapping a
 * cell opens GoodListActivity filtered and titled by that cell's own category id and name.
 */
package com.valrovex.yipei.main.category.adapter;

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

public class GridAdapter extends RecyclerView.Adapter<GridAdapter.SubItemHolder> {

    private Context context;
    /**
     * Same list instance that the owning SubCategoryHolder clears and refills, so the item count
     * follows each bind of that row.
     */
    private List<CateItem> items;

    public GridAdapter(Context context, List<CateItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull SubItemHolder holder, int position) {
        if (position % 2 == 0) {
            holder.bind(items.get(position));
        } else {
            holder.bind(items.get(position));
        }
    }

    @NonNull
    @Override
    public SubItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cate_content_item_sub, parent, false);
        return new SubItemHolder(context, view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class SubItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private View itemView;
        private Context context;
        private TextView nameText;
        private TextView countText;
        private CateItem item;

        public SubItemHolder(Context context, @NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.context = context;
            this.itemView = itemView;
            nameText = itemView.findViewById(R.id.tv_name);
            countText = itemView.findViewById(R.id.tv_num);
        }

        /**
         * Only the name is shown; item is kept so onClick can build the filter.
         */
        public void bind(CateItem item) {
            this.item = item;
            nameText.setText(item.getCategoryName());
        }

        @Override
        public void onClick(View v) {
            if (item != null) {
                GoodsWords search = new GoodsWords();
                search.pharmaCategoryId = item.getId();
                search.cateName = item.getCategoryName();
                // Unlike the parent row, the screen title here is this cell's own category name.
                GoodListActivity.start(context, item.getCategoryName(), search);
            }
        }
    }
}
