/*
 * Grid of one category's children, capped at twelve cells while the category is collapsed and
 * showing every child when it is open. Each cell holder gets the shared selection callback.
 */
package com.valrovex.yipei.module.product.screen.cate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.CateItem;

import callback.CateSelectCallback;

public class CateGridAdapter extends RecyclerView.Adapter<CateGridViewHolder> {

    private Context context;
    private CateSelectCallback listener;
    private CateItem category;

    public CateGridAdapter(Context context, CateSelectCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull CateGridViewHolder holder, int position) {
        // Only reached for positions below getItemCount, which is 0 while the category or its
        // child list is null.
        holder.bind(category.getSubList().get(position));
    }

    @NonNull
    @Override
    public CateGridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_screen_content, parent, false);
        CateGridViewHolder holder = new CateGridViewHolder(itemView, listener);
        return holder;
    }

    public void updateCategory(CateItem newCategory) {
        this.category = newCategory;
        // A full reload, since the new category may differ in length and open state.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (category == null) {
            return 0;
        } else {
            // Example: 20 children give 20 cells when open and 12 when collapsed; 5 children give
            // 5 either way.
            int size = category.getSubList() == null ? 0 : category.getSubList().size();
            if (category.isOpen()) {
                return size;
            } else {
                // collapsed categories show at most 12 entries
                return size > 12 ? 12 : size;
            }
        }
    }
}
