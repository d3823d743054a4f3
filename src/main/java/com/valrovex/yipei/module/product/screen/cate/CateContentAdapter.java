/*
 * Lists the subcategories of one chosen category. Each row shows a title and a nested three-column
 * grid of that row's own children. Tapping a row title flips the open flag stored on the CateItem
 * itself and redraws the row. The grid adapter reads the same flag to show either all children or
 * only the first twelve. The selection callback passed in goes to every grid, so taps in any row
 * reach one listener.
 */
package com.valrovex.yipei.module.product.screen.cate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.CateItem;

import java.util.List;

import callback.CateSelectCallback;

public class CateContentAdapter extends RecyclerView.Adapter<CateContentAdapter.CateViewHolder> {

    private Context context;
    /**
     * Read by position on every bind; the caller owns this list and must notify the adapter after
     * changing it.
     */
    private List<CateItem> items;
    private CateSelectCallback listener;

    public CateContentAdapter(Context context, List<CateItem> items, CateSelectCallback listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull CateViewHolder holder, int position) {
        holder.bindItem(position);

    }

    @NonNull
    @Override
    public CateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_srceen_cate_item, parent, false);
        return new CateViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class CateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView nameText;
        private TextView downText;
        private RecyclerView gridRecycler;
        private CateItem item;
        /**
         * Created once per holder with the shared callback; binding a different row only swaps its
         * category.
         */
        private CateGridAdapter gridAdapter;

        public CateViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            downText = itemView.findViewById(R.id.tv_down);
            gridRecycler = itemView.findViewById(R.id.rv_content);
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            layoutManager.setReverseLayout(false);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            layoutManager.setAutoMeasureEnabled(true);
            gridRecycler.setLayoutManager(layoutManager);
            // The inner grid takes its full height inside the outer list instead of scrolling on
            // its own.
            gridRecycler.setNestedScrollingEnabled(false);
            gridAdapter = new CateGridAdapter(context, listener);
            gridRecycler.setAdapter(gridAdapter);

            itemView.findViewById(R.id.ll_title).setOnClickListener(this);
        }

        public void bindItem(int position) {
            this.item = items.get(position);
            refreshViews();
        }

        public void refreshViews() {
            nameText.setText(item.getCategoryName());
            // The toggle label appears only above twelve children, which matches the cap
            // CateGridAdapter applies when collapsed; with twelve or fewer, every child already
            // fits.
            if (item.getSubList() != null && item.getSubList().size() > 12) {
                downText.setVisibility(View.VISIBLE);
            } else {
                downText.setVisibility(View.GONE);
            }
            // The label text and arrow icon follow the open flag even while hidden, so they are
            // already correct when the label shows.
            if (item.isOpen()) {
                downText.setText("收起");
                downText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.icon_up_2), null);
            } else {
                downText.setText("全部");
                downText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.icon_down_2), null);
            }
            // This also reloads the grid, so a toggle recounts its cells: 15 children show 12 when
            // collapsed and all 15 once opened.
            gridAdapter.updateCategory(item);
        }

        @Override
        public void onClick(View v) {
            // The open state lives on the item, so it survives recycling of this holder.
            item.setOpen(!item.isOpen());
            refreshViews();
        }
    }
}
