/*
 * Renders a row of time-slot tabs from a list of SeckillItem. Each tab shows the item's time and a
 * status label chosen from its status code, and the tab whose index equals selectedPosition is
 * highlighted. The selection changes in one of two ways: from outside through selectPosition, or
 * from a tap, which also reports the index to the registered OnItemClickListener. Both paths
 * redraw every row, so the old highlight is cleared.
 */
package com.valrovex.yipei.module.activits.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.SeckillItem;

import java.util.List;

public class SeckillTopAdapter extends RecyclerView.Adapter<SeckillTopAdapter.SeckillItemHolder> {

    /**
     * -1 means no tab is highlighted until selectPosition or a tap sets an index.
     */
    private int selectedPosition = -1;

    /**
     * Stored as passed in, not copied, so changes the caller makes to the list show only after a
     * notify call.
     */
    private List<SeckillItem> items;

    private Context context;
    private OnItemClickListener itemClickListener;

    public SeckillTopAdapter(Context context, List<SeckillItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull SeckillItemHolder holder, int position) {
        holder.bind(position);
    }

    @NonNull
    @Override
    public SeckillItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SeckillItemHolder(LayoutInflater.from(context).inflate(R.layout.item_activit_seckill_title, parent, false));
    }

    /**
     * Redraws all rows rather than only the two affected ones, because the previously selected
     * index is not kept anywhere.
     */
    public void selectPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class SeckillItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView timeView;
        private TextView statusView;
        /**
         * Adapter position captured at bind time, so onClick knows which tab was tapped.
         */
        private int position;

        public SeckillItemHolder(@NonNull View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tv_time);
            statusView = itemView.findViewById(R.id.tv_status);
            itemView.setOnClickListener(this);
        }

        public void bind(int position) {
            this.position = position;
            SeckillItem item = items.get(position);
            timeView.setText(item.getTime());
            // Status codes 0, 1 and 2 map to the ended, selling-now and starting-soon labels.
            switch (item.getStatus()) {
                case 0:
                    statusView.setText("已结束");
                    break;
                case 1:
                    statusView.setText("抢购中");
                    break;
                case 2:
                    statusView.setText("即将开始");
                    break;
            }
            // Both branches set every color, so a recycled holder never keeps the highlight of the
            // row it showed before.
            if (selectedPosition == position) {
                statusView.setTextColor(Color.parseColor("#ffffff"));
                statusView.setBackgroundResource(R.drawable.bg_seckill_title);
                timeView.setTextColor(Color.parseColor("#EA4346"));
            } else {
                statusView.setTextColor(Color.parseColor("#333333"));
                statusView.setBackgroundColor(Color.parseColor("#ffffff"));
                timeView.setTextColor(Color.parseColor("#333333"));
            }
        }

        @Override
        public void onClick(View v) {
            // The selection is updated and redrawn before the listener runs, so the listener is
            // called with the new highlight already requested.
            selectedPosition = position;
            notifyDataSetChanged();
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
