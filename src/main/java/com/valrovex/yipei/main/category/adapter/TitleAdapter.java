/*
 * Left column of top-level category names for the category screen, reading the same list
 * CateFragment fills. The adapter only stores which index is selected and repaints the rows to
 * match. A tap is passed to OnTitleClickListener, and the selection moves only when the listener
 * calls select.
 */
package com.valrovex.yipei.main.category.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.CateItem;

import java.util.List;

public class TitleAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<CateItem> items;

    private OnTitleClickListener listener;

    /**
     * Index of the highlighted row. It starts at 0, and -1 from CateFragment highlights no row.
     */
    private int selected;

    public interface OnTitleClickListener {
        void onTitleClick(int position);
    }

    public TitleAdapter(Context context, List<CateItem> items, OnTitleClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Redraws every row so that both the old and the new selection repaint.
     */
    public void select(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    class TitleHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private View itemView;
        private TextView nameText;
        private View indicator;
        /**
         * Row index saved at bind time and reported on click.
         */
        private int position;
        private LinearLayout leftLayout;

        public TitleHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            indicator = itemView.findViewById(R.id.v_left);
            nameText = itemView.findViewById(R.id.tv_name);
            leftLayout = itemView.findViewById(R.id.ll_left);
            this.itemView.setOnClickListener(this);
        }

        public void bind(int position) {
            this.position = position;
            CateItem item = items.get(position);
            // Selected row: C6 background on the row and its left layout, indicator visible, name
            // in C1. Other rows use C7, a hidden indicator and C3.
            if (selected == position) {
                itemView.setBackgroundColor(context.getColor(R.color.C6));
                indicator.setVisibility(View.VISIBLE);
                nameText.setTextColor(context.getResources().getColor(R.color.C1));
                leftLayout.setBackgroundColor(context.getColor(R.color.C6));
            } else {
                itemView.setBackgroundColor(context.getColor(R.color.C7));
                indicator.setVisibility(View.GONE);
                nameText.setTextColor(context.getColor(R.color.C3));
                leftLayout.setBackgroundColor(context.getColor(R.color.C7));
            }
            nameText.setText(""+item.getCategoryName());
        }

        @Override
        public void onClick(View v) {
            // Only reports the tap; the highlight changes when the listener calls select, as
            // CateFragment.selectTab does.
            listener.onTitleClick(position);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the list shared with CateFragment, so the row count follows the last menu load.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TitleHolder)holder).bind(position);
        Log.d("mylog", "onBindViewHolder" + position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cate_title, parent, false);
        Log.d("mylog", "onCreateViewHolder" + viewType);
        return new TitleHolder(view);
    }

}
